/*
 * Concrete binding for the success screen, with a ConstraintLayout root and no binding variables.
 * mapBindings fills six slots from the id table, and the constructor passes slots 1 to 5 to the
 * base in its parameter order. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and no view is written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class SuccessBindingImpl extends SuccessBinding {

    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    static {
        // Slot numbers follow layout order; the login button at 4 and the email notice at 5 are
        // reordered in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_success, 1);
        sViewsWithIds.put(R.id.txt_success, 2);
        sViewsWithIds.put(R.id.txt_success_notice, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.txt_email_notice, 5);
    }

    public SuccessBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The size of 6 covers the root plus the five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private SuccessBindingImpl(DataBindingComponent bindingComponent, View view, Object[] m) {
        // Casts must match the table: slot 4 is a Button and the rest are the image and TextViews.
        super(bindingComponent, view, 0, (Button) m[4], (ImageView) m[1], (TextView) m[5], (TextView) m[2], (TextView) m[3]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) m[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings reports true until the next pass.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Reports every variable id as handled without storing anything.
        return true;
    }
}
