/*
 * Concrete binding for the exercise share layout. The public constructor maps the root into four
 * slots and the private one casts them into fields. The two content children are then linked, and
 * a full invalidation is requested. The dirty flags cover only this object's two observed child
 * slots plus a full-rebind bit. Execution and pending checks delegate to the second child first,
 * then the first.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.medal.R;

import androidx.databinding.DataBindingComponent;

public class MedalExerciseShareBindingImpl extends MedalExerciseShareBinding {

    /**
     * Two includes under slot 0, both the same share-content layout, filling slots 1 and 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Only the share button id is mapped here, to slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the first executeBindings, so a fresh binding always reports pending
     * work.
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout rootLayout;

    public MedalExerciseShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, includes 1 and 2, button 3; the private constructor depends on this
        // layout of the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private MedalExerciseShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // shareContentFirst reads slot 2 and shareContentSecond reads slot 1.
        super(bindingComponent, root, 2, (Button) bindings[3], (MedalExerciseShareContentBinding) bindings[2], (MedalExerciseShareContentBinding) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root layout's tag once mapping has used it.
        this.rootLayout.setTag((Object) null);
        ViewDataBinding contentBinding = this.shareContentFirst;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }

        contentBinding = this.shareContentSecond;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }

        // Stores this binding on the root view so it can be retrieved from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 mark bits 1 and 2 respectively when the changed field id is 0; everything
        // else returns false.
        switch(localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            // Cleared first, so a change raised while the children execute marks the flags dirty
            // again.
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.shareContentSecond);
        executeBindingsOn(this.shareContentFirst);
    }

    public void invalidateAll() {
        synchronized(this) {
            // Value 4 is the full-rebind bit, distinct from the field bits 1 and 2.
            this.dirtyFlags = 4L;
        }

        this.shareContentSecond.invalidateAll();
        this.shareContentFirst.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.shareContentSecond.hasPendingBindings()) {
            return true;
        } else {
            return this.shareContentFirst.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables; every call reports success without keeping the value.
        return true;
    }

    static {
        int[] layoutIds = new int[2];
        // Both include slots use the same layout resource.
        layoutIds[1] = layoutIds[0] = R.layout.activity_medal_exercise_share;
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"activity_medal_exercise_share", "activity_medal_exercise_share"}, new int[]{1, 2}, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medal_share_btn, 3);
    }
}
