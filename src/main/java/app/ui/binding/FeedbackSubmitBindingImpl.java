/*
 * Concrete binding for the feedback-submission layout. The public constructor lets mapBindings
 * collect the root and seven ID-tagged views into an 8-slot array, and the private one casts each
 * slot into the base class's fields. The dirty-flag methods then run a rebind cycle that only
 * resets mDirtyFlags.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class FeedbackSubmitBindingImpl extends FeedbackSubmitBinding  {

    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * IDs use 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv_feedback_submit_content_point, 1);
        sViewsWithIds.put(R.id.et_feedback_submit_content_desc, 2);
        sViewsWithIds.put(R.id.tv_feedback_submit_content_num, 3);
        sViewsWithIds.put(R.id.tv_feedback_submit_pic_num, 4);
        sViewsWithIds.put(R.id.rcv_feedback_submit_screenshots, 5);
        sViewsWithIds.put(R.id.tv_feedback_submit_contact, 6);
        sViewsWithIds.put(R.id.iv_feedback_upload_log_check, 7);
    }
    // views
    public final androidx.core.widget.NestedScrollView feedbackScrollView;

    public FeedbackSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots are the root plus seven mapped IDs; null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FeedbackSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 2
        // becomes contentDesc and slot 7 uploadLogCheck. A view of a different type at one of
        // these IDs throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.feedbackScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clearing the root's layout tag lets setRootTag store this binding on the root view, so
        // the binding can be looked up from the view later.
        this.feedbackScrollView.setTag(null);
        setRootTag(root);
        // By now mDirtyFlags holds all ones from its initializer; invalidateAll narrows it to 1
        // and requests a rebind.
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
            // Any nonzero bit means a binding pass is still owed; executeBindings is the only
            // place here that clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set, whatever the value, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; the pass only zeroes the flags so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
