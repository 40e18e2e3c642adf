/*
 * Binds the sleep diary layout: a ConstraintLayout root with a diary text and image, a feel
 * section and a status section, each with its own title and RecyclerViews. mapBindings fills
 * eleven slots from sViewsWithIds, and the private constructor hands ten of them to
 * RecordListBaseBinding in that class's parameter order. Nothing is observed, so the dirty flags
 * only track whether a pass is queued after invalidateAll.
 */
package app.activitydata.databinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public class SleepDiaryBinding extends RecordListBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0, the root, is kept here because the base constructor does not take it.
     */
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SleepDiaryBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root plus ten id-tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private SleepDiaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. For example, slot 2
        // (iv_sleep_diary) goes first as an ImageView, and slot 1 (txt_sleep_diary) later as a
        // TextView.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[8], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6], (RecyclerView) bindings[5], (RecyclerView) bindings[9], (RecyclerView) bindings[10], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag after mapBindings has read it.
        this.mboundView0.setTag((Object) null);
        // Stores this binding on the root, so a later lookup from that view finds it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass only resets the flags, because the layout has no bound expressions.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is reported as pending until the next pass.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change report is declined.
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_sleep_diary, 1);
        sViewsWithIds.put(R.id.iv_sleep_diary, 2);
        sViewsWithIds.put(R.id.layout_sleep_feel, 3);
        sViewsWithIds.put(R.id.txt_sleep_feel_title, 4);
        sViewsWithIds.put(R.id.rcy_sleep_feel, 5);
        sViewsWithIds.put(R.id.layout_sleep_status, 6);
        sViewsWithIds.put(R.id.txt_sleep_status_title, 7);
        sViewsWithIds.put(R.id.iv_sleep_status_fold, 8);
        sViewsWithIds.put(R.id.rcy_sleep_status, 9);
        // The two status lists occupy slots 9 and 10, which are passed last to the base
        // constructor.
        sViewsWithIds.put(R.id.rcy_sleep_status_bad, 10);
    }
}
