/*
 * Labels the weekly line chart's X axis with dates derived from the item index, using the same
 * rules as the bar chart formatter. It also shares label state with the activity through its date
 * and dataCount fields.
 */
package app.trend.monthlyshare;

import com.brirenia.trend.activity.TrendDetailWeeklyActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.trend.model.TrendReport;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.joda.time.DateTime;

public class LineWeeklyXAxisFormatter extends ValueFormatter {
    private final TrendDetailWeeklyActivity activity;
    private final DateTime updateDateTime;
    private final TrendReport trendBean;

    public LineWeeklyXAxisFormatter(TrendDetailWeeklyActivity activity, DateTime updateDateTime, TrendReport trendBean) {
        this.activity = activity;
        this.updateDateTime = updateDateTime;
        this.trendBean = trendBean;
    }

    @Override
    public String getFormattedValue(float value) {
        // Every seventh index, including 0, becomes a date (itemList.size() - index) days before
        // updateDateTime; e.g. with 14 items, index 7 is 7 days before. Index 1 shows
        // mainBean.startTime instead, and all others stay blank.
        if ((int) value % 7 == 0) {
            String wd = "";
            Date date = updateDateTime.minusDays(trendBean.itemList.size() - (int) value).toDate();

            int days = DateUtils2.getDateNumber(date);
            // activity.date starts null, so the first qualifying label claims the suffix. Only a
            // label whose day number differs from dataCount qualifies, and later only labels equal
            // to the stored date do.
            if ((activity.date == null || date.equals(activity.date)) && days != activity.dataCount) {
                activity.date = date;
                wd = wd + "(" + DateUtils2.formatDateText(date, false, false);
            }

            return DateUtils2.formatShortDate(date) + wd;
        } else if ((int) value == 1) {
            return "" + DateUtils2.formatShortDate(new Date(Long.parseLong(trendBean.mainBean.startTime)));
        }
        return "";
    }
}
