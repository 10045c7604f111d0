/*
 * Sets up shared services in every process and builds the React Native host only in the app's main
 * process. onCreate resets the configuration, stores the instance statically and initialises crash
 * handling, config, logging, debug and shared-preference helpers. It sets the network default URL
 * before the process name is checked. getReactNativeHost returns null until initReactNative has
 * run, so in other processes there is no host.
 */
package com.lorrera;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

import cn.reactnative.modules.update.UpdateContext;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.altelin.Ktx;
import com.altelin.paylib.PayConfig;
import com.xujl.fastlib.base.BaseConfig;
import com.xujl.fastlib.http.NetworkManager;
import com.xujl.fastlib.utils.ConfigManager;
import com.xujl.fastlib.utils.LogS;
import com.xujl.fastlib.utils.SpHelper;
import com.lorrera.bridge.RNReactPackage;
import com.lorrera.consts.SpName;
import com.lorrera.manager.DebugManager;
import com.lorrera.signaturecapture.RSSignatureCapturePackage;
import com.lorrera.utils.CrashHandler;

import java.util.List;

public class MainApplication extends MultiDexApplication implements ReactApplication {
  
  private static final String TAG = "MainApplication";




  private ReactNativeHost mReactNativeHost;
  
  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Ktx.init(this);
    // 使用默认配置，使应用内文字不随系统字体大小变化
    Resources res = super.getResources();
    // setToDefaults resets every configuration field, not only the font scale, before the update
    // is applied.
    Configuration config = new Configuration();
    config.setToDefaults();
    res.updateConfiguration(config, res.getDisplayMetrics());
    // Set before the helper initialisation calls, so getApplication and getInstance already return
    // this instance while they run.
    sContext = this;
    CrashHandler.getInstance().init(this);
    BaseConfig.getInstance().init(this);
    LogS.init();
    DebugManager.getInstance().init(this);
    // Preferences are stored in the private file "app_sp".
    SpHelper.getInstance().init(this,SpName.SP_TABLE,Context.MODE_PRIVATE);

    // Chosen before the process check, so every process gets the same default URL.
    NetworkManager.getInstance().setDefaultUrl(getDefaultUrl(STRING_API_ENV));
    
    String processName = getCurrentProcessName(this);
    LogS.i(TAG,"onCreategetProcessName："+processName);
    LogS.i(TAG,"init_all_process");
    // Only the main process has a name equal to the package name. A null name, when no running
    // process matches, skips React Native setup.
    if (TextUtils.equals(processName,getPackageName())){
      Log.i(TAG,"init_main_process");
      PayConfig.setDebug(ConfigManager.getInstance().isDebug());
      initReactNative();
    }
  }


  private static final String STRING_API_ENV = "";
  /**
   * Null counts as "0". "1" and "2" pick the uat and test hosts. "3" picks the production host and
   * also turns debug off. Any other value falls through to the production host.
   */
  private String getDefaultUrl(String apiEvn){
    if (apiEvn==null){
      apiEvn = "0";
    }
    switch (apiEvn){
      case "0":
        return "https://api.service.example/";
      case "1":
        return "https://api-uat.service.example/";
      case "2":
        return "https://api-test.service.example/";
      case "3":
        ConfigManager.getInstance().setDebug(false);
        return "https://api.service.example/";
        default:
          return "https://api.service.example/";
    }
  }


  /**
   * Scans running processes for this pid and returns that name, or null when none matches or the
   * system gives no process list.
   */
  private String getCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();
    String processName = null;
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
    if (processes == null) {
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo process : processes) {
      if (process.pid == pid) {
        processName = process.processName;
        return processName;
      }
    }
    return processName;
  }

  private void initReactNative(){
    // The bundle path comes from UpdateContext, not the packaged assets. Autolinked packages get
    // RNReactPackage appended. Developer support is always off.
    mReactNativeHost =  new ReactNativeHost(this) {
        @Override
        protected String getJSBundleFile() {
            return UpdateContext.getBundleUrl(MainApplication.this);
        }
        
        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          // Packages that cannot be autolinked are added manually here
          LogS.i(TAG,"getPackages");
          packages.add(new RNReactPackage());
          packages.add(new RSSignatureCapturePackage());
          return packages;
        }
        
        @Override
        protected String getJSMainModuleName() {
          return "index";
        }
        
        @Override
        public boolean getUseDeveloperSupport() {
          return false;
        }
      };
    // SoLoader must be initialised before the React instance manager is requested on the next
    // line; ReactNativeHost creates that manager on its first call.
    SoLoader.init(this, /* native exopackage */ false);
    initializeFlipper(this, getReactNativeHost().getReactInstanceManager());
  
    // The load outcome is only logged; failure does not stop startup.
    AndroidAudioConverter.load(this, new ILoadCallback() {
      @Override
      public void onSuccess() {
        LogS.i(TAG,"AndroidAudioConverter onSuccess");
      }
      @Override
      public void onFailure(Exception error) {
        LogS.i(TAG,"AndroidAudioConverter onFailure");

      }
    });
  }

  
  public static Application getApplication(){
    return sContext;
  }
  
  private static Application sContext;
  
  /**
   * The cast holds because sContext is only ever assigned this Application. Before onCreate runs,
   * the method returns null.
   */
  public static MainApplication getInstance(){
    return (MainApplication) sContext;
  }
  

  /**
   * Matches this pid among running processes and compares its name with the package name. It
   * returns false when the pid is not listed or the system gives no process list.
   */
  public boolean isMainProcess(){
    int pid = android.os.Process.myPid();
    ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
    if (processes == null) {
      return false;
    }
    for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
      if (appProcess.pid == pid) {
        return getApplicationInfo().packageName.equals(appProcess.processName);
      }
    }
    return false;
  }

  private static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {
  }
}
