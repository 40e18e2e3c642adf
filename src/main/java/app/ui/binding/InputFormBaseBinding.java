/*
 * Holds seven view references of an input form layout: two HbButton buttons, an ImageButton, an
 * EditText, two TextViews and a ListItemView row. The constructor receives the views positionally
 * from a subclass, stores them in public final fields and forwards the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class InputFormBaseBinding extends ViewDataBinding {

    public final HbButton primaryButton;
    public final HbButton secondaryButton;
    public final ImageButton clearButton;
    public final EditText inputField;
    public final TextView hintText;
    public final ListItemView itemRow;
    public final TextView titleText;

    /**
     * The argument order must match the caller's, because several arguments share a type and a
     * swap would still compile.
     */
    public InputFormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, HbButton primaryButton, HbButton secondaryButton, ImageButton clearButton, EditText inputField, TextView hintText, TextView helperText, ListItemView itemRow, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.clearButton = clearButton;
        this.inputField = inputField;
        this.hintText = hintText;
        this.itemRow = itemRow;
        this.titleText = titleText;
    }
}
