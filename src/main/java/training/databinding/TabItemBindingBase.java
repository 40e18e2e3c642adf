/*
 * Stores the root LinearLayout of a tab cell as container. The icon and text views are passed in
 * with it, but no field here keeps them.
 */
package training.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabItemBindingBase extends ViewDataBinding {
    public final LinearLayout container;

    public TabItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgIcon
        , LinearLayout container
        , TextView txtTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
