/*
 * Binds one sleep-feel item: mapBindings fills three slots (the root constraint layout at 0, an
 * icon at 1 and a title at 2), and the private constructor passes them to SleepFeelBaseBinding by
 * position. With no observed fields or variables, dirtyFlags alone records whether a rebind is
 * pending.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class ItemSleepFeelBindingImpl extends SleepFeelBaseBinding {


    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.img_icon, 1);
        viewIdMap.put(R.id.txt_sleep_feel_title, 2);
    }
    

    public long dirtyFlags = -1L;

    public ItemSleepFeelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the root plus the two ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private ItemSleepFeelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // container is the root here, so its layout tag is cleared before setRootTag attaches the
        // binding to it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
