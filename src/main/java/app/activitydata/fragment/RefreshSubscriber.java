/*
 * RxJava consumer for the activity data fragment: each emitted item, whatever its value, updates
 * the calendar view, recomputes its range and schedules a calendar refresh with false, in that
 * order.
 */
package app.activitydata.fragment;

import io.reactivex.functions.Consumer;

import java.util.Date;

public class RefreshSubscriber implements Consumer<Object> {
    public final ActivityDataFragment fragment;

    public RefreshSubscriber(ActivityDataFragment activityDataFragment) {
        this.fragment = activityDataFragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        new Date();
        this.fragment.binding.calendarView.update();
        this.fragment.initCalendarRange();
        this.fragment.scheduleCalendarRefresh(false);
    }
}
