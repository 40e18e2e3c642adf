package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

/**
 * Binds the dial detail screen: a LinearLayout root and one pager.
 */
public class MyDialDetailBindingImpl extends MyDialDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsvp_my_dial_detail, 1);
    }
    // views
    public final android.widget.LinearLayout dialDetailLayout;

    public MyDialDetailBindingImpl(d.n.e_2 bindingComponent, View root) {
        // Two slots: root at 0 and the pager at 1.
        this(bindingComponent, root, ViewDataBinding.m(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private MyDialDetailBindingImpl(d.n.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brirenia.control.customview.NoScrollViewPager) bindings[1]
            );
        this.dialDetailLayout = (android.widget.LinearLayout) bindings[0];
        this.dialDetailLayout.setTag(null);
        // Tags the root so the binding can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public boolean i() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean s(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean n(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
