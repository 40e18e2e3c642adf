/*
 * Abstract binding base that keeps two ListItemView rows and a WatchSettings model, and declares
 * setters for the model and for line visibility. ActivityScaleDevicesInfoBindingImpl supplies the
 * views and works out each row's visibility from the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

import device.watch.settings.WatchSettings;

public abstract class ActivityScaleDevicesInfoBinding extends ViewDataBinding {

    public final ListItemView deviceItem;
    public final ListItemView lineItem;
    public WatchSettings deviceInfo;

    /**
     * deviceItem and lineItem are the last two arguments; the implementation fills them from slots
     * 2 and 1.
     */
    public ActivityScaleDevicesInfoBinding(Object bindingComponent, View view, int i, ImageView imageView, LinearLayout linearLayout, ProgressBar progressBar, TextView energeTv, TextView macTv, TextView nameTv, Button button, TextView versionTv, ListItemView deviceItem, ListItemView lineItem) {
        super(bindingComponent, view, i);
        this.deviceItem = deviceItem;
        this.lineItem = lineItem;
    }
    
    public abstract void setDeviceInfo(WatchSettings deviceInfo);
    
    public abstract void setLineVisible(Boolean supports);
}
