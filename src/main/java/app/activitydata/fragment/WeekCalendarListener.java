/*
 * Reacts to a week swipe in the calendar by choosing which day to select and then scrolling the
 * calendar to it. The first day of the new page is compared with the selected day. An earlier page
 * steps back seven days from the selected day. Any other page steps forward seven days, unless
 * that would pass today, in which case today is chosen. The scroll waits 100 ms on the main thread
 * through owner.viewDisposable, which belongs to ActivityDataFragment and is cancelled before each
 * new timer.
 */
package app.activitydata.fragment;

import org.joda.time.DateTime;
import app.device6.DateUtils2;
import com.haibin.calendarview.CalendarView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WeekCalendarListener implements CalendarView.OnWeekChangeListener {


    public final ActivityDataFragment owner;

    public WeekCalendarListener(ActivityDataFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onWeekChange(List<com.haibin.calendarview.Calendar> calendarDays) {

        // Only the first day of the new page is used, so an empty list would throw here.
        long calendarDay = calendarDays.get(0).getTimeInMillis();
        Date currentSelectedDate = new Date(calendarDay);
        Date selectedCalendarDate = new Date(owner.binding.calendarView.getSelectedCalendar().getTimeInMillis());
        DateTime shifter1 = new DateTime(selectedCalendarDate);
        Date currentDate = new Date();
        // Today is the fallback and stays the target whenever a forward step would land after
        // today.
        Date targetDate = currentDate;
        if (DateUtils2.truncateTime(currentSelectedDate).before(DateUtils2.startOfDay(DateUtils2.truncateTime(currentDate)))) {
            if (DateUtils2.truncateTime(currentSelectedDate).before(DateUtils2.startOfDay(DateUtils2.truncateTime(selectedCalendarDate)))) {
                // Example: with the 10th selected and the new page starting on the 7th, the page
                // is earlier, so the target is the 3rd.
                targetDate = shifter1.minusDays(7).toDate();
            }  else {
                Date forwardDate = shifter1.plusDays(7).toDate();
                // Dates are compared without their time part. Example with today the 20th: a
                // selected 10th gives the 17th, which is kept; a selected 18th gives the 25th,
                // which is after today, so the target stays today.
                if (!DateUtils2.truncateTime(forwardDate).after(DateUtils2.truncateTime(currentDate))) {
                    targetDate = forwardDate;
                }
            }
        } else {
            if (DateUtils2.truncateTime(currentSelectedDate).before(DateUtils2.startOfDay(DateUtils2.truncateTime(selectedCalendarDate)))) {
                targetDate = shifter1.minusDays(7).toDate();
            } else {
                shifter1 = shifter1.plusDays(7);
                Date plus7Date = shifter1.toDate();
                if (DateUtils2.truncateTime(plus7Date).after(DateUtils2.truncateTime(currentDate))) {

                } else {
                    targetDate = plus7Date;
                }
            }
        }
        // Cancelling the pending timer makes only the latest swipe scroll, so rapid swipes cannot
        // fire stale scrolls.
        if (owner.viewDisposable != null) {
            owner.viewDisposable.dispose();
            owner.viewDisposable = null;
        }
        final Date scrollDate = targetDate;
        owner.viewDisposable = io.reactivex.Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object aLong) throws Exception {
                // binding is checked again because it can be null by the time the 100 ms timer
                // fires.
                if (owner.binding != null) {
                    // The array is read as year, month and day, in that index order, for
                    // scrollToCalendar.
                    int[] values = DateUtils2.toYmdArray(scrollDate);
                    owner.binding.calendarView.scrollToCalendar(values[0], values[1], values[2]);
                }
            }
        });

    }
}
