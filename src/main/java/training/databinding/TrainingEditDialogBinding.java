/*
 * Binds the training edit dialog: it finds the six setting rows, the calorie input and the confirm
 * button, and passes them to SettingsDialogBaseBinding. Only the root RelativeLayout is kept in
 * this class. Nothing is bound from data, so a rebind just clears the flag.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.DialogEditTextView;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.letsfit.rentafen.R;

public class TrainingEditDialogBinding extends SettingsDialogBaseBinding  {

    /**
     * The rows sit in slots 1 to 6, the calorie input in 7 and the confirm button in 8; slot 0 is
     * the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final RelativeLayout rootLayout;

    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.training_type, 1);
        viewIdMap.put(R.id.training_duration, 2);
        viewIdMap.put(R.id.training_date, 3);
        viewIdMap.put(R.id.training_start_time, 4);
        viewIdMap.put(R.id.training_distance, 5);
        viewIdMap.put(R.id.training_calorie, 6);
        viewIdMap.put(R.id.edt_calorie, 7);
        viewIdMap.put(R.id.btn_confirm, 8);
    }
    public TrainingEditDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }
    private TrainingEditDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order: the button, the input, then rows from
        // slots 6, 3, 5, 2, 4 and 1, which are calorie, date, distance, duration, start time and
        // type. All six are ListItemView, so a slip in this order would swap rows without any cast
        // failing.
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (DialogEditTextView) bindings[7]
            , (ListItemView) bindings[6]
            , (ListItemView) bindings[3]
            , (ListItemView) bindings[5]
            , (ListItemView) bindings[2]
            , (ListItemView) bindings[4]
            , (ListItemView) bindings[1]
            );
        // Slot 0 is the root; its tag is cleared after mapBindings has placed it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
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
        // Any id returns true, and the value is not kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the only flag, so hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
}
