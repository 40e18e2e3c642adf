/*
 * Labels the x axis of the weekly share line chart with dates counted back from the report's
 * update time. It reads and writes the activity's shared date field and compares weeks against
 * activity.dataCount, which TrendWeeklyResultHandler sets before it installs this formatter. Which
 * label gets the week suffix therefore depends on the order in which the chart asks for labels.
 */
package app.trend.monthlyshare;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.brirenia.trend.activity.TrendDetailWeeklyShareActivity;
import app.device6.DateUtils2;
import app.trend.model.TrendReport;
import app.util.AppUtils;
import org.joda.time.DateTime;

import java.util.Date;

public class TrendDateFormatter extends ValueFormatter {
    public final TrendDetailWeeklyShareActivity activity;
    public final DateTime updateTime;
    public final TrendReport result;

    public TrendDateFormatter(TrendDetailWeeklyShareActivity activity, DateTime updateTime, TrendReport result) {
        this.activity = activity;
        this.updateTime = updateTime;
        this.result = result;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        // every seventh point gets a date label; the first one in a new week also shows the week
        if (index % 7 == 0) {
            // Index i maps to updateTime minus (item count − i) days. With 28 items, index 0 is 28
            // days before the update and index 21 is 7 days before it.
            Date date = updateTime.minusDays(result.itemList.size() - index).toDate();
            String dateText = DateUtils2.formatShortDate(date);
            int week = DateUtils2.getWeekOfYear(date);
            String suffix = "";
            // The suffix goes on the first label whose week differs from the start week in
            // dataCount. That date is then stored in activity.date, so later redraws add the
            // suffix only to that same date.
            if (activity.date == null || date.equals(activity.date)) {
                if (week != activity.dataCount) {
                    activity.date = date;
                    suffix = AppUtils.newBuilderFromString("(").append(DateUtils2.formatDateWithFlags(date, false, false)).toString();
                }
            }
            return dateText + suffix;
        } else if (index == 1) {
            // Index 1 shows the report's start time, read as epoch milliseconds; a startTime that
            // is not a number makes Long.parseLong throw NumberFormatException.
            return "" + DateUtils2.formatShortDate(new Date(Long.parseLong(result.mainBean.startTime)));
        } else {
            return "";
        }
    }
}
