/*
 * Binds the weight month detail layout, two WeightLineChart views and the text views around them,
 * into WeightMonthBaseBinding's fields. mapBindings fills fifteen slots from the fourteen-id
 * table. The constructor casts the slots into the parent's parameter order, keeps the untagged
 * root separately and invalidates. The layout has no variables or observed fields, so a rebind
 * only clears the dirty flag.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.view.WeightLineChart;

public class FragmentWeightMonthDetailBinding extends WeightMonthBaseBinding {

	/**
	 * Maps view ids to slots 1–14; the root has slot 0.
	 */
	public static final SparseIntArray sViewsWithIds;

	/**
	 * A nonzero value means a rebind is pending; it starts as all ones and the constructor sets it
	 * to 0x1.
	 */
	public long mDirtyFlags = -1L;

	/**
	 * The root LinearLayout has no id in the table, so it is held here from slot 0.
	 */
	public final LinearLayout mboundView0;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lrpm_fg_weight_month, 1);
		sViewsWithIds.put(R.id.tv_weight_text, 2);
		sViewsWithIds.put(R.id.tv_fg_check_weight_month_value, 3);
		sViewsWithIds.put(R.id.tv_fg_check_weight_month_unit, 4);
		sViewsWithIds.put(R.id.vertical_divider2, 5);
		sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_month_value, 6);
		sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_month_unit, 7);
		sViewsWithIds.put(R.id.tv_weight_month_value, 8);
		sViewsWithIds.put(R.id.tv_weight_month_value_unit, 9);
		sViewsWithIds.put(R.id.tv_weight_month_bmi, 10);
		sViewsWithIds.put(R.id.lc_fg_weight_month, 11);
		sViewsWithIds.put(R.id.tv_weight_pbf_month_value, 12);
		sViewsWithIds.put(R.id.tv_weight_pbf_month_value_unit, 13);
		sViewsWithIds.put(R.id.lc_fg_weight_pbf_month, 14);
	}


	public FragmentWeightMonthDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Fifteen slots, no includes.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
	}

	private FragmentWeightMonthDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No local fields. The two charts from slots 11 and 14 lead the argument list, so argument
		// order differs from slot order, and any change to the table must update both.
		super(bindingComponent, root, 0
					, (WeightLineChart) bindings[11]
					, (WeightLineChart) bindings[14]
					, (LeftRightPlusMinusView) bindings[1]
					, (TextView) bindings[4]
					, (TextView) bindings[3]
					, (TextView) bindings[7]
					, (TextView) bindings[6]
					, (TextView) bindings[10]
					, (TextView) bindings[8]
					, (TextView) bindings[9]
					, (TextView) bindings[12]
					, (TextView) bindings[13]
					, (TextView) bindings[2]
					, (View) bindings[5]
					);
		this.mboundView0 = (LinearLayout) bindings[0];
		// Clears the root's tag after mapping; setRootTag then attaches this binding to the root.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// One bit is enough, since nothing else is tracked.
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		// Clearing ends the pending state; no view is written.
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Returns true for any id and stores nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
