/*
 * Binds the weight month chart layout's views into LineChartBaseBinding's fields. mapBindings
 * walks the root into a ten-slot array using the nine-id table. The private constructor casts each
 * slot into the parent's parameter order, clears the container's tag and invalidates. With no
 * variables or observed fields, the flag methods only record whether a rebind is pending, and
 * executing one just clears the flags.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

public class FragmentWeightMonthChartBinding extends LineChartBaseBinding {

	/**
	 * One slot per view id, numbered 1–9, because slot 0 is the root.
	 */
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts with all bits set; invalidateAll sets it to 0x1 during construction.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lrpm_fg_weight_month, 1);
		sViewsWithIds.put(R.id.layout_weight, 2);
		sViewsWithIds.put(R.id.tv_weight_text, 3);
		sViewsWithIds.put(R.id.tv_fg_check_weight_month_value, 4);
		sViewsWithIds.put(R.id.tv_fg_check_weight_month_unit, 5);
		sViewsWithIds.put(R.id.vertical_divider2, 6);
		sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_month_value, 7);
		sViewsWithIds.put(R.id.tv_fg_check_weight_pbf_month_unit, 8);
		sViewsWithIds.put(R.id.chart_month, 9);
	}


	public FragmentWeightMonthChartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots for the root plus nine ids, with no includes.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private FragmentWeightMonthChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No local fields. Arguments are picked by slot number in the parent's order, so
		// reordering the id table means updating these casts too.
		super(bindingComponent, root, 0
					, (LineChart) bindings[9]
					, (RelativeLayout) bindings[2]
					, (LinearLayout) bindings[0]
					, (LeftRightPlusMinusView) bindings[1]
					, (TextView) bindings[5]
					, (TextView) bindings[4]
					, (TextView) bindings[8]
					, (TextView) bindings[7]
					, (TextView) bindings[3]
					, (View) bindings[6]
					);
		// Clears container's tag before setRootTag attaches this binding to the root.
		this.container.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// Schedules the first pass; with nothing bound, that pass only clears the flag.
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
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
