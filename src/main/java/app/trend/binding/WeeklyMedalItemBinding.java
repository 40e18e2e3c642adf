/*
 * Data binding for a weekly medal item layout whose single view with an id is an image. No
 * expressions are bound, so executing bindings only zeroes the dirty flags. Construction maps the
 * root and the image, marks the root view with this binding and triggers the first rebind.
 */
package app.trend.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.trend.R;

public class WeeklyMedalItemBinding extends ShareFlagBindingBase {

    public static final SparseIntArray viewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // The image gets slot 1; mapBindings is asked for two slots since the root layout fills
        // slot 0.
        sparseIntArray.put(R.id.weekly_medal_list_iv, 1);
    }

    public WeeklyMedalItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewsWithIds));
    }

    private WeeklyMedalItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        // Stored under the library's binding tag so the binding can be looked up again from its
        // root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
            // Any nonzero value makes hasPendingBindings report true until the rebind requested
            // next has run.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
