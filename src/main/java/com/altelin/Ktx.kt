/*
 * Holds the Application for code that has no context of its own. init runs once when the app
 * starts (Application.onCreate): it stores the Application and registers KtxActivityManger's
 * lifecycle callbacks, so the activity stack is tracked from the first activity on.
 */
package com.altelin

import android.app.Application
import com.altelin.lifecycle.KtxActivityManger

object Ktx {
    /**
     * Read from Java as the static field Ktx.app; set by init.
     */
    lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
        application.registerActivityLifecycleCallbacks(KtxActivityManger)
    }
}
