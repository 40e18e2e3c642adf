/*
 * Abstract binding base for a policy layout; its constructor forwards only the binding component,
 * root view and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class PolicyBaseBinding extends ViewDataBinding {

    public PolicyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, HbButton disagreeButton, HbButton loginButton, TextView policyContent, View policyLine) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
