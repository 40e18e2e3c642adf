/*
 * Concrete binding for the policy layout. It resolves a RelativeLayout root and four views by id
 * and passes them to PolicyBaseBinding. No variable is bound, so setVariable stores nothing and
 * executeBindings only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class PolicyBinding extends PolicyBaseBinding {


    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public PolicyBinding(DataBindingComponent bindingComponent, View root) {
        // viewIndexes is declared further down, but static initializers run when the class is
        // initialized, before any constructor, so the table is already filled here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private PolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the btn_disagree and btn_login buttons, slot 4 the policy_content text
        // and slot 3 the policy_line view, matching the id table below.
        super(bindingComponent, root, 0, (HbButton) bindings[1], (HbButton) bindings[2], (TextView) bindings[4], (View) bindings[3]);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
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
    public boolean setVariable(int variableId, Object value) {
        // Reports every id as handled.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Together with the root at slot 0, these four ids fill the five slots requested from
     * mapBindings.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.btn_disagree, 1);
        viewIndexes.put(R.id.btn_login, 2);
        viewIndexes.put(R.id.policy_line, 3);
        viewIndexes.put(R.id.policy_content, 4);
    }
}
