/*
 * Reacts to a new day picked in the sleep day view. It requests that day's sleep record into the
 * fragment's dataCallback, loads range data for the same formatted date and moves the plus-minus
 * view to that day.
 */
package app.activitydata.fragment;

import android.view.View;

import com.brirenia.control.customview.LeftRightPlusMinusView;

import java.util.Date;

import app.account2.UserProfile;
import app.device6.DateUtils2;
import scale.cache.ScaleCache;
import app.util.AppUtils;

/**
 * 点击日历和默认展示的点击日更新视图
 **/
public class RegularSleepDayDateChangeListener implements LeftRightPlusMinusView.DateChangeCallback {
    public final RegularSleepDayFragment fragment;

    public RegularSleepDayDateChangeListener(RegularSleepDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateChanged(Date date, int type) {
        //当前选中日数据
        ScaleCache.fetchSleepByUser(DateUtils2.formatDate(date), fragment.dataCallback);
        fragment.loadRangeData(DateUtils2.formatDate(date));
        long millis = date.getTime();
        fragment.binding.plusMinusView.setCurrentDate(millis);
        int age = DateUtils2.getAge(UserProfile.accountInfo.birthday);
        // The today entry is shown only for dates at or after AppUtils.startOfDayMillis() and for
        // users aged 13 or over; otherwise it is hidden.
        if(millis >= AppUtils.startOfDayMillis() && age >= 13) {
            fragment.binding.todayEntry.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.todayEntry.setVisibility(View.GONE);
        }
    }
}
