/*
 * Replacement of OpenInstall (an attribution service that is not here), written from this app's
 * caller (MainActivityControl): getWakeUp reads the wake-up data from the link that opened the
 * activity, its query parameter "channel" as the channel and its other query parameters as a JSON
 * object for the data. An intent without a link calls nothing.
 */
package com.fm.openinstall;

import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenInstall {
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return;
        }
        String channel = null;
        JSONObject data = new JSONObject();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if ("channel".equals(name)) {
                    channel = value;
                } else {
                    try {
                        data.put(name, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        adapter.onWakeUp(new AppData(channel, data.toString()));
    }
}
