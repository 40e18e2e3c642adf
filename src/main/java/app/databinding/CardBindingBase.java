/*
 * Abstract base that takes the component, root view, local field count and three child views, and
 * forwards only the first three values to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
  public CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardImage, ImageView collectBtn, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
