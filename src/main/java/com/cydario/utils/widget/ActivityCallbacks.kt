/*
 * Gives no-op bodies to the seven lifecycle callbacks it overrides, so any subset can be
 * overridden and the rest stay silent.
 */
package com.cydario.utils.widget

import android.app.Activity
import android.app.Application
import android.os.Bundle

// Empty defaults so implementers override only the callbacks they need.
interface ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }
}

/**
 * An alias only, so no new type is created and both names can be used in the same signatures.
 */
typealias ActivityLifecycleDefaults = ActivityCallbacks
