/*
 * Binds the daily consume layout's views into typed fields. The static table maps nine view ids to
 * slots 1–9, and the public constructor has the library walk the root view into a ten-slot array.
 * The private constructor then casts each slot into the parent's parameter order. The layout
 * declares no variables or observed fields, so the dirty-flag methods only track whether a rebind
 * is pending, and executeBindings merely clears that flag.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;

public class DynamicConsumeDayBinding extends FragmentDynamicConsumeDayBinding {

	/**
	 * Maps each view id to its slot in the array that mapBindings returns; slot 0 is always the
	 * root, so the ids take slots 1 through 9.
	 */
	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts with every bit set; the constructor's call to invalidateAll replaces it with 0x1
	 * straight away.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lrpm_dynamic_consume_day, 1);
		sViewsWithIds.put(R.id.ll_fg_dynamic_consume_day_time_hour_value, 2);
		sViewsWithIds.put(R.id.tv_fg_dynamic_consume_day_time_hour_value, 3);
		sViewsWithIds.put(R.id.tv_fg_dynamic_consume_day_time_hour_unit, 4);
		sViewsWithIds.put(R.id.bc_dynamic_consume_day, 5);
		sViewsWithIds.put(R.id.rl_hourly_actv_to_set, 6);
		sViewsWithIds.put(R.id.tv_activity_detail_nums, 7);
		sViewsWithIds.put(R.id.tv_activity_detail_target, 8);
		sViewsWithIds.put(R.id.iv_hourly_actv_to_set, 9);
	}


	public DynamicConsumeDayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots: the root at 0 plus the nine ids in the table; null means no included layouts.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
	}

	private DynamicConsumeDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable local fields. Arguments follow the parent's parameter order, not slot
		// order; slot 0, the root LinearLayout, is passed in the hourValueLayout position.
		super(bindingComponent, root, 0
					, (BarChart) bindings[5]
					, (ImageView) bindings[9]
					, (LinearLayout) bindings[2]
					, (LinearLayout) bindings[0]
					, (LeftRightPlusMinusView) bindings[1]
					, (RelativeLayout) bindings[6]
					, (TextView) bindings[7]
					, (TextView) bindings[8]
					, (TextView) bindings[4]
					, (TextView) bindings[3]
					);
		// hourValueLayout holds the root here, so this clears the root's tag once mapping is done;
		// setRootTag then attaches this binding to the root view.
		this.hourValueLayout.setTag(null);
		setRootTag(root);
		// Sets the single dirty bit and schedules a rebind, so the first pass runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
