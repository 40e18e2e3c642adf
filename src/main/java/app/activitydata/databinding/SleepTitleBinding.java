/*
 * Holds the final container and title views of a sleep title layout, set once by a subclass
 * constructor. The title comes from the txtSleepDetailTitle argument.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SleepTitleBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  public SleepTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView txtSleepDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = txtSleepDetailTitle;
  }
}
