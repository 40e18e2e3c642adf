package training.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of layout item_speed, one bar of the pace/speed chart of a training: its kilometre, the bar and the value.
 */
public abstract class ProgressItemBaseBinding extends ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView speedText;

    public ProgressItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.ProgressBar progressBar
        , android.widget.TextView speedText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.speedText = speedText;
    }
}
