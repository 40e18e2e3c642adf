package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.SleepBloodView;
import com.brirenia.letsfit.activitydata.view.SleepFeelView;
import com.brirenia.letsfit.activitydata.view.SleepQualityView;
import com.brirenia.letsfit.activitydata.view.sleepchart.SleepChartView;

/**
 * Holds the views of the sleep day screen. Every field is final and is set only by the
 * constructor, from the arguments in the order they are declared.
 */
public abstract class SleepDayBinding extends ViewDataBinding {
    public final SleepChartView sleepChart;
    public final Button editButton;
    public final ImageView dayLeftArrow;
    public final ImageView dayRightArrow;
    public final ImageView sleepStageIcon;
    public final LinearLayout contentLayout;
    public final SleepBloodView sleepBloodView;
    public final SleepFeelView sleepFeelView;
    public final SleepQualityView sleepQualityView;
    public final LinearLayout eyesTimeLayout;
    public final LinearLayout startEndTimeLayout;
    public final LinearLayout percentNewLayout;
    public final LinearLayout percentOldLayout;
    public final LeftRightPlusMinusView regularSleepDayView;
    public final TextView sleepDayCenter;
    public final TextView sleepDayEnd;
    public final View sleepDayLine;
    public final TextView sleepDayStart;
    public final TextView awakePercentOld;
    public final TextView awakePercentNew;
    public final TextView awakeTimeNew;
    public final TextView deepPercentOld;
    public final TextView deepPercentNew;
    public final TextView deepTimeNew;
    public final TextView eyesPercent;
    public final TextView eyesTime;
    public final TextView lightPercentOld;
    public final TextView lightPercentNew;
    public final TextView lightTimeNew;
    public final TextView startEndTime;
    public final TextView hourUnit;
    public final TextView hourValue;
    public final TextView minuteUnit;
    public final TextView minuteValue;
    public final TextView awakeLabel;
    public final TextView deepLabel;
    public final TextView lightLabel;

    /**
     * Arguments are matched by position, so a subclass must pass the views in exactly this order.
     * Two views of the same type swapped by mistake will still compile and then show data in the
     * wrong place.
     */
    public SleepDayBinding(Object bindingComponent, View rootView,
                           int i2, SleepChartView sleepChartView, Button button, ImageView imageView,
                           ImageView imageView2, ImageView imageView3, LinearLayout linearLayout,
                           SleepBloodView sleepBloodView, SleepFeelView sleepFeelView, SleepQualityView sleepQualityView,
                           LinearLayout eyesLayout, LinearLayout startEndLayout, LinearLayout percentNewLayout, LinearLayout percentOldLayout,
                           LeftRightPlusMinusView leftRightPlusMinusView, TextView textView, TextView textView2, View view2,
                           TextView textView3, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, TextView textView7,
                           TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13,
                           TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18,
                           TextView textView19, TextView textView20, TextView textView21, TextView textView22, TextView textView23,
                           TextView awakeLabelView, TextView textView24, TextView textView25) {
        // The base class is set up before any field is assigned. The int argument is passed on
        // unchanged.
        super(bindingComponent, rootView, i2);
        sleepChart = sleepChartView;
        editButton = button;
        dayLeftArrow = imageView;
        dayRightArrow = imageView2;
        sleepStageIcon = imageView3;
        contentLayout = linearLayout;
        this.sleepBloodView = sleepBloodView;
        this.sleepFeelView = sleepFeelView;
        this.sleepQualityView = sleepQualityView;
        eyesTimeLayout = eyesLayout;
        startEndTimeLayout = startEndLayout;
        this.percentNewLayout = percentNewLayout;
        this.percentOldLayout = percentOldLayout;
        regularSleepDayView = leftRightPlusMinusView;
        sleepDayCenter = textView;
        sleepDayEnd = textView2;
        sleepDayLine = view2;
        sleepDayStart = textView3;
        // From here on, the field names do not follow the argument numbering. For example,
        // awakeTimeNew takes textView7, not textView6. Keep this mapping in step with the subclass
        // that passes the views.
        awakePercentOld = textView4;
        awakePercentNew = textView5;
        awakeTimeNew = textView7;
        deepPercentOld = textView9;
        deepPercentNew = textView10;
        deepTimeNew = textView12;
        eyesPercent = textView13;
        eyesTime = textView14;
        lightPercentOld = textView15;
        lightPercentNew = textView16;
        lightTimeNew = textView18;
        startEndTime = textView19;
        hourUnit = textView20;
        hourValue = textView21;
        minuteUnit = textView22;
        minuteValue = textView23;
        awakeLabel = awakeLabelView;
        deepLabel = textView24;
        lightLabel = textView25;
    }
}
