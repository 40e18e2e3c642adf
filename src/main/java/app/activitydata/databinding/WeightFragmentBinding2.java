package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R$id;

/**
 * Binds the weight fragment root. Slot 0 is the LinearLayout root and slot 1 the fragment
 * FrameLayout.
 */
public class WeightFragmentBinding2 extends BaseWeightFragmentBinding  {

    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    public long mDirtyFlags = -1L;

    public WeightFragmentBinding2(d.n.e_2 bindingComponent, View root) {
        // Uses 2, which is the highest slot 1 plus one. There are no includes.
        this(bindingComponent, root, m(bindingComponent, root, 2, (ViewDataBinding.e_2) null, sViewsWithIds));
    }

    private WeightFragmentBinding2(d.n.e_2 bindingComponent, View root, Object[] bindings) {
        // The local field count is 0. The FrameLayout goes to the base class, which does not store
        // it.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag on the root layout is cleared before the binding tag is set on root.
        this.rootLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R$id.dataBinding, this);
        this.j();
    }

    @Override
    public void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean i() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void j() {
        synchronized (this) {
            // A single bit is enough to mark a full rebind, because nothing is observed.
            this.mDirtyFlags = 1L;
        }
        this.q();
    }

    @Override
    public boolean s(int localFieldId, Object variable) {
        return true;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R$id.fl_weight_fragment_layout, 1);
    }
}
