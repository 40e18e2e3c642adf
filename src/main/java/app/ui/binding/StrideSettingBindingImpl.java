/*
 * Concrete binding for the stride setting layout: a static table gives nine view ids slots 1 to 9,
 * mapBindings fills a ten-slot array under the root, and the private constructor reorders those
 * slots into the base constructor's parameter order. It keeps the root LinearLayout and tags the
 * root with this binding. With no variables, one dirty bit is set by invalidateAll and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class StrideSettingBindingImpl extends StrideSettingBinding {

    /**
     * The run views take slots 1 to 4 (row, type, stride, record time), the walk views take slots
     * 5 to 8 in the same order, and the notice takes slot 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int index = 1;
        int id = R.id.rl_input_stride_run;
        sViewsWithIds.put(id, index);

        index = 2;
        id = R.id.tv_input_stride_run_type;
        sViewsWithIds.put(id, index);

        index = 3;
        id = R.id.tv_input_stride_run;
        sViewsWithIds.put(id, index);

        index = 4;
        id = R.id.tv_auto_check_run_record_time;
        sViewsWithIds.put(id, index);

        index = 5;
        id = R.id.rl_input_stride_walk;
        sViewsWithIds.put(id, index);

        index = 6;
        id = R.id.tv_input_stride_walk_type;
        sViewsWithIds.put(id, index);

        index = 7;
        id = R.id.tv_input_stride_walk;
        sViewsWithIds.put(id, index);

        index = 8;
        id = R.id.tv_auto_check_walk_record_time;
        sViewsWithIds.put(id, index);

        index = 9;
        id = R.id.txt_notice;
        sViewsWithIds.put(id, index);
    }

    // dirty flag
    public long mDirtyFlags = -1;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public StrideSettingBindingImpl(@NonNull DataBindingComponent bindingComponent,
                           @NonNull View root) {
        // Ten slots: the root at 0 plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private StrideSettingBindingImpl(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The slot order differs from the parameter order. For example, the third parameter,
        // runRecordTimeText, receives slot 4 (tv_auto_check_run_record_time), and the sixth,
        // runTypeText, receives slot 2 (tv_input_stride_run_type). Any new view must be added both
        // to the table and at the right argument position.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root LinearLayout's layout tag before setRootTag links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single 0x1 bit makes hasPendingBindings return true until the next bind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable exists, so every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bind pass only resets the flags, because no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
