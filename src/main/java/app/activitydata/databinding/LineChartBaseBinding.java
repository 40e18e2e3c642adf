/*
 * Keeps final references to a line chart page's LeftRightPlusMinusView, chart, container and two
 * label views. A subclass constructor sets them once and they are not changed afterwards.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class LineChartBaseBinding extends ViewDataBinding {

  @NonNull
  public final LeftRightPlusMinusView plusMinusView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView unitView;

  /**
   * A subclass must pass the ten views in this exact order. Each argument is typed only by its
   * view class and several share TextView, so a misplaced argument still compiles.
   */
  public LineChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LineChart lineChart, RelativeLayout rlDataStyleTemperature, LinearLayout container,
      LeftRightPlusMinusView plusMinusView, TextView tvDataUnit, TextView tvDataValue,
      TextView tvTipUnit, TextView tvAverage, TextView tvAveragePop, View divline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusMinusView = plusMinusView;
    this.lineChart = lineChart;
    this.container = container;
    // The page writes the number into unitView and the unit into valueView.
    this.valueView = tvDataUnit;
    this.unitView = tvDataValue;
  }
}
