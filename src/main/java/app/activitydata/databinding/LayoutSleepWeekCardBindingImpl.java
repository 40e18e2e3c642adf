/*
 * Binds a sleep week card that holds three repeated groups, each a title, a value text, a unit and
 * a bar chart. mapBindings fills a 13-slot array from the static id table. The private constructor
 * hands twelve views to SleepWeekBaseBinding and keeps the root linear layout itself, then tags
 * the root and calls invalidateAll. With no variables, dirtyFlags is the only state; invalidateAll
 * sets it and executeBindings clears it under the instance lock.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.letsfit.activitydata.R;
import androidx.databinding.DataBindingComponent;

public class LayoutSleepWeekCardBindingImpl extends SleepWeekBaseBinding {
    public final LinearLayout rootLayout;
    /**
     * Groups take runs of four consecutive slots: 1–4 for the first card, 5–8 for the second and
     * 9–12 for the third, each in title, text, unit, chart order.
     */
    public static final SparseIntArray viewIdToIndex;
    public long dirtyFlags;

    public LayoutSleepWeekCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdToIndex));
    }

    private LayoutSleepWeekCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered by kind across the groups, not group by group: charts 4, 8, 12,
        // then texts 2, 6, 10, titles 1, 5, 9 and units 3, 7, 11. Adding a group means a new index
        // in each run.
        super(bindingComponent, root, 0,
            (BarChart) bindings[4],
            (BarChart) bindings[8],
            (BarChart) bindings[12],
            (TextView) bindings[2],
            (TextView) bindings[6],
            (TextView) bindings[10],
            (TextView) bindings[1],
            (TextView) bindings[5],
            (TextView) bindings[9],
            (TextView) bindings[3],
            (TextView) bindings[7],
            (TextView) bindings[11]
        );
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.txt_sleep_week_title, 1);
        sparseIntArray.put(R.id.txt_sleep_week_text, 2);
        sparseIntArray.put(R.id.txt_sleep_week_unit, 3);
        sparseIntArray.put(R.id.chart_week, 4);
        sparseIntArray.put(R.id.txt_sleep_week_title1, 5);
        sparseIntArray.put(R.id.txt_sleep_week_text1, 6);
        sparseIntArray.put(R.id.txt_sleep_week_unit1, 7);
        sparseIntArray.put(R.id.chart_week1, 8);
        sparseIntArray.put(R.id.txt_sleep_week_title2, 9);
        sparseIntArray.put(R.id.txt_sleep_week_text2, 10);
        sparseIntArray.put(R.id.txt_sleep_week_unit2, 11);
        sparseIntArray.put(R.id.chart_week2, 12);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
