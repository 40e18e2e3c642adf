/*
 * Abstract binding base for a layout of four ListItemView rows. Its constructor only initialises
 * ViewDataBinding with the component, root and field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ListItemsBinding extends ViewDataBinding {

  public ListItemsBinding(Object bindingComponent, View root, int localFieldCount
                              , ListItemView first, ListItemView second, ListItemView third, ListItemView fourth) {
    super(bindingComponent, root, localFieldCount);
  }

}
