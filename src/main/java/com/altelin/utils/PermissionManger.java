/*
 * Routes runtime-permission results to listeners by request code. A caller registers its listener
 * under the code it then asks EasyPermissions with; the launcher activity hands every result to
 * INSTANCE, which calls the listener registered for that code. One listener per code: adding under
 * a code replaces the earlier one, and it stays until removed.
 */
package com.altelin.utils;

import android.util.SparseArray;

import java.util.List;

public class PermissionManger {

    public static final PermissionManger INSTANCE = new PermissionManger();

    private static final SparseArray<PermissionListener> listeners = new SparseArray<>();

    private PermissionManger() {
    }

    public static void addPermissionListener(int requestCode, PermissionListener listener) {
        listeners.put(requestCode, listener);
    }

    public static void removePermissionListener(int requestCode) {
        listeners.remove(requestCode);
    }

    /**
     * A code with no listener is ignored.
     */
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionListener listener = listeners.get(requestCode);
        if (listener != null) {
            listener.onPermissionsGranted(requestCode, perms);
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionListener listener = listeners.get(requestCode);
        if (listener != null) {
            listener.onPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * Declared in Java so Kotlin implementations may take the list as List or MutableList.
     */
    public interface PermissionListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }
}
