/*
 * Keeps final references to the views of a bar chart page: the LeftRightPlusMinusView, the chart,
 * its container, the value and unit labels, and the nested binding of the totals block. A subclass
 * constructor supplies them once, and each is stored in a field for callers to read.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class BarChartDistanceBaseBinding extends ViewDataBinding {

  @NonNull
  public final LeftRightPlusMinusView plusMinusView;

  @NonNull
  public final TextView unitView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout chartContainer;

  /**
   * summary keeps the nested binding object itself, so the totals block's own views are reached
   * through it rather than through this class.
   */
  @NonNull
  public final WeekMonthTotalBaseBinding summary;

  public BarChartDistanceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BarChart barChart, LinearLayout titleLl, LinearLayout chartContainer,
      LeftRightPlusMinusView plusMinusView, TextView tvDataUnit, TextView tvDataValue,
      WeekMonthTotalBaseBinding totalLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusMinusView = plusMinusView;
    this.barChart = barChart;
    this.chartContainer = chartContainer;
    // The page writes the number into unitView and the unit into valueView.
    this.unitView = tvDataValue;
    this.valueView = tvDataUnit;
    this.summary = totalLayout;
  }
}
