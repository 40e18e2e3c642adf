/*
 * Binds an accounts list layout that has no bound variables. The constructor locates the layout's
 * views once, hands six of them to the superclass and keeps the root for itself. After that, the
 * rebind cycle only sets and clears a single dirty bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.letsfit.settings.R;

public class AccountsBinding extends RefreshListBinding {

    /**
     * Maps view IDs to slots in the array built by mapBindings, with slot 0 reserved for the root.
     * For example, image_add lands in slot 1 and image_add_front in slot 6, and the private
     * constructor casts those two slots to its two ImageView arguments.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_add, 1);
        sViewsWithIds.put(R.id.txt_notice, 2);
        sViewsWithIds.put(R.id.txt_more, 3);
        sViewsWithIds.put(R.id.swprl_family, 4);
        sViewsWithIds.put(R.id.rcv_accounts, 5);
        sViewsWithIds.put(R.id.image_add_front, 6);
    }

    public AccountsBinding(DataBindingComponent component, View root) {
        // Seven slots hold the root in slot 0 plus the six IDs from the table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private AccountsBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[6], (RecyclerView) bindings[5], (SmartRefreshLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        // -1 sets every bit, but only until invalidateAll at the end of this constructor replaces
        // it with 1.
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the bit that invalidateAll set.
            this.mDirtyFlags = 0L;
        }
    }

    @Override 
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override 
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored, and every ID is reported as handled.
        return true;
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
