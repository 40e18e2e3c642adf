/*
 * Binds the hourly activity week layout's views into the parent's fields and keeps the nested
 * total binding's dirty state in step with its own. The static tables let mapBindings fill a
 * seven-slot array: slot 0 is the root, slot 1 the nested total binding, and slots 2–6 the views
 * with ids. The constructor casts these into the parent, links the nested binding and invalidates.
 * Rebind queries, invalidation and execution each reach into summary after handling this binding's
 * flags.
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

/**
 * Binding for the hourly-activity week layout, with the week-month total layout nested as
 * summary.
 */
public class FragmentHourlyActivityWeekBinding extends HourlyActivityWeekBaseBinding {

	/**
	 * Slot 0 includes the total layout and the nested binding lands in slot 1, which is why
	 * sViewsWithIds starts at 2.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	public static final SparseIntArray sViewsWithIds;

	/**
	 * All bits are set until the constructor's invalidateAll overwrites the value with 0x2.
	 */
	public long mDirtyFlags = -1L;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(7);
		sIncludes.setIncludes(0, new String[] { "fragment_activity_data_week_month_total" }, new int[] { 1 }, new int[] { R.layout.fragment_activity_data_week_month_total });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lrpm_hourly_activity_week, 2);
		sViewsWithIds.put(R.id.ll_fg_hourly_week_time_hour_value, 3);
		sViewsWithIds.put(R.id.tv_fg_hourly_week_time_hour_value_text, 4);
		sViewsWithIds.put(R.id.tv_fg_hourly_week_time_hour_unit, 5);
		sViewsWithIds.put(R.id.bc_hourly_activity_week, 6);
	}


	public FragmentHourlyActivityWeekBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots: the root, the nested binding and five views with ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private FragmentHourlyActivityWeekBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field, index 0, is summary. The root LinearLayout in slot 0 becomes rootLayout
		// in the parent, and the LinearLayout in slot 3 is passed as hourValueLayout.
		super(bindingComponent, root, 1
					, (BarChart) bindings[6]
					, (LinearLayout) bindings[3]
					, (LinearLayout) bindings[0]
					, (LeftRightPlusMinusView) bindings[2]
					, (TextView) bindings[5]
					, (TextView) bindings[4]
					, (WeekMonthTotalBaseBinding) bindings[1]
					);
		// Clears the root's tag now that mapping is done.
		this.rootLayout.setTag(null);
		// setContainedBinding ties summary's rebind requests to this binding; invalidateAll
		// dereferences summary without a check, so the include must exist.
		if (summary != null) {
			setContainedBinding(summary);
		}
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the full-rebind flag; bit 0x1 comes from summary changes.
				mDirtyFlags = 0x2L;
		}
		// summary is invalidated too, so a single rebind refreshes both.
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
		// Pending if either this binding or summary has work.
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
		// Runs summary's pending bindings as part of this pass.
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
				// Local field 0 is summary; no other index is observed.
				return onChangeIncludedTotal((WeekMonthTotalBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludedTotal(WeekMonthTotalBaseBinding IncludedTotal, int fieldId) {
		// Other field ids fall through and return false, leaving the flags unchanged.
		switch (fieldId) {
			case BR._all: {
				synchronized(this) {
						// Any field change in summary marks this binding dirty.
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
}
