package com.velmetia.kyslidetood.AD.TouTiao;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the TT ad SDK once per process.
 */
public class TTAdManagerHolder {

    public static void init(Context context, String appId) {
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(context, appId);
        }
    }
}
