/*
 * Binds a login layout's single String variable into its input field. setText stores the text,
 * marks bit 1 and requests a rebind. executeBindings then copies the latest text into the EditText
 * when that bit or the full-rebind bit 2 is pending. The button is passed to the superclass but
 * never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class LoginBinding extends InputBinding {

    /**
     * Only the button is found by ID, in slot 2. The EditText in slot 1 is not in the table and is
     * located through its layout tag.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.btn_login, 2);
    }

    public LoginBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and then handed to the superclass.
    private LoginBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (HbButton) bindings[2], (EditText) bindings[1]);
        this.mDirtyFlags = -1;
        this.inputField.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override 
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String text = this.text;
        // Mask 3 covers a text change (1) and a full rebind (2). TextViewBindingAdapter.setText
        // skips the write when the field already holds the same contents, so a rebind does not
        // reset text that is already there.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.inputField, text);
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
            // Bit 2 lies inside mask 3, so the first pass writes the current text even if setText
            // was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override 
    public boolean setVariable(int variableId, Object variable) {
        if (19 == variableId) {
            // Variable ID 19 is the text; a non-String value fails the cast, and any other ID
            // returns false.
            setText((String) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the text before setting bit 1, so the pass that follows reads the new value; ID 19 is
     * announced to property observers.
     */
    @Override 
    public void setText(String password) {
        this.text = password;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override 
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
