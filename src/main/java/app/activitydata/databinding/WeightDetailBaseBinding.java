/*
 * Holds a weight detail view's two buttons, its record list, and its value, unit and time texts as
 * final fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WeightDetailBaseBinding extends ViewDataBinding {

    public final Button deleteButton;

    public final Button assignButton;

    public final RecyclerView recyclerView;

    public final TextView unitText;

    public final TextView valueText;

    public final TextView timeText;

    /**
     * Each field is stored from the parameter of the same name. WeightDetailBinding fills
     * deleteButton from slot 5 and assignButton from slot 6.
     */
    public WeightDetailBaseBinding(Object dataBindingComponent, View view, int localFieldCount, Button deleteButton, Button assignButton, RecyclerView recyclerView, TextView unitText, TextView valueText, TextView timeText) {
        super(dataBindingComponent, view, localFieldCount);
        this.deleteButton = deleteButton;
        this.assignButton = assignButton;
        this.recyclerView = recyclerView;
        this.unitText = unitText;
        this.valueText = valueText;
        this.timeText = timeText;
    }
}
