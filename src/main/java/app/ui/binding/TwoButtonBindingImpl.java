/*
 * Concrete binding for a two-button layout. A static table assigns the cancel and OK button ids
 * slots 1 and 2, mapBindings fills a three-slot array, and the constructor passes those slots to
 * the base as the left and right buttons. It then keeps the root LinearLayout. The binding tracks
 * a single dirty bit and binds no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class TwoButtonBindingImpl extends TwoButtonBinding {

    /**
     * The cancel button id maps to slot 1 and the OK id to slot 2, which the constructor passes as
     * the left and right button respectively.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int index = 1;
        int id = R.id.bt_request_backgroud_location_cancel;
        sViewsWithIds.put(id, index);

        index = 2;
        id = R.id.bt_request_backgroud_location_ok;
        sViewsWithIds.put(id, index);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public TwoButtonBindingImpl(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Three slots: the root at 0 plus the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TwoButtonBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 marks a pending bind, which requestRebind schedules.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any variable id returns true without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flags are reset, so hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
