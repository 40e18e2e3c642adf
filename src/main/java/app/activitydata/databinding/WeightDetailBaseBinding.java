package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the weight detail views. All six are stored in parameter order.
 */
public abstract class WeightDetailBaseBinding extends ViewDataBinding {

    public final Button btWeightRecordDeleteData;

    public final Button btWeightRecordGiveAccount;

    public final RecyclerView rcyWeightDetail;

    public final TextView tvFgCheckWeightDayUnit;

    public final TextView tvFgCheckWeightDayValue;

    public final TextView tvFgWeightDayTime;

    /**
     * The parameter order must match WeightDetailBinding, which passes the value TextView second
     * even though it has index 1.
     */
    public WeightDetailBaseBinding(Object dataBindingComponent, View view, int i, Button button, Button button2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, i);
        this.btWeightRecordDeleteData = button;
        this.btWeightRecordGiveAccount = button2;
        this.rcyWeightDetail = recyclerView;
        this.tvFgCheckWeightDayUnit = textView;
        this.tvFgCheckWeightDayValue = textView2;
        this.tvFgWeightDayTime = textView3;
    }
}
