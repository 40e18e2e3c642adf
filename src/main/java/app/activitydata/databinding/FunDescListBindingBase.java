/*
 * Abstract data binding base for the function description list layout, keeping final references to
 * its RecyclerView and its title, tip and reference text views. The constructor forwards the
 * component, root and local field count to ViewDataBinding, then assigns fields from parameters.
 * Subclasses must pass these in the declared order, since the adjacent TextView parameters can be
 * swapped without a compile error.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FunDescListBindingBase extends ViewDataBinding {

    // fields
    public final RecyclerView descRecycler;
    public final TextView referenceText;
    public final TextView reference2Text;
    public final TextView tipText;
    public final TextView titleText;
    public final TextView title1Text;


    public FunDescListBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , RecyclerView descRecycler
        , TextView referenceText
        , TextView reference2Text
        , TextView tipText
        , TextView tvFunDescTip1
        , TextView titleText
        , TextView title1Text){
        super(bindingComponent, root, localFieldCount);
        this.descRecycler = descRecycler;
        this.referenceText = referenceText;
        this.reference2Text = reference2Text;
        this.tipText = tipText;
        this.titleText = titleText;
        this.title1Text = title1Text;
    }

}
