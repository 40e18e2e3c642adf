/*
 * Abstract binding that holds two views, a title ListItemView and a value TextView, stored from
 * constructor arguments in public final fields; it declares no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class TextItemBaseBinding extends ViewDataBinding {

    public final ListItemView titleItem;
    public final TextView valueText;

    public TextItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView titleItem, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleItem = titleItem;
        this.valueText = valueText;
    }
}
