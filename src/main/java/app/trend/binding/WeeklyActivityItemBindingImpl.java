/*
 * Binds one weekly activity list row. The constructor maps the root LinearLayout and four child
 * views into five slots, tags the root and marks the binding dirty. Only variable id 9 is
 * accepted. Nothing is observed or evaluated, so executeBindings just clears mDirtyFlags under
 * synchronized(this).
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.trend.R;

public class WeeklyActivityItemBindingImpl extends WeeklyActivityItemBindingBase {

    public static final SparseIntArray viewIdMap;

    static {
        // Slots 1 to 4 hold the date text, health circle, share flag and list image; slot 0 is the
        // tagged root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.weekly_activity_list_date, 1);
        viewIdMap.put(R.id.health_circle_view, 2);
        viewIdMap.put(R.id.iv_share_flag, 3);
        viewIdMap.put(R.id.weekly_activity_list_iv, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1;

    public WeeklyActivityItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private WeeklyActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes circle, flag, date and then image, so the slots are passed as 2, 3,
        // 1, 4. A field count of 0 means no observables are tracked.
        super(bindingComponent, root, 0
                , (com.brirenia.control.customview.HealthCircleView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding under the data-binding tag so that DataBindingUtil.getBinding(root)
        // finds it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return true if the data binding has pending changes. False otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 9: setVariable(9, bean) yields true and any other id yields
        // false. A value for id 9 that is not a CountryBean throws ClassCastException at the cast.
        boolean variableSet = true;
        if (9 == variableId) {
            // Variable 9 only accepts a CountryBean; the layout binds nothing to it.
            CountryBean countryBean = (CountryBean) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Clears the dirty flags; this layout has no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
