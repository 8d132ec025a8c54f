/*
 * Persists app settings as key-value pairs in private Android SharedPreferences, almost all in the
 * file "DataUtil_1", through matching static setter and getter pairs. Each setter opens an editor,
 * puts one value and calls commit(), which writes synchronously on the calling thread. Each getter
 * reads the same key and returns a fixed or computed default when nothing is stored. Several pairs
 * build their key by appending a caller string to a fixed prefix, so one method pair covers many
 * entries. The show-flow pair uses a separate preferences file and also shows or destroys a slide
 * view whenever it is written.
 */
package com.velmetia.kyslidetood.Util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.velmetia.kyslidetood.AD.MyApp;
import com.brabevel.slideviewsdklibrary.SlideViewSDK;

public class DataUtil {

    /**
     * Writes under the same key getKnowRecord reads. commit() returns a success flag that is
     * discarded here, so a failed write goes unnoticed by the caller.
     */
    public static void setKnowRecord(Context con, boolean setKnowRecord) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setKnowRecord",
                setKnowRecord).commit();
    }

    /**
     * Returns false until setKnowRecord has stored a value. A null context throws here, unlike the
     * getters below that check for null first.
     */
    public static boolean getKnowRecord(Context con) {
        return con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setKnowRecord",
                false);
    }


    public static boolean variable = false;

    /**
     * No setter in this class writes the "getSign" key, so through this class callers only ever
     * get the lowercased default literal.
     */
    public static String getSign(Context con) {
        return con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("getSign",
                "YOUR_SIGN".toLowerCase());
    }

    /**
     * Key "setUserRetist" is shared with getUserRetist; both strings must stay identical or reads
     * fall back to false.
     */
    public static void setUserRetist(Context con, boolean islogin) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setUserRetist",
                islogin).commit();
    }

    public static boolean getUserRetist(Context con) {
        return con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setUserRetist",
                false);
    }

    /**
     * A null context skips the write silently, so whatever value was stored before stays in place.
     */
    public static void setGDT(Context con, boolean isGDT) {
        if (con != null) {
            con.getSharedPreferences("DataUtil_1",
                    Context.MODE_PRIVATE).edit().putBoolean("setGDT",
                    isGDT).commit();
        }
    }

    /**
     * A null context yields false, the same result as an unset key, so callers cannot tell the two
     * cases apart.
     */
    public static boolean getGDT(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setGDT",
                false);
    }

    /**
     * Same null-skip pattern as setGDT, under key "setLocalPay".
     */
    public static void setLocalPay(Context con, boolean isLocalPay) {
        if (con != null) {
            con.getSharedPreferences("DataUtil_1",
                    Context.MODE_PRIVATE).edit().putBoolean("setLocalPay",
                    isLocalPay).commit();
        }
    }

    /**
     * A null context and a missing key both read as false.
     */
    public static boolean getLocalPay(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setLocalPay",
                false);
    }

    /**
     * A null context skips the write; otherwise the flag is committed under "setLocked".
     */
    public static void setLocked(Context con, boolean isLock) {
        if (con != null) {
            con.getSharedPreferences("DataUtil_1",
                    Context.MODE_PRIVATE).edit().putBoolean("setLocked",
                    isLock).commit();
        }
    }

    /**
     * Defaults to false, so the locked state is off until setLocked(…, true) has been committed.
     */
    public static boolean getLocked(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setLocked",
                false);
    }

    /**
     * A null context skips the write, as in the other null-guarded setters.
     */
    public static void setLockOCR(Context con, boolean isLockOCR) {
        if (con != null) {
            con.getSharedPreferences("DataUtil_1",
                    Context.MODE_PRIVATE).edit().putBoolean("setLockOCR",
                    isLockOCR).commit();
        }
    }

    /**
     * A null context or a missing key both give false.
     */
    public static boolean getLockOCR(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setLockOCR",
                false);
    }

    /**
     * Key "setSupportHuaWerOCR" must match the getter below exactly.
     */
    public static void setSupportHuaWerOCR(Context con, boolean isSupportHuaWerOCR) {
        if (con != null) {
            con.getSharedPreferences("DataUtil_1",
                    Context.MODE_PRIVATE).edit().putBoolean("setSupportHuaWerOCR",
                    isSupportHuaWerOCR).commit();
        }
    }

    /**
     * A null context or an unset key both give false.
     */
    public static boolean getSupportHuaWerOCR(Context c) {
        if (c == null) {
            return false;
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setSupportHuaWerOCR",
                false);
    }

    /**
     * Stored under "AutoFloat", not under a key named after this method; getFloat must keep using
     * the same string.
     */
    public static void setFloat(Context con, boolean isAuto) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("AutoFloat",
                isAuto).commit();
    }

    /**
     * Defaults to true, unlike most booleans here, so the feature counts as on before setFloat is
     * ever called.
     */
    public static boolean getFloat(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("AutoFloat",
                true);
    }


    /**
     * SharedPreferences treats putString with a null value as removing the key, so passing null
     * makes getNickName fall back to the brand default again.
     */
    public static void setNickName(Context con, String nickName) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setNickName",
                nickName).commit();
    }

    /**
     * PhoneUtil.getBrand() is evaluated on every call, even when a nickname is stored, because
     * Java evaluates the default argument before getString runs.
     */
    public static String getNickName(Context c) {
        if (c == null) {
            return "";
        }
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setNickName",
                PhoneUtil.getBrand());
    }

    public static void setRecentBackFile(Context con, String setRecentBackFile) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setRecentBackFile",
                setRecentBackFile).commit();
    }

    /**
     * Returns an empty string, not null, when nothing is stored.
     */
    public static String getRecentBackFile(Context con) {
        return con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setRecentBackFile",
                "");
    }

    /**
     * Voice settings are kept as strings, so callers must parse them; no range or format check is
     * done before storing.
     */
    public static void setFre(Context con, String voicefre) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_fre",
                voicefre).commit();
    }

    /**
     * Default "50" is returned as text, not as a number.
     */
    public static String getFre(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_fre",
                "50");
    }


    public static void setAPPID(Context con, String APPID) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setAPPID",
                APPID).commit();
    }

    /**
     * Until setAPPID stores a value, callers receive the fixed default literal.
     */
    public static String getAPPID(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setAPPID",
                "YOUR_APP_ID");
    }

    public static void setSpsID(Context con, String spsID) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setSpsID",
                spsID).commit();
    }

    /**
     * Until setSpsID stores a value, callers receive the fixed default literal.
     */
    public static String getSpsID(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setSpsID",
                "YOUR_SPLASH_POS_ID");
    }

    public static void setCallNum(Context con, String callNum) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setCallNum",
                callNum).commit();
    }

    /**
     * Empty string when nothing is stored, so callers must handle an empty value rather than null.
     */
    public static String getCallNum(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setCallNum",
                "");
    }

    public static void setSpeed(Context con, String voicesp) {

        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_speed",
                voicesp).commit();
    }

    /**
     * Default "50" as text, the same default as the other two voice levels.
     */
    public static String getSpeed(Context c) {

        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_speed",
                "50");
    }

    public static void setVoice(Context con, String voicevoice) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_voice",
                voicevoice).commit();
    }

    public static String getVoice(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_voice",
                "50");
    }

    public static void setLanguage(Context con, String voiceLanguage) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_language",
                voiceLanguage).commit();
    }

    /**
     * Default "mandarin" is used until setLanguage stores a value.
     */
    public static String getLanguage(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_language",
                "mandarin");
    }

    public static void setQuietTime(Context con, String voiceQuietTime) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_quiet_time",
                voiceQuietTime).commit();
    }

    /**
     * Default "3000" as text; getStopTime uses the same default.
     */
    public static String getQuietTime(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_quiet_time",
                "3000");
    }

    public static void setStopTime(Context con, String voiceStopTime) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("voice_stop_time",
                voiceStopTime).commit();
    }

    public static String getStopTime(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("voice_stop_time",
                "3000");
    }


    /**
     * Key is "FloatData" plus size, e.g. size "2" gives "FloatData2". A null size is concatenated
     * as the text "null", giving "FloatDatanull".
     */
    public static void setFloatData(Context con, String size, String data) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("FloatData" + size,
                data).commit();
    }

    /**
     * Returns null when nothing is stored for that size, so callers must check before using the
     * result.
     */
    public static String getFloatData(Context c, String size) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("FloatData" + size,
                null);
    }


    /**
     * Stored under "getFloatColor", a key named like the getter; the setter and getter must keep
     * using that same string.
     */
    public static void setFloatColor(Context con, int id) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("getFloatColor",
                id).commit();
    }

    /**
     * Default 1 when no color id has been saved.
     */
    public static int getFloatColor(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("getFloatColor",
                1);
    }

    public static void setFloatX(Context con, int x) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setFloatX",
                x).commit();
    }

    /**
     * Default 300; getFloatY uses the same value, so an unsaved position reads as (300, 300).
     */
    public static int getFloatX(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setFloatX",
                300);
    }

    public static void setFloatY(Context con, int y) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setFloatY",
                y).commit();
    }

    public static int getFloatY(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setFloatY",
                300);
    }

    /**
     * Keeps one counter per time string, e.g. time "abc" is stored under "setAccountingNumabc".
     * Nothing in this class removes old entries, so each new time string adds one more key to the
     * file.
     */
    public static void setAccountingNum(Context con, String time, int num) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setAccountingNum" + time,
                num).commit();
    }

    /**
     * A time string with no stored counter reads as 0.
     */
    public static int getAccountingNum(Context c, String time) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setAccountingNum" + time,
                0);
    }

    /**
     * Same per-time keying as setAccountingNum, with prefix "setOCRNum", e.g. "abc" gives
     * "setOCRNumabc".
     */
    public static void setOCRNum(Context con, String time, int num) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setOCRNum" + time,
                num).commit();
    }

    /**
     * A time string with no stored count reads as 0.
     */
    public static int getOCRNum(Context c, String time) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setOCRNum" + time,
                0);
    }

    public static void setPhoneNum(Context con, String phoneNum) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setPhoneNum",
                phoneNum).commit();
    }

    /**
     * Returns null when no phone number has been stored.
     */
    public static String getPhoneNum(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setPhoneNum",
                null);
    }

    public static void setDoubleHomeTime(Context con, int time) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setDoubleHomeTime",
                time).commit();
    }

    /**
     * Default 300 when unset, the same default as getDoubleLauncherTime.
     */
    public static int getDoubleHomeTime(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setDoubleHomeTime",
                300);
    }


    public static void setDoubleLauncherTime(Context con, int time) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setDoubleLauncherTime",
                time).commit();
    }

    public static int getDoubleLauncherTime(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setDoubleLauncherTime",
                300);
    }


    public static void setLockVibrary(Context con, boolean isLockVibrary) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setLockVibrary",
                isLockVibrary).commit();
    }

    /**
     * Defaults to true, so this flag counts as on before any value is saved.
     */
    public static boolean getLockVibrary(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setLockVibrary",
                true);
    }

    public static void setFisrtData(Context con, boolean FisrtData) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setFisrtData",
                FisrtData).commit();
    }

    /**
     * Defaults to true until setFisrtData stores false.
     */
    public static boolean getFisrtData(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setFisrtData",
                true);
    }


    public static void setFisrtTip(Context con, boolean FisrtTip) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setFisrtTip",
                FisrtTip).commit();
    }

    /**
     * Defaults to true until setFisrtTip stores false.
     */
    public static boolean getFisrtTip(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setFisrtTip",
                true);
    }


    public static void setLockTypePower(Context con, boolean isCanLockTypePower) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setLockTypePower",
                isCanLockTypePower).commit();
    }

    /**
     * Defaults to true until a value is saved.
     */
    public static boolean getLockTypePower(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setLockTypePower",
                true);
    }


    /**
     * The value is stored under key "getUserID", which is the key getUserID reads.
     */
    public static void setUserID(Context con, String userID) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("getUserID",
                userID).commit();
    }

    /**
     * Returns null when no id has been stored.
     */
    public static String getUserID(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("getUserID",
                null);
    }

    public static void setLockFloatAlpha(Context con, int setLockFloatAlpha) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setLockFloatAlpha",
                setLockFloatAlpha).commit();
    }

    /**
     * Default 100 when no alpha has been saved.
     */
    public static int getLockFloatAlpha(Context c) {

        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setLockFloatAlpha",
                100);
    }


    public static void setLockFloatWidth(Context con, int lockFloatWidth) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("setLockFloatWidth",
                lockFloatWidth).commit();
    }

    /**
     * Default 50 when no width has been saved.
     */
    public static int getLockFloatWidth(Context c) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("setLockFloatWidth",
                50);
    }

    /**
     * Stored under "getLocationX", which getLocationX reads.
     */
    public static void setLocationX(Context con, int x) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("getLocationX",
                x).commit();
    }

    /**
     * Needs a context that can return the window service. The display is queried on every call,
     * even when a stored value will be returned.
     */
    public static int getLocationX(Context c) {
        WindowManager m = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int width = d.getWidth();
        // When no position is stored, the default is half the display width, truncated by the int
        // cast: width 1080 gives 540, and width 1081 also gives 540.
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("getLocationX",
                (int) (width * 0.5));
    }

    /**
     * Stored under "getLocationY", which getLocationY reads.
     */
    public static void setLocationY(Context con, int y) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putInt("getLocationY",
                y).commit();
    }

    public static int getLocationY(Context c) {
        WindowManager m = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        int height = d.getHeight();
        // When unset, the default is half the display height, truncated: height 1920 gives 960.
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getInt("getLocationY",
                (int) (height * 0.5));
    }

    /**
     * Key is "setSwitchData" plus data, e.g. data "wifi" gives "setSwitchDatawifi". Each distinct
     * string is a separate switch.
     */
    public static void setSwitchData(Context con, String data, boolean isOpen) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putBoolean("setSwitchData" + data,
                isOpen).commit();
    }

    /**
     * Any switch never written reads as false.
     */
    public static boolean getSwitchData(Context c, String data) {
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getBoolean("setSwitchData" + data,
                false);
    }


    /**
     * Storing null or an empty string makes getLockTimeOfTime fall back to the current time rather
     * than return empty.
     */
    public static void setLockTimeOfTime(Context con, String isLockTimeOfTime) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setLockTimeOfTime",
                isLockTimeOfTime).commit();
    }

    public static String getLockTimeOfTime(Context c) {
        String time = c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setLockTimeOfTime",
                "");
        // TextUtils.isEmpty covers both a missing key and a stored empty string. The fallback from
        // TimeUtils.getTime() is returned but not saved, so repeated calls can give different
        // values until a time is set.
        if (TextUtils.isEmpty(time)) {
            time = TimeUtils.getTime();
        }
        return time;
    }

    public static void setLockTimeOfWeek(Context con, String setLockTimeOfWeek) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setLockTimeOfWeek",
                setLockTimeOfWeek).commit();
    }

    public static String getLockTimeOfWeek(Context c) {

        // Default is the seven-character string "0123456".
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setLockTimeOfWeek",
                "0123456");
    }


    public static void setLockMsg(Context con, String lockMsg) {
        con.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).edit().putString("setLockMsg",
                lockMsg).commit();
    }

    public static String getLockMsg(Context c) {

        // Returns an empty string when no message is stored.
        return c.getSharedPreferences("DataUtil_1",
                Context.MODE_PRIVATE).getString("setLockMsg",
                "");
    }

    public static void setShowFlow(Context con, boolean isShow) {
        // Unlike every other pair here, this uses the "VoiceData_1" file, so the flag is not in
        // "DataUtil_1".
        con.getSharedPreferences("VoiceData_1",
                Context.MODE_PRIVATE).edit().putBoolean("setShowFlow",
                isShow).commit();


        // The flag is committed before the side effect. The show or destroy call runs on every
        // call, even when the stored value did not change.
        if (isShow){
            MyApp.getInstance().showSlideView();
        }else {
            SlideViewSDK.destroy();
        }

    }

    public static boolean getShowFlow(Context c) {
        // Reads only the stored flag; it does not check whether the slide view is actually
        // showing.
        return c.getSharedPreferences("VoiceData_1",
                Context.MODE_PRIVATE).getBoolean("setShowFlow",
                false);
    }
}
