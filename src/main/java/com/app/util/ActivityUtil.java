/*
 * A single static check that combines the null, finishing and destroyed states of an activity.
 */
package com.app.util;

import android.app.Activity;

public class ActivityUtil {

    /**
     * True when the activity is gone or on its way out, so no UI should be touched.
     */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
