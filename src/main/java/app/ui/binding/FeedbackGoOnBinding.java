/*
 * Maps a feedback layout with a RelativeLayout root into five slots and passes the button, logo
 * and two texts to AbstractFeedbackGoOnBinding while keeping the root. There are no variables or
 * observables, so the only binding state is one pending flag: invalidateAll sets it to 1 and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class FeedbackGoOnBinding extends AbstractFeedbackGoOnBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 4; the constructor passes slot 4 first as the button, then slots 1 to 3 as
        // the logo, thanks and tips views.
        viewIdMap.put(R.id.iv_feedback_go_on_logo, 1);
        viewIdMap.put(R.id.iv_feedback_go_on_thanks, 2);
        viewIdMap.put(R.id.iv_feedback_go_on_tips, 3);
        viewIdMap.put(R.id.hb_feedback_go_on, 4);
    }

    public final RelativeLayout rootLayout;

    /**
     * Nonzero means a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public FeedbackGoOnBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,null, viewIdMap));
    }


    private FeedbackGoOnBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slot 4 must be an HbButton and slot 1 an ImageView, or the casts fail at construction.
        super(bindingComponent, root, 0, (HbButton) bindings[4],
                (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout .setTag( null);

        setRootTag(root);
        // Links the binding to the root and schedules the first pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No local fields are registered, so no change is ever handled.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    protected void executeBindings() {

        // Clearing the flag makes hasPendingBindings return false until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

}
