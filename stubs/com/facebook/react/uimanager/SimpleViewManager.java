/*
 * Stand-in for React Native's SimpleViewManager, written from this app's callers: the base of
 * view managers whose views have no children from JS.
 */
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends ViewManager<T> {
}
