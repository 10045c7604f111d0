/*
 * Replacement of the AgentWeb library (not served), written from this app's callers
 * (CommonWebActivityView): AgentWeb.with(activity) builds an android.webkit.WebView in a frame with
 * the progress indicator over its top, adds that frame to the given parent, sets the given clients
 * and loads the url with go().
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A chained builder stores the parent, indicator and clients. createAgentWeb falls back to plain
 * clients when none were set, hands the indicator to the chrome client, and stacks the indicator
 * above the web view. PreAgentWeb attaches the frame and turns JavaScript on only at its first
 * ready(), which go() also calls before loading.
 */
public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private BaseIndicatorView mIndicator;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder setCustomIndicator(BaseIndicatorView indicator) {
            mIndicator = indicator;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient webChromeClient) {
            mWebChromeClient = webChromeClient;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = new WebView(mActivity);
            WebChromeClient chromeClient = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
            chromeClient.mIndicator = mIndicator;
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
            FrameLayout frame = new FrameLayout(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (mIndicator != null) {
                frame.addView(mIndicator, mIndicator.offerLayoutParams());
            }
            return new PreAgentWeb(new AgentWeb(webView), frame, mParent, mLayoutParams);
        }
    }

    /**
     * A built AgentWeb: ready() puts it into its parent and turns JavaScript on, go() loads a url.
     */
    public static class PreAgentWeb {
        private final AgentWeb mAgentWeb;
        private final FrameLayout mFrame;
        private final ViewGroup mParent;
        private final ViewGroup.LayoutParams mLayoutParams;
        private boolean mReady;

        PreAgentWeb(AgentWeb agentWeb, FrameLayout frame, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mAgentWeb = agentWeb;
            mFrame = frame;
            mParent = parent;
            mLayoutParams = layoutParams;
        }

        public PreAgentWeb ready() {
            if (!mReady) {
                mReady = true;
                mAgentWeb.mWebView.getSettings().setJavaScriptEnabled(true);
                mParent.addView(mFrame, mLayoutParams);
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            mAgentWeb.mWebView.loadUrl(url);
            return mAgentWeb;
        }
    }
}
