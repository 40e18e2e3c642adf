/*
 * Abstract data-binding base for an activity report layout. It passes only the binding component,
 * root view and local field count to ViewDataBinding and keeps none of the view arguments in a
 * field, so subclasses get no view references from it.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.brirenia.letsfit.activitydata.view.RoundRateView;

public abstract class ActivityReportBaseBinding extends ViewDataBinding {

  /**
   * The arguments are positional, and many share a type (nine TextViews, two RecyclerViews, two
   * ConstraintLayouts, two LinearLayouts), so a caller that swaps two of them gets no compile
   * error.
   */
  public ActivityReportBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , RoundRateView roundRateView, ConstraintLayout layoutLayout, ConstraintLayout layoutLayout1
      , ImageView iconImageView, LinearLayout linearLayout, LinearLayout linearLayout2
      , RecyclerView listView, RecyclerView listView1, TextView minutesView,
      TextView titleView, TextView valueView, TextView minutesView1, TextView titleView1
      , TextView valueView1, TextView imgViewFull, TextView textView, TextView
      imgViewLight, TextView textView1, CalendarView calendar) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
