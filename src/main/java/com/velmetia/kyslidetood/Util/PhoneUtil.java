/*
 * Reports the app's version name from BuildConfig and the device's brand and model from
 * android.os.Build.
 */
package com.velmetia.kyslidetood.Util;

import android.os.Build;

import com.velmetia.kyslidetood.BuildConfig;

public class PhoneUtil {

    public static String getAPPVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
