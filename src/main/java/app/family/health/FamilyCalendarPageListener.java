/*
 * Reacts to paging of the week calendar by moving the selected day one week back or forward,
 * capped at today. After a short delay it scrolls the calendar to that day and reloads the health
 * data. The activity's pendingRefresh flag stays set until the delayed step runs. The activity
 * holds a single actionMode disposable, so rapid paging lets only the last scheduled reload fire.
 */
package app.family.health;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.settings.family.activity.FamilyMemberHealthDataActivity;

import org.joda.time.DateTime;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.device6.DateUtils2;

/**
 * 日历翻页监听
 */
public class FamilyCalendarPageListener implements CalendarView.OnWeekChangeListener {
    public final FamilyMemberHealthDataActivity activity;

    public FamilyCalendarPageListener(FamilyMemberHealthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWeekChange(List<Calendar> list) {
        activity.pendingRefresh = true;
        Calendar firstDay = list.get(0);
        final Date firstDate = new Date(firstDay.getTimeInMillis());
        final Date selectedDate = new Date(activity.healthBinding.wcAcvt.getSelectedCalendar().getTimeInMillis());
        final DateTime newSelectedDate = new DateTime(selectedDate);
        final Date today = new Date();
        Date weekStart2 = DateUtils2.startOfWeek(DateUtils2.startOfDay(today));
        Date targetDate;

        // The direction comes from comparing the new page's first day with the start of the
        // selected day's week. An earlier page means the user went back, so the selection moves
        // back seven days; otherwise it moves forward seven days.
        if (DateUtils2.startOfDay(firstDate).before(weekStart2)) {
            if (DateUtils2.startOfDay(firstDate).before(DateUtils2.startOfWeek(DateUtils2.startOfDay(selectedDate)))) {
                targetDate = newSelectedDate.minusDays(7).toDate();
            } else {
                targetDate = newSelectedDate.plusDays(7).toDate();
                // A forward move must not pass today. If the selection plus seven days lands after
                // today's start, the target becomes today.
                if (DateUtils2.startOfDay(targetDate).after(DateUtils2.startOfDay(today))) targetDate = today;
            }
        } else {
            if (DateUtils2.startOfDay(firstDate).before(DateUtils2.startOfWeek(DateUtils2.startOfDay(selectedDate)))) {
                targetDate = newSelectedDate.minusDays(7).toDate();
            } else {
                targetDate = newSelectedDate.plusDays(7).toDate();
                Date targetWeekStart = DateUtils2.startOfDay(targetDate);
                Date todayStart = DateUtils2.startOfDay(today);
                // 不允许跳到今天之后
                if (targetWeekStart.after(todayStart)) targetDate = today;
            }
        }
        // Cancels any delayed reload still pending from an earlier page change, so only the newest
        // target is applied.
        if (activity.actionMode != null) {
            activity.actionMode.dispose();
            activity.actionMode = null;
        }
        final Date target = targetDate;
        // After 100 ms, on the main thread, the target's year, month and day parts drive the
        // calendar scroll and the reload. The step is skipped when dataBinding is null, and
        // pendingRefresh then stays true.
        activity.actionMode = Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        if (activity.dataBinding != null) {
                            activity.pendingRefresh = false;
                            int[] ymd = DateUtils2.parseDateParts(target);
                            activity.healthBinding.wcAcvt.scrollToCalendar(ymd[0], ymd[1], ymd[2]);
                            FamilyMemberHealthDataActivity.loadHealthData(activity);
                        }
                    }
                });
    }
}
