/*
 * When the exercise day view's date control changes, records the new day on the fragment and asks
 * the daily activity repository for that one day's data, which is delivered to the fragment's
 * dataCallback.
 */
package app.activitydata.fragment;

import device.callback.ResultCallback;
import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

public class ExerciseDayDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final ExerciseDayFragment fragment;

    public ExerciseDayDateChangeListener(ExerciseDayFragment exerciseDayFragment) {
        this.fragment = exerciseDayFragment;
    }

    @Override
    public void onDateChanged(Date date, int from) {
        this.fragment.selectedDate = date.getTime();
        String daystr = DateUtils2.formatDate(date);
        ResultCallback<DailyActivityInfoBean> resultCallback = this.fragment.dataCallback;
        // Passing the same string as start and end limits the range query to a single day.
        DailyActivityRepository.getInstance().queryActivityRange(true, 1, daystr, daystr, resultCallback);
    }
}
