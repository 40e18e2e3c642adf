/*
 * Data binding for a sleep list item layout that holds a date text and an image. It binds no
 * expressions, so a rebind only clears its dirty flags. The constructor maps the root layout and
 * the two views with ids, tags the root view with this binding and schedules the first rebind.
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.trend.R;

public class SleepListItemBinding extends SleepListItemBase {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills; slot 0 is the root
     * layout, so three slots are requested.
     */
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.weekly_sleep_list_date, 1);
        viewsWithIds.put(R.id.weekly_sleep_list_iv, 2);
    }

    public SleepListItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewsWithIds));
    }

    private SleepListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        // Starts with every bit set; invalidateAll below replaces this with 2 before the first
        // rebind runs.
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Lets the library find this binding again from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (9 != variableId) {
            return false;
        }
        // Variable 9 is accepted but nothing in this layout is bound to it
        CountryBean countryBean = (CountryBean) value;
        return true;
    }
}
