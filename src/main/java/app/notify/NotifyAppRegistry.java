/*
 * Holds two lookup tables filled once in the static initializer: supportedPackages, an ordered
 * list of app package names, and packageTypes, which maps package names plus the keys "phone" and
 * "sms" to integer type codes. getAppType reads the map and falls back to 0x03E8 for any name it
 * lacks. isMessagingApp tests a name against its own fixed set of six SMS/MMS package names,
 * separate from both tables. Both tables are public and mutable, so a change made anywhere is seen
 * by every caller.
 */
package app.notify;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Class for tracking app types
 */
public class NotifyAppRegistry {
    /**
     * Keeps insertion order; com.android.mms and one other messaging entry here have no
     * packageTypes entry.
     */
    public static final List<String> supportedPackages = new ArrayList<>();
    /**
     * Codes run 1 to 28 and then 50 to 53; "phone" and "sms" are keys here with no matching list
     * entry.
     */
    public static HashMap<String, Integer> packageTypes = new HashMap<>();

    static {
        supportedPackages.add("com.tencent.mm");
        supportedPackages.add("com.tencent.wework");
        supportedPackages.add("com.tencent.mobileqq");
        supportedPackages.add("com.facebook.katana");
        supportedPackages.add("com.facebook.orca");
        supportedPackages.add("com.whatsapp");
        supportedPackages.add("com.twitter.android");
        supportedPackages.add("com.linkedin.android");
        supportedPackages.add("com.google.android.gm");
        supportedPackages.add("com.google.android.apps.maps");
        supportedPackages.add("com.google.android.youtube");
        supportedPackages.add("com.google.android.apps.youtube.music");
        supportedPackages.add("com.skype.raider");
        supportedPackages.add("com.instagram.android");
        supportedPackages.add("org.telegram.messenger");
        supportedPackages.add("com.samsung.android.messaging");
        supportedPackages.add("com.android.mms");
        supportedPackages.add("com.zhiliaoapp.musically");
        supportedPackages.add("jp.naver.line.android");
        supportedPackages.add("com.viber.voip");
        supportedPackages.add("com.kakao.talk");
        supportedPackages.add("com.vkontakte.android");
        supportedPackages.add("com.alibaba.android.rimet");
        supportedPackages.add("com.snapchat.android");
        supportedPackages.add("com.tumblr");
        supportedPackages.add("com.pinterest");
        supportedPackages.add("com.google.android.calendar");
        supportedPackages.add("video.like");
        supportedPackages.add("ru.ok.android");
        supportedPackages.add("ua.privatbank.ap24");
        supportedPackages.add("us.zoom.videomeetings");
        supportedPackages.add("com.samsung.android.email.provider");

        for (String supportedPackage : supportedPackages) {
        }

        packageTypes.put("phone", 1);
        packageTypes.put("sms", 2);
        packageTypes.put("com.facebook.katana", 3);
        packageTypes.put("com.facebook.orca", 4);
        packageTypes.put("com.whatsapp", 5);
        packageTypes.put("com.twitter.android", 6);
        packageTypes.put("com.linkedin.android", 7);
        packageTypes.put("com.google.android.gm", 8);
        packageTypes.put("com.google.android.apps.maps", 9);
        packageTypes.put("com.google.android.youtube", 10);
        packageTypes.put("com.google.android.apps.youtube.music", 11);
        packageTypes.put("com.skype.raider", 12);
        packageTypes.put("com.instagram.android", 13);
        packageTypes.put("org.telegram.messenger", 14);
        packageTypes.put("com.zhiliaoapp.musically", 15);
        packageTypes.put("jp.naver.line.android", 16);
        packageTypes.put("com.viber.voip", 17);
        packageTypes.put("com.kakao.talk", 18);
        packageTypes.put("com.vkontakte.android", 19);
        packageTypes.put("com.tumblr", 20);
        packageTypes.put("com.snapchat.android", 21);
        packageTypes.put("com.pinterest", 22);
        packageTypes.put("com.google.android.calendar", 23);
        packageTypes.put("ru.ok.android", 24);
        packageTypes.put("ua.privatbank.ap24", 25);
        packageTypes.put("video.like", 26);
        packageTypes.put("us.zoom.videomeetings", 27);
        packageTypes.put("com.samsung.android.email.provider", 28);
        packageTypes.put("com.alibaba.android.rimet", 50);
        //微信
        packageTypes.put("com.tencent.mm", 51);
        //QQ
        packageTypes.put("com.tencent.mobileqq", 52);
        //WeWork中文名:企业微信
        packageTypes.put("com.tencent.wework", 53);
    }

    /**
     * Returns 0x03E8 for a null or empty name or one not in packageTypes. For example,
     * com.android.mms is in supportedPackages yet returns 0x03E8, while "sms" returns 2.
     */
    public static int getAppType(String appPkgName) {
        if (TextUtils.isEmpty(appPkgName) || !packageTypes.containsKey(appPkgName)) {
            return 0x03E8;
        }
        // The containsKey check above keeps get from returning null here, which would throw when
        // unboxed to int.
        return packageTypes.get(appPkgName);
    }

    /**
     * Null or empty gives false. The first three names must match exactly and the last three match
     * ignoring case; only the first two are also in supportedPackages, and getAppType gives the
     * fallback code for all six.
     */
    public static boolean isMessagingApp(String appPkgName) {
        return !TextUtils.isEmpty(appPkgName) && (appPkgName.equals("com.samsung.android.messaging") || appPkgName.equals("com.android.mms") || appPkgName.equals("com.google.android.apps.messaging") || appPkgName.equalsIgnoreCase("com.android.messaging") || appPkgName.equalsIgnoreCase("com.oneplus.mms") || appPkgName.equalsIgnoreCase("com.android.mms.service"));
    }
}
