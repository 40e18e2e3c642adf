package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout activity_heart_rate_desc: the text that explains the heart rate zones.
 */
public abstract class HeartRateDescBaseBinding extends ViewDataBinding {
    public final android.widget.TextView descText;

    public HeartRateDescBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView descText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.descText = descText;
    }
}
