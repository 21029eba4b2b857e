/*
 * Decides WebView link handling by a mode number. Mode 1 cancels every navigation, mode 0 loads
 * each link in the same WebView, and other modes leave loading to the WebView's default.
 */
package app.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLinkClient extends WebViewClient {

    public final int mode;

    public PageLinkClient(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (mode == 1) {
            // Block every navigation
            return true;
        }
        // In mode 0 the base request overload forwards to the String overload below, which loads
        // the URL itself.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (mode == 0) {
            // Keep navigation inside the WebView
            view.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
