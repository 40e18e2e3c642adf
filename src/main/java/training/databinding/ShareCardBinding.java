/*
 * Binds the week share preview's views to their fields: the constructor lets mapBindings fill a
 * 13-slot array, passes most slots to ShareBaseBinding, and keeps slots 0 and 1 as rootLayout and
 * shareLayout. The layout has no variables, so a rebind only clears dirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.rentafen.R;

/**
 * Binding of layout fragment_train_stat_week_share: the week statistics share preview (the same
 * views as the month one).
 */
public class ShareCardBinding extends ShareBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1 are not in it, and the
     * constructor takes them directly and clears their tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.share_view_logo, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.share_layout, 4);
        sViewsWithIds.put(R.id.txt_sport_type, 5);
        sViewsWithIds.put(R.id.txt_sport_time, 6);
        sViewsWithIds.put(R.id.ll_fg_train_stat_week, 7);
        sViewsWithIds.put(R.id.tv_fg_train_stat_week_value, 8);
        sViewsWithIds.put(R.id.tv_fg_train_stat_week_unit, 9);
        sViewsWithIds.put(R.id.bc_train_stat_week, 10);
        sViewsWithIds.put(R.id.rcv_train_stat_week, 11);
        sViewsWithIds.put(R.id.bt_share_preview, 12);
    }
    // views
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout shareLayout;

    public ShareCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is the array size, covering slots 0 to 12 as read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ShareCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow ShareBaseBinding's parameter order, not slot order: slot 10, the bar
        // chart, goes first. A wrong index casts the wrong view and fails or binds a view of the
        // same type.
        super(bindingComponent, root, 0
            , (com.github.mikephil.charting.charts.BarChart) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareLayout = (android.widget.LinearLayout) bindings[1];
        this.shareLayout.setTag(null);
        // Storing this binding on root under the dataBinding tag lets the library return it for
        // that view instead of binding again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; it stays set until executeBindings runs.
            dirtyFlags = 0x1L;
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
        // Returns true for any id even though nothing is stored.
        return true;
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
            // With nothing to bind, clearing the flags just ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
