/*
 * Abstract binding base that keeps the root and content layouts, a title and a description text
 * view, and a ScanPresenter field, and declares setDeviceModel for the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.RippleView;

import bind.pairing.ScanPresenter;

public abstract class DeviceListBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final LinearLayout contentLayout;

    public final TextView titleText;
    public final TextView descText;
    public ScanPresenter deviceModel;

    /**
     * descText comes before titleText in the parameters, the reverse of the field order, so
     * swapping those two arguments swaps the two views.
     */
    public DeviceListBinding(Object bindingComponent, View view, int i, RelativeLayout layout, ListView bindDevicesList, LinearLayout contentLayout, TextView footerTextTv, RippleView bindDevicesLoading, TextView descText, TextView titleText, ImageView deviceImg) {
        super(bindingComponent, view, i);
        this.rootLayout = layout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descText = descText;
    }
    
    public abstract void setDeviceModel(ScanPresenter deviceModel);
}
