/*
 * When the monthly exercise picker changes date, records the start of that month on the fragment
 * and queries the month's daily activity. The reply goes to the fragment's own result callback.
 */
package app.activitydata.fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;
import device.callback.ResultCallback;

import java.util.Date;

public class ExerciseMonthDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final ExerciseMonthFragment owner;

    public ExerciseMonthDateChangeListener(ExerciseMonthFragment owner) {
        this.owner = owner;
    }

    @Override // com.brirenia.control.customview.LeftRightPlusMinusView.DateChangeCallback
    public void onDateChanged(Date normalizedDate, int selectionMode) {
        // Recorded before the query is issued, so the value is already set when the reply arrives.
        this.owner.monthStartMillis = DateUtils2.startOfMonth(normalizedDate).getTime();
        int year = DateUtils2.getYear(normalizedDate);
        int month = DateUtils2.getMonth(normalizedDate);
        ResultCallback<DailyActivityInfoBean> callback = this.owner.resultCallback;
        // Query type 1 here; the steps month page makes the same call with 3.
        DailyActivityRepository.getInstance().queryActivityByMonth(1, year, month, callback);
    }
}
