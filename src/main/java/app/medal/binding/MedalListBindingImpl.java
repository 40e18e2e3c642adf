/*
 * Concrete binding for the medal list screen. Five mapped slots are cast into fields, with the
 * scroll view as the root at slot 0. The binding then registers itself on the root and requests
 * one full bind. Nothing is observed, so the dirty flags only track that first pass.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.medal.R;
import com.brirenia.letsfit.medal.utils.MedalCircleView;

import androidx.databinding.DataBindingComponent;

public class MedalListBindingImpl extends MedalListBinding {

    /**
     * Id-to-slot map: circle view 1, level image 2, notice 3, grade list 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set so the binding reports pending work until it first executes.
     */
    public long mDirtyFlags = -1L;

    public MedalListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MedalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root NestedScrollView; the rest follow the id map, for example slot 4 for
        // the grade list.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (MedalCircleView) bindings[1], (RecyclerView) bindings[4], (NestedScrollView) bindings[0],
                (TextView) bindings[3]);
        // Clears the root's tag after mapping has read it.
        this.scrollView.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single full-rebind bit; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist; every id is reported as set and nothing is kept.
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medal_circle_view, 1);
        sViewsWithIds.put(R.id.img_level, 2);
        sViewsWithIds.put(R.id.txt_notice, 3);
        sViewsWithIds.put(R.id.medal_grade_list, 4);
    }
}
