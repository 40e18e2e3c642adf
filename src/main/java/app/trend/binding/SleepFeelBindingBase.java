/*
 * Abstract binding for one sleep description row. It exposes the root ConstraintLayout and the
 * title and body TextViews, which DescriptionAdapter fills in onBindViewHolder.
 * SleepFeelBindingImpl supplies the views from the inflated layout.
 */
package app.trend.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepFeelBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView feelText;

  @NonNull
  public final TextView titleText;

  public SleepFeelBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView feelText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.feelText = feelText;
    this.titleText = titleText;
  }
}
