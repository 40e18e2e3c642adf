/*
 * Binds a 14-slot weight-day layout to WeightDayBindingBase and has no data variables. mapBindings
 * fills slots 1 to 13 by id and slot 0 with the root NestedScrollView. The root goes to the base
 * constructor as scrollView instead of being kept in a field of this class. The constructor then
 * clears that view's tag, attaches the binding and requests a first rebind, and executeBindings
 * only resets the dirty flag.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView;

import androidx.databinding.DataBindingComponent;

public class WeightDayBinding extends WeightDayBindingBase {

    /**
     * Maps ids to slots 1 through 13. The weight indicator takes slot 9 and the BMI indicator
     * takes slot 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_weight_day_not_auth_data, 1);
        sViewsWithIds.put(R.id.iv_weight_day_tips, 2);
        sViewsWithIds.put(R.id.iv_weight_day_item, 3);
        sViewsWithIds.put(R.id.lrpm_check_weight_day, 4);
        sViewsWithIds.put(R.id.tv_fg_weight_day_time, 5);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_value, 6);
        sViewsWithIds.put(R.id.tv_fg_check_weight_day_unit, 7);
        sViewsWithIds.put(R.id.tv_weight_bmi, 8);
        sViewsWithIds.put(R.id.siv_weight_day_weight, 9);
        sViewsWithIds.put(R.id.siv_weight_day_bmi, 10);
        sViewsWithIds.put(R.id.rl_weight_day_record, 11);
        sViewsWithIds.put(R.id.tv_fg_weight_day_more, 12);
        sViewsWithIds.put(R.id.rcy_weight_day, 13);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;

    public WeightDayBinding(DataBindingComponent bindingComponent,
                            View view) {
        // 14 is one past the highest slot (13).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private WeightDayBinding(DataBindingComponent bindingComponent,
                             View view, Object[] topLevelViews) {
        // Slot 0, the root, enters as scrollView. The two SegmentedIndicatorViews are passed BMI
        // (slot 10) before weight (slot 9), the reverse of the table's order, to match the base
        // parameters.
        super(bindingComponent, view, 0
                , (ImageView) topLevelViews[3]
                , (ImageView) topLevelViews[2]
                , (LeftRightPlusMinusView) topLevelViews[4]
                , (NestedScrollView) topLevelViews[0]
                , (RecyclerView) topLevelViews[13]
                , (RelativeLayout) topLevelViews[1]
                , (RelativeLayout) topLevelViews[11]
                , (SegmentedIndicatorView) topLevelViews[10]
                , (SegmentedIndicatorView) topLevelViews[9]
                , (TextView) topLevelViews[7]
                , (TextView) topLevelViews[6]
                , (TextView) topLevelViews[12]
                , (TextView) topLevelViews[5]
                , (TextView) topLevelViews[8]
        );
        // Here the root is the scrollView field the base set from slot 0, so that field's binding
        // tag is cleared before setRootTag runs.
        this.scrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 or 1, and false after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Accepts every id and stores nothing.
        return true;
    }
}
