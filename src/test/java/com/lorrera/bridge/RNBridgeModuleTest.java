/*
 * Follows a common-screen route from RNBridgeModule.startActivity end to end. The started intent
 * must target CommonWebActivityControl, and the JSON page data must be kept by the bridge. The web
 * screen built from that intent must then load the URL carried inside the route.
 */
package com.lorrera.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrera.RunningApp;
import com.lorrera.ui.common.control.CommonWebActivityControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class RNBridgeModuleTest extends RunningApp {

    /**
     * Depth-first search returning the first WebView in the tree, or null if there is none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void commonRouteOpensTheWebScreenOnItsUrl() throws Exception {
        String url = "file:///android_asset/help.html?topic=pay&lang=zh";
        RNBridgeModule bridge = module(RNBridgeModule.class);
        // The URL is percent-encoded because its own ? and & would otherwise be read as parameters
        // of the route. The final check compares the loaded URL with the unencoded one.
        bridge.startActivity("app/common?url=" + URLEncoder.encode(url, "UTF-8"), "{\"from\":\"js\"}");
        idle();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebActivityControl.class.getName(), intent.getComponent().getClassName());
        assertEquals("{\"from\":\"js\"}", bridge.getRoutePageData().getValue());

        CommonWebActivityControl web = Robolectric.buildActivity(CommonWebActivityControl.class, intent).setup().get();
        idle();
        assertEquals(url, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
