/*
 * Binds a weight day summary page: mapBindings walks the root scroll view once and fills 21 slots
 * (the root at 0 and the twenty ids of viewIdMap at 1 to 20), and the private constructor casts
 * each slot and hands them to WeightDayBaseBinding in one ordered list. The page has no observed
 * fields or bound variables, so after construction the only moving part is dirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class FragmentWeightDaySummaryBindingImpl extends WeightDayBaseBinding {


    /**
     * Each value is the slot that view takes in the array; changing a number here means changing
     * the matching cast in the private constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.rl_weight_day_not_auth_data, 1);
        viewIdMap.put(R.id.iv_weight_day_tips, 2);
        viewIdMap.put(R.id.iv_weight_day_item, 3);
        viewIdMap.put(R.id.lrpm_check_weight_day, 4);
        viewIdMap.put(R.id.tv_fg_weight_day_time, 5);
        viewIdMap.put(R.id.layout_weight, 6);
        viewIdMap.put(R.id.tv_fg_check_weight_day_value, 7);
        viewIdMap.put(R.id.tv_fg_check_weight_day_unit, 8);
        viewIdMap.put(R.id.btn_edit, 9);
        viewIdMap.put(R.id.tv_bmi, 10);
        viewIdMap.put(R.id.siv_weight_day_weight, 11);
        viewIdMap.put(R.id.rl_weight_tag_layout, 12);
        viewIdMap.put(R.id.ll_weight_tag_layout, 13);
        viewIdMap.put(R.id.tv_weight_tag, 14);
        viewIdMap.put(R.id.tv_weight_tag_unit, 15);
        viewIdMap.put(R.id.ll_weight_tag_massage, 16);
        viewIdMap.put(R.id.tv_weight_tag_massage, 17);
        viewIdMap.put(R.id.tv_weight_tag_massage_value, 18);
        viewIdMap.put(R.id.iv_weight_image, 19);
        viewIdMap.put(R.id.txt_content, 20);
    }
    
    public final ScrollView scrollView;

    public long dirtyFlags = -1L;

    public FragmentWeightDaySummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 21 is the root plus the twenty ids in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }
    private FragmentWeightDaySummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
            ) {
        // Arguments meet the base constructor by position, not by id: slot 10 (tv_bmi) fills
        // timeText, slot 18 (tv_weight_tag_massage_value) fills bmiText, slot 20 (txt_content)
        // fills editButton and slot 12 (rl_weight_tag_layout) fills notAuthLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (com.brirenia.control.customview.LeftRightPlusMinusView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.brirenia.letsfit.activitydata.view.SegmentedIndicatorView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            );
        // The root scroll view is not a field of the base class, so this class keeps it itself and
        // clears its layout tag before attaching the binding to it.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole page dirty; there are no finer parts to track.
                dirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
