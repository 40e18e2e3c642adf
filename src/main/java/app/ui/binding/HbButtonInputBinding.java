/*
 * Abstract binding holding a confirm button and one text input, both fixed at construction from a
 * subclass's arguments. No dirty-flag or variable logic lives at this level.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class HbButtonInputBinding extends ViewDataBinding {

    public final HbButton confirmButton;

    public final EditText inputField;

    public HbButtonInputBinding(Object _bindingComponent, View _root, int _localFieldCount, HbButton confirmButton, EditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.inputField = inputField;
    }
}
