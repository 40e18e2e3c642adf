/*
 * Throttled click handler on the jump-heart intro screen. It logs an analytics event and opens the
 * configured buy URL with the activity as context.
 */
package app.rentafen.actions;

import com.brirenia.letsfit.rentafen.activity.JumpHeartIntroActivity;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;

public class JumpHeartShareAction extends ThrottledClickListener {
    public final JumpHeartIntroActivity activity;

    public JumpHeartShareAction(JumpHeartIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        AppHelper.logAnalyticsEvent("APP设备购买");
        // Passes UrlConfig.buyUrl with an empty string as the third argument to openUrl.
        CommonUtil.openUrl(activity, UrlConfig.buyUrl, "");
    }
}
