/*
 * Abstract binding for a highlights card layout that stores final references to a bar chart, a
 * daily-average card, and week and month comparison cards, each comparison having current and
 * previous progress bars and texts; the implementation fills every field from its view slot array.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

public abstract class HighlightsWeekMonthBinding extends ViewDataBinding {
    public final BarChart barChart;
    /**
     * Month bars come from pb_month (current) and pb_month_last (previous), week bars from pb_week
     * and pb_week_last.
     */
    public final ProgressBar monthCompareCurrentProgress;
    public final ProgressBar monthComparePreviousProgress;
    public final ProgressBar weekCompareCurrentProgress;
    public final ProgressBar weekComparePreviousProgress;
    /**
     * Card containers rl_card_highlights, rl_card_highlights_month and rl_card_highlights_week, in
     * that order.
     */
    public final LinearLayout dailyAverageLayout;
    public final LinearLayout monthCompareLayout;
    public final LinearLayout weekCompareLayout;
    public final TextView highlightTitle;
    public final TextView dailyAverageText;
    /**
     * Current and previous texts come from txt_month_last and txt_month_last2; the week pair below
     * uses txt_week_last and txt_week_last2.
     */
    public final TextView monthCompareCurrentText;
    public final TextView monthComparePreviousText;
    /**
     * Despite the name, the implementation fills this from txt_month_title; weekCompareSummaryText
     * likewise takes txt_week_title.
     */
    public final TextView monthCompareSummaryText;
    public final TextView weekCompareCurrentText;
    public final TextView weekComparePreviousText;
    public final TextView weekCompareSummaryText;

    /**
     * Parameters are stored in the order the implementation casts them from its slots, so a change
     * here must be matched there.
     */
    public HighlightsWeekMonthBinding(Object bindingComponent, View rootView, int localFieldCount,
                                      BarChart barChart, ProgressBar monthCompareCurrentProgress, ProgressBar monthComparePreviousProgress,
                                      ProgressBar weekCompareCurrentProgress, ProgressBar weekComparePreviousProgress, LinearLayout dailyAverageLayout,
                                      LinearLayout monthCompareLayout, LinearLayout weekCompareLayout, TextView highlightTitle, TextView dailyAverageText,
                                      TextView monthCompareCurrentText, TextView monthComparePreviousText, TextView monthCompareSummaryText, TextView weekCompareCurrentText, TextView weekComparePreviousText, TextView weekCompareSummaryText) {
        super(bindingComponent, rootView, localFieldCount);
        this.barChart = barChart;
        this.monthCompareCurrentProgress = monthCompareCurrentProgress;
        this.monthComparePreviousProgress = monthComparePreviousProgress;
        this.weekCompareCurrentProgress = weekCompareCurrentProgress;
        this.weekComparePreviousProgress = weekComparePreviousProgress;
        this.dailyAverageLayout = dailyAverageLayout;
        this.monthCompareLayout = monthCompareLayout;
        this.weekCompareLayout = weekCompareLayout;
        this.highlightTitle = highlightTitle;
        this.dailyAverageText = dailyAverageText;
        this.monthCompareCurrentText = monthCompareCurrentText;
        this.monthComparePreviousText = monthComparePreviousText;
        this.monthCompareSummaryText = monthCompareSummaryText;
        this.weekCompareCurrentText = weekCompareCurrentText;
        this.weekComparePreviousText = weekComparePreviousText;
        this.weekCompareSummaryText = weekCompareSummaryText;
    }
}
