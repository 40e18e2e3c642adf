/*
 * Builds and shows a one-column wheel picker for the standing-hours target on the hourly activity
 * day screen. The option values run from 6 to 12 hours. The picker is stored on the host as
 * dataHelper so that the host's picker listeners can reach it. The dialog's title view is moved to
 * the right and made clickable before the picker is shown.
 */
package app.activitydata.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.letsfit.activitydata.R;

import java.util.List;

import app.account2.UserProfile;
import app.common.CommonUtil;
import app.device6.ThrottledClickListener;
import app.ui.widget.picker.config.PickerConfig;
import app.ui.widget.picker.view.WheelPickerView;
import app.util.AppUtils;

public class TargetSleepDialogAction extends ThrottledClickListener {
    public final HourlyActivityDayFragment host;

    public TargetSleepDialogAction(HourlyActivityDayFragment host) {
        this.host = host;
    }

    @Override
    public void onThrottledClick() {
        // The bounds and step define the option values. The selected index is found by subtracting
        // the minimum, so these constants must stay in step with each other.
        int MIN_STANDING_TIME = 6;
        int MAX_STANDING_TIME = 12;
        int rowSteps = 1;
        int columnSteps = 1;
        String symbol = " ";
        Context context = host.getContext();
        StandingHourPickerListener listener = new StandingHourPickerListener(host);

        // StandingHourPickerListener receives the final choice and OptionsSelectedListener
        // receives changes while scrolling; both get the host.
        PickerConfig pickerConfig = new PickerConfig(1);
        pickerConfig.context = context;
        pickerConfig.optionsSelectListener = listener;
        pickerConfig.pickerType = 1;
        // Cyclic lets the wheel wrap from the last value back to the first.
        pickerConfig.cyclic = true;
        pickerConfig.optionsSelectChangeListener = new OptionsSelectedListener(host);

        pickerConfig.itemsVisibleCount = 3;

        pickerConfig.textContentTitle = host.getString(R.string.reset_target);

        pickerConfig.textColorTitle = host.getContext().getColor(R.color.tab_enable);
        // The unit label is a space followed by the localized hour string, so it sits apart from
        // the number.
        pickerConfig.label1 = AppUtils.newBuilderFromString(symbol).append(host.getString(R.string.small_hour)).toString();
        pickerConfig.label2 = "";
        pickerConfig.label3 = "";
        host.dataHelper = new WheelPickerView<>(pickerConfig);

        // With minimum 6, maximum 12 and step 1, steppedRangeList builds the values shown in the
        // single column.
        List<Integer> list = CommonUtil.steppedRangeList(MIN_STANDING_TIME, MAX_STANDING_TIME, columnSteps);
        host.dataHelper.setPicker(list, null, null);
        // The current target becomes an index, for example a standing target of 8 gives (8 - 6) /
        // 1 = 2, the third option.
        host.dataHelper.setSelectOptions((UserProfile.accountTarget.getStanding() - MIN_STANDING_TIME) / rowSteps);
        Dialog dialog = host.dataHelper.dialog;
        // The dialog may be null, in which case the title tweaks are skipped and the picker is
        // still shown.
        if (dialog != null) {
            View tvTitle = dialog.findViewById(R.id.tvTitle);
            if (null != tvTitle && tvTitle instanceof TextView) {
                // The right-align rule is only added when the title sits in a RelativeLayout; the
                // click listener is attached either way.
                if (tvTitle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tvTitle.setLayoutParams(layoutParams);
                }
                // Clicks on the title go to ToggleClickListener.
                tvTitle.setOnClickListener(new ToggleClickListener(host));
            }
        }

        // Show comes last, so the options, the selection and the title changes are already in
        // place when the dialog appears.
        host.dataHelper.show();
    }
}
