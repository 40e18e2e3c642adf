package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

/**
 * Weekly distance binding with an included totals layout in slot 1, observed as field 0.
 */
public class WeekDistanceBinding extends WeekDistanceBaseBinding  {

    @Nullable
    public static final ViewDataBinding.e_2 sIncludes =
            new ViewDataBinding.e_2(7);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include is under parent index 0 and fills slot 1. The three arrays must have equal
        // length.
        sIncludes.a(0,
                new String[] {"fragment_activity_data_week_month_total"},
                new int[] {1},
                new int[] {R.layout.fragment_activity_data_week_month_total});
        sViewsWithIds = new SparseIntArray();
        // Indices 2 to 6 come after the include slot.
        sViewsWithIds.put(R.id.lrpm_check_distance_week, 2);
        sViewsWithIds.put(R.id.ll_fg_check_distance_week_value, 3);
        sViewsWithIds.put(R.id.tv_fg_check_distance_week_value, 4);
        sViewsWithIds.put(R.id.tv_fg_check_distance_week_unit, 5);
        sViewsWithIds.put(R.id.bc_check_distance_week, 6);
    }

    public WeekDistanceBinding(@NonNull d.n.e_2 b_component, @NonNull View root) {
        // The 7 must match the array size, and sIncludes makes slot 1 a child binding.
        this(b_component, root, mapBindings(b_component, root, 7, sIncludes, sViewsWithIds));
    }
    private WeekDistanceBinding(d.n.e_2 b_component, View root, Object[] bindings) {
        // The local field count is 1 for the observed totals binding. Index 0, the root, goes in
        // as chartContainer.
        super(b_component, root, 1
            , (com.github.mikephil.charting.charts.BarChart) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (WeekMonthTotalBaseBinding) bindings[1]
            );
        this.chartContainer.setTag(null);
        // The child is linked back only when it exists.
        if (this.totalLayout != null) {
            this.totalLayout.p = this;
        }
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public void a() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The child is processed along with this binding.
        totalLayout.b();
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding pending.
        if (totalLayout.i()) {
            return true;
        }
        return false;
    }

    @Override
    public void j() {
        synchronized (this) {
            // Bit 2 is this binding's own flag. Bit 1 is set by child changes.
            dirtyFlags = 2;
        }
        // The child is marked before this binding.
        totalLayout.j();
        q();
    }

    @Override
    public boolean n(int localFieldId, Object variable, int bindingComponentLayoutId) {
        // Only field 0, the totals binding, is handled.
        switch (localFieldId) {
            case 0 :
                return onChangeTagLayout((WeekMonthTotalBaseBinding) variable, bindingComponentLayoutId);
        }
        return false;
    }
    private boolean onChangeTagLayout(WeekMonthTotalBaseBinding TagLayout, int bindingComponentLayoutId) {
        switch (bindingComponentLayoutId) {
            // Change id 0 sets bit 1 and returns true. Any other id is ignored.
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        {
            return variableSet;
        }
    }

    // dirty flag
    public long dirtyFlags = -1L;
}
