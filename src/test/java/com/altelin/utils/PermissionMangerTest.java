/*
 * Checks that PermissionManger routes grant and deny results by request code. A second listener
 * added for a code replaces the first, a code without a listener is ignored, and a removed code
 * reaches no one. The results are fed straight to INSTANCE, as if the system had answered.
 */
package com.altelin.utils;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionMangerTest {

    private static PermissionManger.PermissionListener recorder(String name, List<String> calls) {
        return new PermissionManger.PermissionListener() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                calls.add(name + " granted " + requestCode + " " + perms);
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                calls.add(name + " denied " + requestCode + " " + perms);
            }
        };
    }

    @Test
    public void resultsReachOnlyTheListenerOfTheirRequestCode() {
        List<String> calls = new ArrayList<>();
        List<String> perms = Collections.singletonList(Manifest.permission.CAMERA);
        PermissionManger.addPermissionListener(103, recorder("location", calls));
        PermissionManger.addPermissionListener(108, recorder("old download", calls));
        // This replaces the "old download" listener, which is why the expected list has no entry
        // for it.
        PermissionManger.addPermissionListener(108, recorder("download", calls));

        PermissionManger.INSTANCE.onPermissionsGranted(108, perms);
        PermissionManger.INSTANCE.onPermissionsDenied(103, perms);
        // Code 999 has no listener, so nothing is recorded.
        PermissionManger.INSTANCE.onPermissionsGranted(999, perms);
        PermissionManger.removePermissionListener(108);
        PermissionManger.INSTANCE.onPermissionsGranted(108, perms);
        // The registry is static, so the test removes its last listener rather than leave it for
        // later tests.
        PermissionManger.removePermissionListener(103);

        assertEquals(Arrays.asList(
                "download granted 108 [android.permission.CAMERA]",
                "location denied 103 [android.permission.CAMERA]"), calls);
    }
}
