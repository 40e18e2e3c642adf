/*
 * RxJava consumer that runs when the activity fragment's date changes. If the calendar's selected
 * day matches the fragment's last refresh day, it scrolls to the top. Otherwise it greys the
 * title, shows the refresh date and moves the calendar back to the current day.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import io.reactivex.functions.Consumer;
import org.joda.time.DateTime;

import app.device6.DateUtils2;

public class DateChangeConsumer implements Consumer<Object> {
    public final ActivityDataFragment fragment;

    public DateChangeConsumer(ActivityDataFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void accept(Object o) throws Exception {
        DateTime selectedDateTime = new DateTime(
                fragment.binding.calendarView.getSelectedCalendar().getTimeInMillis()
        );
        // Both dates pass through formatDateKey, so they count as the same day whenever their keys
        // are equal, whatever their exact millis.
        if (
                DateUtils2.formatDateKey(fragment.lastRefreshDate)
                        .equals(DateUtils2.formatDateKey(selectedDateTime.toDate()))
        ) {
            fragment.scrollToTopIfIdle(true);
        } else {
            fragment.binding.titleText.setTextColor(
                    fragment.getResources().getColor(R.color.color_e4e4e4));
            fragment.binding.titleText.setText(
                    DateUtils2.formatDateText(fragment.lastRefreshDate, false)
            );
            fragment.binding.calendarView.scrollToCurrent();
        }
    }
}
