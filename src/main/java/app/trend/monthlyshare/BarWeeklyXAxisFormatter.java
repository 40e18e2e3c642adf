/*
 * Labels the weekly bar chart's X axis by turning an item index into a calendar date, counted back
 * from updateDateTime by the report's item count. It also reads and writes the activity's date and
 * dataCount fields, so which label gets a suffix depends on what was drawn before.
 */
package app.trend.monthlyshare;

import com.brirenia.trend.activity.TrendDetailWeeklyActivity;

import java.util.Date;

import app.device6.DateUtils2;
import app.trend.model.TrendReport;
import com.github.mikephil.charting.formatter.ValueFormatter;
import org.joda.time.DateTime;

// 自定义 X 轴格式化类
public class BarWeeklyXAxisFormatter extends ValueFormatter {
    private final TrendDetailWeeklyActivity activity;
    private final DateTime updateDateTime;
    private final TrendReport trendBean;

    public BarWeeklyXAxisFormatter(TrendDetailWeeklyActivity activity, DateTime updateDateTime, TrendReport trendBean) {
        this.activity = activity;
        this.updateDateTime = updateDateTime;
        this.trendBean = trendBean;
    }

    @Override
    public String getFormattedValue(float value) {
        // Only indexes divisible by 7 get a date, plus index 1, which gets the report start date;
        // e.g. with 30 items, index 28 maps to 2 days before updateDateTime and index 0 to 30 days
        // before.
        if ((int) value % 7 == 0) {
            String wd = "";
            Date date = updateDateTime.minusDays((trendBean.itemList.size() - (int) value)).toDate();

            int days = DateUtils2.getDateNumber(date);
            // The first drawn date whose day number differs from activity.dataCount is stored in
            // activity.date and gets the suffix; after that, only that same date qualifies again.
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
