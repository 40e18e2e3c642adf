/*
 * Abstract ViewDataBinding base for a weekly activity list row. WeeklyActivityItemBindingImpl
 * builds it from the row's health circle view, date text and two image views.
 */
package app.trend.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HealthCircleView;

public abstract class WeeklyActivityItemBindingBase extends ViewDataBinding {

  public WeeklyActivityItemBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, HealthCircleView healthCircleView, ImageView shareFlagIv,
      TextView weeklyActivityListDateTv, ImageView weeklyActivityListIv) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
