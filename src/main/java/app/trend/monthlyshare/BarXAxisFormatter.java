/*
 * Turns a chart x position into a day-of-month label by counting days back from the report's
 * update date. Only dates for which DateUtils2.getDayOfWeek returns 1 get a label. The first such
 * date whose month differs from the start month in activity.chartType also gets an opening
 * parenthesis and its month. That date is recorded in activity.date, so on later calls only that
 * same date gets the suffix again.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.device6.DateUtils2;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;

public class BarXAxisFormatter extends ValueFormatter {

    public final ArrayList items;
    public final DateTime dateTime;

    public final TrendDetailMonthlyShareActivity activity;

    public BarXAxisFormatter(TrendDetailMonthlyShareActivity activity, DateTime endDate, ArrayList<Float> entries) {
        this.activity = activity;
        this.dateTime = endDate;
        this.items = entries;
    }

    @Override
    public String getFormattedValue(float value) {

        // With 30 entries, value 0 maps to 30 days before endDate and value 30 maps to endDate
        // itself. The float is truncated toward zero first.
        Date date = dateTime.minusDays(items.size() - (int) value ).toDate();
        int dateOfWeek =  DateUtils2.getDayOfWeek(date);
        if (dateOfWeek == 1) {
            int month = DateUtils2.getMonth(date);
            String monthStr = "";
            if (activity.date == null || date.equals(activity.date)) {
                if (month != activity. chartType) {
                    activity.date = date;
                    monthStr = AppUtils.concatStringWithInt("(",  month);

                }
            }
            return AppUtils.concatIntString(DateUtils2.getDayOfMonth(date) ,monthStr);

        } else {
            return "";
        }

    }


}
