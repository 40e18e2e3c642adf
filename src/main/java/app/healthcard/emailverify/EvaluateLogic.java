/*
 * Holds process-wide state for the Google Play review card: whether a request should be made,
 * whether one has started, and the last response. shouldRequestAmazon decides eligibility from
 * per-user flags kept in MMKV and the time since the last request.
 */
package app.healthcard.emailverify;

import app.device.dial.AppHelper;

import android.text.TextUtils;

import com.brirenia.common.bean.MMKVConstant;
import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.AmazonResult;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.util.AppUtils;
import app.device.dial.BleConnectHelper;
import app.log.AppLogger;

public class EvaluateLogic {

    public static boolean shouldRequest;
    public static boolean requesting;
    public static AmazonResult amazonResult;

    public interface EvaluateCallback {

    }

    static {
        // Computed once when the class is first used; later flag changes are only seen through
        // direct calls to shouldRequestAmazon.
        shouldRequest = shouldRequestAmazon();
    }

    /**
     * 谷歌面板弹出规则 ----3天内用户没点击确定或叉叉
     */
    public static boolean shouldRequestAmazon() {
        AccountBean info = UserProfile.accountInfo;
        String uid = info.uid;
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        boolean hasClickSureOrCancel = MMKV.defaultMMKV().getBoolean("notify_google_dialog_" + uid, false);
        boolean hasClickCancel = MMKV.defaultMMKV().getBoolean(MMKVConstant.MMKVGoogle.GOOGLEPLAY_CLICK_CANCEL + uid, false);
        long lastRequestTime = MMKV.defaultMMKV().getLong("notify_google_request_time_" + uid, 0);
        // On the first check for a user the bind time is saved as the last request time, so the
        // three-day count starts from binding.
        if (lastRequestTime == 0) {
            lastRequestTime = BleConnectHelper.getBindDeviceTimeOrInit();
            MMKV.defaultMMKV().putLong("notify_google_request_time_" + uid, lastRequestTime);
        }
        AppLogger.logInfo("EvaluateLogicMainActivity google shouldRequestAmazon hasNotify:" + hasClickSureOrCancel + ",lastRequestTime:" + lastRequestTime
                + ",hasClickCancel=" + hasClickCancel + ";currentTimeMillis=" + System.currentTimeMillis(), false);
        // Three days is 259,200,000 ms, which fits in int before being widened for the long
        // comparison.
        return AppHelper.hasBoundDevice() && !hasClickSureOrCancel && !hasClickCancel && (System.currentTimeMillis() - lastRequestTime >= 1000 * 60 * 60 * 24 * 3);
    }

}
