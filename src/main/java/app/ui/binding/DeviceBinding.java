/*
 * Abstract binding base for a device row, holding an HbBleDevice and the icon, name and status
 * views; no setter for the device appears here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HbBleDevice;

public abstract class DeviceBinding extends ViewDataBinding {
    public final ImageView iconView;
    public HbBleDevice device;
    public final TextView nameText;
    public final TextView statusText;

    /**
     * iconView is the second ImageView argument.
     */
    public DeviceBinding(Object bindingComponent, View view, int i, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(bindingComponent, view, i);
        this.iconView = imageView2;
        this.nameText = textView;
        this.statusText = textView2;
    }
}
