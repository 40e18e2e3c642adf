/*
 * Throttled click handler that shows the measurement result for its fixed bean in the activity,
 * passing false as the second argument.
 */
package app.devices.measure;

import com.hb.devices.bo.measure.CalveNexBean;
import com.brirenia.letsfit.settings.devices.measure.CalveNexActivity;

import app.device6.ThrottledClickListener;

public class MeasureBeanTask extends ThrottledClickListener {
    public final CalveNexBean bean;
    public final CalveNexActivity activity;

    public MeasureBeanTask(CalveNexActivity activity, CalveNexBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onThrottledClick() {
        this.activity.showMeasureResult(this.bean, false);
    }
}
