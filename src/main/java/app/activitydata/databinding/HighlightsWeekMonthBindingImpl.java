/*
 * Builds the highlights binding from a seventeen-slot array filled by mapBindings, slot 0 being
 * the root LinearLayout and slots 1 to 16 the mapped views cast into the base constructor. The
 * layout has no variables or observed fields, so dirty tracking is a single long under this
 * instance's lock that invalidateAll sets to 1, executeBindings clears and hasPendingBindings
 * tests.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.letsfit.activitydata.R;

public class HighlightsWeekMonthBindingImpl extends HighlightsWeekMonthBinding {

    /**
     * Slot numbers here are the indexes the private constructor casts, e.g. bc_highlights_week in
     * slot 4 becomes barChart.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Every bit starts set so the binding reports pending work until the constructor's
     * invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tv_normal_highlights_title, 1);
        viewIndexMap.put(R.id.rl_card_highlights, 2);
        viewIndexMap.put(R.id.txt_avg, 3);
        viewIndexMap.put(R.id.bc_highlights_week, 4);
        viewIndexMap.put(R.id.rl_card_highlights_week, 5);
        viewIndexMap.put(R.id.txt_week_title, 6);
        viewIndexMap.put(R.id.txt_week_last, 7);
        viewIndexMap.put(R.id.pb_week, 8);
        viewIndexMap.put(R.id.txt_week_last2, 9);
        viewIndexMap.put(R.id.pb_week_last, 10);
        viewIndexMap.put(R.id.rl_card_highlights_month, 11);
        viewIndexMap.put(R.id.txt_month_title, 12);
        viewIndexMap.put(R.id.txt_month_last, 13);
        viewIndexMap.put(R.id.pb_month, 14);
        viewIndexMap.put(R.id.txt_month_last2, 15);
        viewIndexMap.put(R.id.pb_month_last, 16);
    }

    public HighlightsWeekMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 17 must equal the highest slot plus one; null means the layout includes no
        // other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIndexMap));
    }

    private HighlightsWeekMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // localFieldCount 0: nothing is observed, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0,
                (BarChart) objects[4],
                (ProgressBar) objects[14],
                (ProgressBar) objects[16],
                (ProgressBar) objects[8],
                (ProgressBar) objects[10],
                (LinearLayout) objects[2],
                (LinearLayout) objects[11],
                (LinearLayout) objects[5],
                (TextView) objects[1],
                (TextView) objects[3],
                (TextView) objects[13],
                (TextView) objects[15],
                (TextView) objects[12],
                (TextView) objects[7],
                (TextView) objects[9],
                (TextView) objects[6]);

        rootLayout = (LinearLayout) objects[0];
        // Clears the tag mapBindings relied on to locate the root.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flags is the whole rebind.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings for later rather than running it inline.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}
