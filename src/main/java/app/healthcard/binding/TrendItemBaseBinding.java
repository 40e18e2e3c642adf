/*
 * Holds typed references to a trend row's views and declares setBean as the way a subclass
 * receives a TrendMainBean. The constructor forwards the component, root and field count to
 * ViewDataBinding and stores the image, layout and text views in public final fields.
 */
package app.healthcard.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.datamining.trend.bean.TrendMainBean;

public abstract class TrendItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTrendviewImg;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ImageView trendItemHot;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMinuteUnit;

  @NonNull
  public final TextView tvTrendviewMileage;

  @NonNull
  public final TextView tvTrendviewName;

  @NonNull
  public final TextView tvTrendviewUnit;

  /**
   * Parameter order must match the cast order in TrendItemBinding. Six TextView parameters sit
   * side by side, so swapping two of them would still compile but would bind the wrong view.
   */
  public TrendItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTrendviewImg, ConstraintLayout layoutContent, ImageView trendItemHot,
      TextView tvMinute, TextView tvMinuteUnit, TextView tvTrendviewMileage,
      TextView tvTrendviewName, TextView tvTrendviewUnit, TextView txtDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTrendviewImg = ivTrendviewImg;
    this.layoutContent = layoutContent;
    this.trendItemHot = trendItemHot;
    this.tvMinute = tvMinute;
    this.tvMinuteUnit = tvMinuteUnit;
    this.tvTrendviewMileage = tvTrendviewMileage;
    this.tvTrendviewName = tvTrendviewName;
    this.tvTrendviewUnit = tvTrendviewUnit;
  }

  public abstract void setBean(@Nullable TrendMainBean bean);
}
