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
    public final BarChart highlightsChart;
    public final ProgressBar monthProgress;
    public final ProgressBar monthLastProgress;
    public final ProgressBar weekProgress;
    public final ProgressBar weekLastProgress;
    public final LinearLayout highlightsCard;
    public final LinearLayout monthCard;
    public final LinearLayout weekCard;
    public final TextView titleText;
    public final TextView avgText;
    public final TextView monthLastText;
    public final TextView monthLast2Text;
    public final TextView monthTitle;
    public final TextView weekLastText;
    public final TextView weekLast2Text;
    public final TextView weekTitle;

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
        highlightsChart = barChart;
        monthProgress = progressBar;
        monthLastProgress = progressBar2;
        weekProgress = progressBar3;
        weekLastProgress = progressBar4;
        highlightsCard = linearLayout;
        monthCard = linearLayout2;
        weekCard = linearLayout3;
        titleText = textView;
        avgText = textView2;
        monthLastText = textView3;
        monthLast2Text = textView4;
        monthTitle = textView5;
        weekLastText = textView6;
        weekLast2Text = textView7;
        weekTitle = textView8;
    }
}
