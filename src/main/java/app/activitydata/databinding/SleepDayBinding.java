/*
 * Abstract binding for a single-day sleep layout that stores final references to the sleep chart,
 * left and right arrows, total-time texts, stage breakdown texts in an old and a new block, and
 * blood, quality and feel panels. The implementation casts each argument from its slot array in
 * the exact parameter order, so the two must change together. Some parameters are renamed on
 * storage; for example, textView7 becomes awakeTimeNew and awakeLabelView becomes awakeLabel.
 */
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

public abstract class SleepDayBinding extends ViewDataBinding {
    /**
     * Taken from bc_regular_sleep_day_chart, slot 9.
     */
    public final SleepChartView sleepChart;
    public final Button editButton;
    /**
     * Arrows come from iv_fg_regular_sleep_day_left and iv_fg_regular_sleep_day_right.
     */
    public final ImageView dayLeftArrow;
    public final ImageView dayRightArrow;
    public final ImageView sleepStageIcon;
    public final LinearLayout contentLayout;
    public final SleepBloodView sleepBloodView;
    public final SleepFeelView sleepFeelView;
    public final SleepQualityView sleepQualityView;
    public final LinearLayout eyesTimeLayout;
    public final LinearLayout startEndTimeLayout;
    /**
     * From ll_sleep_percent_new (slot 30) and ll_sleep_percent_old (slot 20).
     */
    public final LinearLayout percentNewLayout;
    public final LinearLayout percentOldLayout;
    /**
     * Comes from lrpm_regular_sleep_day, slot 2.
     */
    public final LeftRightPlusMinusView regularSleepDayView;
    /**
     * Center, end and start labels come from regular_sleep_day_center, regular_sleep_day_end and
     * regular_sleep_day_start, and the line view from regular_sleep_day_line.
     */
    public final TextView sleepDayCenter;
    public final TextView sleepDayEnd;
    public final View sleepDayLine;
    public final TextView sleepDayStart;
    /**
     * Fields ending in Old take ids without a trailing 1, and fields ending in New take the ids
     * ending in 1, e.g. awakePercentOld from tv_fg_regular_sleep_awake_percent and awakePercentNew
     * from tv_fg_regular_sleep_awake_percent1.
     */
    public final TextView awakePercentOld;
    public final TextView awakePercentNew;
    public final TextView awakeTimeNew;
    public final TextView deepPercentOld;
    public final TextView deepPercentNew;
    public final TextView deepTimeNew;
    /**
     * Eyes percent and time come from tv_fg_regular_sleep_eyes_percent and
     * tv_fg_regular_sleep_eyes_time.
     */
    public final TextView eyesPercent;
    public final TextView eyesTime;
    public final TextView lightPercentOld;
    public final TextView lightPercentNew;
    public final TextView lightTimeNew;
    public final TextView startEndTime;
    /**
     * Hour and minute value and unit pairs come from the tv_fg_sleep_day_time_hour and
     * tv_fg_sleep_day_time_minute ids, slots 4 to 7.
     */
    public final TextView hourUnit;
    public final TextView hourValue;
    public final TextView minuteUnit;
    public final TextView minuteValue;
    /**
     * Stage labels come from txt_sleep_awake, txt_sleep_deep and txt_sleep_light.
     */
    public final TextView awakeLabel;
    public final TextView deepLabel;
    public final TextView lightLabel;

    /**
     * Parameters with generic names such as textView6 or linearLayout2 still occupy positions, so
     * removing one shifts every later cast in the implementation.
     */
    public SleepDayBinding(Object bindingComponent, View rootView,
                           int localFieldCount, SleepChartView sleepChart, Button editButton, ImageView dayLeftArrow,
                           ImageView dayRightArrow, ImageView sleepStageIcon, LinearLayout contentLayout,
                           SleepBloodView sleepBloodView, SleepFeelView sleepFeelView, SleepQualityView sleepQualityView,
                           LinearLayout eyesLayout, LinearLayout startEndLayout, LinearLayout percentNewLayout, LinearLayout percentOldLayout,
                           LeftRightPlusMinusView regularSleepDayView, TextView sleepDayCenter, TextView sleepDayEnd, View sleepDayLine,
                           TextView sleepDayStart, LinearLayout linearLayout2, TextView awakePercentOld, TextView awakePercentNew, TextView textView6, TextView textView7,
                           TextView textView8, TextView deepPercentOld, TextView deepPercentNew, TextView textView11, TextView deepTimeNew, TextView eyesPercent,
                           TextView eyesTime, TextView lightPercentOld, TextView lightPercentNew, TextView textView17, TextView lightTimeNew,
                           TextView startEndTime, TextView hourUnit, TextView hourValue, TextView minuteUnit, TextView minuteValue,
                           TextView awakeLabelView, TextView deepLabel, TextView lightLabel) {
        super(bindingComponent, rootView, localFieldCount);
        this.sleepChart = sleepChart;
        this.editButton = editButton;
        this.dayLeftArrow = dayLeftArrow;
        this.dayRightArrow = dayRightArrow;
        this.sleepStageIcon = sleepStageIcon;
        this.contentLayout = contentLayout;
        this.sleepBloodView = sleepBloodView;
        this.sleepFeelView = sleepFeelView;
        this.sleepQualityView = sleepQualityView;
        // eyesLayout and startEndLayout are stored as eyesTimeLayout and startEndTimeLayout.
        eyesTimeLayout = eyesLayout;
        startEndTimeLayout = startEndLayout;
        this.percentNewLayout = percentNewLayout;
        this.percentOldLayout = percentOldLayout;
        this.regularSleepDayView = regularSleepDayView;
        this.sleepDayCenter = sleepDayCenter;
        this.sleepDayEnd = sleepDayEnd;
        this.sleepDayLine = sleepDayLine;
        this.sleepDayStart = sleepDayStart;
        this.awakePercentOld = awakePercentOld;
        this.awakePercentNew = awakePercentNew;
        awakeTimeNew = textView7;
        this.deepPercentOld = deepPercentOld;
        this.deepPercentNew = deepPercentNew;
        this.deepTimeNew = deepTimeNew;
        this.eyesPercent = eyesPercent;
        this.eyesTime = eyesTime;
        this.lightPercentOld = lightPercentOld;
        this.lightPercentNew = lightPercentNew;
        this.lightTimeNew = lightTimeNew;
        this.startEndTime = startEndTime;
        this.hourUnit = hourUnit;
        this.hourValue = hourValue;
        this.minuteUnit = minuteUnit;
        this.minuteValue = minuteValue;
        awakeLabel = awakeLabelView;
        this.deepLabel = deepLabel;
        this.lightLabel = lightLabel;
    }
}
