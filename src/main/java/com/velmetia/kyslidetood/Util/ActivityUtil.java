/*
 * Starts the target activity from the given one with an explicit intent and no extras.
 */
package com.velmetia.kyslidetood.Util;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtil {

    public static void skipActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
