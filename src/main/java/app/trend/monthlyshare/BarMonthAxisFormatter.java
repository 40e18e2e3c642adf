/*
 * Labels bar chart x positions with a day number, but only on the first day of a month, counting
 * days back from the report's update time. It reads activity.month and both reads and writes
 * activity.date, so the month suffix stays on a single first-of-month label.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailMonthlyActivity;

import app.device6.DateUtils2;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Date;

public class BarMonthAxisFormatter extends ValueFormatter {
    public final TrendDetailMonthlyActivity activity;
    public final org.joda.time.DateTime dateTime;
    public final ArrayList dataList;

    public BarMonthAxisFormatter(TrendDetailMonthlyActivity activity, org.joda.time.DateTime dateTime, ArrayList xAxisValues) {
        this.activity = activity;
        this.dateTime = dateTime;
        this.dataList = xAxisValues;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        // Positions count back from the end of the list: with 30 values, index 29 is one day
        // before dateTime and index 0 is 30 days before.
        Date trackDate = dateTime.minusDays(dataList.size() - index).toDate();
        int day = DateUtils2.getDayOfMonth(trackDate);
        if (day == 1) {
            String monthOfYear = "";
            int monthValue = DateUtils2.getMonth(trackDate);
            // Once activity.date is set, only that same date gets the suffix again, so redraws
            // keep it on one label. The month the report starts in never gets it.
            if (activity.date == null || (trackDate.equals(activity.date))) {
                if (monthValue != activity.month) {
                    activity.date = trackDate;
                    monthOfYear = AppUtils.concatInt("(", monthValue);
                }
            }
            return  AppUtils.concat(DateUtils2.formatDay(trackDate),monthOfYear);
        }
        return "";
    }
}
