/*
 * Maps the feedback-and-help layout, an icon and two rows under a LinearLayout root, and binds no
 * data; each pass only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import androidx.databinding.DataBindingComponent;

public class FeedbackHelpBinding extends BaseFeedbackHelpBinding {

	/**
	 * Slots 1 to 3; slot 0 is the root, so mapBindings is sized for four.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();
	public long dirtyFlags = -1;
	public final LinearLayout layoutRoot;

	static {
		viewIds.put(R.id.rl_feedback_help_app, 1);
		viewIds.put(R.id.img_icon, 2);
		viewIds.put(R.id.rl_feedback_help_product, 3);
	}

	public FeedbackHelpBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
	}

	// Receives the views of the layout, mapped once.
	private FeedbackHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor takes the icon first and then the two rows, so slot 2 is passed
		// before slots 1 and 3.
		super(bindingComponent, root, 0,
				(ImageView) bindings[2],
				(RelativeLayout) bindings[1],
				(RelativeLayout) bindings[3]);
		this.layoutRoot = (LinearLayout) bindings[0];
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
		// Every variable id is accepted and ignored.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Nothing is bound, so the pass only clears the pending flags.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
