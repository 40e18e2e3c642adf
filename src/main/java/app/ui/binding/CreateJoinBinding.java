/*
 * Abstract base for a two-button layout binding: it exposes the create button to callers and
 * forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class CreateJoinBinding extends ViewDataBinding {

    public final HbButton createButton;

    public CreateJoinBinding(Object bindingComponent, View root, int localFieldCount, HbButton buttonCreate, HbButton buttonJoin) {
        super(bindingComponent, root, localFieldCount);
        this.createButton = buttonCreate;
    }
}
