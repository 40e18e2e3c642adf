/*
 * Finds the eight text views of the pace chart head and its LinearLayout root with mapBindings and
 * hands them to PaceStatBaseBinding; its dirty flag is raised by invalidateAll and cleared by
 * executeBindings, which sets no view text.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

/** Binding of layout item_header. */
public class PaceStatBinding extends PaceStatBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers 1 to 8 run in the same order as the base constructor's parameters, so slot
        // n goes to the n-th view.
        sViewsWithIds.put(R.id.txt_pace_name, 1);
        sViewsWithIds.put(R.id.txt_pace_unit, 2);
        sViewsWithIds.put(R.id.txt_max_pace_title, 3);
        sViewsWithIds.put(R.id.txt_pace_distance_unit, 4);
        sViewsWithIds.put(R.id.txt_max_pace, 5);
        sViewsWithIds.put(R.id.txt_avg_pace_title, 6);
        sViewsWithIds.put(R.id.txt_avg_pace, 7);
        sViewsWithIds.put(R.id.txt_pace_unit_label, 8);
    }
    public final android.widget.LinearLayout rootLayout;

    public PaceStatBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private PaceStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 5, txt_max_pace, is the fifth argument and becomes maxPaceText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view.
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
            // Read under the same lock that invalidateAll and executeBindings take to write the
            // flag.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    public long dirtyFlags = 0xffffffffffffffffL;
}
