/*
 * Maps a password settings layout with a LinearLayout root into five slots and passes the three
 * password items and the notice text to AbstractPwdBinding. There are no variables or observables,
 * so the only binding state is one pending flag: invalidateAll sets it to 1 and executeBindings
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class PwdSettingsBinding extends AbstractPwdBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Old, new and confirmation password items take slots 1 to 3, and the notice text takes
        // slot 4.
        viewIdMap.put(R.id.edt_old_pwd, 1);
        viewIdMap.put(R.id.edt_new_pwd, 2);
        viewIdMap.put(R.id.edt_new_pwd_confirm, 3);
        viewIdMap.put(R.id.txt_notice, 4);
    }

    public final LinearLayout rootLayout;

    /**
     * Nonzero means a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public PwdSettingsBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,null, viewIdMap));
    }


    private PwdSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed as 2, 3, 1 and 4 to match the base parameter order newPwdEdit,
        // newPwdConfirm, oldPwdEdit, txtNotice.
        super(bindingComponent, root, 0, (ListItemView) bindings[2],
                (ListItemView) bindings[3], (ListItemView) bindings[1], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout .setTag( null);

        setRootTag(root);
        // Links the binding to the root and schedules the first pass.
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No local fields are registered, so this returns false for every call.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }

    }

}
