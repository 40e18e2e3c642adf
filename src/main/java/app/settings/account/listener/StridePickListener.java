/*
 * Applies a running stride chosen in a picker. It shows the value with its unit, marks it as
 * manual input, keeps the picker index for later resets and saves the stride through StepTools
 * before the activity refreshes its settings and step lengths.
 */
package app.settings.account.listener;

import android.view.View;
import android.widget.TextView;

import com.hb.devices.cache.StepTools;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.account.activity.CheckStrideActivity;

import app.util.AppUtils;
import app.ui.widget.picker.listener.OnTimeSelectListener;
public class StridePickListener implements OnTimeSelectListener {
    public final CheckStrideActivity activity;
    public final String unit;
    public final boolean metric;

    public StridePickListener(CheckStrideActivity activity1, String unit1, boolean metric) {
        this.activity = activity1;
        this.unit = unit1;
        this.metric = metric;
    }

    @Override
    public void onTimeSelect(int index, int options2, int options3, View view) {
        // The list value is truncated to an int before use, so 80.9 is shown and saved as 80.
        float runValue = this.activity.runValues.get(index).intValue();
        TextView textView = this.activity.mBinding.tvInputStrideRun;
        AppUtils.setTextFromBuilderString(new StringBuilder().append((int) runValue).append(" "), unit, textView);

        this.activity.mBinding.tvInputStrideRunType.setText(this.activity.getString(R.string.manual_input));
        this.activity.mBinding.tvInputStrideRunType.setVisibility(View.VISIBLE);

        activity.runIndex = index;
        // Inch values are stored in centimetres
        float stride = this.metric ? (float) (runValue * 2.54) : runValue;
        // With metric set, a pick of 40 becomes 40 * 2.54 = 101.6; otherwise it is stored as
        // picked. The third argument is 2 here and 1 in the walking listener.
        StepTools.setStepLength(this.activity.account.uid, stride, 2, 2);

        this.activity.updateStrideSettings();
        CheckStrideActivity.loadStepLengths(this.activity);
    }
}
