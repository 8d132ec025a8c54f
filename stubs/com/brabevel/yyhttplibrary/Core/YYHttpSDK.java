/* Stand-in for the maker's app-info server client (not served by any registry): reads app info from a local JSON file named by a system property, written from this app's calls. */
package com.brabevel.yyhttplibrary.Core;

import android.os.Handler;
import android.os.Looper;

import com.brabevel.yyhttplibrary.Bean.AppInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class YYHttpSDK {

    public static final String APP_INFO_FILE_PROPERTY = "yyhttp.appinfo.file";

    public interface OnAppInfoBeanListener {
        void result(boolean success, String msg, AppInfoBean appInfoBean);
    }

    private static final YYHttpSDK INSTANCE = new YYHttpSDK();

    private YYHttpSDK() {
    }

    public static YYHttpSDK getInstance() {
        return INSTANCE;
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener listener) {
        String path = System.getProperty(APP_INFO_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            answer(listener, false, "system property " + APP_INFO_FILE_PROPERTY + " is not set", null);
            return;
        }
        JSONObject all;
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            all = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (IOException | JSONException | RuntimeException e) {
            answer(listener, false, "cannot read app info file " + path + ": " + e, null);
            return;
        }
        JSONObject entry = all.optJSONObject(packageName);
        if (entry == null) {
            answer(listener, true, "no app info for " + packageName + " in " + path, null);
            return;
        }
        answer(listener, true, "", new AppInfoBean(entry));
    }

    private static void answer(final OnAppInfoBeanListener listener, final boolean success,
                               final String msg, final AppInfoBean bean) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.result(success, msg, bean);
            }
        });
    }
}
