package com.velmetia.kyslidetood.AD.GDT;

import android.os.Bundle;

import com.qq.e.comm.managers.GDTAdSdk;
import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.Activity.BaseActivity;

/**
 * GDT reward video: the stored counter (1..5) picks one of the five reward ids and moves on to the
 * next; the answer goes to ADSDK and the screen closes.
 */
public class GdtRewardVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] ids = {
                ADSDK.getG_REWARD_VIDEO_ID1(this),
                ADSDK.getG_REWARD_VIDEO_ID2(this),
                ADSDK.getG_REWARD_VIDEO_ID3(this),
                ADSDK.getG_REWARD_VIDEO_ID4(this),
                ADSDK.getG_REWARD_VIDEO_ID5(this)};
        int num = ADSDK.getGDTRewardNum(this);
        ADSDK.setGDTRewardNum(this, num % ids.length + 1);
        GDTAdSdk.loadAD(ids[num - 1], new GDTAdSdk.OnADListener() {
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
