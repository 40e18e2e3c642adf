/*
 * Concrete binding for a privacy-policy dialog with disagree and login buttons, a divider line and
 * a content text view. It has no variables, so its work is locating views and tracking a
 * pending-rebind flag. The flag is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.R;

public class PrivacyPolicyBindingImpl extends DialogButtonsBinding {
  public static final SparseIntArray sViewsWithIds;

  public final RelativeLayout mboundView0;

  /**
   * Initial -1 makes hasPendingBindings report true even before the constructor calls
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_disagree, 1);
    sViewsWithIds.put(R.id.btn_login, 2);
    sViewsWithIds.put(R.id.policy_line, 3);
    sViewsWithIds.put(R.id.policy_content, 4);
  }

  public PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four registered ids at 1 through 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private PrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order differs from slot numbers: the buttons from slots 1 and 2 come first, then content
    // from slot 4, then the line from slot 3 as a plain View.
    super(bindingComponent, root, 0, (HbButton) bindings[1], (HbButton) bindings[2], (TextView) bindings[4],
        (View) bindings[3]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Flags are set under the lock before requestRebind, so a pass that runs afterwards sees the
    // binding as dirty.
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing to bind, the pass only resets the flag to clean.
      mDirtyFlags = 0;
    }
  }
}
