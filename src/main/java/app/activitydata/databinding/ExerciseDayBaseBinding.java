/*
 * Abstract binding base for a daily exercise view that keeps a bar chart, a container layout, a
 * plus-minus control and three text views as public fields. Two layouts and one title TextView
 * that the constructor receives are not stored.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;

public abstract class ExerciseDayBaseBinding extends ViewDataBinding {
  public final BarChart barChart;

  public final LinearLayout dayContainer;

  public final LeftRightPlusMinusView dayPlusMinus;

  public final TextView minUnitText;

  public final TextView minValueText;

  public final TextView maxRateText;

  /**
   * The arguments are positional: four TextViews and three LinearLayouts share types, so order
   * mistakes compile silently.
   */
  public ExerciseDayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , BarChart barChart, LinearLayout dayContainer, LinearLayout minTitleLayout,
      LinearLayout minValueLayout
      , LeftRightPlusMinusView dayPlusMinus, TextView minUnitText, TextView minValueNumber,
      TextView minTitleText
      , TextView minValueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barChart = barChart;
    this.dayContainer = dayContainer;
    this.dayPlusMinus = dayPlusMinus;
    this.minUnitText = minUnitText;
    this.minValueText = minValueText;
    this.maxRateText = minValueNumber;
  }

}
