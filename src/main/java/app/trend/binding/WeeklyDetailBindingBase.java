/*
 * Abstract binding for the weekly summary layout. Its constructor takes the layout's comparison
 * texts, value and unit texts, row containers, scroll container and lists, and keeps final
 * references to the comparison texts, the scroll container, the logo and the share title.
 * WeeklyDetailBindingImpl supplies each view from its numbered slot. ShareBindingBase holds an
 * instance as the share screen's included layout.
 */
package app.trend.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.weekly.view.DrawableTopLeftTextView;

/**
 * Weekly Activity
 */
public abstract class WeeklyDetailBindingBase extends ViewDataBinding {

    /**
     * Comes from view activity_over_last_week_tv, slot 9 in WeeklyDetailBindingImpl.
     */
    @NonNull
    public final DrawableTopLeftTextView activityOverLastWeekTv;

    /**
     * Comes from view bmp_over_last_week_tv, slot 40.
     */
    @NonNull
    public final DrawableTopLeftTextView bmpOverLastWeekTv;

    /**
     * Comes from view dis_over_last_week_tv, slot 27.
     */
    @NonNull
    public final DrawableTopLeftTextView disOverLastWeekTv;

    /**
     * Comes from view duration_physical_training_last_week_tv, slot 37.
     */
    @NonNull
    public final DrawableTopLeftTextView durationRentaFenLastWeekTv;

    /**
     * Comes from view dynamic_over_last_week_tv, slot 26.
     */
    @NonNull
    public final DrawableTopLeftTextView dynamicOverLastWeekTv;

    /**
     * Comes from view dynamic_physical_training_last_week_tv, slot 38.
     */
    @NonNull
    public final DrawableTopLeftTextView dynamicRentaFenLastWeekTv;

    /**
     * Comes from view hourly_activity_over_last_week_tv, slot 24.
     */
    @NonNull
    public final DrawableTopLeftTextView hourlyActivityOverLastWeekTv;

    /**
     * Comes from view regular_sleep_last_week_tv, slot 43.
     */
    @NonNull
    public final DrawableTopLeftTextView regularSleepLastWeekTv;

    /**
     * Comes from view regular_weight_last_week_tv, slot 46.
     */
    @NonNull
    public final DrawableTopLeftTextView regularWeightLastWeekTv;

    /**
     * The layout's root view, slot 0; WeeklyDetailBindingImpl clears its tag after mapping.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Comes from view share_view_logo, slot 2, and is typed as a plain View.
     */
    @NonNull
    public final View shareViewLogo;

    /**
     * Comes from view steps_over_last_week_tv, slot 25.
     */
    @NonNull
    public final DrawableTopLeftTextView stepsOverLastWeekTv;

    /**
     * Comes from view times_physical_training_last_week_tv, slot 36.
     */
    @NonNull
    public final DrawableTopLeftTextView timesRentaFenLastWeekTv;

    /**
     * Comes from view weekly_share_title, slot 3.
     */
    @NonNull
    public final TextView weeklyShareTitle;

    /**
     * Comes from view workout_over_last_week_tv, slot 23.
     */
    @NonNull
    public final DrawableTopLeftTextView workoutOverLastWeekTv;

    public WeeklyDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                      DrawableTopLeftTextView activityOverLastWeekTv, DrawableTopLeftTextView bmpOverLastWeekTv,
                                      DrawableTopLeftTextView disOverLastWeekTv, DrawableTopLeftTextView durationRentaFenLastWeekTv,
                                      DrawableTopLeftTextView dynamicOverLastWeekTv, DrawableTopLeftTextView dynamicRentaFenLastWeekTv,
                                      TextView heartStaticDayNumTv, DrawableTopLeftTextView hourlyActivityOverLastWeekTv, RelativeLayout lineOneLayout,
                                      LinearLayout acvtDistanceLayout, LinearLayout acvtExerciseLayout, LinearLayout physicalDurationTimesLayout,
                                      LinearLayout physicalDynamicNumsLayout, LinearLayout physicalTimeExerciseLayout,
                                      LinearLayout standbyDynamicLayout, LinearLayout standbyTimesLayout,
                                      LinearLayout stepsNumsLayout, TextView regularSleepDayNumTv, DrawableTopLeftTextView regularSleepLastWeekTv,
                                      TextView regularWeightDayNumTv, DrawableTopLeftTextView regularWeightLastWeekTv, NestedScrollView scrollView,
                                      View shareViewLogo, DrawableTopLeftTextView stepsOverLastWeekTv, DrawableTopLeftTextView timesRentaFenLastWeekTv,
                                      TextView caloriesUnitTv, TextView caloriesValueTv, TextView distanceUnitTv, TextView distanceValueTv,
                                      TextView exerciseValueTv, TextView physicalTimeValueTv, TextView sportsValueTv, TextView stepsValueTv,
                                      TextView physicalDurationValueTv, TextView physicalDynamicValueTv, TextView weightUnitTv, TextView medalTitleTv,
                                      RecyclerView medalListRv, TextView weeklyShareTitle, RecyclerView sleepListRv, TextView standardDayNumTv,
                                      RecyclerView targetListRv, TextView timeTv, RecyclerView trainingListRv,
                                      DrawableTopLeftTextView weightOverLastWeekTv, DrawableTopLeftTextView workoutOverLastWeekTv) {
        // The parameter order must match the argument order in WeeklyDetailBindingImpl, because
        // every argument there is cast from a numbered slot. Swapping two parameters of the same
        // type would bind the wrong views without any error.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityOverLastWeekTv = activityOverLastWeekTv;
        this.bmpOverLastWeekTv = bmpOverLastWeekTv;
        this.disOverLastWeekTv = disOverLastWeekTv;
        this.durationRentaFenLastWeekTv = durationRentaFenLastWeekTv;
        this.dynamicOverLastWeekTv = dynamicOverLastWeekTv;
        this.dynamicRentaFenLastWeekTv = dynamicRentaFenLastWeekTv;
        this.hourlyActivityOverLastWeekTv = hourlyActivityOverLastWeekTv;
        this.regularSleepLastWeekTv = regularSleepLastWeekTv;
        this.regularWeightLastWeekTv = regularWeightLastWeekTv;
        this.scrollView = scrollView;
        this.shareViewLogo = shareViewLogo;
        this.stepsOverLastWeekTv = stepsOverLastWeekTv;
        this.timesRentaFenLastWeekTv = timesRentaFenLastWeekTv;
        this.weeklyShareTitle = weeklyShareTitle;
        this.workoutOverLastWeekTv = workoutOverLastWeekTv;
    }

}
