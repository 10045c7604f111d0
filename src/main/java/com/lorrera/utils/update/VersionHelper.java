/*
 * Asks the API for the latest version and compares its versionNum with the installed versionCode.
 * Nothing newer ends in onVersionPass; a newer version is offered in window_update_info.
 * Confirming downloads the APK through UpdateService, whose
 * broadcasts move the window's progress, and UpdateService installs it when done; the install
 * button then asks again through UpdateService.INSTALL_ACTION. A forced update has no cancel, and
 * leaving its window without confirming ends in onVersionRefuse. A failed request ends in
 * onVersionFail.
 */
package com.lorrera.utils.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.pm.PackageInfoCompat;

import com.xujl.fastlib.http.ApiDisposableObserver;
import com.xujl.fastlib.http.NetworkManager;
import com.xujl.fastlib.utils.NumberUtils;
import com.lorrera.R;
import com.lorrera.consts.BundleKey;
import com.lorrera.databinding.WindowUpdateInfoBinding;
import com.lorrera.entity.UpdateInfo;
import com.lorrera.event.LoadingEvent;
import com.lorrera.http.ApiService;
import com.lorrera.http.DataSource;
import com.lorrera.http.RequestCommonParams;
import com.lorrera.service.UpdateService;
import com.lorrera.window.BaseWindow;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One helper serves a single activity: it hosts the window, registers the progress receiver,
 * starts UpdateService and supplies the installed version code.
 */
public class VersionHelper {
    private final Activity mActivity;

    private VersionHelper(Activity activity) {
        mActivity = activity;
    }

    public static VersionHelper newInstance(Activity activity) {
        return new VersionHelper(activity);
    }

    /**
     * @param showLoading shows the loading window (LoadingEvent) while the request runs
     */
    public void checkVersion(VersionCheckCallback callback, boolean showLoading) {
        // Whenever showLoading is true, both onSuccess and onFail post a matching
        // LoadingEvent(false), so the loading window closes however the request ends.
        if (showLoading) {
            EventBus.getDefault().post(new LoadingEvent(true));
        }
        // The request runs on an io thread and its result arrives on the main thread, where the
        // callback runs and the window is shown.
        DataSource.createApi().queryUpdateInfo(RequestCommonParams.createParamBuilder().build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver<UpdateInfo>() {
                    @Override
                    public void onSuccess(UpdateInfo info) {
                        if (showLoading) {
                            EventBus.getDefault().post(new LoadingEvent(false));
                        }
                        // A missing answer or a versionNum no higher than the installed code
                        // counts as up to date. For example, versionNum "12" with installed code
                        // 12 passes, while "13" opens the window.
                        if (info == null || NumberUtils.intOf(info.getVersionNum()) <= getVersionCode()) {
                            callback.onVersionPass();
                            return;
                        }
                        // From here on, only the window decides whether onVersionRefuse is called.
                        // A non-forced offer reports nothing more to the callback.
                        new UpdateWindow(info, callback).showPopupWindow();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (showLoading) {
                            EventBus.getDefault().post(new LoadingEvent(false));
                        }
                        callback.onVersionFail();
                    }
                });
    }

    private long getVersionCode() {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returning 0 makes any positive versionNum count as newer, so a failed lookup leads
            // to offering the update.
            return 0;
        }
    }

    public interface VersionCheckCallback {
        /**
         * The installed version is the latest.
         */
        void onVersionPass();

        /**
         * The installed version is the newest one.
         */
        void versionIsNew();

        /**
         * A forced update was refused.
         */
        void onVersionRefuse();

        /**
         * The version could not be asked for.
         */
        void onVersionFail();
    }

    /**
     * The offer of one newer version, with the download's progress once confirmed.
     */
    private class UpdateWindow extends BaseWindow {
        private WindowUpdateInfoBinding mBinding;
        private UpdateInfo mInfo;
        private VersionCheckCallback mCallback;
        /**
         * Set by the first confirm tap; onDismiss reads it to tell a refused forced update from an
         * accepted one.
         */
        private boolean mConfirmed;
        /**
         * Once true, confirm sends the install broadcast instead of starting another download.
         */
        private boolean mDownloaded;
        /**
         * Registered on the first download start and unregistered in onDismiss; null means it is
         * not registered.
         */
        private BroadcastReceiver mProgressReceiver;

        UpdateWindow(UpdateInfo info, VersionCheckCallback callback) {
            super(mActivity);
            mInfo = info;
            mCallback = callback;
            // These lines read mBinding, which only onCreateContentView assigns, so that method
            // must already have run inside super(mActivity).
            mBinding.tvTitle.setText(mActivity.getString(R.string.update_title) + " " + info.getVersionName());
            mBinding.tvInfo.setText(info.getDeployNote());
            mBinding.vProgress.setVisibility(View.GONE);
            mBinding.tvProgress.setVisibility(View.GONE);
            // With no cancel button and no outside dismiss, a forced window can still close by
            // other means, and onDismiss reports that case as a refusal.
            if (info.isForce()) {
                mBinding.tvCancel.setVisibility(View.GONE);
                setOutSideDismiss(false);
            }
            mBinding.tvCancel.setOnClickListener(v -> dismiss());
            mBinding.tvConfirm.setOnClickListener(v -> {
                if (mDownloaded) {
                    mActivity.sendBroadcast(new Intent(UpdateService.INSTALL_ACTION));
                } else {
                    startDownload();
                }
            });
        }

        @Override
        protected View onCreateContentView() {
            mBinding = WindowUpdateInfoBinding.bind(createPopupById(R.layout.window_update_info));
            return mBinding.getRoot();
        }

        private void startDownload() {
            mConfirmed = true;
            // Confirm stays disabled while downloading, so repeated taps cannot start the service
            // again. onProgress enables it again on failure or at 100 percent.
            mBinding.tvConfirm.setEnabled(false);
            mBinding.tvConfirm.setText(R.string.downloading);
            mBinding.vProgress.setVisibility(View.VISIBLE);
            mBinding.tvProgress.setVisibility(View.VISIBLE);
            // A retry after a failed download reuses the receiver registered the first time, so
            // the same receiver is never registered twice.
            if (mProgressReceiver == null) {
                mProgressReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        onProgress(intent);
                    }
                };
                IntentFilter filter = new IntentFilter(UpdateService.UPDATE_ACTION);
                // The RECEIVER_NOT_EXPORTED flag exists from API 33. It keeps broadcasts from
                // other apps away from this receiver; older versions use the plain call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mActivity.registerReceiver(mProgressReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mActivity.registerReceiver(mProgressReceiver, filter);
                }
            }
            // The download address is the API base URL followed by ApiService.DOWNLOAD_URL and the
            // file id of this version.
            String url = NetworkManager.getInstance().getUrl() + ApiService.DOWNLOAD_URL + mInfo.getAppFileId();
            mActivity.startService(UpdateService.getUpdateIntent(mActivity, url, mInfo.getDeployNote(), mInfo.isForce()));
        }

        /**
         * "type" -1 is a failed download, which confirm starts again; otherwise "data" is the
         * percentage, and 100 turns confirm into the install button.
         */
        private void onProgress(Intent intent) {
            // A failure leaves mDownloaded false, so the next confirm tap calls startDownload
            // again.
            if (intent.getIntExtra(BundleKey.TYPE, 0) == -1) {
                mBinding.tvConfirm.setEnabled(true);
                mBinding.tvConfirm.setText(R.string.update_now);
                return;
            }
            int progress = intent.getIntExtra(BundleKey.DATA, 0);
            mBinding.vProgress.setProgress(progress);
            mBinding.tvProgress.setText(progress + "%");
            // At 100 percent or more, confirm becomes the install button.
            if (progress >= 100) {
                mDownloaded = true;
                mBinding.tvConfirm.setEnabled(true);
                mBinding.tvConfirm.setText(R.string.install_now);
            }
        }

        @Override
        public void onDismiss() {
            super.onDismiss();
            if (mProgressReceiver != null) {
                // Unregistering here stops progress updates from reaching a closed window and
                // releases the receiver held by the activity.
                mActivity.unregisterReceiver(mProgressReceiver);
                mProgressReceiver = null;
            }
            // A forced update that was confirmed and then dismissed reports nothing here.
            if (mInfo.isForce() && !mConfirmed) {
                mCallback.onVersionRefuse();
            }
        }
    }
}
