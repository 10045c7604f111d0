/*
 * Replacement of AgentWeb's progress indicator base (the library is not served), written from this
 * app's callers: the app's CoolIndicatorLayout extends it and AgentWeb.setCustomIndicator takes it.
 * AgentWeb lays it over the top of the web view with offerLayoutParams() and feeds it the page's
 * loading progress: reset() when a load starts, show() and setProgress(n) while loading, then
 * setProgress(100) and hide(). Subclasses draw the progress.
 */
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class BaseIndicatorView extends FrameLayout {

    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void reset() {
    }

    public void setProgress(int newProgress) {
    }

    /**
     * Where the indicator sits in the web view's frame: full width, 3dp high, at the top.
     */
    public LayoutParams offerLayoutParams() {
        int height = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        return new LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.TOP);
    }
}
