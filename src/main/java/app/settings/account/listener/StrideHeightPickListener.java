/*
 * Applies a walking stride chosen in a picker. It shows the value with its unit, labels it as
 * manual input, stores the picker index and saves the stride through StepTools, then the activity
 * updates its stride settings and reloads its step lengths.
 */
package app.settings.account.listener;

import android.view.View;
import android.widget.TextView;

import com.hb.devices.cache.StepTools;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

import app.util.AppUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
public class StrideHeightPickListener implements OnTimeSelectListener {
    public final CheckStrideActivity activity;
    public final String unit;
    public final boolean metric;

    public StrideHeightPickListener(CheckStrideActivity activity1, String unit1, boolean metric) {
        this.activity = activity1;
        this.unit = unit1;
        this.metric = metric;
    }

    @Override
    public void onTimeSelect(int index, int options2, int options3, View view) {
        // The list value is cut to a whole number before use, so 65.8 becomes 65.
        float walkValue = this.activity.walkValues.get(index).intValue();
        TextView textView = this.activity.mBinding.tvInputStrideWalk;
        AppUtils.setTextFromBuilderString(new StringBuilder().append((int) walkValue).append(" "), unit, textView);

        this.activity.mBinding.tvInputStrideWalkType.setText(this.activity.getString(R.string.manual_input));
        this.activity.mBinding.tvInputStrideWalkType.setVisibility(View.VISIBLE);

        activity.walkIndex = index;
        // Inch values are stored in centimetres
        float stride = this.metric ? (float) (walkValue * 2.54) : walkValue;
        // With metric set, a pick of 30 is saved as 30 * 2.54 = 76.2; otherwise the value is saved
        // unchanged. The third argument is 1 here and 2 in the run stride listener.
        StepTools.setStepLength(this.activity.account.uid, stride, 1, 2);

        this.activity.updateStrideSettings();
        // Runs after the settings update, so the reload sees the stride just saved.
        CheckStrideActivity.loadStepLengths(this.activity);
    }
}
