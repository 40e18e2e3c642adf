/*
 * Abstract data-binding base whose constructor takes a layout and three list items but passes only
 * the component, the root and the observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout layout
        , ListItemView firstItem
        , ListItemView secondItem
        , ListItemView thirdItem
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
