/*
 * On a throttled click, builds the activity's first picker from endPicker's config and shows it
 * with am/pm, end hour and minute columns, where am/pm is shown only outside 24-hour mode.
 */
package app.activitydata.ui;

import android.text.format.DateFormat;

import app.ui.widget.picker.config.PickerConfig;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

public class SleepModifyInitTask extends ThrottledClickListener {
    public final SleepModifyActivity activity;

    public SleepModifyInitTask(SleepModifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        SleepModifyActivity act = this.activity;
        if (DateFormat.is24HourFormat(act)) {
            // The flags follow the setPicker order below: am/pm, hour, minute.
            act.endPicker.config.visibleColumns = new boolean[]{false, true, true};
        } else {
            act.endPicker.config.visibleColumns = new boolean[]{true, true, true};
        }
        // The picker is built after the flags are set, so they take effect; the stored option1 to
        // option3 then preselect the three columns.
        act.firstPicker = act.endPicker.build();
        act.firstPicker.setPicker(act.amPmLabels, act.endHourOptions, act.minuteOptions);
        PickerConfig config = act.endPicker.config;
        act.firstPicker.setSelectOptions(config.option1, config.option2, config.option3);
        act.firstPicker.show();
    }
}
