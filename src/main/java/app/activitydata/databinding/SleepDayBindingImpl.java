/*
 * Builds the single-day sleep binding from a 43-slot array that mapBindings fills: slot 0 is the
 * root ScrollView and slots 1 to 42 are the ids in the static table, each cast to its view type
 * and handed to the base constructor in its parameter order. The layout has no variables and no
 * observed fields, so executeBindings binds nothing and only clears the dirty flags. A single long
 * guarded by this instance's lock records pending work; invalidateAll sets it to 1 and schedules a
 * rebind, and hasPendingBindings tests it.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SleepBloodView;
import com.brirenia.letsfit.activitydata.view.SleepFeelView;
import com.brirenia.letsfit.activitydata.view.SleepQualityView;
import com.brirenia.letsfit.activitydata.view.sleepchart.SleepChartView;

/**
 * SleepDayBindingImpl — 睡眠日数据绑定实现。
 */
public class SleepDayBindingImpl extends SleepDayBinding {

    /**
     * Slot numbers are positions in the array mapBindings returns; each must match the cast index
     * in the private constructor, e.g. bc_regular_sleep_day_chart in slot 9 is cast to
     * SleepChartView.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * All bits are set so the binding reads as pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    // View references
    public final ScrollView scrollView;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.layout_content, 1);
        viewIndexMap.put(R.id.lrpm_regular_sleep_day, 2);
        viewIndexMap.put(R.id.sleep_day_date_layout, 3);
        viewIndexMap.put(R.id.tv_fg_sleep_day_time_hour_value, 4);
        viewIndexMap.put(R.id.tv_fg_sleep_day_time_hour_unit, 5);
        viewIndexMap.put(R.id.tv_fg_sleep_day_time_minute_value, 6);
        viewIndexMap.put(R.id.tv_fg_sleep_day_time_minute_unit, 7);
        viewIndexMap.put(R.id.btn_edit, 8);
        viewIndexMap.put(R.id.bc_regular_sleep_day_chart, 9);
        viewIndexMap.put(R.id.regular_sleep_day_line, 10);
        viewIndexMap.put(R.id.regular_sleep_day_start, 11);
        viewIndexMap.put(R.id.regular_sleep_day_center, 12);
        viewIndexMap.put(R.id.regular_sleep_day_end, 13);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_day_anylze_value, 14);
        viewIndexMap.put(R.id.iv_sleep_stage, 15);
        viewIndexMap.put(R.id.ll_fg_regular_sleep_start_and_end_time, 16);
        viewIndexMap.put(R.id.iv_fg_regular_sleep_day_left, 17);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_start_and_end_time, 18);
        viewIndexMap.put(R.id.iv_fg_regular_sleep_day_right, 19);
        // ll_sleep_percent_old at 20 is followed in the table by light, deep and awake ids 21 to
        // 29, and ll_sleep_percent_new at 30 by the ids ending in 1, 31 to 39.
        viewIndexMap.put(R.id.ll_sleep_percent_old, 20);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_light_time, 21);
        viewIndexMap.put(R.id.txt_sleep_light, 22);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_light_percent, 23);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_deep_time, 24);
        viewIndexMap.put(R.id.txt_sleep_deep, 25);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_deep_percent, 26);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_awake_time, 27);
        viewIndexMap.put(R.id.txt_sleep_awake, 28);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_awake_percent, 29);
        viewIndexMap.put(R.id.ll_sleep_percent_new, 30);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_deep_time1, 31);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_deep_percent1, 32);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_light_time1, 33);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_light_percent1, 34);
        viewIndexMap.put(R.id.ll_fg_regular_sleep_eyes_time, 35);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_eyes_time, 36);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_eyes_percent, 37);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_awake_time1, 38);
        viewIndexMap.put(R.id.tv_fg_regular_sleep_awake_percent1, 39);
        viewIndexMap.put(R.id.layout_sleep_blood, 40);
        viewIndexMap.put(R.id.layout_sleep_quality, 41);
        viewIndexMap.put(R.id.layout_sleep_feel, 42);
    }

    public SleepDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 is the highest slot, 42, plus one; a new id needs slot 43 and this count raised to
        // 44. Null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, viewIndexMap));
    }

    private SleepDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observed fields. The casts follow the base parameter order,
        // so slot 3 (sleep_day_date_layout) lands in the linearLayout2 position and slot 38
        // (tv_fg_regular_sleep_awake_time1) in the textView7 position that becomes awakeTimeNew.
        super(bindingComponent, root, 0,
                (SleepChartView) bindings[9],
                (Button) bindings[8],
                (ImageView) bindings[17],
                (ImageView) bindings[19],
                (ImageView) bindings[15],
                (LinearLayout) bindings[1],
                (SleepBloodView) bindings[40],
                (SleepFeelView) bindings[42],
                (SleepQualityView) bindings[41],
                (LinearLayout) bindings[35],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[30],
                (LinearLayout) bindings[20],
                (LeftRightPlusMinusView) bindings[2],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (View) bindings[10],
                (TextView) bindings[11],
                (LinearLayout) bindings[3],
                (TextView) bindings[29],
                (TextView) bindings[39],
                (TextView) bindings[27],
                (TextView) bindings[38],
                (TextView) bindings[14],
                (TextView) bindings[26],
                (TextView) bindings[32],
                (TextView) bindings[24],
                (TextView) bindings[31],
                (TextView) bindings[37],
                (TextView) bindings[36],
                (TextView) bindings[23],
                (TextView) bindings[34],
                (TextView) bindings[21],
                (TextView) bindings[33],
                (TextView) bindings[18],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[28],
                (TextView) bindings[25],
                (TextView) bindings[22]);

        this.scrollView = (ScrollView) bindings[0];
        // Clears the tag mapBindings used on the root ScrollView.
        this.scrollView.setTag(null);

        setRootTag(root);
        // Sets the flags to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so resetting the flags under the lock completes the
            // rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Both outcomes are decided while holding the lock, so a concurrent invalidateAll is seen
        // either wholly before or wholly after the check.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit this binding uses; assignment replaces any earlier value.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // No observed fields exist, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for any id without storing the object.
        return true;
    }
}
