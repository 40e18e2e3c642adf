/*
 * Binds a sleep item layout into SleepItemBaseBinding. mapBindings fills three slots (root, title,
 * list), and the constructor passes them in the parent's root, list, title order. Without
 * variables or observed fields, the dirty flag only marks a pending rebind, and running that
 * rebind clears it.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.activitydata.R;

public class SleepItemBinding extends SleepItemBaseBinding {

	/**
	 * The title takes slot 1 and the list slot 2.
	 */
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.txt_sleep_item_title, 1);
		sViewsWithIds.put(R.id.rcl_sleep_item, 2);
	}


	public SleepItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private SleepItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot 2's RecyclerView comes before slot 1's title to match the parent's parameter order.
		super(bindingComponent, root, 0
					, (ConstraintLayout) bindings[0]
					, (RecyclerView) bindings[2]
					, (TextView) bindings[1]
					);
		// rootLayout is slot 0, the root, so its tag is cleared after mapping before setRootTag
		// attaches this binding.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// A single bit suffices because nothing else is tracked; requestRebind schedules
				// the pass that clears it.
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
			// Clearing the flag is the whole pass, since no view is written.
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
