/*
 * Abstract binding type for a weight fragment layout. Its constructor forwards the component, the
 * root view and the field count to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseWeightFragmentBinding extends ViewDataBinding {

    public BaseWeightFragmentBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flWeightFragmentId) {
        super(bindingComponent, root, localFieldCount);
    }
}
