/*
 * Concrete binding for a statistics layout with a round rate view, two recycler views, a calendar
 * view, an image, a ratio row and many text views. The public constructor has the library map the
 * view tree into a 19-slot array. The private one casts the slots into the base constructor's
 * order and keeps the root itself. Nothing is bound to data: invalidating only sets a flag that
 * the next pass clears.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class LayoutSleepMonthStatisticsBindingImpl extends BaseCalendarDataBinding {

    /**
     * Eighteen view ids map to slots 1 to 18 and slot 0 is the root, so mapBindings allocates 19
     * slots. Each slot number here must match the index cast in the private constructor.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txt_sleep_week_statistics_title, 1);
        viewIds.put(R.id.iv_sleep_week_statistics, 2);
        viewIds.put(R.id.cl_sleep_week_statistics, 3);
        viewIds.put(R.id.txt_sleep_week_statistics_text, 4);
        viewIds.put(R.id.txt_sleep_week_statistics_unit, 5);
        viewIds.put(R.id.chart_week_pie, 6);
        viewIds.put(R.id.ll_sleep_week_ratio_layout, 7);
        viewIds.put(R.id.tv_sleep_week_ratio1, 8);
        viewIds.put(R.id.tv_sleep_week_ratio1_text, 9);
        viewIds.put(R.id.tv_sleep_week_ratio2, 10);
        viewIds.put(R.id.tv_sleep_week_ratio2_text, 11);
        viewIds.put(R.id.tv_sleep_week_ratio3, 12);
        viewIds.put(R.id.tv_sleep_week_ratio3_text, 13);
        viewIds.put(R.id.rlv_sleep_week_statistics, 14);
        viewIds.put(R.id.txt_sleep_week_statistics_text1, 15);
        viewIds.put(R.id.rlv_sleep_week_statistics_day, 16);
        viewIds.put(R.id.ll_acdata_normal, 17);
        viewIds.put(R.id.wc_acvt, 18);
    }
    /**
     * The root in slot 0 is the one slot not handed to the base constructor, so this class keeps
     * it itself.
     */
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public LayoutSleepMonthStatisticsBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 19, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private LayoutSleepMonthStatisticsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Every slot from 1 to 18 is passed exactly once. The order follows the base's parameter
        // list rather than slot order, so bindings[6], the round rate view, comes first.
        super(component, root, 0, (com.brirenia.letsfit.activitydata.view.RoundRateView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.haibin.calendarview.CalendarView) bindings[18]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag and requests the first rebind, so the binding reports pending work until
        // that pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so setting a variable has no effect on the
        // views.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
