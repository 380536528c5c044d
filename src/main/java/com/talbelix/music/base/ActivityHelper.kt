/*
 * Keeps an in-memory list of live activities by hooking lifecycle callbacks once at startup, and
 * lets callers finish every tracked activity whose exact class is passed in.
 */
package com.talbelix.music.base

import android.app.Activity
import android.app.Application

object ActivityHelper {

    private val activities = mutableListOf<Activity>()

    /**
     * Returns the live list behind a read-only type, so callers see later adds and removes rather
     * than a snapshot.
     */
    val allActivities: List<Activity> get() = this.activities

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacksAdapter(
                onActivityCreated = { activity, _ ->
                    activities.add(activity)
                },
                onActivityDestroyed = { activity ->
                    activities.remove(activity)
                }
            )
        )
    }

    fun finish(vararg clazz: Class<out Activity>) {
        activities.forEach { activity ->
            if (clazz.contains(activity::class.java)) {
                // Matching compares exact classes, so a subclass of a passed class is not
                // finished.
                activity.finish()
            }
        }
    }
}
