/*
 * Adapts the platform's activity lifecycle callback interface to optional lambdas: each override
 * hands its arguments to the matching constructor lambda, and a callback whose lambda was left
 * null does nothing. Every lambda defaults to null, so callers pass only the ones they need by
 * name, as ActivityHelper does with just the created and destroyed hooks.
 */
package com.talbelix.music.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 实现[Application.ActivityLifecycleCallbacks]接口，减少空实现代码。每个回调方法可以单独处理。伪闭包
 */
class ActivityLifecycleCallbacksAdapter(
    private var onActivityCreated: ((activity: Activity, savedInstanceState: Bundle?) -> Unit)? = null,
    private var onActivityStarted: ((activity: Activity) -> Unit)? = null,
    private var onActivityResumed: ((activity: Activity) -> Unit)? = null,
    private var onActivitySaveInstanceState: ((activity: Activity, outState: Bundle) -> Unit)? = null,
    private var onActivityPaused: ((activity: Activity) -> Unit)? = null,
    private var onActivityStopped: ((activity: Activity) -> Unit)? = null,
    private var onActivityDestroyed: ((activity: Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The ?.invoke form turns an unset lambda into a no-op instead of a null dereference.
        onActivityCreated?.invoke(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityStarted?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // outState is non-null here, unlike savedInstanceState in the created hook, which is null
        // on a fresh start.
        onActivitySaveInstanceState?.invoke(activity, outState)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityPaused?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityStopped?.invoke(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed?.invoke(activity)
    }
}
