/*
 * Holds the views of one country list row for data binding: the constructor keeps the flag,
 * divider, name and code views in final fields, and a concrete subclass implements setCountry to
 * fill them from a CountryBean.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.bean.CountryBean;

public abstract class CountryItemBinding extends ViewDataBinding {
  public final TextView codeView;

  public final View dividerView;

  public final ImageView flagView;

  public final TextView nameView;

  /**
   * Views arrive as flag, divider, name, code, which differs from field declaration order, so
   * callers must match them by position.
   */
  public CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView flagView, View dividerView, TextView nameView, TextView codeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagView = flagView;
    this.dividerView = dividerView;
    this.nameView = nameView;
    this.codeView = codeView;
  }

  public abstract void setCountry(CountryBean country);
}
