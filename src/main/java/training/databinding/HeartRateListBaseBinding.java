package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout activity_jump_heart_intro: the jump-rope heart rate tips, the list of watches that measure it, and the links to learn more and to buy one.
 */
public abstract class HeartRateListBaseBinding extends ViewDataBinding {
    public final android.widget.TextView tipsText;
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    public final android.widget.TextView knowMoreText;
    public final android.widget.RelativeLayout buyLayout;

    public HeartRateListBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tipsText
        , androidx.recyclerview.widget.RecyclerView deviceList
        , android.widget.TextView knowMoreText
        , android.widget.RelativeLayout buyLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tipsText = tipsText;
        this.deviceList = deviceList;
        this.knowMoreText = knowMoreText;
        this.buyLayout = buyLayout;
    }
}
