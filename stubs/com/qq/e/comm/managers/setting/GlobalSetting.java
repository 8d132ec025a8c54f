/* Stand-in for the GDT ad network SDK's privacy settings (no ad service here): only keeps the values this app sets. */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    private static boolean sEnableCollectAppInstallStatus;
    private static Map<String, Boolean> sConvOptimizeInfo;
    private static Map<String, Boolean> sAgreeReadPrivacyInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        sEnableCollectAppInstallStatus = enable;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        sConvOptimizeInfo = info;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        sAgreeReadPrivacyInfo = info;
    }
}
