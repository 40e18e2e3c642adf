/*
 * Throttled click handler that moves the blood oxygen view forward to the next recorded sleep day.
 * It posts the new index on the EventBus and then redraws the view with that day's data.
 */
package app.sleep.ui;

import app.common.CommonUtil;
import app.data.holder.ValueHolder;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.view.SleepBloodView;
import org.greenrobot.eventbus.EventBus;

public class SleepBloodNextListener extends ThrottledClickListener {
    public final SleepBloodView view;

    public SleepBloodNextListener(SleepBloodView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick() {
        // There is nothing to page through when the list is empty or holds a single day.
        if(CommonUtil.isEmptyList(view.sleepDays) || view.sleepDays.size() == 1)return;
        // step forward one day unless already at the last one
        if(view.bloodOxygenCount < view.sleepDays.size() - 1) {
            view.bloodOxygenCount++;
            ValueHolder holder = new ValueHolder();
            holder.value = view.bloodOxygenCount;
            // Subscribers receive only the index, wrapped in a ValueHolder; the day's data itself
            // goes straight to setData.
            EventBus.getDefault().post(holder);
            view.setData(view.sleepDays.get(view.bloodOxygenCount));
        }
    }
}
