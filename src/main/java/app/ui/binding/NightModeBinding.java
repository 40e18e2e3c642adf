/*
 * concrete binding for the night mode layout: it finds the root and six child views by id, casts
 * the slots into the abstract parent's field order, and keeps one dirty bit that invalidateAll
 * sets and executeBindings clears. It holds no variables, so a rebind never writes to the four
 * list items or two text views.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class NightModeBinding extends AbstractNightModeBinding {

    /**
     * ids map to slots 1 to 6; slot 0 is the root, read below as a LinearLayout.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        viewIdToIndex.put(R.id.activity_devices_night, 1);
        viewIdToIndex.put(R.id.txt_night, 2);
        viewIdToIndex.put(R.id.activity_devices_night_auto, 3);
        viewIdToIndex.put(R.id.activity_devices_start, 4);
        viewIdToIndex.put(R.id.activity_devices_end, 5);
        viewIdToIndex.put(R.id.tv_night, 6);
    }

    // views
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public NightModeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // seven slots: root plus the six ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    private NightModeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // trace: activity_devices_end is slot 5 and becomes endTimeItem, activity_devices_night
        // slot 1 becomes nightItem, night_auto 3, start 4, tv_night 6 becomes nightLabel and
        // txt_night 2 becomes nightTitle.
        super(bindingComponent, root, 0
                , (ListItemView) bindings[5]
                , (ListItemView) bindings[1]
                , (ListItemView) bindings[3]
                , (ListItemView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // without this call the initial -1 would still read as pending, but no rebind would be
        // scheduled.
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
        // every id is reported as handled and the value is discarded.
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
