/*
 * Records the day chosen on the plus/minus date control on CheckDistanceDayFragment, then requests
 * that single day's activity data, whose result goes to the fragment's dataCallback.
 */
package app.activitydata.fragment;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;
import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import device.callback.ResultCallback;

import java.util.Date;

public class DateSelectListener implements LeftRightPlusMinusView.DateChangeCallback {

    public final CheckDistanceDayFragment fragment;

    public DateSelectListener(CheckDistanceDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int flag) {
        fragment.selectedDate = date.getTime();
        String dateStr = DateUtils2.formatDate(date);
        ResultCallback<DailyActivityInfoBean> callback = fragment.dataCallback;
        // Start and end are the same formatted string, so the range covers one day. The flag
        // argument is not used.
        DailyActivityRepository.getInstance().queryActivityRange(true, 5, dateStr, dateStr, callback);
    }
}
