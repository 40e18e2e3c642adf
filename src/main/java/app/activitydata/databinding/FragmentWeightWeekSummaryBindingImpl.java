/*
 * Binds the weekly weight summary layout: a LinearLayout root with a LeftRightPlusMinusView,
 * weight and pbf texts, a divider, a LineChart and a WeightLineChart. mapBindings fills fifteen
 * slots, and the private constructor passes them to WeightChartBaseBinding in that class's
 * parameter order, which differs from slot order. The layout binds no variables, so the dirty
 * flags only mark whether a pass is queued.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public class FragmentWeightWeekSummaryBindingImpl extends WeightChartBaseBinding  {

    /**
     * Ids map to slots 1 to 14; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public FragmentWeightWeekSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus fourteen id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private FragmentWeightWeekSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the base parameters. For example, slot 11
        // (chart_week) goes first as the LineChart, and slot 14 (lc_fg_weight_pbf_week) goes
        // second as the WeightLineChart.
        super(bindingComponent, root, 0, (LineChart) bindings[11], (WeightLineChart) bindings[14], (LinearLayout) bindings[0], (LeftRightPlusMinusView) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[5]);
        // Clears the layout tag on the container after mapBindings has used it to find the view.
        this.containerLayout.setTag((Object) null);
        // Lets a later lookup from the root view return this binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the entire pass, because there are no expressions to
            // evaluate.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until the first executeBindings call, and again after each
            // invalidateAll call.
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change is declined.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lrpm_fg_weight_week, 1);
        sViewsWithIds.put(R.id.tv_weight_text, 2);
        sViewsWithIds.put(R.id.tv_fg_check_weight_week_value, 3);
        sViewsWithIds.put(R.id.tv_fg_check_weight_week_unit, 4);
        // A plain View sits at slot 5 and is passed last to the base constructor.
        sViewsWithIds.put(R.id.vertical_divider2, 5);
        sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_week_value, 6);
        sViewsWithIds.put(R.id.tv_fg_check_weight_week_pbf_unit, 7);
        sViewsWithIds.put(R.id.tv_weight_week_value, 8);
        sViewsWithIds.put(R.id.tv_weight_week_value_unit, 9);
        sViewsWithIds.put(R.id.tv_weight_week_bmi, 10);
        sViewsWithIds.put(R.id.chart_week, 11);
        sViewsWithIds.put(R.id.tv_weight_pbf_week_value, 12);
        sViewsWithIds.put(R.id.tv_weight_pbf_week_value_unit, 13);
        // The second chart's id is mapped to the final slot, 14, which the constructor casts to
        // WeightLineChart.
        sViewsWithIds.put(R.id.lc_fg_weight_pbf_week, 14);
    }
}
