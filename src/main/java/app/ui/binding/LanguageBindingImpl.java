/*
 * Concrete binding for the language layout. mapBindings fills two slots, the root and the language
 * list. The list slot goes to LanguageBinding, the root FrameLayout is kept here, and the
 * dirty-flag methods run a rebind that only clears the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class LanguageBindingImpl extends LanguageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcy_language, 1);
    }
    // views
    public final android.widget.FrameLayout languageLayout;

    public LanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: index 0 for the root, index 1 for the single mapped ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.languageLayout = (android.widget.FrameLayout) bindings[0];
        // Drops the root's layout tag before setRootTag stores this binding on it.
        this.languageLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows them to 1 and
        // schedules one pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing here is what makes hasPendingBindings return false after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
