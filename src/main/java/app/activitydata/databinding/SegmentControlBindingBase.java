/*
 * Abstract data binding base holding final references to a segment control layout's delete and
 * assign buttons, its BMI and weight SegmentedIndicatorViews, and its value, unit, time and BMI
 * text views. The constructor forwards the component, root and local field count to
 * ViewDataBinding and assigns each field from its parameter.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

public abstract class SegmentControlBindingBase extends ViewDataBinding {

    // fields
    public final Button deleteButton;
    public final SegmentedIndicatorView bmiIndicator;
    public final TextView unitText;
    public final TextView valueText;
    public final Button assignButton;
    public final SegmentedIndicatorView weightIndicator;
    public final TextView timeText;
    public final TextView bmiText;


    /**
     * Parameter order differs from field order: the buttons come first, then the indicators, then
     * four TextViews. Neighbours of the same type can be swapped without a compile error.
     */
    public SegmentControlBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , Button deleteButton
        , Button assignButton
        , SegmentedIndicatorView bmiIndicator
        , SegmentedIndicatorView weightIndicator
        , TextView unitText
        , TextView valueText
        , TextView timeText
        , TextView bmiText){
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.assignButton = assignButton;
        this.bmiIndicator = bmiIndicator;
        this.weightIndicator = weightIndicator;
        this.unitText = unitText;
        this.valueText = valueText;
        this.timeText = timeText;
        this.bmiText = bmiText;
    }

}
