/*
 * abstract binding for a device list screen that keeps a RecyclerView and a feedback text view in
 * public final fields; subclasses pass the views positionally after the component, root and
 * observed-field count, which go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractChooseDeviceBinding extends ViewDataBinding {
    public final RecyclerView deviceList;
    public final TextView feedbackText;

    public AbstractChooseDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NestedScrollView chooseScrollLayout
            , RecyclerView deviceList
            , TextView feedbackText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.feedbackText = feedbackText;
    }
}
