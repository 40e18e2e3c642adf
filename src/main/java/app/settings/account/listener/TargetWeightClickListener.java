/*
 * On click, moves the activity picker to the option that matches a value
 * CommonUtil.calculateStride derives from the profile's weight and a flag that is true for gender
 * 2.
 */
package app.settings.account.listener;

import android.view.View;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.account.activity.TargetActivity;

import java.util.List;

import app.common.CommonUtil;
import app.account2.UserProfile;

public class TargetWeightClickListener implements View.OnClickListener {
    public final TargetActivity activity;
    public final List weightOptions;

    public TargetWeightClickListener(TargetActivity activity, List weightOptions) {
        this.activity = activity;
        this.weightOptions = weightOptions;
    }

    @Override
    public void onClick(View view) {
        AccountBean mUserProfile = UserProfile.accountInfo;
        float weight = mUserProfile.weight;
        int gender = mUserProfile.gender;
        int iCeil = 0;
        // The derived value is truncated to an int before the comparison.
        int calculateStride = (int) CommonUtil.calculateStride(weight, gender == 2);
        // Pick the last option that does not exceed the calculated value
        for (int i = this.weightOptions.size() - 1; i >= 0; i--) {
            // With options 10, 20, 30 and a value of 25, the scan from the end stops at index 1.
            // If every option is larger, index 0 is kept. Elements must be Integer, or the cast
            // throws.
            if (((Integer) this.weightOptions.get(i)).intValue() <= calculateStride) {
                iCeil = i;
                break;
            }
        }
        this.activity.activityPicker.setSelectOptions(iCeil);
    }
}
