/*
 * A throttled click handler that opens the heart-rate instructions URL from UrlConfig, titled with
 * the function_instructions string.
 */
package app.rentafen.actions;

import app.bootstrap.UrlConfig;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;

import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.activity.JumpHeartIntroActivity;

/**
 * JumpHeartIntroActivity 打开功能说明页面
 */
public class JumpHeartIntroInstructionsAction extends ThrottledClickListener {

    public final JumpHeartIntroActivity activity;

    public JumpHeartIntroInstructionsAction(JumpHeartIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The activity gives both the context that opens the page and the localized title.
        CommonUtil.openUrl(activity, UrlConfig.heartRateUrl,
                activity.getString(R.string.function_instructions));
    }
}
