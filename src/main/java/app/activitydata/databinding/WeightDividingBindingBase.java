/*
 * Abstract binding base for the weight dividing layout. Its constructor forwards the component,
 * root and local field count to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WeightDividingBindingBase extends ViewDataBinding {


    public WeightDividingBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , FrameLayout flWeightFragmentLayout
        , View vWeightDividing){
        super(bindingComponent, root, localFieldCount);
    }

}
