/*
 * Maps the downloaded-dial layout's ten views onto BaseDownloadedDialBinding's public fields and
 * binds no data. The constructor runs mapBindings once, passes the views in the order the base
 * constructor expects and schedules a pass that only clears the dirty flags. Nothing is observed,
 * so the binding stays idle afterwards.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class DownloadedDialBinding extends BaseDownloadedDialBinding {

	/**
	 * Slots 1 to 10, in the order of these calls; slot 0 is the root.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	/**
	 * All bits are set, so hasPendingBindings is true until the first pass.
	 */
	public long dirtyFlags = -1;
	public final RelativeLayout layoutRoot;

	static {
		viewIds.put(R.id.rl_fg_download_dial_parent, 1);
		viewIds.put(R.id.rl_fg_download_dial, 2);
		viewIds.put(R.id.tv_fg_downloaded_dial_num, 3);
		viewIds.put(R.id.tv_fg_downloaded_dial_edit, 4);
		viewIds.put(R.id.srl_downloaded_dial_list, 5);
		viewIds.put(R.id.rcv_fg_downloaded_dial, 6);
		viewIds.put(R.id.rl_fg_download_dial_all_check, 7);
		viewIds.put(R.id.tv_fg_download_dial_all_check, 8);
		viewIds.put(R.id.tv_fg_download_dial_del, 9);
		viewIds.put(R.id.tv_fg_download_no_dial, 10);
	}

	public DownloadedDialBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
	}

	// Receives the views of the layout, mapped once.
	private DownloadedDialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The argument order follows the base constructor, not the slot order: slot 6, the
		// RecyclerView, comes first, and slot 3, tv_fg_downloaded_dial_num, comes last.
		super(bindingComponent, root, 0,
				(RecyclerView) bindings[6],
				(RelativeLayout) bindings[2],
				(RelativeLayout) bindings[7],
				(LinearLayout) bindings[1],
				(SmartRefreshLayout) bindings[5],
				(TextView) bindings[8],
				(TextView) bindings[9],
				(TextView) bindings[10],
				(TextView) bindings[4],
				(TextView) bindings[3]);
		this.layoutRoot = (RelativeLayout) bindings[0];
		this.layoutRoot.setTag((Object) null);
		setRootTag(root);
		invalidateAll();
	}

	// androidx.databinding.ViewDataBinding
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	// androidx.databinding.ViewDataBinding
	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Sets the flags to 1 so that the next pass runs.
			dirtyFlags = 1;
		}
		requestRebind();
	}

	// androidx.databinding.ViewDataBinding
	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Reports every variable id as handled without storing any.
		return true;
	}

	// androidx.databinding.ViewDataBinding
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	// androidx.databinding.ViewDataBinding
	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
