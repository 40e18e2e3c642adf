/*
 * Abstract data binding for the share screen. It keeps the share button and the included
 * weekly-detail binding as final fields. The constructor passes the binding component, root view
 * and local field count on to ViewDataBinding.
 */
package app.trend.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShareBindingBase extends ViewDataBinding {

  @NonNull
  public final Button shareButton;

  @NonNull
  public final WeeklyDetailBindingBase weeklyLayout;

  public ShareBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button shareButton, LinearLayout shareButtonLayout,
      WeeklyDetailBindingBase weeklyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButton = shareButton;
    this.weeklyLayout = weeklyLayout;
  }
}
