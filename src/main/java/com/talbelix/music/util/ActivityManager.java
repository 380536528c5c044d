package com.talbelix.music.util;

import android.app.Activity;

import com.talbelix.music.base.ActivityHelper;

import java.util.ArrayList;

/**
 * Old access to the live activities that ActivityHelper tracks.
 */
public class ActivityManager {

    /**
     * The live activity whose class has the given simple name, or null.
     */
    public static Activity getActivity(String name) {
        // Returns the first match in the tracked order, so only one of several instances of a
        // class is found.
        for (Activity activity : ActivityHelper.INSTANCE.getAllActivities()) {
            if (activity.getClass().getSimpleName().equals(name)) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivitys() {
        // Loops over a copy so the loop stays valid even if finishing changes the tracked list.
        for (Activity activity : new ArrayList<>(ActivityHelper.INSTANCE.getAllActivities())) {
            activity.finish();
        }
    }
}
