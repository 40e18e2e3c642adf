/*
 * Decides whether a prompt should appear and caches the answer in the static enabled field when
 * the class initializes. shouldShowPrompt requires a bound device and a time before a fixed
 * cutoff. It reads three MMKV keys and returns false if a choice was clicked, fewer than five days
 * have passed since the first check, or a dismissal happened the same day.
 */
package app.healthcard.emailverify;

import com.hb.devices.cache.DeviceCache;
import com.tencent.mmkv.MMKV;

import app.device6.DateUtils2;
import app.log.AppLogger;
import app.util.AppUtils;

public class EmailVerifyGate {

    public static boolean unusedFlag;
    /**
     * Evaluated once at class initialization. Later changes to the stored keys only take effect if
     * shouldShowPrompt is called again.
     */
    public static boolean enabled = shouldShowPrompt();

    public static boolean shouldShowPrompt() {
        if (!DeviceCache.getIsBind()) {
            return false;
        }
        long now = System.currentTimeMillis();
        long expiryTime = 1651334400000L;
        if (now > expiryTime) {
            return false;
        }
        boolean promptHandled = MMKV.defaultMMKV().getBoolean("notify_questionnaire_dialog_click_cancel_or_confirm", false);
        long dismissedAt = MMKV.defaultMMKV().getLong("notify_questionnaire_dialog_click_fork_off_time", 0L);
        long firstSeenAt = MMKV.defaultMMKV().getLong("notify_questionnaire_first_request_time_", 0L);
        // The first call stores now as the first-seen time, so the five-day check below sees a
        // difference of 0. The very first call therefore always returns false.
        if (firstSeenAt == 0L) {
            firstSeenAt = now;
            MMKV.defaultMMKV().putLong("notify_questionnaire_first_request_time_", firstSeenAt);
        }
        if (promptHandled) {
            AppLogger.logInfo("EvaluateLogic点击过 参与 or 不参与", false);
            return false;
        }
        // Only prompt once at least five days have passed since the first check
        if (Math.abs(now - firstSeenAt) < 432000000L) {
            AppLogger.logInfo(AppUtils.buildLongString("EvaluateLogic安装版本小于5天", firstSeenAt, ";now=").append(now).toString(), false);
            return false;
        }
        // A dismissal on the current day, as judged by DateUtils2.isSameDay, suppresses the prompt
        // until another day.
        if (DateUtils2.isSameDay(now, dismissedAt)) {
            AppLogger.logInfo("EvaluateLogic当天点击过关闭，不在显示 forkOffTime:" + dismissedAt, false);
            return false;
        }
        return true;
    }

    public interface Callback2 {
    }
}
