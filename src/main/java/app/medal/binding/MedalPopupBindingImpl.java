/*
 * Binds the medal popup layout with no data variables. mapBindings fills a six-slot array: slot 0
 * is the RelativeLayout root, which is kept in mboundView0, and slots 1 to 5 are the content
 * layout, image, info text and the two action texts, which go to the parent constructor. A
 * lock-guarded dirty flag tracks pending rebinds.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.medal.R;

public class MedalPopupBindingImpl extends AbstractMedalPopupBinding {
    public static final SparseIntArray viewIds;
    public long mDirtyFlags;
    public final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // The content layout, image, info text, dismiss text and share text take slots 1 to 5 in
        // this order. The constructor's casts depend on that order.
        sparseIntArray.put(R.id.layout_content, 1);
        viewIds.put(R.id.medal_pop_img, 2);
        viewIds.put(R.id.medal_pop_info, 3);
        viewIds.put(R.id.txt_dismiss, 4);
        viewIds.put(R.id.txt_share, 5);
    }

    public MedalPopupBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private MedalPopupBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch throws ClassCastException
        // when the binding is built.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        this.mDirtyFlags = -1;
        // The root here is a RelativeLayout, unlike the ConstraintLayout roots of the item
        // bindings. It is cast from slot 0 and its inflation tag is cleared.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag(null);
        // Storing the binding on the view under the data binding key lets the library look it up
        // from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing just resets the dirty flag under the lock.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a rebind as pending; requestRebind then schedules executeBindings, which
            // clears the flag.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Every variable id is reported as set, though nothing is stored.
        return true;
    }
}
