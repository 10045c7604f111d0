/*
 * Stand-in for React Native's JavaScriptModule, written from this app's callers: the marker of
 * interfaces whose calls go to JS.
 */
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
