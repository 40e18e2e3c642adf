/*
 * Abstract binding base with a single public TextView field, which the constructor sets after
 * ViewDataBinding is initialised.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView textView;

    public SingleTextBinding(Object bindingComponent, View root, int localFieldCount, TextView t) {
        super(bindingComponent, root, localFieldCount);
        this.textView = t;
    }

}
