/*
 * Downloads an update APK in a started service, shows its progress in one notification and hands
 * the file to the installer. getUpdateIntent builds the start request, and onStartCommand reads
 * the command and URL and calls downloadNewApk. downloadNewApk resets lastProgress and runs
 * initNotification before starting the download, so the builder and manager exist before any
 * callback uses them. The download callbacks update the notification under NOTIFY_ID and broadcast
 * UPDATE_ACTION: a percentage in DATA while loading, 100 after success, or TYPE -1 on failure.
 * Success leads to startInstall, which rewrites the notification as a tap-to-install entry and
 * also starts installation directly.
 */
package com.lorrera.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.xujl.fastlib.http.DownLoadManager;
import com.xujl.fastlib.http.download.ProgressCallBack;
import com.xujl.fastlib.utils.LogS;
import com.xujl.fastlib.utils.StringUtils;
import com.xujl.fastlib.utils.ToastUtils;
import com.xujl.task.RxExecutor;
import com.xujl.task.RxHelper;
import com.lorrera.MainActivityControl;
import com.lorrera.R;
import com.lorrera.consts.BundleKey;
import com.lorrera.consts.FileConst;
import com.lorrera.utils.InstallUtils;

import okhttp3.ResponseBody;

/**
 * 描述: 升级服务
 *
 */
public class UpdateService extends Service {
    public static final String TAG = "UpdateService";
    private String url;
    private String apkVersion;
    public static final int COMMAND_DOWNLOAD = 0;
    public static final int COMMAND_INSTALL = 1;
    public static final String UPDATE_ACTION = "cn.ydxlm.service.update_progress";
    public static final String INSTALL_ACTION = "cn.ydxlm.service.update_install";
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private NotificationCompat.Builder mNoticeBuilder;
    /**
     * Last percentage shown. progress compares against it so the notification and broadcast fire
     * at most once per whole percent.
     */
    private int lastProgress;
    /**
     * One fixed id, so progress, completion and failure each replace the same notification rather
     * than adding new ones.
     */
    private static final int NOTIFY_ID = 469;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through startService and
        // onStartCommand.
        return null;
    }

    /**
     * Starts this service downloading the APK at url. content (the update notes) and isMust ride
     * along as extras; onStartCommand reads command and url.
     */
    public static Intent getUpdateIntent(Context context, String url, String content, boolean isMust) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(BundleKey.COMMAND, COMMAND_DOWNLOAD);
        intent.putExtra(BundleKey.URL, url);
        intent.putExtra("content", content);
        intent.putExtra("isMust", isMust);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogS.d(TAG, "onStartCommand");
        // 服务被系统重启时intent可能为null
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            int command = bundle.getInt(BundleKey.COMMAND);
            // An install command does no work here and leaves the stored url unchanged.
            if (command == COMMAND_INSTALL) {
                return super.onStartCommand(intent, flags, startId);
            }
            url = bundle.getString(BundleKey.URL);
            apkVersion = bundle.getString(BundleKey.VERSION);
            // A missing or empty URL skips the download, so no notification is created.
            if (!StringUtils.isEmpty(url)) {
                downloadNewApk(url);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载新升级包
     */
    public void downloadNewApk(final String url) {
        LogS.d(TAG, "downloadNewApk：" + url);
        // Resetting here lets a new download start again from zero instead of being throttled by
        // the previous run's value.
        lastProgress = 0;
        initNotification();
        DownLoadManager.getInstance().load(url, new ProgressCallBack<ResponseBody>(FileConst.UPDATE_PATH, FileConst.UPDATE_APK) {

            /**
             * 响应成功
             */
            @Override
            public void onSuccess(ResponseBody responseBody) {
                LogS.d(TAG, "下载完成");
                // Installation runs after a delay task of 2000 rather than straight from the
                // download callback, and the broadcast of 100 follows the install call.
                RxExecutor.getInstance().executeTask(new RxHelper.DelayTask(2000) {
                    @Override
                    public void timeOver() {
                        startInstall();
                        Intent intent = new Intent();
                        intent.setAction(UPDATE_ACTION);
                        intent.putExtra(BundleKey.DATA, 100);
                        sendBroadcast(intent);
                    }
                });

            }

            /**
             * 下载进度
             * @param progress
             * @param total
             */
            @Override
            public void progress(final long progress, final long total) {
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25.
                int percent = (int) ((float) progress / (float) total * 100);
                try {
                    // Skips unless the percentage rose by at least one point since the last
                    // update. With lastProgress 25, another 25 is dropped and 26 is posted.
                    if (percent - lastProgress < 1) return;
                    LogS.d(TAG, "process" + percent + "% &&" + "progress:" + progress + " && total:" + total);
                    lastProgress = percent;
                    mNoticeBuilder.setProgress(100, percent, false);
                    mNoticeBuilder.setContentText("下载进度:" + percent + "%");
                    mNotification = mNoticeBuilder.build();
                    mNotificationManager.notify(NOTIFY_ID, mNotification);
                    Intent intent = new Intent();
                    intent.setAction(UPDATE_ACTION);
                    intent.putExtra(BundleKey.DATA, percent);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            /**
             * 下载失败
             * @param e
             */
            @Override
            public void onError(Throwable e) {
                LogS.d(TAG, "下载中断：" + e.getMessage());
                ToastUtils.toastShort("文件下载中断...");
                downFail();
            }
        });

    }

    /**
     * 下载失败
     */
    private void downFail() {
        Intent intent = new Intent();
        intent.setAction(UPDATE_ACTION);
        // Failure uses the TYPE key with -1, so receivers can tell it apart from progress values
        // carried in DATA.
        intent.putExtra(BundleKey.TYPE, -1);
        sendBroadcast(intent);
        // The notification is only changed when initNotification has already run.
        if (mNoticeBuilder != null) {
            // Tapping the failure notification opens MainActivityControl.
            PendingIntent pendingIntent = PendingIntent.getActivity(UpdateService.this,
                    0, new Intent(UpdateService.this, MainActivityControl.class), 0);
            mNoticeBuilder.setContentTitle("下载失败")
                    .setContentText("下载失败，请从新下载")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            mNotification = mNoticeBuilder.build();
            // Sets auto-cancel on the built Notification as well as through the builder.
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFY_ID, mNotification);

        }
    }

    /**
     * 下载完成
     */
    private void startInstall() {
        // The notification's tap action repeats the install through InstallUtils.
        // setAutoCancel(false) keeps it visible after tapping, so a dismissed install prompt can
        // be reopened from it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, InstallUtils.getInstallIntent(this), 0);
        mNoticeBuilder.setContentTitle("下载完成")
                .setContentText("点击安装")
                .setProgress(100, 100, false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setContentIntent(pendingIntent);
        mNotification = mNoticeBuilder.build();
        mNotificationManager.notify(NOTIFY_ID, mNotification);
        // Starts installation immediately as well, without waiting for the user to tap the
        // notification.
        install(this);
    }

    /**
     * Static so other code can trigger installation of the downloaded file without a service
     * instance.
     */
    public static void install(Context context) {
        InstallUtils.installApk(context);
    }

    /**
     * 初始化
     */
    private void initNotification() {
        mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        String channelId = null;
        // From Android 8.0 (API 26) a notification needs a registered channel, and IMPORTANCE_HIGH
        // lets it appear as a heads-up alert. On older versions channelId stays null and
        // NotificationCompat ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "小马国炬";
            String channelName = "示例应用";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }

        mNoticeBuilder = new NotificationCompat.Builder(this, channelId);
        // setOnlyAlertOnce stops each progress update from sounding or flashing again. The bar
        // starts at 0 of 100 to match the percentages computed in progress.
        mNoticeBuilder.setContentTitle("正在更新...")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setContentText("下载进度:" + 0 + "%")
                .setProgress(100, 0, false);
        mNotification = mNoticeBuilder.build();
        // Posted immediately so the notification shows 0% before the first progress callback.
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }
}
