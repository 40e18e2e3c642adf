package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the views of the week and month highlights cards. Each card has a current-period progress
 * bar and a last-period progress bar.
 */
public abstract class HighlightsWeekMonthBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final ProgressBar monthCompareCurrentProgress;
    public final ProgressBar monthComparePreviousProgress;
    public final ProgressBar weekCompareCurrentProgress;
    public final ProgressBar weekComparePreviousProgress;
    public final LinearLayout dailyAverageLayout;
    public final LinearLayout monthCompareLayout;
    public final LinearLayout weekCompareLayout;
    public final TextView highlightTitle;
    public final TextView dailyAverageText;
    public final TextView monthCompareCurrentText;
    public final TextView monthComparePreviousText;
    public final TextView monthCompareSummaryText;
    public final TextView weekCompareCurrentText;
    public final TextView weekComparePreviousText;
    public final TextView weekCompareSummaryText;

    /**
     * The order is month before week for the progress bars. For the cards, the shared highlights
     * card comes first, then month, then week. The TextViews follow a different order: title,
     * average, month texts, then week texts. A caller must pass the views in this same sequence.
     */
    public HighlightsWeekMonthBinding(Object bindingComponent, View rootView, int i2,
                                      BarChart barChart, ProgressBar progressBar, ProgressBar progressBar2,
                                      ProgressBar progressBar3, ProgressBar progressBar4, LinearLayout linearLayout,
                                      LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2,
                                      TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        // The base class is set up first. The int argument is passed on unchanged.
        super(bindingComponent, rootView, i2);
        this.barChart = barChart;
        monthCompareCurrentProgress = progressBar;
        monthComparePreviousProgress = progressBar2;
        weekCompareCurrentProgress = progressBar3;
        weekComparePreviousProgress = progressBar4;
        dailyAverageLayout = linearLayout;
        monthCompareLayout = linearLayout2;
        weekCompareLayout = linearLayout3;
        highlightTitle = textView;
        dailyAverageText = textView2;
        monthCompareCurrentText = textView3;
        monthComparePreviousText = textView4;
        monthCompareSummaryText = textView5;
        weekCompareCurrentText = textView6;
        weekComparePreviousText = textView7;
        weekCompareSummaryText = textView8;
    }
}
