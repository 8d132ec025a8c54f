package com.velmetia.kyslidetood.AD.TouTiao;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.velmetia.kyslidetood.AD.ADSDK;
import com.velmetia.kyslidetood.Activity.BaseActivity;

/**
 * TT reward video: the stored counter (1..5) picks one of the five reward ids and moves on to the
 * next; the answer goes to ADSDK and the screen closes.
 */
public class TTRewardVideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] ids = {
                ADSDK.getT_REWARD_VIDEO_ID1(this),
                ADSDK.getT_REWARD_VIDEO_ID2(this),
                ADSDK.getT_REWARD_VIDEO_ID3(this),
                ADSDK.getT_REWARD_VIDEO_ID4(this),
                ADSDK.getT_REWARD_VIDEO_ID5(this)};
        int num = ADSDK.getTTRewardNum(this);
        ADSDK.setTTRewardNum(this, num % ids.length + 1);
        TTAdSdk.loadAD(ids[num - 1], new TTAdSdk.OnADListener() {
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
