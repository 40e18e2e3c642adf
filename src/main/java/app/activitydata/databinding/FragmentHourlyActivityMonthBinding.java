/*
 * Binds the hourly activity month layout, whose root includes the week-month total layout as a
 * nested binding. mapBindings fills a seven-slot array, putting the nested binding in slot 1 and
 * five views with ids in slots 2–6. The constructor passes these to the parent, links the nested
 * binding as contained and invalidates. invalidateAll, hasPendingBindings and executeBindings each
 * cover the nested summary binding as well as this one, and a whole-object change in summary sets
 * bit 0x1.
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
import androidx.databinding.library.baseAdapters.BR;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

public class FragmentHourlyActivityMonthBinding extends BarChartDistanceBaseBinding {

	/**
	 * The root in slot 0 includes fragment_activity_data_week_month_total, and that layout's
	 * binding is placed in slot 1.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * 0x2 marks a full invalidation, and 0x1 marks a change reported by the summary binding.
	 */
	public long mDirtyFlags = -1L;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0, new String[] { "fragment_activity_data_week_month_total" }, new int[] { 1 }, new int[] { R.layout.fragment_activity_data_week_month_total });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lrpm_hourly_activity_month, 2);
		sViewsWithIds.put(R.id.ll_fg_hourly_month_time_hour_value, 3);
		sViewsWithIds.put(R.id.tv_fg_hourly_month_time_hour_value_text, 4);
		sViewsWithIds.put(R.id.tv_fg_hourly_month_time_hour_unit, 5);
		sViewsWithIds.put(R.id.bc_hourly_activity_month, 6);
	}


	public FragmentHourlyActivityMonthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentHourlyActivityMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes one local field, the summary at index 0, which onFieldChange routes to
		// onChangeTotalLayout.
		super(bindingComponent, root, 1
							, (BarChart) bindings[6]
							, (LinearLayout) bindings[3]
							, (LinearLayout) bindings[0]
							, (LeftRightPlusMinusView) bindings[2]
							, (TextView) bindings[5]
							, (TextView) bindings[4]
							, (WeekMonthTotalBaseBinding) bindings[1]
							);
		this.chartContainer.setTag(null);
		// Links summary as a contained binding so its rebind requests pass through this one; the
		// later calls use summary without this check, so they need the include to be present.
		if (summary != null) {
			setContainedBinding(summary);
		}
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x2L;
		}
		// summary is invalidated together with this binding, so both rebind in one pass.
		summary.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending summary makes this binding pending too.
		if (summary.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// After clearing this binding's own flags, runs summary's bindings in the same pass.
		executeBindingsOn(summary);
	}
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeTotalLayout((WeekMonthTotalBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeTotalLayout(WeekMonthTotalBaseBinding TotalLayout, int fieldId) {
		switch (fieldId) {
			// A whole-object change in summary sets 0x1 and returns true; any other field id
			// returns false.
			case BR._all: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
}
