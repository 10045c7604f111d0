/*
 * Hosts the React Native root component and serves as the native side of its bridge modules.
 * EventBus events posted elsewhere are turned into permission requests or native actions. Results
 * go back to JavaScript through DataModule's callback or PayModule events. A permission request
 * carries a PermissionGroup array that permissionsComplete later dispatches on, so the triggering
 * event is stored in a field before the request is made. onActivityResult passes each result to
 * registered listeners, then to a fixed set of request codes. Lifecycle methods post
 * MainActivityLifeEvent values and manage a broadcast receiver for update installs and one for
 * connectivity changes.
 */
package com.lorrera;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.altelin.image.ChooseImageUtils;
import com.altelin.maplib.MapManager;
import com.altelin.paylib.PayCallback;
import com.altelin.paylib.PayManager;
import com.altelin.paylib.PayResult;
import com.altelin.utils.PermissionManger;
import com.xujl.fastlib.base.BaseView;
import com.xujl.fastlib.base.BindEventBus;
import com.xujl.fastlib.base.IControl;
import com.xujl.fastlib.base.LayoutBuilder;
import com.xujl.fastlib.utils.AppManager;
import com.xujl.fastlib.utils.LogS;
import com.xujl.fastlib.utils.ToastUtils;
import com.xujl.task.RxLifeList;
import com.lorrera.base.BaseRNActivity;
import com.lorrera.bridge.DataModule;
import com.lorrera.bridge.PayModule;
import com.lorrera.bridge.QrCodeModule;
import com.lorrera.consts.PermissionGroup;
import com.lorrera.consts.RNEvent;
import com.lorrera.db.waterdb.WaterUtils;
import com.lorrera.event.CheckVersionEvent;
import com.lorrera.event.ChooseImageEvent;
import com.lorrera.event.LoadingEvent;
import com.lorrera.event.MainActivityLifeEvent;
import com.lorrera.event.PayEvent;
import com.lorrera.event.PermissionsEvent;
import com.lorrera.event.PhotoQrCodeEvent;
import com.lorrera.manager.RNModuleManager;
import com.lorrera.service.UpdateService;
import com.lorrera.utils.InstallUtils;
import com.lorrera.utils.update.VersionHelper;
import com.lorrera.widget.QRCodeViewManager;
import com.lorrera.window.CommonInfoWindow;

import droidninja.filepicker.utils.ContentUriUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements three callbacks. Payment results become PAY_RESULT events for JavaScript, version
 * check outcomes become toasts or a jump to the home screen, and module initialisation retries
 * observerData.
 */
@BindEventBus
public class MainActivityControl extends BaseRNActivity implements
    PayCallback, VersionHelper.VersionCheckCallback,RNModuleManager.ModuleInitListener{
    
    private static final String TAG = "MainActivityControl";
    /**
     * Released in onDestroy.
     */
    private RxLifeList mRxLifeList = new RxLifeList();
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Filled by addActivityForResult and walked backwards by index in onActivityResult. If a
     * listener removes itself while it is being called, the listeners not yet visited do not
     * shift.
     */
    private ArrayList<OnActivityForResult> activityResultList = new ArrayList<>();

    /**
     * Both events are kept because the permission grant arrives later in permissionsComplete,
     * which reads their settings then. Each new event overwrites the previous one.
     */
    private CheckVersionEvent mCheckVersionEvent;
    private ChooseImageEvent mChooseImageEvent;

    @Override
    protected String getMainComponentName() {
        // Must match the component name the JavaScript bundle registers with AppRegistry.
        return "lorrera";
    }



    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public boolean permissionsRefuseExit() {
        return false;
    }
    /**
     * Kept in a field so onDestroy can unregister the same instance. The null check there covers
     * an onCreate that never reached registration.
     */
    private NetWorkStateReceiver netWorkStateReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SplashScreen.show(this,false);
        // Passing null instead of savedInstanceState discards saved state, so the activity and its
        // fragments start fresh instead of being restored.
        super.onCreate(null);
        setTheme(R.style.MainAppThemeDefault);
        //监听更新下载完成时弹出安装提示的广播
        registerUpdateReceiver();
        // Reads wake-up parameters from the launching intent. Later intents are handled in
        // onNewIntent.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        // Lifecycle values posted by this class are 1 here, 2 on resume, 3 on pause and 5 on
        // destroy.
        EventBus.getDefault().post(new MainActivityLifeEvent(1));

        // If DataModule does not exist yet, observerData returns early. The listener's initSuccess
        // callback runs it again once the modules are ready.
        RNModuleManager.getInstance().addInitListener(this);
        observerData();

        netWorkStateReceiver = new NetWorkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver,intentFilter);
    }

    /**
     * Attaches an observer to DataModule's action LiveData, bound to this activity's lifecycle.
     * Only the string "RN_ACTION_MUST_PERMISSION" triggers a request, for the MUST group; other
     * values are ignored.
     */
    private void observerData(){
        DataModule module = RNModuleManager.getInstance().getModule(DataModule.class);
        if (module==null){
            return;
        }
        DataModule.Companion.getRnActionData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String action) {
                switch (action){
                    case DataModule.RN_ACTION_MUST_PERMISSION:
                        requestRuntimePermissions(PermissionGroup.MUST);
                        break;
                }
            }
        });
    }

    @Override
    protected BaseView createDefaultView() {
        // Supplies a BaseView whose layout builder has data binding and automatic layout setting
        // switched off; its init does nothing.
        return new BaseView(){
            @Override
            public LayoutBuilder configLayout() {
                return super.configLayout().setEnableDataBinding(false).setEnableAutoSetLayout(false);
            }

            @Override
            public void init(IControl mView) {

            }
        };
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NotNull List permissions) {
        // Grants with request code 996 go to the base class. Every other code goes to the
        // PermissionManger singleton.
        if (requestCode==996){
            super.onPermissionsGranted(requestCode, permissions);
        } else {
            PermissionManger.INSTANCE.onPermissionsGranted(requestCode,permissions);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NotNull List permissions) {
        // Denials reach both handlers, PermissionManger first.
        PermissionManger.INSTANCE.onPermissionsDenied(requestCode,permissions);
        super.onPermissionsDenied(requestCode, permissions);

    }

    @Override
    protected void permissionsComplete(String[] varyPermissions) {
        super.permissionsComplete(varyPermissions);
        if (varyPermissions==PermissionGroup.MUST){
            return;
        }
        if (this.varyPermissions==PermissionGroup.CHECK_VERSION){
            VersionHelper.newInstance(this).checkVersion(this,mCheckVersionEvent!=null&&mCheckVersionEvent.isLoading());
            return;
        }

        EventBus.getDefault().post(new PermissionsEvent(varyPermissions, true));
        if (varyPermissions==PermissionGroup.CAMERA){
            ChooseImageUtils.INSTANCE.chooseImage(mChooseImageEvent.getType(),mChooseImageEvent.num,mChooseImageEvent.isMuilit,(filePath, type, pickerList, internalSelectList) -> {
                RNModuleManager.getInstance().getModule(DataModule.class).getCallback().invoke("file://"+filePath,type,pickerList,internalSelectList);
            },(message)->{
                RNModuleManager.getInstance().getModule(DataModule.class).getCallback().invoke(message);
            });

        }
        if (varyPermissions==PermissionGroup.LOCATION){
            MapManager.getInstance().startLocation();
        }
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * Only logs the wake-up data. It is set to null in onDestroy.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            LogS.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
        }

    };




    /**
     * Runs on the main thread because it shows or hides windows. The other subscribers use
     * EventBus's default mode and run on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showLoading(LoadingEvent event){
        if (event.isShowLoading()){
            mView.showLoadingWindow();
        } else {
            mView.dismissLoadingWindow();
        }
    }
    
    /**
     * Only stores the event and asks for the camera group. The picker opens in permissionsComplete
     * after the grant.
     */
    @Subscribe
    public void chooseImage(ChooseImageEvent event){
        this.mChooseImageEvent = event;
        requestRuntimePermissions(PermissionGroup.CAMERA);
    }
    
    @Subscribe
    public void onPayEvent(PayEvent event){
        PayManager.pay(this, event.getPayType(), event.getPayData(), this);
    }
    /**
     * The version check itself starts in permissionsComplete once the CHECK_VERSION group is
     * granted.
     */
    @Subscribe
    public void onCheckVersionEvent(CheckVersionEvent event){
        this.mCheckVersionEvent = event;
        requestRuntimePermissions(PermissionGroup.CHECK_VERSION);
    }

    /**
     * No permission request precedes this picker. It asks for one image with an empty type and no
     * failure callback, then passes the chosen path to QRCodeViewManager for decoding.
     */
    @Subscribe
    public void onPhotoQrCodeEvent(PhotoQrCodeEvent event){
        ChooseImageUtils.INSTANCE.chooseImage("",1,false,(imagePath, type, pickerList, internalSelectList) -> {
            QRCodeViewManager.analysisImage(imagePath);
        },null);
    }


    /**
     * Registered listeners see every result first, newest first. Then the request code picks at
     * most one built-in handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = activityResultList.size()-1;i>=0;i--) {
            OnActivityForResult result = activityResultList.get(i);
            result.startActivityForResult(requestCode,resultCode,data);
        }
        switch (requestCode){
            // Requests with code 85 are forwarded to QrCodeModule.
            case QrCodeModule.SCAN_REQUEST_CODE:
                QrCodeModule.onActivityResult(requestCode,resultCode,data);
                break;
            case QRCodeViewManager.PHOTO_REQUEST_CODE: //处理扫描结果（在界面上显示）
                QRCodeViewManager.onPhotoQrCodeResult(data);
                break;
            // File picker result. The file name is the last path segment, so "/sdcard/doc/a.pdf"
            // sends ("/sdcard/doc/a.pdf", "a.pdf") to DataModule's callback. A null or empty path
            // sends nothing.
            case 234:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String filePath  = getFilePath(data);
                    if (!TextUtils.isEmpty(filePath)){
                        String[] files = filePath.split("/");
                        String fileName = files[files.length-1];
                        RNModuleManager.getInstance().getModule(DataModule.class).getCallback().invoke(filePath,fileName);
                    }
                }
                break;

            // Result of the install permission settings screen. The refusal popup's callback value
            // 1 opens that screen again with the same code, so its outcome returns to this case.
            case INSTALL_PERMISS_CODE:
                //显示权限申请的弹框
                if (resultCode== Activity.RESULT_OK) {
                    InstallUtils.installApk(MainActivityControl.this);
                } else {
                    CommonInfoWindow installPermissionWindow = new CommonInfoWindow(this, CommonInfoWindow.createBuilder()
                        .setInfo("请打开应用内安装权限，否则无法安装。\n是否去打开？")
                        .setRightStr("去设置").setLeftStr("取消"));
                    installPermissionWindow.setCallback((which)->{
                        if (which==1){
                            InstallUtils.jumpInstallPermission(MainActivityControl.this, INSTALL_PERMISS_CODE);
                        }
                    });
                    installPermissionWindow.showPopupWindow();
                }
                break;
        }
        
    }

    /**
     * Uses only the first Uri of the "SELECTED_DOCS" extra and converts it with ContentUriUtils. A
     * null intent, an empty list or a URISyntaxException shows a toast and returns null. A null
     * path from the converter is returned as is, without the toast.
     */
    private String getFilePath(Intent data){
        if (data!=null){
            ArrayList<Uri> list = new ArrayList<>();
            ArrayList<Uri> dataList = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (dataList != null) {
                list.addAll(dataList);
            }
            if (list.size()>0){
                try {
                    return ContentUriUtils.INSTANCE.getFilePath(this,list.get(0));
                    
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        ToastUtils.toast("读取文件失败");
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new MainActivityLifeEvent(2));
        // Water data is checked on every resume as well as on every connectivity broadcast.
        runOnUiThread(() -> {
            WaterUtils.INSTANCE.checkWaterData();
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new MainActivityLifeEvent(3));
    }

    @Override
    protected void onDestroy() {
        // The destroy event is posted before the receivers and lifecycle list are torn down.
        EventBus.getDefault().post(new MainActivityLifeEvent(5));
        mRxLifeList.onDestroy();
        unregisterUpdateReceiver();
        if (netWorkStateReceiver!=null) {
            unregisterReceiver(netWorkStateReceiver);
        }
        wakeUpAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onSuccess(@Nullable PayResult payResult) {
        // If PayModule has not been created, the result is not delivered to JavaScript.
        PayModule payModule = RNModuleManager.getInstance().getModule(PayModule.class);
        if (payModule!=null) {
            payModule.sendEvent(RNEvent.PAY_RESULT, "success");
        }
    }

    @Override
    public void onError(@Nullable PayResult payResult, @Nullable String message) {
        PayModule payModule = RNModuleManager.getInstance().getModule(PayModule.class);
        if (payModule!=null) {
            payModule.sendEvent(RNEvent.PAY_RESULT, "failed");
        }
    }
    /**
     * Shared by the install receiver, the settings jump and the matching case in onActivityResult.
     */
    private static final int INSTALL_PERMISS_CODE = 989;
    /**
     * On the install broadcast, missing install permission sends the user to settings, and the
     * outcome comes back through onActivityResult. Otherwise the APK is installed directly.
     */
    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!InstallUtils.haveInstallPermission(MainActivityControl.this)) {
                InstallUtils.jumpInstallPermission(MainActivityControl.this, INSTALL_PERMISS_CODE);
                return;
            }
            InstallUtils.installApk(MainActivityControl.this);
        }
    };

    /**
     * Registration and unregistration are wrapped in try blocks. Unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private void registerUpdateReceiver(){
        try {
            registerReceiver(mInstallReceiver,new IntentFilter(UpdateService.INSTALL_ACTION));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void unregisterUpdateReceiver(){
        try {
            unregisterReceiver(mInstallReceiver);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void onVersionPass() {
        // The toast appears only when the stored version event asked for loading; background
        // checks stay silent.
        if (mCheckVersionEvent!=null&&mCheckVersionEvent.isLoading()){
            ToastUtils.toast("当前已是最新版本");
        }
    }

    @Override
    public void versionIsNew() {
        onVersionPass();
    }

    @Override
    public void onVersionRefuse() {
        // Refusing the update sends the user to the home screen.
        AppManager.getAppManager().goSystemHome();
    }

    @Override
    public void onVersionFail() {
        ToastUtils.toast("版本更新检测异常，请检查网络");
    }

    /**
     * Both the exit button and any dismissal end the app, so the window cannot be closed while
     * leaving the app running.
     */
    public void showCheckVersionFailedWindow(){
        CommonInfoWindow commonInfoWindow = new CommonInfoWindow(this, CommonInfoWindow.createBuilder()
            .setInfo("网络异常，请确认网络畅通后重启应用")
            .setSingleBtn(true)
            .setRightStr("退出"));
        commonInfoWindow.setCallback((which)->{
            AppManager.getAppManager().appExit();
        });
        commonInfoWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppManager.getAppManager().appExit();
            }
        });
        commonInfoWindow.showPopupWindow();
    }


    /**
     * Registered only for CONNECTIVITY_ACTION. Each change re-checks water data and, when
     * DataModule exists, asks it to check the connection.
     */
    private class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                WaterUtils.INSTANCE.checkWaterData();
                DataModule dataModule = RNModuleManager.getInstance().getModule(DataModule.class);
                if (dataModule != null) {
                    dataModule.checkNetConnect();
                }
            }
        }
    }

    @Override
    public void initSuccess() {
        runOnUiThread(()->{
            observerData();
        });
    }

    @Override
    public void onBackPressedSupport() {
        AppManager.getAppManager().goSystemHome();
    }

    @Override
    public boolean enableFragmentBack() {
        return false;
    }

    /**
     * Nothing prevents duplicates; a listener added twice is called twice per result.
     */
    public void addActivityForResult(OnActivityForResult result) {
        activityResultList.add(result);
    }

    /**
     * ArrayList.remove drops only the first occurrence of the listener.
     */
    public void removeActivityResult(OnActivityForResult result) {
        if (activityResultList.contains(result)){
            activityResultList.remove(result);
        }
    }

    public interface OnActivityForResult{
        void startActivityForResult(int requestCode, int resultCode, Intent data);
    }

}
