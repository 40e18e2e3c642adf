/*
 * Maps this module's layout resource ids to generated ViewDataBinding classes for the androidx
 * data binding framework, and lists the other mappers it depends on. A static block fills
 * layoutIds once, giving each of 79 layout ids a dense index from 1 to 79. getDataBinder looks the
 * id up, compares the root view's tag with the single expected "layout/<name>_0" string, and
 * constructs the matching binding from the given component and view. Ids not in the table give
 * null, while a missing or different tag on a mapped layout throws. The View[] overload never
 * builds a binding; it only returns null or throws.
 */
package com.brirenia.letsfit.activitydata;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.activitydata.databinding.ActivityDataBinding;
import app.activitydata.databinding.AssignWeightBinding;
import app.activitydata.databinding.CheckDistanceBinding;
import app.activitydata.databinding.CheckDistanceDayBinding;
import app.activitydata.databinding.DailySummaryBinding;
import app.activitydata.databinding.DynamicConsumeBinding;
import app.activitydata.databinding.DynamicConsumeDayBinding;
import app.activitydata.databinding.DynamicConsumeMonthBinding;
import app.activitydata.databinding.DynamicConsumeWeekBindingImpl;
import app.activitydata.databinding.ExerciseDayBinding;
import app.activitydata.databinding.FragmentHeartStaticMonthBindingImpl;
import app.activitydata.databinding.FragmentHeartStaticWeekBindingImpl;
import app.activitydata.databinding.FragmentExerciseDayBindingImpl;
import app.activitydata.databinding.FragmentHeartAllDayBindingImpl;
import app.activitydata.databinding.FragmentHeartAllDayMonthBindingImpl;
import app.activitydata.databinding.ExerciseDetailBinding;
import app.activitydata.databinding.ExerciseMonthBinding;
import app.activitydata.databinding.ExerciseWeekBinding;
import app.activitydata.databinding.FragmentExerciseDetailBinding;
import app.activitydata.databinding.FragmentHourlyActivityMonthBinding;
import app.activitydata.databinding.FragmentHourlyActivityWeekBinding;
import app.activitydata.databinding.FragmentWeightMonthChartBinding;
import app.activitydata.databinding.FragmentWeightMonthDetailBinding;
import app.activitydata.databinding.FunDescListBinding;
import app.activitydata.databinding.FunDescScrollBinding;
import app.activitydata.databinding.HighlightsWeekMonthBindingImpl;
import app.activitydata.databinding.HourlyActivityBinding;
import app.activitydata.databinding.HourlyActivityDetailBinding;
import app.activitydata.databinding.MonthDistanceBinding;
import app.activitydata.databinding.NotHandleDataBinding;
import app.activitydata.databinding.RegularSleepBindingImpl;
import app.activitydata.databinding.ActivityRegularSleepBindingImpl;
import app.activitydata.databinding.RegularSleepFunDescBinding;
import app.activitydata.databinding.SedentarySettingsBinding;
import app.activitydata.databinding.SetSleepTimeBinding;
import app.activitydata.databinding.SharePhotoBinding;
import app.activitydata.databinding.ShareSquareBinding;
import app.activitydata.databinding.SleepBloodBinding;
import app.activitydata.databinding.SleepDayBindingImpl;
import app.activitydata.databinding.SleepDiaryBinding;
import app.activitydata.databinding.SleepFeelBinding;
import app.activitydata.databinding.ItemSleepFeelBindingImpl;
import app.activitydata.databinding.ItemSleepFeelState1BindingImpl;
import app.activitydata.databinding.SleepFeelTitleBinding;
import app.activitydata.databinding.SleepItemBinding;
import app.activitydata.databinding.SleepLevelBinding;
import app.activitydata.databinding.SleepMonthBinding;
import app.activitydata.databinding.SleepSummaryBinding;
import app.activitydata.databinding.SleepWeekBinding;
import app.activitydata.databinding.LayoutSleepWeekCardBindingImpl;
import app.activitydata.databinding.SleepWeekStatisticsBinding;
import app.activitydata.databinding.LayoutSleepMonthStatisticsBindingImpl;
import app.activitydata.databinding.StepsDetailBinding;
import app.activitydata.databinding.StepsDetailDayBinding;
import app.activitydata.databinding.StepsDetailMonthBinding;
import app.activitydata.databinding.StepsDetailWeekBinding;
import app.activitydata.databinding.TabItemBinding;
import app.activitydata.databinding.TrainItemBinding;
import app.activitydata.databinding.WeekDistanceBinding;
import app.activitydata.databinding.WeekMonthTotalBinding;
import app.activitydata.databinding.WeightBinding;
import app.activitydata.databinding.WeightDayBinding;
import app.activitydata.databinding.FragmentWeightDaySummaryBindingImpl;
import app.activitydata.databinding.ActivityWeightDetailBindingImpl;
import app.activitydata.databinding.FragmentNewWeightDayBindingImpl;
import app.activitydata.databinding.WeightDayBindingImpl;
import app.activitydata.databinding.WeightDetailBinding;
import app.activitydata.databinding.WeightDividingBinding;
import app.activitydata.databinding.WeightFragmentBinding;
import app.activitydata.databinding.ActivityWeightSummaryBindingImpl;
import app.activitydata.databinding.WeightMeasuringBinding;
import app.activitydata.databinding.WeightMonthBinding;
import app.activitydata.databinding.WeightPagerBinding;
import app.activitydata.databinding.WeightRecordHistoryBinding;
import app.activitydata.databinding.FragmentWeightWeekNewBindingImpl;
import app.activitydata.databinding.FragmentWeightWeekSummaryBindingImpl;
import app.activitydata.databinding.WeightWeekBindingImpl;
import app.activitydata.databinding.WeightYearBinding;
import app.activitydata.databinding.WeightYearPbfBinding;

import app.util.AppUtils;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state. The only shared data is the static layoutIds table, which every lookup
 * reads and which nothing here writes after class initialization. Both getDataBinder overloads
 * need the table filled before any call, and the static initializer does that when the class is
 * loaded, so instances can be created and thrown away freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the dense indices 1 to 79 that the switch in
     * getDataBinder dispatches on. The argument 79 is only the initial capacity, and it equals the
     * number of puts below, so the array does not grow while filling. SparseIntArray.get returns 0
     * for an absent key, which is why no index is 0: a lookup result of 0 must mean the layout is
     * not handled here.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(79);

    static {
        // The first id goes through a local before being put; the effect is the same as the direct
        // puts that follow, mapping activity_assign_weight to index 1.
        int i = R.layout.activity_assign_weight;
        // Index 1 is the lowest value in the table. getDataBinder matches on this index, not on
        // the resource id, so case 1 there must stay paired with this layout.
        layoutIds.put(i, 1);
        layoutIds.put(R.layout.activity_check_distance, 2);
        layoutIds.put(R.layout.activity_daily_summary, 3);
        layoutIds.put(R.layout.activity_dynamic_consumption, 4);
        layoutIds.put(R.layout.activity_exercise_detail, 5);
        layoutIds.put(R.layout.activity_exercise_function, 6);
        layoutIds.put(R.layout.activity_function_description, 7);
        layoutIds.put(R.layout.activity_heart_all_day, 8);
        layoutIds.put(R.layout.activity_heart_static, 9);
        layoutIds.put(R.layout.activity_hourly_activity_detail, 10);
        // Indices are literal numbers written into each put, and nothing keeps them in step with
        // the case labels in getDataBinder. Inserting a layout in the middle would mean
        // renumbering every later put and case by hand; appending it with the next free index, 80,
        // changes nothing that already exists.
        layoutIds.put(R.layout.activity_not_handle_data, 11);
        layoutIds.put(R.layout.activity_regular_sleep, 12);
        layoutIds.put(R.layout.activity_set_sleep_time, 13);
        layoutIds.put(R.layout.activity_shareactivity_detail, 14);
        layoutIds.put(R.layout.activity_sleep_modify, 15);
        layoutIds.put(R.layout.activity_steps_detail, 16);
        layoutIds.put(R.layout.activity_weight, 17);
        layoutIds.put(R.layout.activity_weight_detail, 18);
        layoutIds.put(R.layout.activity_weight_measuring, 19);
        layoutIds.put(R.layout.activity_weight_new, 20);
        layoutIds.put(R.layout.activity_weight_record, 21);
        layoutIds.put(R.layout.activity_weight_record_history, 22);
        layoutIds.put(R.layout.activity_weight_record_new, 23);
        layoutIds.put(R.layout.activity_weight_summary, 24);
        // Index 25 starts the fragment_ layouts. The puts run in alphabetical order of layout
        // name, so activity_, fragment_, item_ and layout_ names form unbroken runs: 1 to 24, 25
        // to 64, 65 to 72 and 73 to 79.
        layoutIds.put(R.layout.fragment_activity_data_week_month_total, 25);
        layoutIds.put(R.layout.fragment_activity_share_circle, 26);
        layoutIds.put(R.layout.fragment_activity_share_photo, 27);
        layoutIds.put(R.layout.fragment_activitydata, 28);
        layoutIds.put(R.layout.fragment_check_distance_day, 29);
        layoutIds.put(R.layout.fragment_check_distance_month, 30);
        layoutIds.put(R.layout.fragment_check_distance_week, 31);
        layoutIds.put(R.layout.fragment_dynamic_consume_day, 32);
        layoutIds.put(R.layout.fragment_dynamic_consume_month, 33);
        layoutIds.put(R.layout.fragment_dynamic_consume_week, 34);
        layoutIds.put(R.layout.fragment_exercise_day, 35);
        layoutIds.put(R.layout.fragment_exercise_month, 36);
        layoutIds.put(R.layout.fragment_exercise_week, 37);
        layoutIds.put(R.layout.fragment_heart_all_day, 38);
        layoutIds.put(R.layout.fragment_heart_all_day_month, 39);
        layoutIds.put(R.layout.fragment_heart_all_day_week, 40);
        layoutIds.put(R.layout.fragment_heart_static_month, 41);
        layoutIds.put(R.layout.fragment_heart_static_week, 42);
        layoutIds.put(R.layout.fragment_hourly_activity_day, 43);
        layoutIds.put(R.layout.fragment_hourly_activity_month, 44);
        layoutIds.put(R.layout.fragment_hourly_activity_week, 45);
        layoutIds.put(R.layout.fragment_new_weight_day, 46);
        layoutIds.put(R.layout.fragment_regular_sleep_day, 47);
        layoutIds.put(R.layout.fragment_regular_sleep_month, 48);
        layoutIds.put(R.layout.fragment_regular_sleep_week, 49);
        // Index 50 is the last value in the first bucket: (50 - 1) / 50 = 0, so its case sits in
        // the inner switch under bucket 0.
        layoutIds.put(R.layout.fragment_steps_detail_day, 50);
        // Index 51 opens the second bucket: (51 - 1) / 50 = 1.
        layoutIds.put(R.layout.fragment_steps_detail_month, 51);
        layoutIds.put(R.layout.fragment_steps_detail_week, 52);
        layoutIds.put(R.layout.fragment_weight, 53);
        layoutIds.put(R.layout.fragment_weight_day, 54);
        layoutIds.put(R.layout.fragment_weight_day_summary, 55);
        layoutIds.put(R.layout.fragment_weight_month, 56);
        layoutIds.put(R.layout.fragment_weight_month_summary, 57);
        layoutIds.put(R.layout.fragment_weight_new_month, 58);
        layoutIds.put(R.layout.fragment_weight_summary, 59);
        layoutIds.put(R.layout.fragment_weight_week, 60);
        layoutIds.put(R.layout.fragment_weight_week_new, 61);
        layoutIds.put(R.layout.fragment_weight_week_summary, 62);
        layoutIds.put(R.layout.fragment_weight_year, 63);
        layoutIds.put(R.layout.fragment_weight_year_new, 64);
        // Indices 65 to 72 are item_ layouts. Like every other entry, each needs a case with the
        // same number in getDataBinder, or a mapped view would reach no case.
        layoutIds.put(R.layout.item_achievement, 65);
        layoutIds.put(R.layout.item_activity_training, 66);
        layoutIds.put(R.layout.item_description_item, 67);
        layoutIds.put(R.layout.item_sleep_feel, 68);
        layoutIds.put(R.layout.item_sleep_feel_state, 69);
        layoutIds.put(R.layout.item_sleep_feel_state1, 70);
        layoutIds.put(R.layout.item_sleep_statistics, 71);
        layoutIds.put(R.layout.item_tab_detail, 72);
        layoutIds.put(R.layout.layout_highlights, 73);
        layoutIds.put(R.layout.layout_sleep_blood, 74);
        layoutIds.put(R.layout.layout_sleep_feel, 75);
        layoutIds.put(R.layout.layout_sleep_month_statistics, 76);
        layoutIds.put(R.layout.layout_sleep_quality, 77);
        layoutIds.put(R.layout.layout_sleep_week_card, 78);
        // Index 79 is the highest. (79 - 1) / 50 = 1, so it is handled in bucket 1, which can take
        // indices up to 100 before the bucket switch would need a third case.
        layoutIds.put(R.layout.layout_sleep_week_statistics, 79);
    }

    /**
     * Builds a new list of thirteen mappers from other modules and libraries on every call,
     * starting with the androidx base adapters mapper and then following the order of the adds.
     * Returning them lets the data binding framework use them alongside this mapper for layouts
     * that layoutIds does not contain.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 13 matches the number of adds below, so the list does not resize. Adding a
        // dependency without raising it still works; the list just grows once.
        ArrayList<DataBinderMapper> mappers = new ArrayList<>(13);
        // Each call creates fresh mapper instances rather than sharing static ones. Whether they
        // are kept is up to the caller.
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.chad.library.DataBinderMapperImpl());
        mappers.add(new com.hb.devices.DataBinderMapperImpl());
        mappers.add(new com.hb.scale.DataBinderMapperImpl());
        mappers.add(new com.selrovik.idoo.DataBinderMapperImpl());
        mappers.add(new com.melteto.iw2.DataBinderMapperImpl());
        mappers.add(new com.melteto.scales.DataBinderMapperImpl());
        mappers.add(new com.melteto.sw.DataBinderMapperImpl());
        mappers.add(new com.melteto.zh.DataBinderMapperImpl());
        mappers.add(new com.brirenia.businessconfig.DataBinderMapperImpl());
        mappers.add(new com.brirenia.common.ui.DataBinderMapperImpl());
        mappers.add(new com.brirenia.melteto.velletec.DataBinderMapperImpl());
        mappers.add(new com.brirenia.jump.wolai.DataBinderMapperImpl());
        // The returned list is mutable, and this class keeps no reference to it after returning.
        return mappers;
    }

    /**
     * Resolves a single root view in three steps. The layout id becomes a dense index, the index
     * picks a bucket of 50 and then a case, and the case compares the view's tag with one literal
     * before constructing the binding. Example: R.layout.activity_weight_record gives index 21 and
     * bucket (21 - 1) / 50 = 0, reaching case 21; with tag "layout/activity_weight_record_0" the
     * result is a new WeightDayBindingImpl. Returns null for an unmapped id. Throws
     * RuntimeException for an untagged view of a mapped layout, and IllegalArgumentException for a
     * tag that differs.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id absent from layoutIds yields 0 from SparseIntArray.get, which the next check
        // treats as not handled.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive indices are dispatched. With the table holding 1 to 79, this is exactly
        // the set of mapped layouts; any other id skips straight to the final return null without
        // touching the view.
        if (localizedLayoutId > 0) {
            // The tag is read only after the id is known to be mapped, so views of layouts that
            // other mappers handle are never required to carry a tag here.
            Object tag = view.getTag();
            // A null tag on a mapped layout goes to the else branch and throws. Returning null
            // instead would look the same to a caller as an unmapped layout.
            if (tag != null) {
                // Splits the indices into buckets of 50 so each inner switch stays smaller: 1 to
                // 50 give 0 and 51 to 79 give 1. Every index in each range has its own case, and
                // each case either returns or throws, so no mapped index leaves an inner switch
                // without a result.
                switch ((localizedLayoutId - 1) / 50) {
                    // Bucket 0 covers indices 1 to 50.
                    case 0:
                        // Dispatches on the full index, not the offset within the bucket, so the
                        // case labels equal the values written into layoutIds.
                        switch (localizedLayoutId) {
                            // Every case has the same shape: an exact String.equals against the
                            // one expected tag, then either the binding on a match or an exception
                            // naming the layout and the received tag.
                            case 1:
                                // The string literal is the receiver of equals, so a tag of any
                                // type can be compared without a cast. A non-String tag never
                                // matches and ends in the exception below.
                                if ("layout/activity_assign_weight_0".equals(tag)) {
                                    // The binding is built from the passed component and view.
                                    // This line alone decides the class returned for
                                    // activity_assign_weight, so code that casts the result relies
                                    // on this pairing.
                                    return new AssignWeightBinding(component, view);
                                }
                                // Reached when the view carries a tag with another value, such as
                                // the tag of a different layout. The message prefix naming this
                                // layout is joined with the received tag through
                                // AppUtils.concatStringObject, so the exception shows both the
                                // expected layout and what was found.
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_assign_weight is invalid. Received: ", tag));
                            case 2:
                                if ("layout/activity_check_distance_0".equals(tag)) {
                                    return new CheckDistanceBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_check_distance is invalid. Received: ", tag));
                            case 3:
                                if ("layout/activity_daily_summary_0".equals(tag)) {
                                    return new DailySummaryBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_daily_summary is invalid. Received: ", tag));
                            case 4:
                                if ("layout/activity_dynamic_consumption_0".equals(tag)) {
                                    return new DynamicConsumeBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_dynamic_consumption is invalid. Received: ", tag));
                            case 5:
                                if ("layout/activity_exercise_detail_0".equals(tag)) {
                                    // activity_exercise_detail yields
                                    // FragmentExerciseDetailBinding. The class each case
                                    // constructs need not follow its layout's name, so a cast must
                                    // use the class named in the case.
                                    return new FragmentExerciseDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_exercise_detail is invalid. Received: ", tag));
                            case 6:
                                if ("layout/activity_exercise_function_0".equals(tag)) {
                                    // activity_exercise_function yields FunDescScrollBinding,
                                    // while activity_function_description at index 7 yields
                                    // FunDescListBinding.
                                    return new FunDescScrollBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_exercise_function is invalid. Received: ", tag));
                            case 7:
                                if ("layout/activity_function_description_0".equals(tag)) {
                                    return new FunDescListBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_function_description is invalid. Received: ", tag));
                            case 8:
                                if ("layout/activity_heart_all_day_0".equals(tag)) {
                                    // activity_heart_all_day yields RegularSleepBindingImpl; code
                                    // casting the result for this layout must use that class.
                                    return new RegularSleepBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_heart_all_day is invalid. Received: ", tag));
                            case 9:
                                if ("layout/activity_heart_static_0".equals(tag)) {
                                    // activity_heart_static likewise yields
                                    // RegularSleepFunDescBinding.
                                    return new RegularSleepFunDescBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_heart_static is invalid. Received: ", tag));
                            case 10:
                                if ("layout/activity_hourly_activity_detail_0".equals(tag)) {
                                    return new HourlyActivityDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_hourly_activity_detail is invalid. Received: ", tag));
                            case 11:
                                if ("layout/activity_not_handle_data_0".equals(tag)) {
                                    return new NotHandleDataBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_not_handle_data is invalid. Received: ", tag));
                            case 12:
                                if ("layout/activity_regular_sleep_0".equals(tag)) {
                                    return new ActivityRegularSleepBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_regular_sleep is invalid. Received: ", tag));
                            case 13:
                                if ("layout/activity_set_sleep_time_0".equals(tag)) {
                                    return new SetSleepTimeBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_set_sleep_time is invalid. Received: ", tag));
                            case 14:
                                if ("layout/activity_shareactivity_detail_0".equals(tag)) {
                                    // activity_shareactivity_detail yields ExerciseDetailBinding.
                                    // Searching by class name alone would not lead to this layout;
                                    // this case is where the pairing is set.
                                    return new ExerciseDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_shareactivity_detail is invalid. Received: ", tag));
                            case 15:
                                if ("layout/activity_sleep_modify_0".equals(tag)) {
                                    // activity_sleep_modify yields SedentarySettingsBinding.
                                    return new SedentarySettingsBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_sleep_modify is invalid. Received: ", tag));
                            case 16:
                                if ("layout/activity_steps_detail_0".equals(tag)) {
                                    return new StepsDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_steps_detail is invalid. Received: ", tag));
                            case 17:
                                if ("layout/activity_weight_0".equals(tag)) {
                                    // activity_weight yields WeightPagerBinding, while
                                    // fragment_weight at index 53 yields WeightBinding.
                                    return new WeightPagerBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight is invalid. Received: ", tag));
                            case 18:
                                if ("layout/activity_weight_detail_0".equals(tag)) {
                                    return new ActivityWeightDetailBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_detail is invalid. Received: ", tag));
                            case 19:
                                if ("layout/activity_weight_measuring_0".equals(tag)) {
                                    return new WeightMeasuringBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_measuring is invalid. Received: ", tag));
                            case 20:
                                if ("layout/activity_weight_new_0".equals(tag)) {
                                    // activity_weight_new yields WeightDividingBinding.
                                    return new WeightDividingBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_new is invalid. Received: ", tag));
                            case 21:
                                if ("layout/activity_weight_record_0".equals(tag)) {
                                    // Index 21 is the worked example above: activity_weight_record
                                    // yields WeightDayBindingImpl. Index 54, fragment_weight_day,
                                    // yields WeightDayBinding, so two different classes share that
                                    // stem.
                                    return new WeightDayBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_record is invalid. Received: ", tag));
                            case 22:
                                if ("layout/activity_weight_record_history_0".equals(tag)) {
                                    return new WeightRecordHistoryBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_record_history is invalid. Received: ", tag));
                            case 23:
                                if ("layout/activity_weight_record_new_0".equals(tag)) {
                                    // activity_weight_record_new yields WeightDetailBinding, while
                                    // activity_weight_detail at index 18 yields
                                    // ActivityWeightDetailBindingImpl.
                                    return new WeightDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_record_new is invalid. Received: ", tag));
                            case 24:
                                if ("layout/activity_weight_summary_0".equals(tag)) {
                                    return new ActivityWeightSummaryBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for activity_weight_summary is invalid. Received: ", tag));
                            case 25:
                                if ("layout/fragment_activity_data_week_month_total_0".equals(tag)) {
                                    return new WeekMonthTotalBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_activity_data_week_month_total is invalid. Received: ", tag));
                            case 26:
                                if ("layout/fragment_activity_share_circle_0".equals(tag)) {
                                    // fragment_activity_share_circle yields ShareSquareBinding.
                                    return new ShareSquareBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_activity_share_circle is invalid. Received: ", tag));
                            case 27:
                                if ("layout/fragment_activity_share_photo_0".equals(tag)) {
                                    return new SharePhotoBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_activity_share_photo is invalid. Received: ", tag));
                            case 28:
                                if ("layout/fragment_activitydata_0".equals(tag)) {
                                    // fragment_activitydata yields ActivityDataBinding. Its tag
                                    // literal has no underscore between activity and data, and
                                    // equals is exact, so the underscore form would be rejected.
                                    return new ActivityDataBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_activitydata is invalid. Received: ", tag));
                            case 29:
                                if ("layout/fragment_check_distance_day_0".equals(tag)) {
                                    return new CheckDistanceDayBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_check_distance_day is invalid. Received: ", tag));
                            case 30:
                                if ("layout/fragment_check_distance_month_0".equals(tag)) {
                                    // fragment_check_distance_month yields MonthDistanceBinding
                                    // and the week layout at 31 yields WeekDistanceBinding.
                                    return new MonthDistanceBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_check_distance_month is invalid. Received: ", tag));
                            case 31:
                                if ("layout/fragment_check_distance_week_0".equals(tag)) {
                                    return new WeekDistanceBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_check_distance_week is invalid. Received: ", tag));
                            case 32:
                                if ("layout/fragment_dynamic_consume_day_0".equals(tag)) {
                                    return new DynamicConsumeDayBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_dynamic_consume_day is invalid. Received: ", tag));
                            case 33:
                                if ("layout/fragment_dynamic_consume_month_0".equals(tag)) {
                                    return new DynamicConsumeMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_dynamic_consume_month is invalid. Received: ", tag));
                            case 34:
                                if ("layout/fragment_dynamic_consume_week_0".equals(tag)) {
                                    return new DynamicConsumeWeekBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_dynamic_consume_week is invalid. Received: ", tag));
                            case 35:
                                if ("layout/fragment_exercise_day_0".equals(tag)) {
                                    return new FragmentExerciseDayBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_exercise_day is invalid. Received: ", tag));
                            case 36:
                                if ("layout/fragment_exercise_month_0".equals(tag)) {
                                    return new ExerciseMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_exercise_month is invalid. Received: ", tag));
                            case 37:
                                if ("layout/fragment_exercise_week_0".equals(tag)) {
                                    return new ExerciseWeekBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_exercise_week is invalid. Received: ", tag));
                            case 38:
                                if ("layout/fragment_heart_all_day_0".equals(tag)) {
                                    return new FragmentHeartAllDayBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_heart_all_day is invalid. Received: ", tag));
                            case 39:
                                if ("layout/fragment_heart_all_day_month_0".equals(tag)) {
                                    return new FragmentHeartAllDayMonthBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_heart_all_day_month is invalid. Received: ", tag));
                            case 40:
                                if ("layout/fragment_heart_all_day_week_0".equals(tag)) {
                                    // fragment_heart_all_day_week yields ExerciseDayBinding, while
                                    // the day and month heart layouts at 38 and 39 use their own
                                    // Impl classes.
                                    return new ExerciseDayBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_heart_all_day_week is invalid. Received: ", tag));
                            case 41:
                                if ("layout/fragment_heart_static_month_0".equals(tag)) {
                                    return new FragmentHeartStaticMonthBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_heart_static_month is invalid. Received: ", tag));
                            case 42:
                                if ("layout/fragment_heart_static_week_0".equals(tag)) {
                                    return new FragmentHeartStaticWeekBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_heart_static_week is invalid. Received: ", tag));
                            case 43:
                                if ("layout/fragment_hourly_activity_day_0".equals(tag)) {
                                    return new HourlyActivityBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_hourly_activity_day is invalid. Received: ", tag));
                            case 44:
                                if ("layout/fragment_hourly_activity_month_0".equals(tag)) {
                                    return new FragmentHourlyActivityMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_hourly_activity_month is invalid. Received: ", tag));
                            case 45:
                                if ("layout/fragment_hourly_activity_week_0".equals(tag)) {
                                    return new FragmentHourlyActivityWeekBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_hourly_activity_week is invalid. Received: ", tag));
                            case 46:
                                if ("layout/fragment_new_weight_day_0".equals(tag)) {
                                    return new FragmentNewWeightDayBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_new_weight_day is invalid. Received: ", tag));
                            case 47:
                                if ("layout/fragment_regular_sleep_day_0".equals(tag)) {
                                    // fragment_regular_sleep_day yields SleepDayBindingImpl, while
                                    // month and week at 48 and 49 yield SleepMonthBinding and
                                    // SleepWeekBinding.
                                    return new SleepDayBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_regular_sleep_day is invalid. Received: ", tag));
                            case 48:
                                if ("layout/fragment_regular_sleep_month_0".equals(tag)) {
                                    return new SleepMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_regular_sleep_month is invalid. Received: ", tag));
                            case 49:
                                if ("layout/fragment_regular_sleep_week_0".equals(tag)) {
                                    return new SleepWeekBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_regular_sleep_week is invalid. Received: ", tag));
                            // Index 50 is the last case of bucket 0: (50 - 1) / 50 = 0.
                            case 50:
                                if ("layout/fragment_steps_detail_day_0".equals(tag)) {
                                    return new StepsDetailDayBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_steps_detail_day is invalid. Received: ", tag));
                        }
                    // Bucket 1 covers indices 51 to 79. No break separates it from bucket 0, but
                    // every index from 1 to 50 returns or throws inside bucket 0, so control never
                    // arrives here from there.
                    case 1:
                        // Labels here also use the full index, so index 51 is case 51, not case 1.
                        switch (localizedLayoutId) {
                            case 51:
                                // (51 - 1) / 50 = 1, so fragment_steps_detail_month is the first
                                // layout handled in this bucket.
                                if ("layout/fragment_steps_detail_month_0".equals(tag)) {
                                    return new StepsDetailMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_steps_detail_month is invalid. Received: ", tag));
                            case 52:
                                if ("layout/fragment_steps_detail_week_0".equals(tag)) {
                                    return new StepsDetailWeekBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_steps_detail_week is invalid. Received: ", tag));
                            case 53:
                                if ("layout/fragment_weight_0".equals(tag)) {
                                    return new WeightBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight is invalid. Received: ", tag));
                            case 54:
                                if ("layout/fragment_weight_day_0".equals(tag)) {
                                    return new WeightDayBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_day is invalid. Received: ", tag));
                            case 55:
                                if ("layout/fragment_weight_day_summary_0".equals(tag)) {
                                    return new FragmentWeightDaySummaryBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_day_summary is invalid. Received: ", tag));
                            case 56:
                                if ("layout/fragment_weight_month_0".equals(tag)) {
                                    return new WeightMonthBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_month is invalid. Received: ", tag));
                            case 57:
                                if ("layout/fragment_weight_month_summary_0".equals(tag)) {
                                    // fragment_weight_month_summary yields
                                    // FragmentWeightMonthChartBinding.
                                    return new FragmentWeightMonthChartBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_month_summary is invalid. Received: ", tag));
                            case 58:
                                if ("layout/fragment_weight_new_month_0".equals(tag)) {
                                    // fragment_weight_new_month yields
                                    // FragmentWeightMonthDetailBinding.
                                    return new FragmentWeightMonthDetailBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_new_month is invalid. Received: ", tag));
                            case 59:
                                if ("layout/fragment_weight_summary_0".equals(tag)) {
                                    // fragment_weight_summary yields WeightFragmentBinding, while
                                    // activity_weight_summary at index 24 yields
                                    // ActivityWeightSummaryBindingImpl.
                                    return new WeightFragmentBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_summary is invalid. Received: ", tag));
                            case 60:
                                if ("layout/fragment_weight_week_0".equals(tag)) {
                                    return new WeightWeekBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_week is invalid. Received: ", tag));
                            case 61:
                                if ("layout/fragment_weight_week_new_0".equals(tag)) {
                                    return new FragmentWeightWeekNewBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_week_new is invalid. Received: ", tag));
                            case 62:
                                if ("layout/fragment_weight_week_summary_0".equals(tag)) {
                                    return new FragmentWeightWeekSummaryBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_week_summary is invalid. Received: ", tag));
                            case 63:
                                if ("layout/fragment_weight_year_0".equals(tag)) {
                                    return new WeightYearBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_year is invalid. Received: ", tag));
                            case 64:
                                if ("layout/fragment_weight_year_new_0".equals(tag)) {
                                    // fragment_weight_year_new yields WeightYearPbfBinding, and
                                    // fragment_weight_year at 63 yields WeightYearBinding.
                                    return new WeightYearPbfBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for fragment_weight_year_new is invalid. Received: ", tag));
                            case 65:
                                if ("layout/item_achievement_0".equals(tag)) {
                                    // item_achievement yields SleepLevelBinding.
                                    return new SleepLevelBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_achievement is invalid. Received: ", tag));
                            case 66:
                                if ("layout/item_activity_training_0".equals(tag)) {
                                    return new TrainItemBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_activity_training is invalid. Received: ", tag));
                            case 67:
                                if ("layout/item_description_item_0".equals(tag)) {
                                    // item_description_item yields SleepFeelBinding, while
                                    // item_sleep_feel at 68 yields ItemSleepFeelBindingImpl.
                                    return new SleepFeelBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_description_item is invalid. Received: ", tag));
                            case 68:
                                if ("layout/item_sleep_feel_0".equals(tag)) {
                                    return new ItemSleepFeelBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_sleep_feel is invalid. Received: ", tag));
                            case 69:
                                if ("layout/item_sleep_feel_state_0".equals(tag)) {
                                    // item_sleep_feel_state yields SleepFeelTitleBinding, and its
                                    // sibling item_sleep_feel_state1 at 70 yields
                                    // ItemSleepFeelState1BindingImpl. The two tags differ only by
                                    // the 1, and exact equals keeps them apart.
                                    return new SleepFeelTitleBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_sleep_feel_state is invalid. Received: ", tag));
                            case 70:
                                if ("layout/item_sleep_feel_state1_0".equals(tag)) {
                                    return new ItemSleepFeelState1BindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_sleep_feel_state1 is invalid. Received: ", tag));
                            case 71:
                                if ("layout/item_sleep_statistics_0".equals(tag)) {
                                    // item_sleep_statistics yields SleepItemBinding.
                                    return new SleepItemBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_sleep_statistics is invalid. Received: ", tag));
                            case 72:
                                if ("layout/item_tab_detail_0".equals(tag)) {
                                    return new TabItemBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for item_tab_detail is invalid. Received: ", tag));
                            case 73:
                                if ("layout/layout_highlights_0".equals(tag)) {
                                    // layout_highlights yields HighlightsWeekMonthBindingImpl.
                                    return new HighlightsWeekMonthBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_highlights is invalid. Received: ", tag));
                            case 74:
                                if ("layout/layout_sleep_blood_0".equals(tag)) {
                                    return new SleepBloodBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_blood is invalid. Received: ", tag));
                            case 75:
                                if ("layout/layout_sleep_feel_0".equals(tag)) {
                                    // layout_sleep_feel yields SleepDiaryBinding.
                                    return new SleepDiaryBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_feel is invalid. Received: ", tag));
                            case 76:
                                if ("layout/layout_sleep_month_statistics_0".equals(tag)) {
                                    return new LayoutSleepMonthStatisticsBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_month_statistics is invalid. Received: ", tag));
                            case 77:
                                if ("layout/layout_sleep_quality_0".equals(tag)) {
                                    // layout_sleep_quality yields SleepSummaryBinding.
                                    return new SleepSummaryBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_quality is invalid. Received: ", tag));
                            case 78:
                                if ("layout/layout_sleep_week_card_0".equals(tag)) {
                                    return new LayoutSleepWeekCardBindingImpl(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_week_card is invalid. Received: ", tag));
                            // Index 79 is the last mapped layout: (79 - 1) / 50 = 1. A layout
                            // added as index 80 would also land in this bucket and needs a case
                            // here.
                            case 79:
                                if ("layout/layout_sleep_week_statistics_0".equals(tag)) {
                                    return new SleepWeekStatisticsBinding(component, view);
                                }
                                throw new IllegalArgumentException(AppUtils.concatStringObject("The tag for layout_sleep_week_statistics is invalid. Received: ", tag));
                        }
                }
            } else {
                // Only a mapped layout can reach this branch, so an untagged view is reported as
                // an error rather than passed over.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached only for an unmapped id, because every mapped path has already returned a
        // binding or thrown.
        return null;
    }

    /**
     * Overload for a layout given as several root views. It never constructs a binding: it returns
     * null when views is null or empty, when the id is not in layoutIds, or when the first view
     * has a tag. It throws only when the id is mapped and the first view has no tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The checks run left to right and stop at the first true one, so views[0] is read only
        // after views is known to be non-null and non-empty and the id is known to be mapped. Only
        // the first view's tag is inspected. Example: a mapped id whose views[0] carries a tag
        // returns null.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            // Gives the same result as the single-view method does for an unmapped id.
            return null;
        }
        // Uses the same message as the single-view method's untagged case.
        throw new RuntimeException("view must have a tag");
    }
}
