/*
 * concrete binding for the privacy and terms layout: it finds the root constraint layout and
 * thirteen child views by id, casts each slot to its expected type and passes them to the abstract
 * parent in its constructor order. One dirty bit records a pending rebind; executeBindings only
 * clears it, since the binding holds no variables.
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

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class PrivacyTermsBinding extends AbstractPrivacyTermsBinding {

    /**
     * thirteen ids fill slots 1 to 13 in layout order; slot 0 stays for the root.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.law_top_layout, 1);
        viewIdToIndex.put(R.id.privacy, 2);
        viewIdToIndex.put(R.id.terms_of_use, 3);
        viewIdToIndex.put(R.id.layout_agree, 4);
        viewIdToIndex.put(R.id.img_square, 5);
        viewIdToIndex.put(R.id.txt_agree, 6);
        viewIdToIndex.put(R.id.layout_term_of_use, 7);
        viewIdToIndex.put(R.id.img_square_age, 8);
        viewIdToIndex.put(R.id.txt_age, 9);
        viewIdToIndex.put(R.id.layout_term_of_message, 10);
        viewIdToIndex.put(R.id.img_square_message, 11);
        viewIdToIndex.put(R.id.txt_message, 12);
        viewIdToIndex.put(R.id.btn_login, 13);
    }

    // views
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    public PrivacyTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // fourteen slots: root at 0 plus the thirteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdToIndex));
    }

    private PrivacyTermsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // trace of the first few: btn_login is slot 13 and goes first as the button, img_square 5,
        // img_square_age 8 and img_square_message 11 follow as the image views, then
        // law_top_layout 1 starts the linear layouts; each cast must match the view's real type or
        // construction throws.
        super(bindingComponent, root, 0
                , (HbButton) bindings[13]
                , (ImageView) bindings[5]
                , (ImageView) bindings[8]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[7]
                , (ListItemView) bindings[2]
                , (ListItemView) bindings[3]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // the bit is set, not ORed, so repeated calls before a rebind still leave a single
            // pending pass.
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
        // returns true for any id and ignores the value.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // clearing the flag ends the pending state; no view is written.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }


}
