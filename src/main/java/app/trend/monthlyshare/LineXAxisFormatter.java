/*
 * Same labelling as the bar formatter, used for the line chart. An x position is turned into the
 * date items.size() minus value days before endDate. Only dates for which getDayOfWeek returns 1
 * are labelled. The first labelled date outside the start month held in activity.chartType is
 * stored in activity.date and gets a parenthesis and month suffix.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailMonthlyShareActivity;

import app.device6.DateUtils2;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Date;

public class LineXAxisFormatter extends ValueFormatter {

    public final ArrayList items;
    public final DateTime dateTime;

    public final TrendDetailMonthlyShareActivity activity;

    public LineXAxisFormatter(TrendDetailMonthlyShareActivity activity, DateTime endDate, ArrayList<Float> entries) {
        this.activity = activity;
        this.dateTime = endDate;
        this.items = entries;
    }

    @Override
    public String getFormattedValue(float value) {

        // With 30 entries, value 29.7 truncates to 29, giving one day before endDate.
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
