/*
 * Receives the response of the review-prompt request started by GoogleMarketCard and stores it in
 * EvaluateLogic.amazonResult, which also stops that card from requesting again. On success it
 * records the request time for the user. When the response allows it, it marks GoogleMarketCard as
 * showing and posts FlagHolder(false) on the EventBus.
 */
package app.healthcard.emailverify;

import android.text.TextUtils;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.common.net.response.AmazonResult;
import com.tencent.mmkv.MMKV;

import app.account2.UserProfile;
import app.callback2.ResultCallback;
import app.device.dial.BleConnectHelper;
import app.log.AppLogger;
import app.ble.scan.DeviceHelper;
import app.healthcard.flag.FlagHolder;

public class AmazonResponseCallback implements ResultCallback<AmazonResult> {
    /**
     * Must be a GoogleMarketListener when non-null, because onSuccess casts it to reach the card.
     */
    public final EvaluateLogic.EvaluateCallback listener;

    public AmazonResponseCallback(EvaluateLogic.EvaluateCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFail(int code) {
        AppLogger.logInfo("EvaluateLogicMainActivity getAmazonWebSite onFail:" + code, false);
        // Storing a disabled result on failure keeps amazonResult non-null, so createView does not
        // send the request again.
        EvaluateLogic.amazonResult = new AmazonResult();
        EvaluateLogic. amazonResult.enable = false;
    }


    @Override
    public void onSuccess(AmazonResult body) {
        AmazonResult result = body;
        DeviceHelper.logObject("EvaluateLogic", result, false);
        if (result != null) {
            AccountBean info = UserProfile.accountInfo;
            String uid = info.uid;
            if (!TextUtils.isEmpty(uid)) {
                // Saving now as the request time restarts the three-day wait checked in
                // EvaluateLogic.shouldRequestAmazon.
                MMKV.defaultMMKV().putLong("notify_google_request_time_" + uid, System.currentTimeMillis());
            }
            EvaluateLogic.amazonResult = result;
            AppLogger.logInfo("EvaluateLogicMainActivity currentTime:" + System.currentTimeMillis()
                    + ",bindDeviceTime:" + BleConnectHelper.getBindDeviceTimeOrInit() + ",result:" + result, false);
            if (result.enable) {
                // notifyDate is in days; e.g. 7 gives 7 × 86,400,000 ms. The product is computed
                // in long.
                if (result.status == 0 && Math.abs(System.currentTimeMillis() - BleConnectHelper.getBindDeviceTimeOrInit()) > result.notifyDate * 24L * 60 * 60 * 1000) {
                    if (!TextUtils.isEmpty(result.url)) {
                        if (this.listener != null) {
                            GoogleMarketCard card = ((GoogleMarketListener) this.listener).card;
                            // Copies the result onto the card so openMarketOrAmazon can fall back
                            // to its url.
                            card.amazonResult = EvaluateLogic.amazonResult;
                            if (!TextUtils.isEmpty(info.uid)) {
                                GoogleMarketCard.isShowing = true;
                                FlagHolder holder = new FlagHolder(false);
                                org.greenrobot.eventbus.EventBus.getDefault().post(holder);
                            }
                        }
                    }
                }
            }
        }
    }

}
