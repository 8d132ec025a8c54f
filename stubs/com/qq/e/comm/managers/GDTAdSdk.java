/* Stand-in for the GDT ad network SDK (no ad service here): start always fails and every ad request answers that no ad is available, written from this app's calls. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GDTAdSdk {

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public interface OnADListener {
        void onADResult(boolean shown, String msg);
    }

    private static String sAppId;

    public static void initWithoutStart(Context context, String appId) {
        sAppId = appId;
    }

    public static void start(OnStartListener listener) {
        if (listener != null) {
            listener.onStartFailed(new Exception("no ad service here"));
        }
    }

    public static void loadAD(final String posId, final OnADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADResult(false, "no ad available for " + posId + ": no ad service here");
                }
            }
        });
    }
}
