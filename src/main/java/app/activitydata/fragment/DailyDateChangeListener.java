/*
 * When the month picker moves, it records the start of the new month on the fragment and queries
 * the daily activity repository for that year and month. The result comes back through the
 * fragment's shared dataCallback.
 */
package app.activitydata.fragment;

import com.hb.devices.bo.DailyActivityInfoBean;
import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.activity.sync.DailyActivityRepository;
import app.device6.DateUtils2;
import device.callback.ResultCallback;

public class DailyDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final CheckDistanceMonthFragment fragment;

    public DailyDateChangeListener(CheckDistanceMonthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date lastdate, int moveType) {

        // monthStartMillis is updated before the query is sent, so it already holds the new month
        // while the request runs.
        fragment.monthStartMillis = DateUtils2.getMonthStart(lastdate).getTime();
        int year = DateUtils2.getYear(lastdate);
        int month = DateUtils2.getMonth(lastdate);
        ResultCallback<DailyActivityInfoBean> callback = fragment.dataCallback;
        // The leading 5 is passed to the repository unchanged. Year and month come from lastdate,
        // and moveType is not read.
        DailyActivityRepository.getInstance().queryActivityByMonth(5,year,month,callback);
    }
}
