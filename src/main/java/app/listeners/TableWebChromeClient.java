/*
 * Hides the table screen's progress bar once the WebView reports full progress. Values below 100
 * leave the bar as it is, and a later 100 simply hides it again.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.kalyanonline.app.activityclass.TableActivity;

/**
 * Hides the loading bar when the WebView finishes loading the page.
 */
public final class TableWebChromeClient extends WebChromeClient {

    public final TableActivity activity;

    public TableWebChromeClient(TableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }
}
