package com.velmetia.kyslidetood.AD.TouTiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.Activity.BaseActivity;

/**
 * TT splash ad: asks for the ad of the stored splash id, reports the answer to ADSDK and closes.
 */
public class TTSplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTAdSdk.loadAD(ADSDK.getT_SPLASH_ID(this), new TTAdSdk.OnADListener() {
            @Override
            public void onADResult(boolean shown, String msg) {
                if (ADSDK.mOnADResultListener != null) {
                    ADSDK.mOnADResultListener.result(shown, msg);
                }
                finish();
            }
        });
    }
}
