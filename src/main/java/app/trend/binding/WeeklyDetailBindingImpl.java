/*
 * Maps the weekly summary layout's views into 47 slots and hands them to WeeklyDetailBindingBase.
 * viewIdMap assigns 45 view ids to slots 2 to 46. Slots 0 and 1, the root scroll view and the main
 * LinearLayout, are absent from the map and are found through their binding tags, which the
 * constructor then clears. No variables or observed fields exist, so the dirty cycle is
 * invalidateAll setting mDirtyFlags to 1, hasPendingBindings reading it and executeBindings
 * clearing it, each under synchronized(this).
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.trend.R;

public class WeeklyDetailBindingImpl extends WeeklyDetailBindingBase  {

    public static final SparseIntArray viewIdMap;
    static {
        // Each entry sends a view found by id to a fixed slot. For example,
        // R.id.bmp_over_last_week_tv goes to slot 40, which the constructor casts to
        // DrawableTopLeftTextView and passes as the second superclass argument, bmpOverLastWeekTv.
        // Changing a slot number here needs the matching change in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.share_view_logo, 2);
        viewIdMap.put(R.id.weekly_share_title, 3);
        viewIdMap.put(R.id.weekly_time_tv, 4);
        viewIdMap.put(R.id.txt_medal_title, 5);
        viewIdMap.put(R.id.weekly_medal_list, 6);
        viewIdMap.put(R.id.weekly_standard_day_num, 7);
        viewIdMap.put(R.id.weekly_target_list, 8);
        viewIdMap.put(R.id.activity_over_last_week_tv, 9);
        viewIdMap.put(R.id.line_one_layout, 10);
        viewIdMap.put(R.id.ll_acvt_exercize, 11);
        viewIdMap.put(R.id.tv_acdata_exercise_value, 12);
        viewIdMap.put(R.id.ll_standby_times, 13);
        viewIdMap.put(R.id.tv_acdata_sports_value, 14);
        viewIdMap.put(R.id.ll_steps_nums, 15);
        viewIdMap.put(R.id.tv_acdata_steps_value, 16);
        viewIdMap.put(R.id.ll_standby_dynamic, 17);
        viewIdMap.put(R.id.tv_acdata_calories_value, 18);
        viewIdMap.put(R.id.tv_acdata_calories_unit, 19);
        viewIdMap.put(R.id.ll_acvt_distance, 20);
        viewIdMap.put(R.id.tv_acdata_distance_value, 21);
        viewIdMap.put(R.id.tv_acdata_distance_unit, 22);
        viewIdMap.put(R.id.workout_over_last_week_tv, 23);
        viewIdMap.put(R.id.hourly_activity_over_last_week_tv, 24);
        viewIdMap.put(R.id.steps_over_last_week_tv, 25);
        viewIdMap.put(R.id.dynamic_over_last_week_tv, 26);
        viewIdMap.put(R.id.dis_over_last_week_tv, 27);
        viewIdMap.put(R.id.weight_over_last_week_tv, 28);
        viewIdMap.put(R.id.ll_physical_time_exercize, 29);
        viewIdMap.put(R.id.tv_acdata_physical_time_value, 30);
        viewIdMap.put(R.id.ll_physical_duration_times, 31);
        viewIdMap.put(R.id.tv_physical_duration_value, 32);
        viewIdMap.put(R.id.ll_physical_dynamic_nums, 33);
        viewIdMap.put(R.id.tv_physical_dynamic_value, 34);
        viewIdMap.put(R.id.weekly_traing_list, 35);
        viewIdMap.put(R.id.times_physical_training_last_week_tv, 36);
        viewIdMap.put(R.id.duration_physical_training_last_week_tv, 37);
        viewIdMap.put(R.id.dynamic_physical_training_last_week_tv, 38);
        viewIdMap.put(R.id.heart_static_day_num, 39);
        viewIdMap.put(R.id.bmp_over_last_week_tv, 40);
        viewIdMap.put(R.id.regular_sleep_day_num, 41);
        viewIdMap.put(R.id.weekly_sleep_list, 42);
        viewIdMap.put(R.id.regular_sleep_last_week_tv, 43);
        viewIdMap.put(R.id.regular_weight_day_num, 44);
        viewIdMap.put(R.id.tv_weight_unit, 45);
        viewIdMap.put(R.id.regular_weight_last_week_tv, 46);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then assigns 1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mainLayout;

    public WeeklyDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is the slot count: the two tagged views plus the 45 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, viewIdMap));
    }
    private WeeklyDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 9 comes first,
        // slot 0 (the root scroll view) fills the scrollView position and slot 23 comes last. A
        // field count of 0 means no observable fields are tracked, which matches onFieldChange
        // returning false.
        super(bindingComponent, root,  0, (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[9]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[40]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[27]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[37]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[26]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[41]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[46]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[2]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[25]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[28]
            , (com.brirenia.weekly.view.DrawableTopLeftTextView) bindings[23]
            );
        // Slot 1 is kept here rather than in the superclass. Clearing its tag and the root's tag
        // removes the markers mapBindings used to locate them.
        this.mainLayout = (android.widget.LinearLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding under the data-binding tag so that DataBindingUtil.getBinding(root)
        // finds it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * @return true if the data binding has pending changes. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit is used, because there is a single invalidation state and no observed
            // fields.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
