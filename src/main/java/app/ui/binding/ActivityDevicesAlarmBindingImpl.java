/*
 * Binds the device-info layout to this object without binding any data. The public constructor
 * maps the view tree once, passes the views to BaseDeviceInfoBinding and requests a first pass,
 * and that pass only clears the dirty flags. Nothing is observed, so the binding then stays idle
 * until invalidateAll runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class ActivityDevicesAlarmBindingImpl extends BaseDeviceInfoBinding {

    /**
     * Maps each layout id to its array slot for mapBindings; slot 0 is the root, so these ids fill
     * slots 1 to 4.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.activity_devices_info_device_no_bg, 1);
        viewIds.put(R.id.img_icon, 2);
        viewIds.put(R.id.txt_content, 3);
        viewIds.put(R.id.activity_devices_info_device_recyclerView, 4);
    }

    public ActivityDevicesAlarmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // Receives the views of the layout, mapped once.
    private ActivityDevicesAlarmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                    (RelativeLayout) bindings[0],
                    (LinearLayout) bindings[1],
                    (RecyclerView) bindings[4],
                    (ImageView) bindings[2],
                    (TextView) bindings[3]);
        // The base class set layoutRoot from slot 0; its tag is cleared once the mapping has read
        // it.
        this.layoutRoot.setTag((Object) null);
        setRootTag(root);
        // Replaces the initial all-ones value with 1 and schedules the first pass.
        invalidateAll();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    // androidx.databinding.ViewDataBinding
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing any.
        return true;
    }

    // androidx.databinding.ViewDataBinding
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // androidx.databinding.ViewDataBinding
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
