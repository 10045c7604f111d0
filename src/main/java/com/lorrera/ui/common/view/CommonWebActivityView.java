/*
 * Embeds an AgentWeb browser in the layout's llWeb container and loads a url, showing page
 * progress with a CoolIndicatorLayout.
 */
package com.lorrera.ui.common.view;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.xujl.fastlib.base.BaseView;
import com.xujl.fastlib.base.IControl;
import com.lorrera.databinding.ActivityCommonWebBinding;
import com.lorrera.widget.CoolIndicatorLayout;

public class CommonWebActivityView extends BaseView<ActivityCommonWebBinding> {
    /**
     * Holds the browser built by initWeb; it is null until initWeb runs.
     */
    private AgentWeb mAgentWeb;

    @Override
    public void init(IControl control) {

    }

    public void initWeb(Activity activity,String url) {
        CoolIndicatorLayout coolIndicatorLayout = new CoolIndicatorLayout(activity);
        // MATCH_PARENT both ways, so the web view fills llWeb; the chain builds the
        // AgentWeb, readies it and starts loading url, and the result is kept in mAgentWeb.
        mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(mBind.llWeb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setCustomIndicator(coolIndicatorLayout)
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                    }
                })
                .setWebViewClient(new WebViewClient() {

                })
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
