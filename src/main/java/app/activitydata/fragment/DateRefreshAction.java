/*
 * Throttled click that resets the title to today's formatted date in the set color and scrolls the
 * calendar back to the current day.
 */
package app.activitydata.fragment;

import com.brirenia.letsfit.activitydata.R;

import java.util.Date;

import app.device6.DateUtils2;
import app.device6.ThrottledClickListener;

public class DateRefreshAction extends ThrottledClickListener {
    public final ActivityDataFragment fragment;

    public DateRefreshAction(ActivityDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick() {
        Date today = new Date();

        fragment.binding.titleText.setTextColor(fragment.getResources().getColor(R.color.color_e4e4e4));
        // The false flag is passed through to DateUtils2.formatDate unchanged.
        fragment.binding.titleText.setText(DateUtils2.formatDate(today, false));
        fragment.binding.calendarView.scrollToCurrent();
    }

}
