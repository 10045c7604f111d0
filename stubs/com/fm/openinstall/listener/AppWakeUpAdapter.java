/*
 * Replacement of OpenInstall's wake-up listener (an attribution service that is not here), written
 * from this app's caller (MainActivityControl).
 */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;

public abstract class AppWakeUpAdapter {
    public abstract void onWakeUp(AppData appData);
}
