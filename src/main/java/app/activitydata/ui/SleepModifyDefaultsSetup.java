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
            act.secondPickerBuilder.config.visibleColumns = new boolean[]{false, true, true};
        } else {
            act.secondPickerBuilder.config.visibleColumns = new boolean[]{true, true, true};
        }
        act.secondPicker = act.secondPickerBuilder.build();
        act.secondPicker.setPickerData(act.secondPickerOptions1, act.secondPickerOptions2, act.pickerOptions3);
        PickerConfig config = act.secondPickerBuilder.config;
        act.secondPicker.setSelectOptions(config.selectedOption1, config.selectedOption2, config.selectedOption3);
        act.secondPicker.show();
    }
}
