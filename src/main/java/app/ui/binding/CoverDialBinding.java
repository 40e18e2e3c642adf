/*
 * Binds a cover dial detail screen that has no binding variables. The static table tells
 * mapBindings which view ids fill slots 1 to 10, and slot 0 is the root. The constructor hands
 * those slots to the DownloadBinding superclass. All dirty state is one flag: invalidateAll sets
 * it and executeBindings clears it, and neither writes to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.AnimDownloadProgressButton;
import com.brirenia.letsfit.settings.R;

public class CoverDialBinding extends DownloadBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. Each slot must
     * match the cast at that position in the private constructor; for example,
     * apb_cover_dial_detail at 9 is cast to AnimDownloadProgressButton.
     */
    public static final SparseIntArray sCoverDialViewsWithIds;
    public long mDirtyFlags;
    public final RelativeLayout rootLayout;

    static {
        sCoverDialViewsWithIds = new SparseIntArray();
        sCoverDialViewsWithIds.put(R.id.v_tittle_divider, 1);
        sCoverDialViewsWithIds.put(R.id.rl_cover_dial_detail, 2);
        sCoverDialViewsWithIds.put(R.id.rl_cover_dial_detail_parent, 3);
        sCoverDialViewsWithIds.put(R.id.iv_cover_dial_detail, 4);
        sCoverDialViewsWithIds.put(R.id.iv_cover_dial_detail_placeholer, 5);
        sCoverDialViewsWithIds.put(R.id.tv_cover_dial_detail_name, 6);
        sCoverDialViewsWithIds.put(R.id.tv_cover_dial_detail_desc, 7);
        sCoverDialViewsWithIds.put(R.id.tv_cover_dial_detail_tips, 8);
        sCoverDialViewsWithIds.put(R.id.apb_cover_dial_detail, 9);
        sCoverDialViewsWithIds.put(R.id.tv_no_network, 10);
    }

    public CoverDialBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 11 is the root slot 0 plus the ten ids in the table. A table id
        // missing from the layout leaves its slot null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sCoverDialViewsWithIds));
    }

    private CoverDialBinding(DataBindingComponent bindingComponent, View view, Object[] m) {
        super(bindingComponent, view, 0, (AnimDownloadProgressButton) m[9], (ImageView) m[4], (ImageView) m[5], (RelativeLayout) m[2], (RelativeLayout) m[3], (TextView) m[7], (TextView) m[6], (TextView) m[8], (TextView) m[10], (View) m[1]);
        // Sets every bit first; invalidateAll then overwrites this with the single full-rebind
        // bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (RelativeLayout) m[0];
        // Clears the tag that mapBindings used to locate the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a rebind pass after the flag is set, outside the synchronized block.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so nothing is observed and no change is
        // ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object aObject) {
        // Reports every variable id as handled without storing anything.
        return true;
    }
}
