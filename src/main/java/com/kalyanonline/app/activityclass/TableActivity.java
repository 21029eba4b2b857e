/*
 * Shows a server page in a WebView: the chrome client gets this activity, the link client gets the
 * mode extra (0 when absent), and the page is baseUrl plus "table".
 */
package com.kalyanonline.app.activityclass;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.kalyanonline.app.R;
import com.kalyanonline.app.retrofit.ApiClient;

import app.listeners.PageLinkClient;
import app.listeners.TableWebChromeClient;

/** The server's chart page; the int extra "mode" keeps links inside (0) or blocks them (1). */
public class TableActivity extends Activity {

    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.setWebChromeClient(new TableWebChromeClient(this));
        webView.setWebViewClient(new PageLinkClient(getIntent().getIntExtra("mode", 0)));
        // baseUrl ends with a slash, so appending "table" yields one path segment directly under
        // it.
        webView.loadUrl(ApiClient.baseUrl + "table");
    }
}
