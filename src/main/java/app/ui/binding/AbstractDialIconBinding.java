/*
 * Base binding that holds the icon list view for a dial icon layout; a subclass finds the list in
 * the view tree and passes it to the constructor, which stores it once.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.ListViewForScrollView;

public abstract class AbstractDialIconBinding extends ViewDataBinding  {

    public final ListViewForScrollView dialIconList;

    public AbstractDialIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewForScrollView dialIconList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialIconList = dialIconList;
    }

}
