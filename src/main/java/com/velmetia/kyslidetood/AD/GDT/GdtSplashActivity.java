package com.velmetia.kyslidetood.AD.GDT;

import android.os.Bundle;

import com.qq.e.comm.managers.GDTAdSdk;
import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.Activity.BaseActivity;

/**
 * GDT splash ad: asks for the ad of the stored splash id, reports the answer to ADSDK and closes.
 */
public class GdtSplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GDTAdSdk.loadAD(ADSDK.getG_SPLASH_ID(this), new GDTAdSdk.OnADListener() {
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
