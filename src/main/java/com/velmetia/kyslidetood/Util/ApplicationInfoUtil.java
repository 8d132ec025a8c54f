/*
 * Reads installed-package data from the PackageManager: every installed package as an AppBean
 * list, or one app's icon or label looked up by its package name.
 */
package com.velmetia.kyslidetood.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.velmetia.kyslidetood.Bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInfoUtil {

    /**
     * Passed as the flags argument of getInstalledPackages, so no extra package details are
     * requested.
     */
    public static final int DEFAULT = 0; // 所有应用
    public static final int SYSTEM_APP = 1; // 系统应用
    public static final int NONSYSTEM_APP = 2; // 非系统应用

    /**
     * 获取APP信息
     */
    public static ArrayList<AppBean> getAllApp(Context context) {
        ArrayList<AppBean> appList = new ArrayList<AppBean>();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(DEFAULT);
        for (int i = 0; i < packageInfos.size(); i ++) {
            PackageInfo info = packageInfos.get(i);
            // Each AppBean is built from the app label, package name, version name, version code
            // and icon, in that order.
            appList.add(new AppBean(
                    info.applicationInfo.loadLabel(context.getPackageManager()).toString(),
                    info.packageName,
                    info.versionName,
                    info.versionCode,
                    info.applicationInfo.loadIcon(context.getPackageManager())
            ));
        }
        return appList;
    }

    /**
     * 根据包名得到应用程序的图标
     */
    public static Drawable findAppIcon(Context context, String packageName) { // 根据包名得到应用程序的图标
        // Any failure, such as a package that is not installed, is printed and gives a null icon.
        try {
            return context.getPackageManager().getApplicationIcon(packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据包名得到应用程序的名称
     * @param Package application包名
     */
    public static String findAPPName(Context context, String Package) {
        PackageManager pm = context.getPackageManager();
        // Stays empty when the package is not found, so callers get an empty string rather than
        // null.
        String name = "";
        try {
            name = pm.getApplicationLabel(pm.getApplicationInfo(Package, PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
