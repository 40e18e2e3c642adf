/*
 * Holds typed references to the views of an activity statistics screen as public final fields, so
 * callers reach charts, icons, layouts and text views without looking them up by id. A subclass
 * casts the inflated views and passes them through one long constructor. That constructor gives
 * the binding component, root view and field count to ViewDataBinding, then copies the views into
 * the fields. Argument position alone decides which view lands in which field, because many
 * parameters share a type.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;
import com.brirenia.control.customview.HealthCircleView;

public abstract class ActivityDataBindingBase extends ViewDataBinding {

    // distanceCheckChart
    // dynamicConsumeChart
    // exerciseDayChart
    // exerciseDaySwChart
    // hourlyActivityChart
    // stepsDetailChart
    // healthCircleView
    // backIcon
    // flagIcon
    // shareIcon
    // totalIcon
    // medalLayout
    // trainingLayout
    // normalLayout
    // exerciseLayout
    // standbyTimesLayout
    // stepsLayout
    // scrollView
    // checkDistanceLayout
    // dynamicConsumeLayout
    // caloriesValueText
    // checkDistanceTitleText
    // distanceUnitText
    // distanceValueText
    // dynamicConsumeTitleText
    // energyUnitText
    // exerciseValueText
    // sportsValueText
    // stepsValueText
    // titleText
    // exerciseTitleText
    // standbyTimesTitleText
    // stepsTitleText
    // calendarView

    /** 距离检测值-图表 */
    public final BarChart distanceCheckChart;
    /** 动态消耗-图表 */
    public final BarChart dynamicConsumeChart;
    /** 运动#天 -图表 */
    public final BarChart exerciseDayChart;
    /**
     * The only LineChart among the chart fields; the other five are BarChart. ActivityDataBinding
     * fills it from slot 17.
     */
    public final LineChart exerciseDaySwChart;
    /** 小时活动-图表 */
    public final BarChart hourlyActivityChart;
    /** 步数详情-图表 */
    public final BarChart stepsDetailChart;
    /**
     * ActivityDataBinding fills this from slot 11.
     */
    public final HealthCircleView healthCircleView;
    /**
     * The four ImageView fields are filled from slots 4, 12, 6 and 7 in that order. Since they
     * share a type, swapping constructor arguments would compile and then show the wrong icon.
     */
    public final ImageView backIcon;
    public final ImageView flagIcon;
    public final ImageView shareIcon;
    public final ImageView totalIcon;
    /**
     * medalLayout and trainingLayout are typed as plain View, so any layout-specific call needs a
     * cast by the caller.
     */
    public final View medalLayout;
    public final View trainingLayout;
    /**
     * Five RelativeLayout fields (exercise, standby, steps, check-distance and dynamic-consume)
     * come from slots 13, 18, 22, 31 and 26.
     */
    public final RelativeLayout exerciseLayout;
    public final RelativeLayout standbyTimesLayout;
    public final RelativeLayout stepsLayout;
    /**
     * Filled from slot 10. It is the scrollable part of the screen.
     */
    public final NestedScrollView scrollView;
    public final RelativeLayout checkDistanceLayout;
    public final RelativeLayout dynamicConsumeLayout;
    /**
     * The TextView fields rely on argument order only. For example, distanceUnitText takes slot 34
     * and distanceValueText takes slot 33, and nothing but that order tells them apart.
     */
    public final TextView caloriesValueText;
    public final TextView distanceUnitText;
    public final TextView distanceValueText;
    public final TextView energyUnitText;
    public final TextView exerciseValueText;
    public final TextView sportsValueText;
    public final TextView stepsValueText;
    public final TextView titleText;
    /**
     * Filled from slot 9 with the com.haibin CalendarView.
     */
    public final CalendarView calendarView;

    // 构造函数
    public ActivityDataBindingBase(Object bindingComponent,
                                   View view,
                                   int localFieldCount
            , BarChart distanceCheckChart
            , BarChart dynamicConsumeChart
            , BarChart exerciseDayChart
            , LineChart exerciseDaySwChart
            , BarChart hourlyActivityChart
            , BarChart stepsDetailChart
            , HealthCircleView healthCircleView
            , ImageView backIcon
            , ImageView flagIcon
            , ImageView shareIcon
            , ImageView totalIcon
            , View medalLayout
            , View trainingLayout
            , LinearLayout normalLayout
            , RelativeLayout exerciseLayout
            , RelativeLayout standbyTimesLayout
            , RelativeLayout stepsLayout
            , NestedScrollView scrollView
            , RelativeLayout checkDistanceLayout
            , RelativeLayout dynamicConsumeLayout
            , TextView caloriesValueText
            , TextView checkDistanceTitleText
            , TextView distanceUnitText
            , TextView distanceValueText
            , TextView dynamicConsumeTitleText
            , TextView energyUnitText
            , TextView exerciseValueText
            , TextView sportsValueText
            , TextView stepsValueText
            , TextView titleText
            , TextView exerciseTitleText
            , TextView standbyTimesTitleText
            , TextView stepsTitleText
            , CalendarView calendarView
    ) {
        // Must come first as Java requires. It passes localFieldCount to ViewDataBinding, which
        // uses it as the number of observable fields it tracks (0 from ActivityDataBinding).
        super(bindingComponent, view, localFieldCount);
        // No argument is checked, so a null passed in stays null in its final field and fails only
        // when that field is used.
        this.distanceCheckChart = distanceCheckChart;
        this.dynamicConsumeChart = dynamicConsumeChart;
        this.exerciseDayChart = exerciseDayChart;
        this.exerciseDaySwChart = exerciseDaySwChart;
        this.hourlyActivityChart = hourlyActivityChart;
        this.stepsDetailChart = stepsDetailChart;
        this.healthCircleView = healthCircleView;
        this.backIcon = backIcon;
        this.flagIcon = flagIcon;
        this.shareIcon = shareIcon;
        this.totalIcon = totalIcon;
        this.medalLayout = medalLayout;
        this.trainingLayout = trainingLayout;
        this.exerciseLayout = exerciseLayout;
        this.standbyTimesLayout = standbyTimesLayout;
        this.stepsLayout = stepsLayout;
        this.scrollView = scrollView;
        this.checkDistanceLayout = checkDistanceLayout;
        this.dynamicConsumeLayout = dynamicConsumeLayout;
        this.caloriesValueText = caloriesValueText;
        this.distanceUnitText = distanceUnitText;
        this.distanceValueText = distanceValueText;
        this.energyUnitText = energyUnitText;
        this.exerciseValueText = exerciseValueText;
        this.sportsValueText = sportsValueText;
        this.stepsValueText = stepsValueText;
        this.titleText = titleText;
        this.calendarView = calendarView;
    }
}
