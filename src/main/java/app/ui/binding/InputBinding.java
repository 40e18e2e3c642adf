/*
 * Abstract binding for a text-entry screen with a confirm button and an input field, both fixed at
 * construction. It also carries a mutable text string that subclasses set through setText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class InputBinding extends ViewDataBinding {

    public final HbButton confirmButton;

    public final EditText inputField;

    public String text;

    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount, HbButton confirmButton, EditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputField = inputField;
    }

    public abstract void setText(String text);
}
