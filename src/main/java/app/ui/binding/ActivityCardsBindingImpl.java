/*
 * Concrete binding for the cards layout. A static table ties 45 view ids to array slots 1 to 45.
 * ViewDataBinding.mapBindings fills a 46-slot array from the inflated tree, and the private
 * constructor casts each slot into the base class constructor. There are no bound variables, so
 * the dirty-flag cycle uses one bit. Construction and invalidateAll set it, requestRebind
 * schedules a pass, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.settings.R;

public class ActivityCardsBindingImpl extends ActivityCardsBinding {

    /**
     * Maps each R.id to its slot in the bindings array. Slots are unique and run from 1 to 45,
     * leaving slot 0 for the root. The 46 passed to mapBindings must exceed the highest slot.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        //activity
        sViewsWithIds.put(R.id.wc_acvt, 1);
        sViewsWithIds.put(R.id.tv_normal_activity_title, 2);

        // Slots follow the card groups: activity 1 to 16, heart 17 to 32, sleep 33 to 45. The
        // constructor picks views by these numbers, so renumbering an entry means changing the
        // matching cast too.
        sViewsWithIds.put(R.id.rl_card_activity, 3);
        sViewsWithIds.put(R.id.line_one_layout, 4);
        sViewsWithIds.put(R.id.ll_acvt_exercize, 5);
        sViewsWithIds.put(R.id.tv_acdata_exercise_value, 6);
        sViewsWithIds.put(R.id.ll_standby_times, 7);
        sViewsWithIds.put(R.id.tv_acdata_sports_value, 8);
        sViewsWithIds.put(R.id.ll_steps_nums, 9);
        sViewsWithIds.put(R.id.tv_acdata_steps_value, 10);
        sViewsWithIds.put(R.id.ll_standby_dynamic, 11);
        sViewsWithIds.put(R.id.tv_acdata_calories_value, 12);
        sViewsWithIds.put(R.id.tv_acdata_calories_unit, 13);
        sViewsWithIds.put(R.id.ll_acvt_distance, 14);
        sViewsWithIds.put(R.id.tv_acdata_distance_value, 15);
        sViewsWithIds.put(R.id.tv_acdata_distance_unit, 16);

        // heart
        sViewsWithIds.put(R.id.tv_normal_heart_title, 17);
        sViewsWithIds.put(R.id.rl_card_heart, 18);
        sViewsWithIds.put(R.id.card_heart_data_layout, 19);
        sViewsWithIds.put(R.id.card_heart_img, 20);
        sViewsWithIds.put(R.id.day_heart_rate, 21);
        sViewsWithIds.put(R.id.tv_acdata_heart_all_day, 22);
        sViewsWithIds.put(R.id.tv_acdata_heart_all_day_unit, 23);
        sViewsWithIds.put(R.id.tv_acdata_heart_all_day_unit_center, 24);
        sViewsWithIds.put(R.id.tv_acdata_heart_all_day_time, 25);
        sViewsWithIds.put(R.id.card_silent_heart_layout, 26);
        sViewsWithIds.put(R.id.card_silent_heart_img, 27);
        sViewsWithIds.put(R.id.day_silent_heart_rate, 28);
        sViewsWithIds.put(R.id.day_silent_heart_data, 29);
        sViewsWithIds.put(R.id.day_silent_heart_unit, 30);
        sViewsWithIds.put(R.id.day_silent_heart_unit_center, 31);
        sViewsWithIds.put(R.id.card_silent_heart_time, 32);

        //sleep
        sViewsWithIds.put(R.id.tv_normal_sleep_title, 33);
        sViewsWithIds.put(R.id.rl_card_sleep, 34);
        sViewsWithIds.put(R.id.card_sleep_layout, 35);
        sViewsWithIds.put(R.id.card_sleep_img, 36);
        sViewsWithIds.put(R.id.card_sleep_tv, 37);
        sViewsWithIds.put(R.id.card_sleep_nodata_info, 38);
        sViewsWithIds.put(R.id.card_sleep_time_layout, 39);
        sViewsWithIds.put(R.id.card_sleep_time_hour_value, 40);
        sViewsWithIds.put(R.id.tv_fg_sleep_day_time_hour_unit, 41);
        sViewsWithIds.put(R.id.card_sleep_time_minute_value, 42);
        sViewsWithIds.put(R.id.tv_fg_sleep_day_time_minute_unit, 43);
        sViewsWithIds.put(R.id.card_sleep_start_end_time, 44);
        sViewsWithIds.put(R.id.txt_sleep_start_end_2, 45);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x1. Every access shown here holds the lock on this.
     */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point: maps the root's tree into 46 slots, indexes 0 to 45, then delegates;
     * null is passed for included layouts.
     */
    public ActivityCardsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, null, sViewsWithIds));
    }
    /**
     * Casts follow ActivityCardsBinding's parameter order, not slot order. For example, the first
     * argument, cardHeartDataLayout, is slot 19, and activityRootLayout is slot 0.
     */
    private ActivityCardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[27]
            , (ConstraintLayout) bindings[26]
            , (TextView) bindings[32]
            , (ImageView) bindings[36]
            , (ConstraintLayout) bindings[35]
            , (TextView) bindings[38]
            , (TextView) bindings[44]
            , (TextView) bindings[40]
            , (LinearLayout) bindings[39]
            , (TextView) bindings[42]
            , (TextView) bindings[37]
            , (TextView) bindings[21]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[34]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[15]
            , (TextView) bindings[6]
            , (TextView) bindings[22]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[41]
            , (TextView) bindings[43]
            , (TextView) bindings[2]
            , (TextView) bindings[17]
            , (TextView) bindings[33]
            , (TextView) bindings[45]
            , (CalendarView) bindings[1]
            );
        // Clears the root's tag once it has been mapped; setRootTag then records this binding on
        // the root view.
        this.activityRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this class sets; writing it under the lock keeps it consistent with
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never asks
        // for a rebind.
        return false;
    }

      @Override
    protected void executeBindings() {
        // A pass only clears the pending bit; no view is set from data here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
