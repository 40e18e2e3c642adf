/*
 * Abstract binding for one list-item row, fixed at construction, with mutable value and enabled
 * fields; subclasses define setValue.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListItemView;

public abstract class SingleItemBinding extends ViewDataBinding {

    public final ListItemView item;

    public String value;

    public Boolean enabled;

    public SingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView item) {
        super(_bindingComponent, _root, _localFieldCount);
        this.item = item;
    }

    public abstract void setValue(String value);
}
