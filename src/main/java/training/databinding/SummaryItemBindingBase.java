/*
 * Holds a summary row's root LinearLayout and its three text views for a binding subclass. It
 * declares no variables or setters, so text reaches these views only through the fields.
 */
package training.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryItemBindingBase extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final TextView txtFirst;
    public final TextView txtSecond;
    public final TextView txtThird;

    public SummaryItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView txtFirst
        , TextView txtSecond
        , TextView txtThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.txtThird = txtThird;
    }
}
