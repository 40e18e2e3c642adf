/*
 * Binds the sleep summary layout: a quality header plus three sections for sleep duration, wake-up
 * count and wake-up duration. Each section has a title, value, unit, segmented bar, icon and state
 * text. mapBindings fills 27 slots from the id table. The private constructor casts 26 of them
 * into SegmentedBarBaseBinding's parameters and keeps the root constraint layout, then tags the
 * root and calls invalidateAll. There are no variables; dirtyFlags, guarded by the instance lock,
 * only tracks whether a rebind is pending.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SegmentedBarView;
import androidx.databinding.DataBindingComponent;

public class SleepSummaryBinding extends SegmentedBarBaseBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Slots 1–3 hold the quality text, quality icon and level layout. Slots 4–11 are the duration
     * section, 12–18 the wake-up count section, 19–25 the wake-up duration section and 26 the
     * notice; slot 0 is the root.
     */
    public static final SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public SleepSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // The length 27 is one more than the highest index, 26. Adding a view id needs both a
        // table entry and a larger length.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, viewIdToIndex));
    }

    private SleepSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by view type, not by section: icons 10, 2, 17, 24; layouts 3, 19,
        // 12; bars 9, 16, 23; then sixteen text views. For example, slot 9 (sbv_sleep_duration) is
        // the eighth argument and slot 26 (tv_sleep_analyze_notice) is the eleventh.
        super(bindingComponent, root, 0,
            (ImageView) bindings[10],
            (ImageView) bindings[2],
            (ImageView) bindings[17],
            (ImageView) bindings[24],
            (ConstraintLayout) bindings[3],
            (ConstraintLayout) bindings[19],
            (ConstraintLayout) bindings[12],
            (SegmentedBarView) bindings[9],
            (SegmentedBarView) bindings[16],
            (SegmentedBarView) bindings[23],
            (TextView) bindings[26],
            (TextView) bindings[11],
            (TextView) bindings[25],
            (TextView) bindings[18],
            (TextView) bindings[5],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[4],
            (TextView) bindings[6],
            (TextView) bindings[1],
            (TextView) bindings[14],
            (TextView) bindings[21],
            (TextView) bindings[20],
            (TextView) bindings[22],
            (TextView) bindings[13],
            (TextView) bindings[15]
        );
        // All bits are set here, then invalidateAll replaces the value with 1 at the end of this
        // constructor.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.txt_sleep_quality, 1);
        sparseIntArray.put(R.id.iv_sleep_quality, 2);
        sparseIntArray.put(R.id.layout_sleep_level, 3);
        sparseIntArray.put(R.id.txt_sleep_duration_title, 4);
        sparseIntArray.put(R.id.txt_sleep_duration, 5);
        sparseIntArray.put(R.id.txt_sleep_duration_unit, 6);
        sparseIntArray.put(R.id.txt_sleep_duration_minutes, 7);
        sparseIntArray.put(R.id.txt_sleep_duration_minutes_unit, 8);
        sparseIntArray.put(R.id.sbv_sleep_duration, 9);
        sparseIntArray.put(R.id.iv_sleep_duration, 10);
        sparseIntArray.put(R.id.tv_sleep_duration_state, 11);
        sparseIntArray.put(R.id.layout_sleep_wakeup_times, 12);
        sparseIntArray.put(R.id.txt_sleep_wakeup_title, 13);
        sparseIntArray.put(R.id.txt_sleep_wakeup, 14);
        sparseIntArray.put(R.id.txt_sleep_wakeup_unit, 15);
        sparseIntArray.put(R.id.sbv_sleep_wakeup, 16);
        sparseIntArray.put(R.id.iv_sleep_wakeup, 17);
        sparseIntArray.put(R.id.tv_sleep_wakeup_state, 18);
        sparseIntArray.put(R.id.layout_sleep_wakeup_duration, 19);
        sparseIntArray.put(R.id.txt_sleep_wakeup_duration_title, 20);
        sparseIntArray.put(R.id.txt_sleep_wakeup_duration, 21);
        sparseIntArray.put(R.id.txt_sleep_wakeup_duration_unit, 22);
        sparseIntArray.put(R.id.sbv_sleep_wakeup_duration, 23);
        sparseIntArray.put(R.id.iv_sleep_wakeup_duration, 24);
        sparseIntArray.put(R.id.tv_sleep_wakeup_duration_state, 25);
        sparseIntArray.put(R.id.tv_sleep_analyze_notice, 26);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
