/*
 * Maps the app-settings layout's four list rows onto BaseAppSettingsBinding and binds no data.
 * Each pass only clears the dirty flags, and every variable id is accepted and ignored.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;
import androidx.databinding.DataBindingComponent;

public class AppSettingsBinding extends BaseAppSettingsBinding {

	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags = -1;
	public final ConstraintLayout layoutRoot;

	static {
		// These calls fill slots 1 to 4 in order; the constructor below passes them to the base
		// class as slots 4, 1, 3 and 2.
		viewIds.put(R.id.app_language, 1);
		viewIds.put(R.id.background_process, 2);
		viewIds.put(R.id.author_data, 3);
		viewIds.put(R.id.app_about, 4);
	}

	public AppSettingsBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
	}

	// Receives the views of the layout, mapped once.
	private AppSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The background_process row in slot 2 is passed as the last argument, the one the base
		// class names switchButtonItemAppLanguage.
		super(bindingComponent, root, 0,
				(ListItemView) bindings[4],
				(ListItemView) bindings[1],
				(ListItemView) bindings[3],
				(ListItemView) bindings[2]);
		this.layoutRoot = (ConstraintLayout) bindings[0];
		this.layoutRoot.setTag((Object) null);
		setRootTag(root);
		// Sets the flags to 1 and schedules the first pass.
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
