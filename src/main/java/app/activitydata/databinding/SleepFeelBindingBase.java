/*
 * Holds a root ConstraintLayout and two text views as final fields, set once after ViewDataBinding
 * receives the binding component, root and field count.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SleepFeelBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView feelText;
    public final TextView feelTitleText;

    /**
     * feelText comes before feelTitleText. Both are TextViews, so swapping the arguments still
     * compiles.
     */
    public SleepFeelBindingBase(Object bindingComponent, View view, int localFieldCount,
                                ConstraintLayout rootLayout,
                                TextView feelText,
                                TextView feelTitleText) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.feelText = feelText;
        this.feelTitleText = feelTitleText;
    }
}
