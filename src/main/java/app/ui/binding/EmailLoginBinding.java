/*
 * concrete binding for the email login layout: it finds the root and eight child views by id,
 * casts each slot to its expected type and passes them to InputFormBaseBinding in that
 * constructor's order. It keeps one dirty bit for pending rebinds, which executeBindings clears
 * without touching the views, and it holds no variables.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class EmailLoginBinding extends InputFormBaseBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.text, 1);
        viewIdToIndex.put(R.id.txt_email, 2);
        viewIdToIndex.put(R.id.edt_password, 3);
        viewIdToIndex.put(R.id.btn_pwd_switch, 4);
        viewIdToIndex.put(R.id.edt_password_tips, 5);
        viewIdToIndex.put(R.id.user_subscribe_text, 6);
        viewIdToIndex.put(R.id.btn_next, 7);
        viewIdToIndex.put(R.id.btn_login, 8);
    }

    // views
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public EmailLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // nine slots: root at 0 and the eight mapped ids at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdToIndex));
    }

    private EmailLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // parent order differs from slot order: btn_login (8) before btn_next (7), then
        // btn_pwd_switch (4), edt_password (3), edt_password_tips (5), text (1), txt_email (2) and
        // user_subscribe_text (6); a cast that misses the view's real type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (HbButton) bindings[8]
                , (HbButton) bindings[7]
                , (ImageButton) bindings[4]
                , (EditText) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (ListItemView) bindings[2]
                , (TextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // sets rather than ORs the bit, so any earlier pending state collapses into one full
            // rebind.
            dirtyFlags = 0x1L;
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
        // no variable id is checked; every call returns true and the value is dropped.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}
