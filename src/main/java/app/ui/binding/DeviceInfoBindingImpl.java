/*
 * Concrete binding for the device-info layout. Five ids map to slots 1 to 5, mapBindings fills a
 * six-slot array with the root in slot 0, and the private constructor casts the slots into
 * DeviceInfoBinding's parameter order. There are no bound variables, so the dirty flag only tracks
 * whether executeBindings has cleared invalidateAll's single bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;

public class DeviceInfoBindingImpl extends DeviceInfoBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor's casts depend on these numbers; for example img_icon is slot 2, which
        // becomes deviceImg.
        sViewsWithIds.put(R.id.activity_devices_info_device_no_bg, 1);
        sViewsWithIds.put(R.id.img_icon, 2);
        sViewsWithIds.put(R.id.txt_content, 3);
        sViewsWithIds.put(R.id.activity_devices_info_device_recyclerView, 4);
        sViewsWithIds.put(R.id.item_edit, 5);
    }
    public long mDirtyFlags = -1L;

    public DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is cast to RelativeLayout and becomes deviceNoBgLayout; a root of
        // another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.deviceNoBgLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

      @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view is updated here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
