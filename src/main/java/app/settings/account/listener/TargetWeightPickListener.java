package app.settings.account.listener;

import android.view.View;

import com.brirenia.common.net.request.AccountTargetBean;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.common.CommonUtil;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.TimeFormatter;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.device.dial.AppHelper;
import app.device.dial.DeviceFacade;

/**
 * Turns the weight picker selection into kilograms and stores it as the target weight.
 */
public class TargetWeightPickListener implements OnTimeSelectListener {

    public final TargetActivity activity;
    public TargetWeightPickListener(TargetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(int firstIndex, int secondIndex, int thirdIndex, View view) {
        AppLogger.logInfo("onOptionsSelect options1:" + firstIndex, false);
        // kilograms is 1 when unit weight is 0 (kilograms). The picker's first option starts at
        // 5 kg, or ceil(5 kg in pounds) for pounds.
        int kilograms = DeviceFacade.getUnit().weight == 0 ? 1 : 0;
        int base = kilograms != 0 ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0d));
        // The first wheel gives whole units above that base and the second wheel gives tenths; for
        // example, firstIndex=60 and secondIndex=3 in kg gives 65.3.
        float pickedWeight = (0.1f * secondIndex) + (firstIndex + base);
        AppLogger.logInfo("onOptionsSelect options2:" + pickedWeight, false);
        // Non-metric picker values are converted back to kilograms
        float weightKg = (float) (kilograms == 0 ? TimeFormatter.poundsToKg(pickedWeight) : CommonUtil.roundHalfUp(pickedWeight, 1));
        AccountTargetBean targetBean = this.activity.targetBean;
        // paused is set only when the value actually changes, which marks the target as needing a
        // save.
        if (targetBean.t_weight != weightKg) {
            targetBean.t_weight = weightKg;
            this.activity.paused = true;
            UserProfile.accountInfo.targe_weight = weightKg;
        }
        // Logs an analytics event for the weight target setting.
        AppHelper.logAnalyticsEventString("APP\u8bbe\u7f6e\u76ee\u6807", "\u7c7b\u578b", "\u4f53\u91cd");
        TargetActivity.refreshItemDescriptions(this.activity);
    }
}
