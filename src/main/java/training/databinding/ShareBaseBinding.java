/*
 * Abstract holder for a share screen layout. A subclass maps its views and passes them in, and
 * this class keeps the chart, share button, list and four text views as final fields for callers,
 * with no binding logic of its own.
 */
package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ShareBaseBinding extends ViewDataBinding {

    // views
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final android.widget.Button shareButton;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView sportTimeText;
    public final android.widget.TextView sportTypeText;
    public final android.widget.TextView unitText;
    public final android.widget.TextView valueText;

    /**
     * Subclasses must pass views in exactly this parameter order; the four TextViews share one
     * type, so passing two of them swapped compiles and runs without error.
     */
    public ShareBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.github.mikephil.charting.charts.BarChart barChart
        , android.widget.Button shareButton
        , android.view.View divider
        , android.widget.LinearLayout statLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.LinearLayout shareContainer
        , android.view.View logoView
        , android.widget.TextView unitText
        , android.widget.TextView valueText
        , android.widget.TextView sportTimeText
        , android.widget.TextView sportTypeText
        ) {
        super(bindingComponent, root, localFieldCount
        );
        this.barChart = barChart;
        this.shareButton = shareButton;
        this.recyclerView = recyclerView;
        this.unitText = unitText;
        this.valueText = valueText;
        this.sportTimeText = sportTimeText;
        this.sportTypeText = sportTypeText;
    }

}
