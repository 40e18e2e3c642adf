/*
 * Binds a 20-slot week-statistics layout to ActivityReportBaseBinding and has no data variables.
 * mapBindings places 19 id-bearing views in slots 1 to 19 and the root LinearLayout in slot 0. The
 * private constructor casts slots 1 to 19 in the order the superclass constructor expects and
 * keeps slot 0 as rootLayout. invalidateAll sets the dirty flag and requests a rebind;
 * executeBindings only clears it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.RoundRateView;

import androidx.databinding.DataBindingComponent;

public class SleepWeekStatisticsBinding extends ActivityReportBaseBinding {

    /**
     * Maps ids to slots 1 through 19. The three ratio value and label pairs take slots 8 to 13.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_sleep_week_statistics_title, 1);
        sViewsWithIds.put(R.id.iv_sleep_week_statistics, 2);
        sViewsWithIds.put(R.id.cl_sleep_week_statistics, 3);
        sViewsWithIds.put(R.id.txt_sleep_week_statistics_text, 4);
        sViewsWithIds.put(R.id.txt_sleep_week_statistics_unit, 5);
        sViewsWithIds.put(R.id.chart_week_pie, 6);
        sViewsWithIds.put(R.id.ll_sleep_week_ratio_layout, 7);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio1, 8);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio1_text, 9);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio2, 10);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio2_text, 11);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio3, 12);
        sViewsWithIds.put(R.id.tv_sleep_week_ratio3_text, 13);
        sViewsWithIds.put(R.id.rlv_sleep_week_statistics, 14);
        sViewsWithIds.put(R.id.cl_sleep_week_statistics_text1, 15);
        sViewsWithIds.put(R.id.txt_sleep_week_statistics_text1, 16);
        sViewsWithIds.put(R.id.rlv_sleep_week_statistics_day, 17);
        sViewsWithIds.put(R.id.ll_acdata_normal, 18);
        sViewsWithIds.put(R.id.wc_acvt, 19);
    }

    // views
    public final LinearLayout rootLayout;
    /**
     * Starts at -1 and becomes 1 in the constructor.
     */
    public long mDirtyFlags = -1L;

    //界面模块-睡眠-周
    public SleepWeekStatisticsBinding(DataBindingComponent bindingComponent,
                                      View view) {
        // 20 is the highest slot (19) plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, null, sViewsWithIds));
    }

    private SleepWeekStatisticsBinding(DataBindingComponent bindingComponent,
                                       View view,
                                       Object[] topLevelViews) {
        // Slots are passed grouped by type, not by number: the RoundRateView (slot 6), two
        // ConstraintLayouts, one ImageView, two LinearLayouts, two RecyclerViews, ten TextViews,
        // and last the CalendarView (slot 19). The ten TextViews begin with slots 8 to 13, so
        // moving one shifts every later text to the wrong parameter.
        super(bindingComponent, view, 0
                , (RoundRateView) topLevelViews[6]
                , (ConstraintLayout) topLevelViews[3]
                , (ConstraintLayout) topLevelViews[15]
                , (ImageView) topLevelViews[2]
                , (LinearLayout) topLevelViews[18]
                , (LinearLayout) topLevelViews[7]
                , (RecyclerView) topLevelViews[14]
                , (RecyclerView) topLevelViews[17]
                , (TextView) topLevelViews[8]
                , (TextView) topLevelViews[9]
                , (TextView) topLevelViews[10]
                , (TextView) topLevelViews[11]
                , (TextView) topLevelViews[12]
                , (TextView) topLevelViews[13]
                , (TextView) topLevelViews[4]
                , (TextView) topLevelViews[16]
                , (TextView) topLevelViews[1]
                , (TextView) topLevelViews[5]
                , (CalendarView) topLevelViews[19]
        );
        // Slot 0 has no id in the table.
        this.rootLayout = (LinearLayout) topLevelViews[0]; // 根布局
        // Clears the binding tag mapBindings read from the root before the binding is attached.
        this.rootLayout.setTag(null);
        setRootTag(view); // 设置给根view
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is written.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 or 1, and false after executeBindings.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called outside the lock, after the flag is set.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Returns true for any id and keeps nothing.
        return true;
    }
}
