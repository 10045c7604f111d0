/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: the stack
 * of live activities, newest last (BaseConfig adds and removes them through the lifecycle
 * callbacks), with lookups, a jump to the launcher and finishing them all.
 */
package com.xujl.fastlib.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * The most recently created live activity, or null when there is none.
     */
    public Activity currentActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * The newest live activity of exactly this class, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T findActivity(Class<T> cls) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            if (mActivities.get(i).getClass() == cls) {
                return (T) mActivities.get(i);
            }
        }
        return null;
    }

    /**
     * Sends the user to the launcher; the app keeps running in the background.
     */
    public void goSystemHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ConfigManager.getInstance().getContext().startActivity(intent);
    }

    /**
     * Finishes every live activity.
     */
    public void appExit() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
