/*
 * On a throttled click, builds and shows the activity's second picker with am/pm, hour and minute
 * columns, and hides the am/pm column when the device uses 24-hour time.
 */
package app.activitydata.ui;

import android.text.format.DateFormat;

import app.ui.widget.picker.config.PickerConfig;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

public class SleepModifyDefaultsSetup extends ThrottledClickListener {
    public final SleepModifyActivity activity;

    public SleepModifyDefaultsSetup(SleepModifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        SleepModifyActivity act = this.activity;
        if (DateFormat.is24HourFormat(act)) {
            // The flags follow the column order passed to setPicker below, so false in the first
            // slot hides only the am/pm column.
            act.pickerBuilder.config.visibleColumns = new boolean[]{false, true, true};
        } else {
            act.pickerBuilder.config.visibleColumns = new boolean[]{true, true, true};
        }
        // The picker is built after the column flags are set, so it picks them up; the config's
        // option1 to option3 then set the first selection.
        act.secondPicker = act.pickerBuilder.build();
        act.secondPicker.setPicker(act.amPmOptions, act.startHourOptions, act.minuteOptions);
        PickerConfig config = act.pickerBuilder.config;
        act.secondPicker.setSelectOptions(config.option1, config.option2, config.option3);
        act.secondPicker.show();
    }
}
