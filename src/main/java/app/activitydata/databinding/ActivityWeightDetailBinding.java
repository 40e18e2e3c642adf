/*
 * Holds final references to the views of the weight detail screen. A subclass constructor fills
 * them once with views it has already looked up from the inflated layout, and callers then read
 * the fields directly.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

public abstract class ActivityWeightDetailBinding extends ViewDataBinding {

  @NonNull
  public final SegmentedIndicatorView segmentedIndicator;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView tipView;

  public ActivityWeightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout weightLayout, SegmentedIndicatorView segmentedIndicator, TextView unitView,
      TextView valueView, TextView baseline, TextView tipView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.segmentedIndicator = segmentedIndicator;
    // The screen writes the number into unitView and the unit into valueView.
    this.unitView = valueView;
    this.valueView = unitView;
    // The titleView field takes the argument named baseline, not the one named titleView. Whatever
    // view a subclass passes in the baseline position is therefore the one callers treat as the
    // title.
    this.titleView = baseline;
    this.tipView = tipView;
  }
}
