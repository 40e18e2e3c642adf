/*
 * Persists a list of package names, each followed by ";", in MMKV under a fixed prefix joined to
 * the given appPkgName. getSupportApps returns the stored list or, on first use, builds one from
 * the given names and saves it. clearNotifyStatus deletes the entry so the next getSupportApps
 * call rebuilds it. containsEntry tests membership in such a string.
 */
package app.notify;

import com.brirenia.common.bean.NotifyStatusBean;
import com.tencent.mmkv.MMKV;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager class for message reminders
 */
public class NotifySettingsStore {
    public static final List<NotifyStatusBean> notifyStatusList = new ArrayList<>();

    public static boolean initialized;

    /**
     * 清除MMKV本地存储中当前消息提醒应用清单
     */
    public static void clearNotifyStatus(String appPkgName) {
        MMKV.defaultMMKV().remove("hb_notify_list_status_" + appPkgName);
    }

    /**
     * Whether a ";" separated package list holds the name as a whole entry, so "a.b" is not found
     * in "a.bc;".
     */
    public static boolean containsEntry(CharSequence list, String name) {
        // Wrapping in ";" lets the first and last entries match as well: list "a.b;c;" becomes
        // ";a.b;c;;", which holds ";c;".
        return (";" + list + ";").contains(";" + name + ";");
    }

    /**
     * 获取MMKV本地存储中当前消息提醒应用清单
     */
    public static String getSupportApps(String appPkgName, List<String> allNotifyApps) {
        // A stored value wins even when empty, so the passed list is ignored until
        // clearNotifyStatus removes the key.
        if (MMKV.defaultMMKV().containsKey("hb_notify_list_status_" + appPkgName)) {
            return MMKV.defaultMMKV().getString("hb_notify_list_status_" + appPkgName, "");
        }
        // Nothing is stored in this case, so a later call that passes names still builds and saves
        // a list.
        if (allNotifyApps == null || allNotifyApps.size() <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each name gets a trailing ";": [x, y] becomes "x;y;".
        for (String str : allNotifyApps) {
            sb.append(str);
            sb.append(";");
        }
        String out = sb.toString();
        MMKV.defaultMMKV().putString("hb_notify_list_status_" + appPkgName, out);
        AppLogger.logInfo("isPackageOpen save notifySupportApps:" + out, false);
        return out;
    }
}
