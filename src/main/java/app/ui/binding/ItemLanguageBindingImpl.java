/*
 * Binds a country list row, four mapped views plus its root layout, to a CountryBean. The setter
 * accepts the bean but keeps nothing, and executeBindings only clears the pending bits, so no view
 * is written from the bean.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.brirenia.common.bean.CountryBean;
import com.brirenia.letsfit.settings.R;

import androidx.databinding.DataBindingComponent;

public class ItemLanguageBindingImpl extends CountryItemBinding {

    /**
     * Maps layout view ids to slots 1 to 4; slot 0, the root layout, is filled by mapBindings from
     * the root's binding tag.
     */
    public static final SparseIntArray viewIdIndexMap;
    static {
        viewIdIndexMap = new SparseIntArray();
        viewIdIndexMap.put(R.id.txt_title, 1);
        viewIdIndexMap.put(R.id.txt_content, 2);
        viewIdIndexMap.put(R.id.img_tick, 3);
        viewIdIndexMap.put(R.id.line, 4);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndexMap));
    }
    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );

        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets. Because the constructor calls this,
                // hasPendingBindings is true until the first pass runs.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only id 9 is known; other ids return false, and a value of the wrong type throws
            // ClassCastException.
            if (9 == variableId) {
                setCountry((com.brirenia.common.bean.CountryBean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setCountry(CountryBean Country) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits is the whole pass, since no view is written here.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
