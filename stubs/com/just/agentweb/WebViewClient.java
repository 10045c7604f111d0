/*
 * Replacement of AgentWeb's WebViewClient (the library is not served), written from this app's
 * callers: the android.webkit.WebViewClient that AgentWeb sets on its web view.
 */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
