/*
 * Holds the filter row's views and current filter for its binding subclass; the constructor stores
 * the three views it gets, and setFilter is left to the subclass.
 */
package training.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

public abstract class FilterItemBindingBase extends ViewDataBinding {
    /**
     * Written by the subclass's setFilter and read when the label is bound; null until a filter is
     * given.
     */
    public TrainingFilterAdapter.TrainingFilter mFilter;
    public final ImageView imgTick;
    public final ConstraintLayout layoutRoot;
    public final TextView txtLabel;

    public FilterItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgTick
        , ConstraintLayout layoutRoot
        , TextView txtLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgTick = imgTick;
        this.layoutRoot = layoutRoot;
        this.txtLabel = txtLabel;
    }
    public abstract void setFilter(TrainingFilterAdapter.TrainingFilter Filter);
}
