/*
 * Binds the sleep feel title layout by mapping two slots, the root LinearLayout and its one
 * TextView, and passing them to SleepTitleBinding. There are no variables or observed fields, so
 * invalidation sets one bit and executing a rebind only clears it.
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

public class SleepFeelTitleBinding extends SleepTitleBinding {

	/**
	 * Only the title TextView has an id, and it sits in slot 1.
	 */
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.txt_sleep_feel_title, 1);
	}


	public SleepFeelTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Two slots: the root and the title.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
	}

	private SleepFeelTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No local fields; the root LinearLayout from slot 0 is passed first and the title second.
		super(bindingComponent, root, 0
					, (LinearLayout) bindings[0]
					, (TextView) bindings[1]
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
			// No views are written, so a pass only clears the pending state.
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
