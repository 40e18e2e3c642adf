/*
 * Abstract binding base that takes nine views and keeps only the RelativeLayout, exposed as
 * rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceStatusBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    /**
     * The RelativeLayout is the seventh view argument; DeviceStatusBindingImpl fills it from slot
     * 0, the root of the mapped layout.
     */
    public DeviceStatusBinding(Object bindingComponent, View view, int i, ImageView deviceImg, TextView deviceMacTv, TextView deviceTextView, TextView deviceVersionTv, FrameLayout frameLayout, ImageView ivConnectProgress, RelativeLayout layout, LinearLayout deviceNameLl, TextView statusTextView) {
        super(bindingComponent, view, i);
        this.rootLayout = layout;
    }
}
