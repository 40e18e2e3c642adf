/*
 * Abstract binding for a switch row with a description text, both fixed at construction. checked
 * is a boxed Boolean that can be null, and subclasses implement setChecked to receive a new state.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ToggleItemBinding extends ViewDataBinding {

    public final ListItemView switchItem;

    public final TextView descriptionText;

    public Boolean checked;

    public ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView switchItem, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchItem = switchItem;
        this.descriptionText = descriptionText;
    }

    public abstract void setChecked(Boolean checked);
}
