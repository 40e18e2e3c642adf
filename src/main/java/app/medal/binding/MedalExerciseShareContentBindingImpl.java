/*
 * Concrete binding for one share-content block. The public constructor maps the root into eight
 * slots. The private constructor casts each slot into its field, clears tags, registers itself on
 * the root and requests a full bind. Nothing is observed or bound, so a single dirty bit only
 * records whether that first pass has run.
 */
package app.medal.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbEditTextView;
import com.brirenia.letsfit.medal.R;

import androidx.databinding.DataBindingComponent;

public class MedalExerciseShareContentBindingImpl extends MedalExerciseShareContentBinding {

    /**
     * Ids of views to capture, each with its slot: 2 logo, 3 edit box, 4 date, 5 image, 6 content
     * text, 7 info text.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the first execution, so a new binding always reports pending work.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout mboundView1;

    public MedalExerciseShareContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 root, 1 an inner linear layout, and 2 to 7 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }


    private MedalExerciseShareContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent constructor in its parameter order, for example slot 7 as info
        // text and slot 6 as content text.
        super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[7], (LinearLayout) bindings[0],
                (HbEditTextView) bindings[3], (View) bindings[2], (TextView) bindings[6]);
        // The inner layout at slot 1 is kept only here, not in the abstract class.
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        rootLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks a full rebind, since there are no field bits.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_view_logo, 2);
        sViewsWithIds.put(R.id.share_edit_content, 3);
        sViewsWithIds.put(R.id.medal_exercise_date, 4);
        sViewsWithIds.put(R.id.medal_exercise_img, 5);
        sViewsWithIds.put(R.id.txt_content, 6);
        sViewsWithIds.put(R.id.medal_exercise_info, 7);
    }
}
