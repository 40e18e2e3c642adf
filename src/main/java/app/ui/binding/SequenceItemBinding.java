/*
 * concrete binding for a sequence list item: it locates the root, a content layout, two image
 * views and a title text view by id and passes the four children to the abstract parent. A country
 * variable under id 9 is accepted but not kept, and executeBindings only clears the dirty word, so
 * the views are never updated from code here.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.letsfit.settings.R;

public class SequenceItemBinding extends AbstractSequenceItemBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        // ids fill slots 1 to 4 in layout order; slot 0 is the root, cast below to
        // ConstraintLayout.
        viewIdToIndex.put(R.id.layout_content, 1);
        viewIdToIndex.put(R.id.btn_sequence, 2);
        viewIdToIndex.put(R.id.txt_title, 3);
        viewIdToIndex.put(R.id.img_tick, 4);
    }

    // views
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public SequenceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // five slots: root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private SequenceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // parent order is btn_sequence (2), img_tick (4), layout_content (1), txt_title (3); the
        // two ImageViews share a type, so swapping slots 2 and 4 would compile and store each view
        // in the other's field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; being nonzero, it keeps hasPendingBindings true until
            // executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // id 9 is the only id accepted; a non-CountryBean value throws ClassCastException, null is
        // accepted, and any other id returns false.
        if (9 == variableId) {
            // the country is only type-checked, the layout does not bind it
            CountryBean countryBean = (CountryBean) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // dirty flags are zeroed in a locked block so a concurrent invalidateAll sets them again
        // afterwards rather than being overwritten mid-write.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
