/*
 * Abstract binding for one list row: the row's ListItemView is kept as itemView, and the
 * CustomChooseBean is held in chooseBean, whose setter subclasses implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ChooseItemBinding extends ViewDataBinding {
  public CustomChooseBean chooseBean;

  public final ListItemView itemView;

  public ChooseItemBinding(Object _bindingComponent, View _root,
                             int _localFieldCount, ListItemView item) {
    super(_bindingComponent, _root, _localFieldCount);

    this.itemView = item;

  }

  public abstract void setChooseBean(CustomChooseBean chooseBean);

}
