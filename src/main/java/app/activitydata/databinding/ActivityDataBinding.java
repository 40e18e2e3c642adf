/*
 * Binds a large statistics screen layout to typed view references and has no data variables. The
 * static id table tells mapBindings which slot each id-bearing view goes into. The private
 * constructor casts the 36 slots and passes them to ActivityDataBindingBase in that constructor's
 * parameter order, then keeps the two root layouts itself. invalidateAll marks the binding dirty
 * and requests a rebind, and executeBindings only clears that flag. The dirty flag is the only
 * state these methods change, and no view content is set here.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarView;
import com.brirenia.control.customview.HealthCircleView;
import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class ActivityDataBinding extends ActivityDataBindingBase {

    /**
     * Maps each listed id to its slot in the array that mapBindings returns. Slots run from 2 to
     * 35 and must stay below the 36 passed by the public constructor, and each slot number must
     * agree with the cast the private constructor applies to it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.layout_training, 2);
        sViewsWithIds.put(R.id.layout_medal, 3);
        sViewsWithIds.put(R.id.iv_acdata_back, 4);
        sViewsWithIds.put(R.id.tv_acdata_tittle, 5);
        sViewsWithIds.put(R.id.iv_actv_share, 6);
        sViewsWithIds.put(R.id.iv_actv_total, 7);
        sViewsWithIds.put(R.id.ll_acdata_normal, 8);
        sViewsWithIds.put(R.id.wc_acvt, 9);

        // 下方可滚动
        sViewsWithIds.put(R.id.nsv_fg_acdt, 10);

        // 步数环
        sViewsWithIds.put(R.id.health_circle_view, 11);

        // 运动按#天
        sViewsWithIds.put(R.id.iv_acdata_flag, 12);
        sViewsWithIds.put(R.id.ll_acvt_exercize, 13);
        sViewsWithIds.put(R.id.tv_acvt_exercize, 14);
        sViewsWithIds.put(R.id.tv_acdata_exercise_value, 15);
        sViewsWithIds.put(R.id.bc_exercise_day, 16);
        sViewsWithIds.put(R.id.bc_exercise_day_sw, 17);

        // 久坐提醒
        sViewsWithIds.put(R.id.ll_standby_times, 18);
        sViewsWithIds.put(R.id.tv_standby_times, 19);
        sViewsWithIds.put(R.id.tv_acdata_sports_value, 20);
        sViewsWithIds.put(R.id.bc_hourly_activity_day, 21);

        // 步数
        sViewsWithIds.put(R.id.ll_steps_nums, 22);
        sViewsWithIds.put(R.id.tv_steps_nums, 23);
        sViewsWithIds.put(R.id.tv_acdata_steps_value, 24);
        sViewsWithIds.put(R.id.bc_steps_detail_day, 25);

        // 动态消耗
        sViewsWithIds.put(R.id.rl_acdata_dynamic_consume, 26);
        sViewsWithIds.put(R.id.tv_acdata_dynamic_consume, 27);
        sViewsWithIds.put(R.id.tv_acdata_calories_value, 28);
        sViewsWithIds.put(R.id.tv_acdata_energy_consume_unit, 29);
        sViewsWithIds.put(R.id.bc_dynamic_consume_day, 30);

        // 距离检测
        sViewsWithIds.put(R.id.rl_acdata_check_distance, 31);
        sViewsWithIds.put(R.id.tv_acdata_check_distance, 32);
        sViewsWithIds.put(R.id.tv_acdata_distance_value, 33);
        sViewsWithIds.put(R.id.tv_acdata_distance_unit, 34);
        sViewsWithIds.put(R.id.bc_check_distance_day, 35);
    }

    /***成员变量*/
    public final LinearLayout rootLayout;
    /**
     * Slot 1, like slot 0 for rootLayout, has no entry in the id table, so mapBindings places
     * these two views by their binding tags instead of by id.
     */
    public final LinearLayout innerRootLayout;
    /**
     * Starts at -1, so every bit reads as pending. The constructor's invalidateAll then sets it to
     * 1, executeBindings resets it to 0, and hasPendingBindings reports true for any nonzero
     * value.
     */
    public long mDirtyFlags = -1L;

    public ActivityDataBinding(DataBindingComponent bindingComponent,
                               View view) {
        // mapBindings walks the inflated view tree into a 36-element array covering slots 0 to 35.
        // The null argument means no included-layout information is supplied.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 36, null, sViewsWithIds));
    }

    private ActivityDataBinding(DataBindingComponent bindingComponent,
                                View view,
                                Object[] topLevelViews) {
        // localFieldCount 0 means no observable fields are tracked. The casts must follow
        // ActivityDataBindingBase's parameter order exactly: for example, slot 35 (the
        // check-distance chart id) becomes distanceCheckChart, and slot 17 is the only slot cast
        // to LineChart. A cast that disagrees with the inflated view's class throws
        // ClassCastException during construction.
        super(bindingComponent, view, 0
                //所有图表
                , (BarChart) topLevelViews[35]
                , (BarChart) topLevelViews[30]
                , (BarChart) topLevelViews[16]
                , (LineChart) topLevelViews[17]
                , (BarChart) topLevelViews[21]
                , (BarChart) topLevelViews[25]
                , (HealthCircleView) topLevelViews[11]

                , (ImageView) topLevelViews[4]
                , (ImageView) topLevelViews[12]
                , (ImageView) topLevelViews[6]
                , (ImageView) topLevelViews[7]
                , (View) topLevelViews[3]
                , (View) topLevelViews[2]
                , (LinearLayout) topLevelViews[8]
                , (RelativeLayout) topLevelViews[13]
                , (RelativeLayout) topLevelViews[18]
                , (RelativeLayout) topLevelViews[22]
                , (NestedScrollView) topLevelViews[10]
                , (RelativeLayout) topLevelViews[31]
                , (RelativeLayout) topLevelViews[26]
                , (TextView) topLevelViews[28]
                , (TextView) topLevelViews[32]
                , (TextView) topLevelViews[34]
                , (TextView) topLevelViews[33]
                , (TextView) topLevelViews[27]
                , (TextView) topLevelViews[29]
                , (TextView) topLevelViews[15]
                , (TextView) topLevelViews[20]
                , (TextView) topLevelViews[24]
                , (TextView) topLevelViews[5]
                , (TextView) topLevelViews[14]
                , (TextView) topLevelViews[19]
                , (TextView) topLevelViews[23]
                , (CalendarView) topLevelViews[9]
        );
        this.rootLayout = (LinearLayout) topLevelViews[0];
        // Clears the binding tag that mapBindings read to place this view in slot 0. The same is
        // done for slot 1 below.
        this.rootLayout.setTag(null);
        this.innerRootLayout = (LinearLayout) topLevelViews[1];
        this.innerRootLayout.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from the view. It
        // runs after both layouts are read out of the array.
        setRootTag(view);
        // Sets the dirty flag to 1 and schedules the first executeBindings pass, so
        // hasPendingBindings is true right after construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, because there are no variables or observable fields to write into
        // views. The lock makes the write visible to a thread that calls invalidateAll or
        // hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while the flag is nonzero: for example 1 after invalidateAll, and false once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the lock, but requestRebind is called after the lock is
            // released, so scheduling never happens while the binding's monitor is held.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Ignores both the id and the object and returns true for every call, so callers see any
        // variable as accepted even though nothing is stored.
        return true;
    }
}
