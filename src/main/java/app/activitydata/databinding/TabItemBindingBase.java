/*
 * Abstract binding base for a tab item layout. Its constructor forwards the component, root and
 * local field count to ViewDataBinding.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabItemBindingBase extends ViewDataBinding {


    public TabItemBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , ImageView imgIcon
        , TextView txtTab){
        super(bindingComponent, root, localFieldCount);
    }

}
