/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the
 * layout switches a BaseView returns from configLayout. With data binding on, the view inflates
 * its binding's layout; with automatic layout on, the activity sets that layout as its content.
 */
package com.xujl.fastlib.base;

public class LayoutBuilder {
    private boolean enableDataBinding = true;
    private boolean enableAutoSetLayout = true;

    public LayoutBuilder setEnableDataBinding(boolean enableDataBinding) {
        this.enableDataBinding = enableDataBinding;
        return this;
    }

    public LayoutBuilder setEnableAutoSetLayout(boolean enableAutoSetLayout) {
        this.enableAutoSetLayout = enableAutoSetLayout;
        return this;
    }

    public boolean isEnableDataBinding() {
        return enableDataBinding;
    }

    public boolean isEnableAutoSetLayout() {
        return enableAutoSetLayout;
    }
}
