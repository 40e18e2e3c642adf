/*
 * Builds the downloaded-dial binding from an inflated view. viewIndexMap gives six view ids slots
 * 1 to 6, mapBindings fills a seven-slot array with the root at slot 0, and the constructor casts
 * each slot into the base class fields. dirtyFlags is set by invalidateAll and cleared by
 * executeBindings, which updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class DownloadDialBindingImpl extends DownloadDialBinding {
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1;

    @NonNull
    public final NestedScrollView rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.rl_download_dial, 1);
        viewIndexMap.put(R.id.tv_fg_install_downloaded, 2);
        viewIndexMap.put(R.id.layout_title, 3);
        viewIndexMap.put(R.id.tv_fg_install_num, 4);
        viewIndexMap.put(R.id.tv_fg_install_edit, 5);
        viewIndexMap.put(R.id.rcv_fg_install, 6);
    }

    public DownloadDialBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the root slot plus the highest mapped index, 6. A new id added to viewIndexMap
        // needs this count raised to match.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private DownloadDialBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are read by index, not in id order. For example, titleLayout gets bindings[3]
        // (layout_title) and downloadDialLayout gets bindings[1] (rl_download_dial), and editText
        // gets bindings[5] while installNumText gets bindings[4].
        super(bindingComponent, view, 0, (RelativeLayout) bindings[3], (RecyclerView) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        // The root slot is cast to NestedScrollView, so the outermost view of the layout must be
        // of that type or construction throws ClassCastException.
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // After construction the flags only move between 1 here and 0 in executeBindings, so
            // hasPendingBindings is true from an invalidateAll until the next rebind.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and ignores the value, because no variable is stored.
        return true;
    }
}
