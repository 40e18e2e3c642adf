/*
 * Builds the exercise share screen binding. It maps the inflated views into a four-slot array,
 * casts each slot into its field, and links the two included content bindings as children. One
 * long of dirty bits tracks pending work. invalidateAll sets it and cascades to both children.
 * executeBindings clears it and runs each child's bindings. hasPendingBindings checks this object
 * first, then the children. No variables are bound here, so the real rebinding work happens in the
 * children.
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

public class MedalExerciseLayoutBindingImpl extends MedalExerciseLayoutBinding {

    /**
     * Describes the includes found under slot 0: the same share-content layout twice, placed into
     * slots 1 and 2.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots for views that are not includes; here only the share button, at slot
     * 3.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so pending bindings are reported even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final RelativeLayout mboundView0;

    public MedalExerciseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 4 must match the indexes the private constructor reads: 0 root, 1 and 2
        // includes, 3 button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }

    private MedalExerciseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds shareContentFirst and slot 1 feeds shareContentSecond, so the order is
        // crossed relative to the include order.
        super(bindingComponent, root, 2, (Button) bindings[3], (MedalExerciseShareContentBinding) bindings[2], (MedalExerciseShareContentBinding) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        ViewDataBinding contentBinding = this.shareContentFirst;
        if (contentBinding != null) {
            // Makes the child a contained binding of this one, so its rebinding is driven from
            // this parent.
            setContainedBinding(contentBinding);
        }

        contentBinding = this.shareContentSecond;
        if (contentBinding != null) {
            setContainedBinding(contentBinding);
        }

        // Lets the framework look this binding up later from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled;
        // Local field 0 sets bit 1 and local field 1 sets bit 2, and only for field id 0; any
        // other combination is reported as not handled.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }

                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }

                    handled = true;
                } else {
                    handled = false;
                }

                return handled;
            default:
                handled = false;
                return handled;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the children run, so a change that arrives during their
            // execution sets a bit again rather than being lost.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.shareContentSecond);
        executeBindingsOn(this.shareContentFirst);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 sits above the two field bits (1 and 2) and marks a full rebind.
            this.mDirtyFlags = 4L;
        }

        this.shareContentSecond.invalidateAll();
        this.shareContentFirst.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
        // No variables exist in this layout; any id is reported as set and nothing is stored.
        return true;
    }

    static {
        int[] layoutIds = new int[]{R.layout.activity_medal_exercise_share, R.layout.activity_medal_exercise_share};
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0, new String[]{"activity_medal_exercise_share", "activity_medal_exercise_share"}, new int[]{1, 2}, layoutIds);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medal_share_btn, 3);
    }
}
