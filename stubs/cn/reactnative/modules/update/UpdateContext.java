/*
 * Replacement of react-native-update's UpdateContext (its real code loads a native library), written
 * from this app's caller (MainApplication.getJSBundleFile): no update bundle is ever downloaded
 * here, so there is no bundle file and the host loads its default bundle.
 */
package cn.reactnative.modules.update;

import android.content.Context;

public class UpdateContext {
    /**
     * The path of a downloaded bundle; always null here, meaning the host's default bundle.
     */
    public static String getBundleUrl(Context context) {
        return null;
    }
}
