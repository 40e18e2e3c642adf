package app.activitydata.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the list-style description layout.
 */
public abstract class FunDescListBindingBase extends ViewDataBinding {

    // fields
    public final RecyclerView rlFunDescList;
    public final TextView tvFunDescRefrence;
    public final TextView tvFunDescRefrence2;
    public final TextView tvFunDescTip;
    public final TextView tvFunDescTittle;
    public final TextView tvFunDescTittle1;


    /**
     * tvFunDescTip1 is accepted but not stored. The remaining six TextView parameters share one
     * type, so their order must match the subclass call.
     */
    public FunDescListBindingBase(
        Object bindingComponent
        , View root
        , int localFieldCount
        , RecyclerView rlFunDescList
        , TextView tvFunDescRefrence
        , TextView tvFunDescRefrence2
        , TextView tvFunDescTip
        , TextView tvFunDescTip1
        , TextView tvFunDescTittle
        , TextView tvFunDescTittle1){
        super(bindingComponent, root, localFieldCount);
        this.rlFunDescList = rlFunDescList;
        this.tvFunDescRefrence = tvFunDescRefrence;
        this.tvFunDescRefrence2 = tvFunDescRefrence2;
        this.tvFunDescTip = tvFunDescTip;
        this.tvFunDescTittle = tvFunDescTittle;
        this.tvFunDescTittle1 = tvFunDescTittle1;
    }

}
