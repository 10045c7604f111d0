/*
 * Tracks the live activities in creation order, fed by the Application's activity lifecycle
 * callbacks (Ktx.init registers it). firstActivity is the bottom of the stack, the launcher
 * activity that receives permission results; currentActivity is the top. Both are read as
 * properties and, through getFirstActivity()/getCurrentActivity(), as calls.
 */
package com.altelin.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

object KtxActivityManger : Application.ActivityLifecycleCallbacks {

    private val activities = ArrayList<Activity>()

    val firstActivity: Activity?
        @JvmName("firstActivity") get() = activities.firstOrNull()

    val currentActivity: Activity?
        @JvmName("currentActivity") get() = activities.lastOrNull()

    @JvmStatic
    fun getFirstActivity(): Activity? = firstActivity

    @JvmStatic
    fun getCurrentActivity(): Activity? = currentActivity

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
