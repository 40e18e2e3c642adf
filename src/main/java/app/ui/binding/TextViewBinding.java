/*
 * Abstract binding base whose constructor takes one TextView and initialises ViewDataBinding
 * without storing any view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding extends ViewDataBinding {

    public TextViewBinding(Object bindingComponent, View root, int localFieldCount, TextView t) {
        super(bindingComponent, root, localFieldCount);
    }

}
