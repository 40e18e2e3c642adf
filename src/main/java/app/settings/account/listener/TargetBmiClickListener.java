package app.settings.account.listener;

import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import app.common.CommonUtil;
import app.account2.UserProfile;
import app.device6.DateUtils2;
import app.device6.TimeFormatter;
import app.util.AppUtils;

/**
 * Preselects a target weight from a BMI threshold for the user's age and gender, multiplied by
 * height squared.
 */
public class TargetBmiClickListener implements View.OnClickListener {
    public final TargetActivity activity;
    public final boolean metric;

    public TargetBmiClickListener(TargetActivity activity1, boolean metric1) {
        this.activity = activity1;
        this.metric = metric1;
    }

    @Override
    public void onClick(View v) {
        double nWeight;
        AccountBean accountInfo = UserProfile.accountInfo;
        String str = accountInfo.birthday;
        boolean male = accountInfo.gender == 1;
        // Height is stored in centimetres; 170 becomes 1.70 m.
        float heightM = accountInfo.height / 100.0f;
        float bmiThreshold = AppUtils.getBmiThreshold(DateUtils2.getAge(str), male);
        // Example: threshold 22 at 1.70 m gives 63.58, rounded to 63.6 kg; in pounds the unrounded
        // kilograms are converted and rounded once (59.968 kg is 132.2 lb, not 132.3 from 60.0 kg).
        double kg = bmiThreshold * heightM * heightM;
        double roundHalfUp = (float) (metric ? CommonUtil.roundHalfUp(kg, 1) : TimeFormatter.kgToPounds(kg));
        if (roundHalfUp > 0.0d) {
            // Whole units minus the picker's 5 kg or ceil(5 kg in pounds) base give the first
            // index; the tenths digit gives the second, both of the value rounded to tenths (63.6
            // kg is the float 63.59999, not 63.5). For 63.6 kg that is (58, 6).
            this.activity.weightPicker.setSelectOptions((int) (Math.round(10.0d * roundHalfUp) / 10) - (metric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0d))), (int) (Math.round(10.0d * roundHalfUp) % 10));
        } else {
            // No usable BMI value: fall back to a default weight by gender
            nWeight = accountInfo.gender == 2 ? metric ? 60.0d : (double) ((int) Math.ceil(TimeFormatter.kgToPounds(60.0d))) : metric ? 70.0d : (double) ((int) Math.ceil(TimeFormatter.kgToPounds(70.0d)));
            // The fallback is 60 for gender 2, otherwise 70 (ceil of the pound value in pounds),
            // less the picker's base, passed as the index.
            this.activity.weightPicker.setSelectOptions((int) nWeight - (metric ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5.0d))), 0);
        }
    }
}
