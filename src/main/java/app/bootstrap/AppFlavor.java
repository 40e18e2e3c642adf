/*
 * Works out the build flavor from the package name once and caches it in the static field, so
 * later calls return the cached value.
 */
package app.bootstrap;

import android.app.Application;
import android.text.TextUtils;

import app.common.CommonUtil;

public class AppFlavor {
    public static String flavor = "";

    public static String getFlavor() {
        if (!TextUtils.isEmpty(flavor)) {
            return flavor;
        }
        Application application = CommonUtil.application;
        // With no application yet, "" is returned and nothing is cached, so a later call tries
        // again.
        if (application == null) {
            return "";
        }
        String packageName = application.getApplicationContext().getPackageName();
        if (packageName.equals("com.brirenia.fitdock")) {
            flavor = "fitdock";
        } else if (packageName.equals("com.brirenia.letsfit")) {
            flavor = "letsfit";
        } else {
            flavor = "fitdock";
        }
        return flavor;
    }

    public static boolean isLetsfit() {
        return "letsfit".equals(getFlavor());
    }

    /** The weekly report's rows offer sharing in the letsfit build. */
    public static boolean isShareEnabled() {
        return isLetsfit();
    }
}
