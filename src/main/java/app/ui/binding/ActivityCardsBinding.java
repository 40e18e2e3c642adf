/*
 * Abstract data-binding holder for a screen of activity, heart-rate and sleep cards with a
 * CalendarView. Each exposed view is a public final field, assigned once in the constructor for
 * other code to read and update. ActivityCardsBindingImpl builds it in two steps. First it maps
 * the inflated view tree into an array. Then it passes every slot, cast to its type, in this
 * constructor's parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;

public abstract class ActivityCardsBinding extends ViewDataBinding {
    /**
     * Silent heart-rate time label, taken from slot 32 of the Impl's bindings array.
     */
    public final TextView cardSilentHeartTime;
    /**
     * Sleep-card views from here to the minute value: no-data info is slot 38, start/end time 44,
     * hour value 40, time layout 39, minute value 42.
     */
    public final TextView cardSleepNodataInfo;
    public final TextView cardSleepStartEndTime;
    public final TextView cardSleepTimeHourValue;
    public final LinearLayout cardSleepTimeLayout;
    public final TextView cardSleepTimeMinuteValue;
    /**
     * Silent heart-rate value and its two unit labels, slots 29, 30 and 31.
     */
    public final TextView daySilentHeartData;
    public final TextView daySilentHeartUnit;
    public final TextView daySilentHeartUnitCenter;
    /**
     * Layout root, filled from slot 0 of the mapped array, which has no entry in the Impl's id
     * table.
     */
    public final LinearLayout activityRootLayout;
    /**
     * Containers of the three cards: activity is slot 3, heart 18, sleep 34.
     */
    public final LinearLayout rlCardActivity;
    public final LinearLayout rlCardHeart;
    public final LinearLayout rlCardSleep;
    /**
     * Activity totals: calories unit 13 and value 12, distance unit 16 and value 15, exercise 6,
     * with sports 8 and steps 10 further down.
     */
    public final TextView tvAcdataCaloriesUnit;
    public final TextView tvAcdataCaloriesValue;
    public final TextView tvAcdataDistanceUnit;
    public final TextView tvAcdataDistanceValue;
    public final TextView tvAcdataExerciseValue;
    /**
     * All-day heart-rate value 22, its time 25, unit 23 and centred unit 24.
     */
    public final TextView tvAcdataHeartAllDay;
    public final TextView tvAcdataHeartAllDayTime;
    public final TextView tvAcdataHeartAllDayUnit;
    public final TextView tvAcdataHeartAllDayUnitCenter;
    public final TextView tvAcdataSportsValue;
    public final TextView tvAcdataStepsValue;
    /**
     * Sleep minute unit label, slot 43.
     */
    public final TextView tvFgSleepDayTimeMinuteUnit;
    /**
     * Card titles: activity is slot 2, heart 17, sleep 33.
     */
    public final TextView tvNormalActivityTitle;
    public final TextView tvNormalHeartTitle;
    public final TextView tvNormalSleepTitle;
    public final TextView txtSleepStartEnd2;
    /**
     * Calendar view, slot 1, the first entry of the Impl's id table.
     */
    public final CalendarView wcAcvt;

    /**
     * Takes all 46 mapped views in a fixed order that ActivityCardsBindingImpl's casts follow one
     * for one. Swapping parameters of different types is caught by the compiler. Swapping two
     * same-typed ones, or a wrong slot index in the Impl, binds the wrong view without error. A
     * slot whose view has another type fails at run time with ClassCastException.
     */
    public ActivityCardsBinding(
                     Object _bindingComponent,
                     View _root,
            int _localFieldCount,
             ConstraintLayout cardHeartDataLayout,
             ImageView cardHeartImg,
             ImageView cardSilentHeartImg,
             ConstraintLayout cardSilentHeartLayout,
             TextView cardSilentHeartTime,
             ImageView cardSleepImg,
             ConstraintLayout cardSleepLayout,
             TextView cardSleepNodataInfo,
             TextView cardSleepStartEndTime,
             TextView cardSleepTimeHourValue,
             LinearLayout cardSleepTimeLayout,
             TextView cardSleepTimeMinuteValue,
             TextView cardSleepTv,
             TextView dayHeartRate,
             TextView daySilentHeartData,
             TextView daySilentHeartRate,
             TextView daySilentHeartUnit,
             TextView daySilentHeartUnitCenter,
             ConstraintLayout lineOneLayout,
             LinearLayout activityRootLayout,
             LinearLayout llAcvtDistance,
             LinearLayout llAcvtExercize,
             LinearLayout llStandbyDynamic,
             LinearLayout llStandbyTimes,
             LinearLayout llStepsNums,
             LinearLayout rlCardActivity,
             LinearLayout rlCardHeart,
             LinearLayout rlCardSleep,
             TextView tvAcdataCaloriesUnit,
             TextView tvAcdataCaloriesValue,
             TextView tvAcdataDistanceUnit,
             TextView tvAcdataDistanceValue,
             TextView tvAcdataExerciseValue,
             TextView tvAcdataHeartAllDay,
             TextView tvAcdataHeartAllDayTime,
             TextView tvAcdataHeartAllDayUnit,
             TextView tvAcdataHeartAllDayUnitCenter,
             TextView tvAcdataSportsValue,
             TextView tvAcdataStepsValue,
             TextView tvFgSleepDayTimeHourUnit,
             TextView tvFgSleepDayTimeMinuteUnit,
             TextView tvNormalActivityTitle,
             TextView tvNormalHeartTitle,
             TextView tvNormalSleepTitle,
             TextView txtSleepStartEnd2,
            CalendarView wcAcvt) {
    // ViewDataBinding is set up first with the component, root and local field count; the Impl
    // passes 0 for the count.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSilentHeartTime = cardSilentHeartTime;
    this.cardSleepNodataInfo = cardSleepNodataInfo;
    this.cardSleepStartEndTime = cardSleepStartEndTime;
    this.cardSleepTimeHourValue = cardSleepTimeHourValue;
    this.cardSleepTimeLayout = cardSleepTimeLayout;
    this.cardSleepTimeMinuteValue = cardSleepTimeMinuteValue;
    this.daySilentHeartData = daySilentHeartData;
    this.daySilentHeartUnit = daySilentHeartUnit;
    this.daySilentHeartUnitCenter = daySilentHeartUnitCenter;
    this.activityRootLayout = activityRootLayout;
    this.rlCardActivity = rlCardActivity;
    this.rlCardHeart = rlCardHeart;
    this.rlCardSleep = rlCardSleep;
    this.tvAcdataCaloriesUnit = tvAcdataCaloriesUnit;
    this.tvAcdataCaloriesValue = tvAcdataCaloriesValue;
    this.tvAcdataDistanceUnit = tvAcdataDistanceUnit;
    this.tvAcdataDistanceValue = tvAcdataDistanceValue;
    this.tvAcdataExerciseValue = tvAcdataExerciseValue;
    this.tvAcdataHeartAllDay = tvAcdataHeartAllDay;
    this.tvAcdataHeartAllDayTime = tvAcdataHeartAllDayTime;
    this.tvAcdataHeartAllDayUnit = tvAcdataHeartAllDayUnit;
    this.tvAcdataHeartAllDayUnitCenter = tvAcdataHeartAllDayUnitCenter;
    this.tvAcdataSportsValue = tvAcdataSportsValue;
    this.tvAcdataStepsValue = tvAcdataStepsValue;
    this.tvFgSleepDayTimeMinuteUnit = tvFgSleepDayTimeMinuteUnit;
    this.tvNormalActivityTitle = tvNormalActivityTitle;
    this.tvNormalHeartTitle = tvNormalHeartTitle;
    this.tvNormalSleepTitle = tvNormalSleepTitle;
    this.txtSleepStartEnd2 = txtSleepStartEnd2;
    this.wcAcvt = wcAcvt;


  }


}
