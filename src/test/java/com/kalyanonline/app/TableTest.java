package com.kalyanonline.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.kalyanonline.app.activityclass.DashboardActivity;
import com.kalyanonline.app.activityclass.TableActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Job 12: the chart page, its loading bar, and its links kept inside (chart) or blocked (view-only). */
public class TableTest extends ScreenTest {

    @Test
    public void chartHidesBarAtFullProgressAndKeepsOrBlocksLinks() {
        TableActivity table = open(Robolectric.setupActivity(DashboardActivity.class), R.id.chartButton, TableActivity.class);
        WebView page = table.findViewById(R.id.webView);
        ShadowWebView chart = shadowOf(page);
        assertEquals(server.url("/table").toString(), chart.getLastLoadedUrl());
        chart.getWebChromeClient().onProgressChanged(page, 50);
        assertEquals(View.VISIBLE, table.progressBar.getVisibility());
        chart.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, table.progressBar.getVisibility());
        assertTrue(chart.getWebViewClient().shouldOverrideUrlLoading(page, request("http://x/table?page=2")));
        assertEquals("http://x/table?page=2", chart.getLastLoadedUrl());

        table = open(Robolectric.setupActivity(DashboardActivity.class), R.id.viewChartButton, TableActivity.class);
        page = table.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("http://x/table?page=2")));
        assertEquals(server.url("/table").toString(), shadowOf(page).getLastLoadedUrl());
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
