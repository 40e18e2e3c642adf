/*
 * Abstract binding for the device-info layout; it keeps the background layout, device image and
 * two text views as final fields for other code to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceInfoBinding extends ViewDataBinding {
    public final RelativeLayout deviceNoBgLayout;

    public final ImageView deviceImage;
    public final TextView itemEdit;
    public final TextView txtContent;

    /**
     * Argument order must match the casts in DeviceInfoBindingImpl; deviceImg is stored as
     * deviceImage.
     */
    public DeviceInfoBinding(Object _bindingComponent, View _root,
                                int _localFieldCount, RelativeLayout deviceNoBgLayout, LinearLayout device_ll_bid,
                                RecyclerView deviceRecyclerView, ImageView deviceImg, TextView itemEdit, TextView txtContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceNoBgLayout = deviceNoBgLayout;
    this.deviceImage = deviceImg;
    this.itemEdit = itemEdit;
    this.txtContent = txtContent;

  }

}
