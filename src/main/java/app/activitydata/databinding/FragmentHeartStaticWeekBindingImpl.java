/*
 * Builds the binding for a layout whose ids name an exercise day chart: mapBindings fills seven
 * slots (the root container at 0 and six ids after it), and the private constructor passes them to
 * the heart week base class by position. No fields are observed, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear dirtyFlags.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class FragmentHeartStaticWeekBindingImpl extends FragmentHeartStaticWeekBinding {


    /**
     * Values are slot indexes; any change here must be matched by the casts in the private
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.lrpm_exercise_day, 1);
        viewIdMap.put(R.id.ll_fg_exercise_day_time_minute_value, 2);
        viewIdMap.put(R.id.tv_fg_exercise_day_time_minute_value, 3);
        viewIdMap.put(R.id.tv_fg_exercise_day_time_minute_unit, 4);
        viewIdMap.put(R.id.tv_fg_exercise_day_time_minute_text, 5);
        viewIdMap.put(R.id.bc_exercise_day, 6);
    }
    

    public long dirtyFlags = -1L;

    public FragmentHeartStaticWeekBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the root plus the six ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private FragmentHeartStaticWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Trace by position: slot 6 becomes chart, slot 0 container and slot 1 plusMinus, while
        // the base's valueText field receives slot 4 (tv_fg_exercise_day_time_minute_unit) through
        // unitUnitText and unitText receives slot 3 (tv_fg_exercise_day_time_minute_value).
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.LineChart) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
