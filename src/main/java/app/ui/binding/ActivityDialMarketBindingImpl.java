/*
 * Maps the dial-market layout (a banner, a list and two text views) onto this binding and binds no
 * data to them. The views go to BaseDialMarketBinding, which stores none of them, so only the root
 * is held here. Each pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;
import com.zhouwei.mzbanner.MZBannerView;
import androidx.databinding.DataBindingComponent;

public class ActivityDialMarketBindingImpl extends BaseDialMarketBinding {

	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags = -1;
	/**
	 * Slot 0 of the mapped array, the layout's root; the other views are held by no field in this
	 * binding or its base.
	 */
	public final RelativeLayout layoutRoot;

	static {
		viewIds.put(R.id.tv_dial_market_tittle, 1);
		viewIds.put(R.id.banner, 2);
		viewIds.put(R.id.rcv_dial_market, 3);
		viewIds.put(R.id.tv_no_network, 4);
	}

	public ActivityDialMarketBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Five slots: the root in slot 0, then the title, banner, list and no-network text in
		// slots 1 to 4 as listed in viewIds.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}

	// Receives the views of the layout, mapped once.
	private ActivityDialMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(MZBannerView) bindings[2],
				(RecyclerView) bindings[3],
				(TextView) bindings[1],
				(TextView) bindings[4]);
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag((Object) null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Any variable id is accepted and ignored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
