/*
 * Binds the four views of the jump-rope heart rate page and its LinearLayout root, passing them to
 * HeartRateListBaseBinding, and tracks a dirty flag that invalidateAll raises and executeBindings
 * clears without setting any view value.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.rentafen.R;

/** Binding of layout activity_jump_heart_intro. */
public class HeartRateListBinding extends HeartRateListBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 4 follow the base constructor's parameter order: tips, list, know-more text,
        // buy layout.
        sViewsWithIds.put(R.id.tv_jump_demo_heart_tips, 1);
        sViewsWithIds.put(R.id.rv_jump_demo_heart_list, 2);
        sViewsWithIds.put(R.id.tv_jump_demo_heart_know_more, 3);
        sViewsWithIds.put(R.id.rl_jump_demo_heart_buy, 4);
    }
    public final android.widget.LinearLayout rootLayout;

    public HeartRateListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HeartRateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root view at slot 0.
        this.rootLayout.setTag(null);
        // Links the root to this binding so the binding can be looked up from the view.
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
        // Reports any variable id as set and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked, so a field change does not mark the binding dirty.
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
