/*
 * Click handler that logs a purchase analytics event and opens the device purchase URL.
 */
package training.ui;

import android.app.Activity;
import android.content.Context;

import com.brirenia.letsfit.rentafen.ui.JumpHeartIntroView;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class BuyDeviceAction extends ThrottledClickListener {
    public final Context context;

    public BuyDeviceAction(JumpHeartIntroView owner, Context context) {
        super();
        this.context = context;
    }


    @Override
    public void onThrottledClick() {
        // 购买设备
        AppHelper.logAnalyticsEvent("APP设备购买");
        // The context is cast to Activity, so this handler must be built with one.
        CommonUtil.openUrl((Activity) context, UrlConfig.buyUrl, "");
    }
}
