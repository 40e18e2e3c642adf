/*
 * Concrete binding for a totals layout of four text views under a linear root. The library maps
 * the view tree into five slots. The private constructor passes the text views to the base and
 * keeps the root here. The only state is a dirty flag with no data behind it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.activitydata.R;

public class WeekMonthTotalBinding extends WeekMonthTotalBaseBinding {

    /**
     * Four ids fill slots 1 to 4 and slot 0 is the root, so mapBindings allocates 5.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.total_days_tv, 1);
        viewIds.put(R.id.total_num_tv, 2);
        viewIds.put(R.id.total_num_unit_tv, 3);
        viewIds.put(R.id.total_num_tag_tv, 4);
    }
    /**
     * Kept in this class because the base constructor takes only the four text views.
     */
    public final android.widget.LinearLayout rootLayout;
    public long dirtyFlags = -1L;

    public WeekMonthTotalBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private WeekMonthTotalBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The order is days, tag, num, unit, as the base constructor expects. That is why slot 4
        // comes before slots 2 and 3.
        super(component, root, 0, (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // With no variables, 0x1 is the only flag bit this binding ever sets.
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
            // Clearing the flag is all a pass does; no view is written.
            this.dirtyFlags = 0;
        }
    }
}
