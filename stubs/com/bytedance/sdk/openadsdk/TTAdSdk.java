/* Stand-in for the TT ad network SDK (no ad service here): init only records its arguments and every ad request answers that no ad is available. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface OnADListener {
        void onADResult(boolean shown, String msg);
    }

    private static Context sContext;
    private static String sAppId;

    public static void init(Context context, String appId) {
        if (sContext != null) {
            return;
        }
        sContext = context.getApplicationContext();
        sAppId = appId;
    }

    /** True once init has recorded its arguments; it says nothing about ads, as none are served here. */
    public static boolean isInitSuccess() {
        return sContext != null;
    }

    public static void loadAD(final String codeId, final OnADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADResult(false, "no ad available for " + codeId + ": no ad service here");
                }
            }
        });
    }
}
