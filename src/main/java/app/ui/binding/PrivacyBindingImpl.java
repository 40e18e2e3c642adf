/*
 * Binds a layout whose title TextView follows the text variable. setText, or setVariable with id
 * 49, stores the string, sets bit 0 of dirtyFlags and schedules a rebind, and invalidateAll sets
 * bit 1. executeBindings takes and clears the flags under the lock, then copies text into
 * titleText when either bit was set. Other views are only located and handed to the base
 * constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class PrivacyBindingImpl extends PrivacyBinding {
    /**
     * Created here, before the static block below fills it, since static initializers run in
     * source order.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Indexes start at 2 because slot 0 is the root and slot 1 is titleText, which this map
        // does not assign to any id.
        viewIndexMap.put(R.id.img_icon, 2);
        viewIndexMap.put(R.id.txt_copyright, 3);
        viewIndexMap.put(R.id.policy, 4);
        viewIndexMap.put(R.id.terms_of_use, 5);
        viewIndexMap.put(R.id.revoke_agree, 6);
    }

    public PrivacyBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 7 is the root slot plus the highest mapped index, 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIndexMap));
    }

    // bindings holds the layout's views at the indexes given in viewIndexMap
    private PrivacyBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ListItemView) bindings[4], (ListItemView) bindings[6], (ListItemView) bindings[5], (TextView) bindings[3], (TextView) bindings[1]);
        // Sets all bits, and invalidateAll below replaces them with 2 before construction ends.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText, the only view written during rebinds, has its tag cleared after mapping just
        // as the root does.
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // text is read after the flags are cleared. A setText that overlaps this pass either has
        // its value picked up by this write or leaves bit 0 set for the next pass.
        String str = this.text;
        // bit 0 is set by setText, bit 1 by invalidateAll
        if ((j & 3) != 0) {
            // Example: after construction the flags are 2, so the first pass sees 2 & 3 = 2 and
            // writes text, still null at that point, into titleText. A later setText makes the
            // flags 1, and the next pass writes the new string.
            TextViewBindingAdapter.setText(this.titleText, str);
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
            // Only bit 1 is set here. The mask of 3 in executeBindings covers it, so every
            // invalidateAll re-applies text to titleText.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Only id 49 is accepted. A non-null value that is not a String throws ClassCastException
        // on the cast below.
        if (49 != i) {
            return false;
        }
        setText((String) obj);
        return true;
    }

    @Override
    public void setText(@Nullable String str) {
        // The value is stored before the dirty bit is set, so any pass that sees bit 0 also sees
        // this string.
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of property 49, the same id that setVariable routes here, before the
        // rebind is scheduled.
        notifyPropertyChanged(49);
        requestRebind();
    }
}
