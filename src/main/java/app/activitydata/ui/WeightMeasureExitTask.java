/*
 * On a throttled click, sets the weight_measure_page flag to false in the default MMKV store, then
 * finishes the weight measuring activity.
 */
package app.activitydata.ui;

import com.brirenia.letsfit.activitydata.activity.WeightMeasuringActivity;
import com.tencent.mmkv.MMKV;

import app.device6.ThrottledClickListener;

public class WeightMeasureExitTask extends ThrottledClickListener {

    public final WeightMeasuringActivity activity;

    public WeightMeasureExitTask(WeightMeasuringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // The write happens before finish, so the stored flag is already false when the activity
        // closes.
        MMKV.defaultMMKV().putBoolean("weight_measure_page", false);
        this.activity.finish();
    }
}
