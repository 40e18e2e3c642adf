/*
 * Abstract base for a pairing progress row binding. It exposes the result icon, the dilating dots
 * progress bar and the result text, holds a PairingController model, and requires subclasses to
 * implement setModel for assigning it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import bind.pairing.PairingController;
import com.brirenia.control.customview.bindview.DilatingDotsProgressBar;

public abstract class ProgressItemBinding extends ViewDataBinding {

    public final ImageView iconImage;
    public final DilatingDotsProgressBar progressBar;
    public final TextView statusText;
    /**
     * Binding variable read by the subclass's bindings; assign it through setModel so the subclass
     * can mark itself dirty.
     */
    public PairingController model;

    public ProgressItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutResult, ImageView imageResult, TextView titleText, DilatingDotsProgressBar progress, TextView txtResult) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = imageResult;
        this.progressBar = progress;
        this.statusText = txtResult;
    }

    /**
     * Each concrete subclass decides which views depend on the controller and when to rebind.
     */
    public abstract void setModel(PairingController pairingController);
}
