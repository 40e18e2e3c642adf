/*
 * Abstract binding base that keeps three views of a weight assignment layout, a list and two text
 * views, as public final fields assigned once from constructor arguments.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AssignWeightBaseBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final TextView unitView;

    public final TextView valueView;

    /**
     * The unit and value TextViews sit side by side, so swapping them at a call site compiles but
     * wires each field to the other view.
     */
    public AssignWeightBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , TextView unitView
            , TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.unitView = unitView;
        this.valueView = valueView;
    }
}
