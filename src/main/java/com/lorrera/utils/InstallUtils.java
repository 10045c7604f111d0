/*
 * Installs the downloaded update APK (FileConst.UPDATE_PATH + FileConst.UPDATE_APK) through the
 * app's FileProvider, and checks or asks for the permission to install unknown apps, which exists
 * from Android 8.0.
 */
package com.lorrera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.lorrera.consts.FileConst;

import java.io.File;

public class InstallUtils {

    public static boolean haveInstallPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        return activity.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Opens this app's "install unknown apps" settings page; the outcome returns to the activity's
     * onActivityResult under requestCode.
     */
    public static void jumpInstallPermission(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void installApk(Context context) {
        context.startActivity(getInstallIntent(context));
    }

    /**
     * New-task flag because the service starts it too; the read grant lets the installer open the
     * content uri.
     */
    public static Intent getInstallIntent(Context context) {
        File apk = new File(FileConst.UPDATE_PATH + FileConst.UPDATE_APK);
        Uri uri = FileProvider.getUriForFile(context, FileConst.fileProvider, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
