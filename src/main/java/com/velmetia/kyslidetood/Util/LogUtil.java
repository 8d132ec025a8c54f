/*
 * Sends the tag and text to Log.d only when DebugUtli.isDebugVersion(MyApp.getContext()) returns
 * true.
 */
package com.velmetia.kyslidetood.Util;

import android.util.Log;

import com.velmetia.kyslidetood.AD.MyApp;

public final class LogUtil {
    public static void d(String tag, String text) {
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            Log.d(tag, text);
        }
    }
}
