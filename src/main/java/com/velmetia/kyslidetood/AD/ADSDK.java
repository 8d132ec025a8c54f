/*
 * Fetches this app's ad configuration from YYHttpSDK, stores it in the "DataUtil_1"
 * SharedPreferences file, and then decides whether to launch a splash or reward-video ad Activity
 * and which one. showAD runs the fetch, writes every ID and the ad type through the static
 * setters, and joins the server's update tags. If the joined tags contain the manifest CHANNEL
 * value, it sets mIsGDT and reports that no ad was shown. Otherwise adIfAllowed applies a
 * debug-build gate and an install-age gate, and adMethod picks the Activity from the stored type.
 * freshAD does the same fetch and store without showing anything. Each getter falls back to the
 * matching static field until a value has been stored.
 */
package com.velmetia.kyslidetood.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.velmetia.kyslidetood.AD.GDT.GdtRewardVideoActivity;
import com.velmetia.kyslidetood.AD.GDT.GdtSplashActivity;
import com.velmetia.kyslidetood.AD.TouTiao.TTAdManagerHolder;
import com.velmetia.kyslidetood.AD.TouTiao.TTRewardVideoActivity;
import com.velmetia.kyslidetood.AD.TouTiao.TTSplashActivity;
import com.velmetia.kyslidetood.Util.DebugUtli;
import com.velmetia.kyslidetood.Util.LogUtil;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.brabevel.yyhttplibrary.Bean.AppInfoBean;
import com.brabevel.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Eagerly created singleton. The per-instance state is only mHasInitAD and mIntent. The ad IDs,
 * mIsGDT, mUploadVersion and the result listener are static and shared by every caller.
 */
public class ADSDK {
    public static String appFlag = "kyslidetood";

    /**
     * The concatenation runs once during class initialization, so assigning appFlag later does not
     * change HOST.
     */
    public static String HOST = "https://www.appsite.example/download/" + appFlag;

    /**
     * Read once during class loading through MyApp.getContext(), so that context must exist before
     * ADSDK is first touched. The value is "BG" if the metadata can't be read, and null if the
     * metadata exists but has no CHANNEL key. showAD matches this value against the server update
     * tags, and adIfAllowed checks its prefix.
     */
    public static String nowCheckVersion = getMetaDataValue(MyApp.getContext(), "CHANNEL"); //渠道号，取自清单中的 CHANNEL 元数据

    /**
     * These three values are the only ones adMethod's switch handles. The stored type comes from
     * the server's adtype, and getADType falls back to ADTYPE_TT when nothing is stored.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;

    private static final String TAG = "ADSDK00";

    /***************广点通*********************/
    /**
     * 广点通管理平台，APPID的位置
     */
    public static String G_APPID = "YOUR_GDT_APP_ID";

    /**
     * 广点通广告ID
     */
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID"; //开屏广告
    /**
     * Like the splash ID, each reward-video field is only the default returned by its getter
     * before the server has supplied a value.
     */
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";

    /*****************头条*********************/
    /**
     * 头条管理平台，APPID的位置
     */
    public static String T_APPID = "YOUR_TT_APP_ID";

    /**
     * 头条广告ID
     */
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID"; //开屏广告
    /**
     * Each TT default is returned by the matching getter until showAD or freshAD stores a server
     * value.
     */
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID"; //对应slot_id
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID";

    /**
     * Overwritten by every adMethod call, so only the listener of the most recent ad request is
     * kept.
     */
    public static OnADResultListener mOnADResultListener;
    /**
     * Set to true by showAD when the channel appears in the server update tags, and set to false
     * on every other showAD path. init returns without initializing either SDK while it is true.
     */
    public static boolean mIsGDT = false;
    /**
     * Guards init so the SDK setup runs at most once per process, because the singleton lives as
     * long as the class.
     */
    private boolean mHasInitAD;

    /**
     * Holds the Intent built by the latest adMethod call, which is then passed to startActivity.
     */
    private Intent mIntent;

    /**
     * Holds the joined update tags from the most recent successful fetch, written by both showAD
     * and freshAD.
     */
    private static String mUploadVersion = "";

    /**
     * Returns "BG" if getApplicationInfo throws or the metadata bundle is null. If the bundle
     * exists but lacks metaKey, Bundle.getString returns null, and that null replaces the "BG"
     * default.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        String metaDataValue = "BG";
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            // Without GET_META_DATA, metaData comes back null and every lookup falls back to "BG".
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null && applicationInfo.metaData != null) {
                metaDataValue = applicationInfo.metaData.getString(metaKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metaDataValue;
    }

    /***
     * 方法描述：广告流程结束的回调
     */
    public interface OnADFinishListener {
        /***
         * 方法描述：
         * @param showAD 是否展示了广告
         */
        void result(boolean showAD);
    }

    /****************************************************************/
    private static final ADSDK ourInstance = new ADSDK();

    /**
     * The instance is built when the class loads, so no locking is needed and every caller shares
     * mHasInitAD.
     */
    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /***
     * 方法描述：初始化头条和广点通，只执行一次
     * @param context App全局上下文
     */
    public void init(Context context) {
        /*
         服务器配置为当前渠道不展示广告时，不初始化
         */
        if (mIsGDT) {
            // This check comes before mHasInitAD is set. A call skipped because of mIsGDT
            // therefore leaves init able to run later, once showAD has reset mIsGDT to false.
            return;
        }

        if (mHasInitAD) {
            return;
        }

        // The flag is set before any SDK call, so an exception from either SDK (caught below)
        // still counts as initialized and is not retried.
        mHasInitAD = true;

        //初始化头条
        try {
            // Reads the stored TT app ID, falling back to T_APPID when no fetch has succeeded yet.
            // Failures are only printed, so GDT setup still runs.
            TTAdManagerHolder.init(context, getT_APPID(MyApp.getContext()));
        }catch (Exception e){
            e.printStackTrace();
        }


        // The global settings are applied before initWithoutStart and start, so they are already
        // in place when the GDT SDK starts.
        try {
            GlobalSetting.setEnableCollectAppInstallStatus(false);
            Map<String, Boolean> stringBooleanMap = new HashMap<>();
            stringBooleanMap.put("hieib", false);
            GlobalSetting.setConvOptimizeInfo(stringBooleanMap);
            Map<String, Boolean> stringBooleanMap1 = new HashMap<>();
            // The three device identifiers are each flagged false in the map given to
            // setAgreeReadPrivacyInfo.
            stringBooleanMap1.put("mac_address", false);
            stringBooleanMap1.put("android_id", false);
            stringBooleanMap1.put("device_id", false);
            GlobalSetting.setAgreeReadPrivacyInfo(stringBooleanMap1);

            //初始化广点通
            GDTAdSdk.initWithoutStart(context, getG_APPID(MyApp.getContext()));
            // The start callbacks only log, and init returns without waiting for either of them.
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {
                    LogUtil.d(TAG, "gdt onStartSuccess");
                }

                @Override
                public void onStartFailed(Exception e) {
                    LogUtil.d(TAG, "gdt onStartFailed:" + e.getMessage());
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * 方法描述：
     * @param context 当前上下文context_Activity中的上下文
     * @param isSplash 是否是开屏广告
     * @param onADFinishListener 广告展示后的回调
     */
    public void showAD(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        // The online path is asynchronous: the listener is called later from the fetch callback.
        // The offline path calls it before showAD returns.
        if (isNetworkConnected(MyApp.getContext())) {
            //从服务器获取广告配置，获取失败时按本地存储的配置展示
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean appInfoBean) {
                    if (success) {
                        if (appInfoBean != null) {
                            // Each setter uses commit, which writes synchronously. The getters
                            // called later in adMethod therefore see the values just fetched.
                            ADSDK.setADType(MyApp.getContext(), appInfoBean.getAdtype());
                            ADSDK.setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());

                            ADSDK.setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());

                            ADSDK.setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());

                            // Java string concatenation joins the five tags with no separator, and
                            // a null tag becomes the text "null". For example, "HW2", "MI3", "",
                            // "" and "" give "HW2MI3".
                            final String updateTagAll = appInfoBean.getUpdate_tag_hw()
                                    + appInfoBean.getUpdate_tag_mi()
                                    + appInfoBean.getUpdate_tag_vv()
                                    + appInfoBean.getUpdate_tag_op()
                                    + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + updateTagAll);

                            mUploadVersion = updateTagAll;
                            try {
                                /*
                                当前渠道号包含在服务器下发的更新标签中时，不展示广告
                                 */
                                if (TextUtils.isEmpty(updateTagAll)) {
                                    mIsGDT = false;
                                    if (isSplash) {
                                        MyApp.getInstance().initAD();
                                    }
                                    adIfAllowed(context, isSplash, onADFinishListener);
                                } else if (updateTagAll.contains(nowCheckVersion)) {
                                    // Records the match so init will not set up the SDKs, and
                                    // reports that no ad was shown.
                                    mIsGDT = true;
                                    if (onADFinishListener != null) {
                                        onADFinishListener.result(false);
                                    }
                                } else {
                                    mIsGDT = false;
                                    if (isSplash) {
                                        MyApp.getInstance().initAD();
                                    }
                                    adIfAllowed(context, isSplash, onADFinishListener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (onADFinishListener != null) {
                                    onADFinishListener.result(false);
                                }
                            }
                        } else {
                            // A successful response with no bean leaves the stored configuration
                            // unchanged, and the ad still runs with whatever values were stored
                            // before.
                            LogUtil.d(TAG, "应用查找错误：" + msg);
                            mIsGDT = false;
                            if (isSplash) {
                                MyApp.getInstance().initAD();
                            }
                            adIfAllowed(context, isSplash, onADFinishListener);
                        }
                    } else {
                        // A failed fetch takes the same path as an empty tag string, so the ad is
                        // shown using the previously stored or default IDs.
                        LogUtil.d(TAG, "应用查找错误：" + msg);
                        mIsGDT = false;
                        if (isSplash) {
                            MyApp.getInstance().initAD();
                        }
                        adIfAllowed(context, isSplash, onADFinishListener);
                    }
                }
            });
        } else {
            // This branch calls the listener without the null check used elsewhere, so a caller
            // that may be offline must pass a non-null listener.
            MyApp.getInstance().initAD();
            onADFinishListener.result(false);
        }
    }

    /**
     * 方法描述：获取app安装至今的时间
     *
     * @param context 上下文
     * @return 安装时间 单位 分钟
     */
    public int getInstallMin(Context context) {
        // Converts the elapsed milliseconds since firstInstallTime to whole minutes. The int cast
        // truncates, so 299000 ms gives 4 and 300000 ms gives 5.
        try {
            long firstInstallTime;
            firstInstallTime = context
                    .getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    .firstInstallTime;
            return (int) ((System.currentTimeMillis() - firstInstallTime) / 60 / 1000);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package returns 0, which fails adIfAllowed's five-minute check.
            return 0;
        }
    }

    /***
     * 方法描述：刷新服务器下发的广告配置并存到本地
     */
    public void freshAD(Context context, OnADFinishListener onADFinishListener) {
        // Stores the same fields as showAD but never changes mIsGDT or launches anything. Here
        // result(true) means the configuration was stored, not that an ad was shown.
        if (isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean appInfoBean) {
                    if (success) {
                        if (appInfoBean != null) {
                            ADSDK.setADType(MyApp.getContext(), appInfoBean.getAdtype());
                            ADSDK.setT_APPID(MyApp.getContext(), appInfoBean.getT_app_id());
                            ADSDK.setT_SPLASH_ID(MyApp.getContext(), appInfoBean.getT_splash_id());

                            ADSDK.setT_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getT_reward_id01());
                            ADSDK.setT_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getT_reward_id02());
                            ADSDK.setT_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getT_reward_id03());
                            ADSDK.setT_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getT_reward_id04());
                            ADSDK.setT_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getT_reward_id05());

                            ADSDK.setG_APPID(MyApp.getContext(), appInfoBean.getG_app_id());
                            ADSDK.setG_SPLASH_ID(MyApp.getContext(), appInfoBean.getG_splash_id());
                            ADSDK.setG_REWARD_VIDEO_ID1(MyApp.getContext(), appInfoBean.getG_reward_id01());
                            ADSDK.setG_REWARD_VIDEO_ID2(MyApp.getContext(), appInfoBean.getG_reward_id02());
                            ADSDK.setG_REWARD_VIDEO_ID3(MyApp.getContext(), appInfoBean.getG_reward_id03());
                            ADSDK.setG_REWARD_VIDEO_ID4(MyApp.getContext(), appInfoBean.getG_reward_id04());
                            ADSDK.setG_REWARD_VIDEO_ID5(MyApp.getContext(), appInfoBean.getG_reward_id05());

                            final String updateTagAll = appInfoBean.getUpdate_tag_hw()
                                    + appInfoBean.getUpdate_tag_mi()
                                    + appInfoBean.getUpdate_tag_vv()
                                    + appInfoBean.getUpdate_tag_op()
                                    + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + updateTagAll);

                            mUploadVersion = updateTagAll;
                            if (onADFinishListener != null) {
                                onADFinishListener.result(true);
                            }
                        } else {
                            // A null bean or a failed fetch leaves the stored values untouched and
                            // reports false.
                            if (onADFinishListener != null) {
                                onADFinishListener.result(false);
                            }
                        }
                    } else {
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }
                }
            });
        }else {
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
        }
    }

    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the network's isAvailable result.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private void adIfAllowed(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        // The debug check runs before the channel gate, so a debug build never shows an ad,
        // whatever the channel or install age.
        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            LogUtil.d(TAG, "测试结果：调试版本，不展示广告");
            if (onADFinishListener != null) {
                onADFinishListener.result(false);
            }
            return;
        }

        // The logged app ID is the stored TT one, even when the stored type selects GDT.
        LogUtil.d(TAG, "开始展示广告：" + isSplash + "：" + getT_APPID(MyApp.getContext()));

        /*
        YY、OP、HW、VV 开头的渠道，安装满5分钟后才展示广告
         */
        if (nowCheckVersion.startsWith("YY")
                || nowCheckVersion.startsWith("OP")
                || nowCheckVersion.startsWith("HW")
                || nowCheckVersion.startsWith("VV")) {
            // Channels starting with one of the four prefixes need at least five whole minutes
            // since install. At 4 minutes 59 seconds, getInstallMin returns 4 and the listener
            // gets false.
            if (getInstallMin(context) >= 5) {
                adNow(context, isSplash, onADFinishListener);
            } else {
                LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + nowCheckVersion);
                if (onADFinishListener != null) {
                    onADFinishListener.result(false);
                }
            }
        } else {
            // Channels without those prefixes go straight to the ad. A null nowCheckVersion would
            // fail at the startsWith calls above before reaching this point.
            adNow(context, isSplash, onADFinishListener);
        }
    }

    /**
     * Wraps the caller's listener so that it receives true whenever the ad flow reports back,
     * whatever the result flag or message. Both are only logged.
     */
    private void adNow(Context context, boolean isSplash, OnADFinishListener onADFinishListener) {
        adMethod(context, isSplash, new OnADResultListener() {
            @Override
            public void result(boolean result, String msg) {
                LogUtil.d(TAG, "测试结果：" + result + "：" + msg);
                if (onADFinishListener != null) {
                    onADFinishListener.result(true);
                }
            }
        });
    }

    private void adMethod(Context context, boolean isSplash, OnADResultListener onADResultListener) {
        // This also runs from showAD before adIfAllowed, so it must tolerate being called more than
        // once per request.
        MyApp.getInstance().initAD();
        // Stored statically because the ad Activity is started through an Intent, not a direct
        // call. Any later adMethod call replaces this listener.
        mOnADResultListener = onADResultListener;

        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(MyApp.getContext()));
        // Reads the type stored by the latest fetch, or ADTYPE_TT if none is stored. The type and
        // isSplash together pick one of four Activities.
        switch (getADType(MyApp.getContext())) {
            case ADTYPE_GDT: {
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    mIntent = new Intent(context, GdtSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    mIntent = new Intent(context, GdtRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            }
            case ADTYPE_TT: {
                if (isSplash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    mIntent = new Intent(context, TTSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    mIntent = new Intent(context, TTRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            }
            // Mixed mode alternates between the two SDKs using a stored flag, which defaults to
            // true. The first splash goes to TT and sets the flag to false. The next goes to GDT
            // and sets it back to true. The flag survives restarts because it is committed to
            // preferences.
            case ADTYPE_TTAndGDT: {
                if (isSplash) {
                    if (getShowGDT(MyApp.getContext())) {
                        setShowGDT(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        mIntent = new Intent(context, TTSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDT(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        mIntent = new Intent(context, GdtSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                } else {
                    // Reward videos alternate in the same way but with their own flag, so splash
                    // and reward ads take turns independently.
                    if (getShowGDTReword(MyApp.getContext())) {
                        setShowGDTReword(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        mIntent = new Intent(context, TTRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else {
                        setShowGDTReword(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        mIntent = new Intent(context, GdtRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
            }
        }

        // FLAG_ACTIVITY_NEW_TASK, added in every branch, lets startActivity work even when the
        // context passed in is not an Activity.
        context.startActivity(mIntent);
    }

    public static void setGDTRewardNum(Context context, int value) {
        // The counter is committed synchronously. Its getter returns 1 until a value has been
        // written.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setGDTRewardNum", value).commit();
    }

    public static int getGDTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setGDTRewardNum", 1);
    }

    /**
     * Separate from the GDT counter in the same file, also with a default of 1.
     */
    public static void setTTRewardNum(Context context, int value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setTTRewardNum", value).commit();
    }

    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setTTRewardNum", 1);
    }

    /**
     * Backs the splash alternation in adMethod. A value of true means the next mixed-mode splash
     * is TT.
     */
    public static void setShowGDT(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDT", value).commit();
    }

    public static boolean getShowGDT(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDT", true);
    }

    /**
     * Backs the reward-video alternation. A value of true means the next mixed-mode reward video
     * is TT.
     */
    public static void setShowGDTReword(Context context, boolean value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putBoolean("setShowGDTReword", value).commit();
    }

    public static boolean getShowGDTReword(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("setShowGDTReword", true);
    }

    /********************************************************/
    public static void setT_APPID(Context context, String value) {
        // Passing null to putString removes the key. A null ID from the server therefore makes the
        // getter return the static default again.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_APPID", value).commit();
    }

    /**
     * Returns the stored ID, or T_APPID when the key is absent. The same pattern holds for every
     * getter in this file.
     */
    public static String getT_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_SPLASH_ID", value).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_SPLASH_ID", T_SPLASH_ID);
    }

    public static void setT_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setT_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }

    /********************************************************/
    public static void setG_APPID(Context context, String value) {
        // Like the TT setters, this commits synchronously, and a null value removes the key so
        // getG_APPID returns G_APPID.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_APPID", value).commit();
    }

    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_SPLASH_ID", value).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_SPLASH_ID", G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID1", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID2", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID3", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID4", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context, String value) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putString("setG_REWARD_VIDEO_ID5", value).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }

    /********************************************************/
    public static void setADType(Context context, int value) {
        // Any int is accepted, but adMethod only acts on the three ADTYPE values.
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt("setADType", value).commit();
    }

    public static int getADType(Context context) {
        // With nothing stored, adMethod takes the TT branch.
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt("setADType", ADTYPE_TT);
    }

    /**
     * Returns null only when the file does not exist. Lines are joined with no separators, so
     * "a\nb" becomes "ab". A read error returns whatever was read before it, and the reader uses
     * the platform default charset.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            String readStr = "";
            InputStream in = null;
            BufferedReader br = null;
            try {
                in = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(in));

                String line;
                while ((line = br.readLine()) != null) {
                    readStr = readStr + line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the BufferedReader also closes the underlying stream. The second close
                // is then a no-op, kept for the case where the reader was never created.
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return readStr;
        } else {
            return null;
        }
    }

    /**
     * adNow's implementation only logs both values, and then always reports true to the caller's
     * finish listener.
     */
    public interface OnADResultListener {
        void result(boolean result, String msg);
    }

}
