/*
 * Base for the device-info layout's binding: it forwards the first three arguments to
 * ViewDataBinding and keeps only the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseDeviceInfoBinding extends ViewDataBinding {

    /**
     * Set from the main argument, which is slot 0 of the mapped views; the subclass clears this
     * view's tag after construction.
     */
    public final RelativeLayout layoutRoot;

    public BaseDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout main,
                                    LinearLayout noBg,
                                    RecyclerView rv,
                                    ImageView ivLogo,
                                    TextView tvTitle) {
        super( _bindingComponent,  _root,  _localFieldCount);
        this.layoutRoot = main;

    }
}
