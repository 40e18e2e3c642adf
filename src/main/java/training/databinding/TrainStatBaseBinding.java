/*
 * Abstract holder for a statistics layout, storing the bar chart, the plus-minus view, the list
 * and two text views passed in by a subclass. It keeps no binding state.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TrainStatBaseBinding extends ViewDataBinding {

    // views
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final com.brirenia.control.customview.LeftRightPlusMinusView leftRightPlusMinusView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView unitText;
    public final android.widget.TextView valueText;

    /**
     * Subclasses must pass views in this parameter order; the two TextViews share one type, so
     * swapping them compiles and runs without error.
     */
    public TrainStatBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChart
        , android.widget.LinearLayout statLayout
        , com.brirenia.control.customview.LeftRightPlusMinusView leftRightPlusMinusView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView unitText
        , android.widget.TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.barChart = barChart;
        this.leftRightPlusMinusView = leftRightPlusMinusView;
        this.recyclerView = recyclerView;
        this.unitText = unitText;
        this.valueText = valueText;
    }

}
