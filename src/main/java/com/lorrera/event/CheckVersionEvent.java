/*
 * Asks for a version check; loading says whether the check was started by the user, so its
 * progress and outcome are shown.
 */
package com.lorrera.event;

public class CheckVersionEvent {
    private boolean loading;

    public CheckVersionEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
