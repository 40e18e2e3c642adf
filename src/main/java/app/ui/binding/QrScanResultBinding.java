/*
 * concrete binding for the scan result layout: it finds the root and the title and content text
 * views by id, passes the text views to the abstract parent in content-then-title order, and keeps
 * one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class QrScanResultBinding extends AbstractQrScanResultBinding {

    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {

        // title id maps to slot 1 and content id to slot 2; the names are used as they appear in
        // the layout ids.
        viewIdToIndex.put(R.id.tv_qr_scan_result_tittle, 1);
        viewIdToIndex.put(R.id.tv_qr_scan_result_content, 2);
    }

    // views
    public final RelativeLayout rootLayout;
    public long dirtyFlags = -1;

    public QrScanResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // three slots: root at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdToIndex));
    }

    private QrScanResultBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 2 is passed first because the parent constructor takes content before title; both
        // are TextViews, so a swap here would compile and run unnoticed.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // schedules executeBindings, which clears the bit set just above.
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
        // every id returns true; nothing is stored.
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
