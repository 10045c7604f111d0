/*
 * The web page's loading progress: a thin horizontal bar across the top of the page. AgentWeb
 * resets it when a load starts, shows it and sets the progress (0..100) while loading, and hides it
 * at the end.
 */
package com.lorrera.widget;

import android.content.Context;
import android.widget.ProgressBar;

import com.just.agentweb.BaseIndicatorView;

public class CoolIndicatorLayout extends BaseIndicatorView {
    private final ProgressBar mProgressBar;

    public CoolIndicatorLayout(Context context) {
        super(context);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void reset() {
        mProgressBar.setProgress(0);
    }

    @Override
    public void setProgress(int newProgress) {
        mProgressBar.setProgress(newProgress);
    }
}
