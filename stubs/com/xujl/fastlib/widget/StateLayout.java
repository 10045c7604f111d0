/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: a
 * FrameLayout that shows either its own content children or one state view over them. State 1 is
 * the empty view given to setStateView; the loading state shows a centred progress bar unless a
 * view was given for state 2.
 */
package com.xujl.fastlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StateLayout extends FrameLayout {
    private static final int STATE_CONTENT = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_LOADING = 2;

    private final SparseArray<View> mStateViews = new SparseArray<>();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setStateView(int state, View view) {
        View old = mStateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        mStateViews.put(state, view);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        show(STATE_CONTENT);
    }

    public void showEmpty() {
        show(STATE_EMPTY);
    }

    public void showLoading() {
        if (mStateViews.get(STATE_LOADING) == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            mStateViews.put(STATE_LOADING, progressBar);
            progressBar.setVisibility(GONE);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(STATE_LOADING);
    }

    /**
     * Content children are visible only in the content state; a state view only in its own state.
     */
    private void show(int state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int index = mStateViews.indexOfValue(child);
            if (index >= 0) {
                child.setVisibility(mStateViews.keyAt(index) == state ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
    }
}
