/*
 * Binds a map layout with a back button: it finds the map container and the button, and keeps the
 * root ConstraintLayout in its own field rather than in the base. Bean and item variables are
 * accepted by id but discarded, so executeBindings only resets the dirty flags.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.ScrollerContainer;
import com.brirenia.letsfit.rentafen.R;

public class MapBackBinding extends MapBackBindingBase  {

    /**
     * Puts the map container in slot 1 and the back button in slot 2; slot 0, the root, needs no
     * entry.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Declared in this subclass, not the base, so code holding a MapBackBindingBase reaches the
     * root through getRoot instead.
     */
    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.sc_map, 1);
        viewIdMap.put(R.id.btn_back, 2);
    }
    public MapBackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    private MapBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (ScrollerContainer) bindings[1]
            );
        // Slot 0 is the root view from mapBindings; its tag is cleared before the binding
        // registers itself on the view.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the all bit; no variable bit is ever set, since both setters are empty.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 47 goes to setItem and 46 to setBean, the same ids the detail screen uses, and any
        // other id returns false. A value of the wrong type throws ClassCastException.
        if (47 == variableId) {
            setItem((HealthTrainItemBean) variable);
        }
        else if (46 == variableId) {
            setBean((HealthTrainBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Both variables are accepted, but no view in this layout is bound to them.
    @Override
    public void setBean(HealthTrainBean Bean) {
    }
    @Override
    public void setItem(HealthTrainItemBean Item) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
}
