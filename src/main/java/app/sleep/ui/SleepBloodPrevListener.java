/*
 * Throttled click handler that moves the blood oxygen view back one sleep day, the reverse of the
 * next-day listener. It posts the new index on the EventBus and then redraws the view with that
 * day's data.
 */
package app.sleep.ui;

import app.common.CommonUtil;
import app.data.holder.ValueHolder;
import app.device6.ThrottledClickListener;
import com.brirenia.letsfit.activitydata.view.SleepBloodView;
import org.greenrobot.eventbus.EventBus;

public class SleepBloodPrevListener extends ThrottledClickListener {
    public final SleepBloodView view;

    public SleepBloodPrevListener(SleepBloodView view) {
        this.view = view;
    }

    @Override
    public void onThrottledClick() {
        // When the list is empty or holds a single day, the index and display stay unchanged.
        if(CommonUtil.isEmptyList(view.sleepDays) || view.sleepDays.size() == 1)return;
        // step back one day unless already at the first one
        if(view.bloodOxygenCount != 0) {
            view.bloodOxygenCount--;
            ValueHolder holder = new ValueHolder();
            // For example, index 2 becomes 1, and sleepDays.get(1) is shown next.
            holder.value = view.bloodOxygenCount;
            EventBus.getDefault().post(holder);
            view.setData(view.sleepDays.get(view.bloodOxygenCount));
        }
    }
}
