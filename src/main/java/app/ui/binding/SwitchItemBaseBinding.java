/*
 * Abstract binding for a single switch ListItemView with two variables, an enabled flag and a
 * description, held in the public fields mEnabled and mDescription; subclasses implement both
 * setters. Its ListItemView is imported from the control customview package, not the settings one.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListItemView;

public abstract class SwitchItemBaseBinding extends ViewDataBinding {

    public final ListItemView switchItem;
    public Boolean mEnabled;
    public String mDescription;

    public SwitchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView switchItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchItem = switchItem;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setDescription(String description);

}
