/*
 * Binds the weight measuring layout: mapBindings fills five slots, the root and four TextViews.
 * The constructor passes the TextViews to the parent in reverse slot order and keeps the root
 * itself. No variables or observed fields exist, so the dirty flag only marks a pending rebind.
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

import com.brirenia.letsfit.activitydata.R;

public class WeightMeasuringBinding extends WeightMeasuringBaseBinding {

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags = -1L;

	/**
	 * The root LinearLayout from slot 0, which has no id in the table.
	 */
	public final LinearLayout mboundView0;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_weight_measuring_value, 1);
		sViewsWithIds.put(R.id.tv_weight_measuring_unit, 2);
		sViewsWithIds.put(R.id.tv_weight_measure_up_tips, 3);
		sViewsWithIds.put(R.id.tv_weight_measure_down_tips, 4);
	}


	public WeightMeasuringBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots, no includes.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
	}

	private WeightMeasuringBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No local fields. Slots 4, 3, 2 and 1 go in that order to match the parent's down tips,
		// up tips, unit and value parameters.
		super(bindingComponent, root, 0
					, (TextView) bindings[4]
					, (TextView) bindings[3]
					, (TextView) bindings[2]
					, (TextView) bindings[1]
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
			// Only clears the flag; no view is written.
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
