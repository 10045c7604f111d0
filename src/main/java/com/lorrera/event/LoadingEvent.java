/*
 * Carries one mutable boolean saying whether loading should be shown; the constructor sets it.
 */
package com.lorrera.event;

public class LoadingEvent {
    private boolean showLoading;

    public LoadingEvent(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
