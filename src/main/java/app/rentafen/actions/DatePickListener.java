/*
 * Date picker callback that copies the chosen calendar day into the add screen's startDate,
 * keeping its time of day, and then redraws the screen.
 */
package app.rentafen.actions;

import android.view.View;

import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OnDateSelectListener;

import java.util.Date;

public class DatePickListener implements OnDateSelectListener {
    public final RentaFenAddActivity activity;

    public DatePickListener(RentaFenAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelect(Date date, View v) {
        // Day 1 is set first so that the month change cannot roll over. For example, from the
        // 31st, setting February would otherwise land in March before the real day is applied.
        activity.startDate.setDate(1);
        activity.startDate.setYear(date.getYear());
        activity.startDate.setMonth(date.getMonth());
        activity.startDate.setDate(date.getDate());
        activity.refreshViews(true);
    }
}
