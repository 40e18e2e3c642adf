/*
 * Abstract ViewDataBinding base whose constructor passes the binding component, root view and
 * local field count to the superclass.
 */
package app.trend.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ShareFlagBindingBase extends ViewDataBinding {

  public ShareFlagBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareFlagIv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
