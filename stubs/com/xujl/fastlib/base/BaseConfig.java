/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: one-time
 * set-up from the Application. It hands the application to ConfigManager and keeps AppManager's
 * activity stack through the activity lifecycle callbacks.
 */
package com.xujl.fastlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xujl.fastlib.utils.AppManager;
import com.xujl.fastlib.utils.ConfigManager;

public class BaseConfig {
    private static final BaseConfig INSTANCE = new BaseConfig();

    private BaseConfig() {
    }

    public static BaseConfig getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        ConfigManager.getInstance().setContext(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
