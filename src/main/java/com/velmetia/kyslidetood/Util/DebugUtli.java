/*
 * Reports whether the installed app is marked debuggable, defaulting to false.
 */
package com.velmetia.kyslidetood.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * 是否为可调试(debug)版本
     */
    public static boolean isDebugVersion(Context context) {
        boolean isDebug = false;
        // Tests the debuggable bit in the application flags; any exception, such as from a null
        // context, leaves false.
        try {
            isDebug = (context.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isDebug;
    }
}
