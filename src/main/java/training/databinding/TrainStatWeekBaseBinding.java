/*
 * Holds the five views of the weekly training-statistics layout as public final fields, each set
 * once by the constructor. The constructor passes the binding component, the root and the count of
 * watched local fields on to ViewDataBinding. A subclass supplies the views from its own lookup of
 * the inflated layout.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout fragment_train_stat_week: the week's bar chart, the week picker, the total and its
 * unit, and the list of training types.
 */
public abstract class TrainStatWeekBaseBinding extends ViewDataBinding {

    // views
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final com.brirenia.control.customview.LeftRightPlusMinusView plusMinusView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView unitText;
    public final android.widget.TextView valueText;

    /**
     * localFieldCount is how many observable fields the binding watches; the subclass shown passes
     * 0.
     */
    public TrainStatWeekBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChart
        , com.brirenia.control.customview.LeftRightPlusMinusView plusMinusView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView unitText
        , android.widget.TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.plusMinusView = plusMinusView;
        this.recyclerView = recyclerView;
        this.unitText = unitText;
        this.valueText = valueText;
    }
}
