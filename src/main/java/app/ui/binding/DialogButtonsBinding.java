/*
 * Abstract binding base for a dialog button row. Its constructor receives the two buttons, a
 * single text and a split view, initialises ViewDataBinding, and exposes no view fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public DialogButtonsBinding(Object bindingComponent, View root, int localFieldCount,
                                     HbButton negativeButton, HbButton positiveButton, TextView singleText, View split) {
        super(bindingComponent, root, localFieldCount);
    }

}
