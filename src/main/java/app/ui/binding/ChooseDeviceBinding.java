/*
 * concrete binding for the device chooser layout: it locates the root, a content layout, a scroll
 * layout, the device RecyclerView and a feedback text view, passes the last three to the abstract
 * parent and keeps the root and content layout itself. As in its siblings, one dirty bit tracks a
 * pending rebind and executeBindings only clears it.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;

public class ChooseDeviceBinding extends AbstractChooseDeviceBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        // slot 1 has no id entry, so mapBindings can fill it only from a view's binding tag, not
        // from an id.
        viewIdToIndex.put(R.id.tv_choose_device_feedback, 2);
        viewIdToIndex.put(R.id.choose_scroll_layout, 3);
        viewIdToIndex.put(R.id.rv_choose_device_list, 4);
    }

    // views
    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public long dirtyFlags = -1;

    public ChooseDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // five slots: root at 0, the content layout at 1, and the three mapped ids at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private ChooseDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the parent takes scroll layout, list, then feedback text, so the slots are read as 3, 4,
        // 2 rather than in id-map order.
        super(bindingComponent, root, 0
                , (NestedScrollView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        // the content layout's tag is cleared as well as the root's, since both were matched
        // without an id entry in the map.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // accepts any id and value without storing anything; the result is always true.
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
            dirtyFlags = 0;
        }
    }


}
