/*
 * Maps a dial market layout with a RelativeLayout root into six slots. It hands the banner, the
 * list, the all-items layout and two texts to AbstractDialMarketBinding and keeps the root itself.
 * There are no variables or observed fields, so binding passes only reset the pending flag that
 * invalidateAll sets to 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.zhouwei.mzbanner.MZBannerView;
import androidx.databinding.DataBindingComponent;

public class DialMarketBinding extends AbstractDialMarketBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 1 to 5; slot 0 is the root, which mapBindings fills itself.
        viewIdMap.put(R.id.tv_dial_market_tittle, 1);
        viewIdMap.put(R.id.banner, 2);
        viewIdMap.put(R.id.rcv_dial_market, 3);
        viewIdMap.put(R.id.rl_dial_market_all, 4);
        viewIdMap.put(R.id.tv_no_network, 5);
    }

    public final RelativeLayout rootLayout;

    /**
     * Nonzero means a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public DialMarketBinding(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6,null, viewIdMap));
    }


    private DialMarketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Argument order follows the base constructor, not slot order: slot 2 is the banner, 3 the
        // list, 4 the all-items layout, 1 the title text and 5 the no-network text.
        super(bindingComponent, root, 0, (MZBannerView) bindings[2],
                (RecyclerView) bindings[3], (RelativeLayout) bindings[4],
                (TextView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout .setTag( null);

        setRootTag(root);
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

        // Zero local fields are registered, so this returns false for every call.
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
