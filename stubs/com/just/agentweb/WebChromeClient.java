/*
 * Replacement of AgentWeb's WebChromeClient (the library is not served), written from this app's
 * callers: an android.webkit.WebChromeClient that AgentWeb gives the indicator to, so that the page's
 * loading progress reaches it. Subclasses that override onProgressChanged call super to keep that.
 */
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    BaseIndicatorView mIndicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (mIndicator == null) {
            return;
        }
        if (newProgress == 0) {
            mIndicator.reset();
        } else if (newProgress < 100) {
            mIndicator.show();
            mIndicator.setProgress(newProgress);
        } else {
            mIndicator.setProgress(100);
            mIndicator.hide();
        }
    }
}
