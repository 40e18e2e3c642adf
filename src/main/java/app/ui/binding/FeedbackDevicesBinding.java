/*
 * Holds references to five views of a device feedback layout, two list containers with their
 * RecyclerViews and one RelativeLayout, in final fields. The subclass resolves the views and must
 * pass them in the order the constructor declares.
 */
package app.ui.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedbackDevicesBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout allDevicesLayout;

    @NonNull
    public final RecyclerView allDevicesList;

    @NonNull
    public final RelativeLayout bindedLayout;

    @NonNull
    public final RecyclerView bindedDevicesList;

    @NonNull
    public final LinearLayout bindedDevicesLayout;

    @SuppressLint("RestrictedApi")
    public FeedbackDevicesBinding(Object obj, View view, int i, RelativeLayout relativeLayout, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.bindedLayout = relativeLayout;
        this.allDevicesLayout = linearLayout;
        this.bindedDevicesLayout = linearLayout2;
        this.bindedDevicesList = recyclerView;
        this.allDevicesList = recyclerView2;
    }
}
