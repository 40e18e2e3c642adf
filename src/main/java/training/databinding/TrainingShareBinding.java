/*
 * Binds the training share layout to TrainingDetailItemBindingBase. The button, logo, two relative
 * layouts, detail view and sport type text come from slots 6, 5, 1, 4, 2 and 3, and slot 0 is kept
 * as rootLayout3. Unlike the other bindings, setVariable recognizes only two variable ids, yet
 * executeBindings still only clears dirtyFlags.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.TrainingDetailView;

public class TrainingShareBinding extends TrainingDetailItemBindingBase {

    /**
     * Slot 0 is absent, so it comes from the tagged root view; the highest slot, 6 for
     * R.id.btn_share, sets the array length 7 used below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_share, 1);
        sViewsWithIds.put(R.id.rl_share, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.btn_share, 6);
        sViewsWithIds.put(R.id.training_detail, 2);
        sViewsWithIds.put(R.id.txt_sport_type, 3);
    }
    // views
    public final RelativeLayout rootLayout3;

    public TrainingShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TrainingShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (TrainingDetailView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout3 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag mapBindings read from the slot-0 root view, then registers this
        // binding on the root.
        this.rootLayout3.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets dirtyFlags to 0x4 rather than the 0x1 used by the other bindings; any nonzero
            // value makes hasPendingBindings return true until executeBindings clears it.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for ids 46 and 44; a non-null value of the wrong type throws
        // ClassCastException at the cast, null passes, and any other id returns false.
        boolean variableSet = true;
        // the values are only type-checked, not kept
        if (46 == variableId) {
            HealthTrainItemBean bean = (HealthTrainItemBean) variable;
        }
        else if (44 == variableId) {
            String value = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(HealthTrainItemBean bean) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
