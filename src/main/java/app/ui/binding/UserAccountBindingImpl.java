/*
 * Concrete binding for a user-account screen made of four ListItemView rows for changing mail,
 * changing password, logging off and clearing cloud data. It binds no variables. It maps views
 * into the parent's fields and keeps a dirty flag for the rebind cycle, which invalidateAll sets,
 * hasPendingBindings reads and executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

public class UserAccountBindingImpl extends ListItemsBinding {
  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;

  /**
   * Read and written only inside synchronized blocks, which keep the flag consistent across the
   * setter and rebind paths.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_modify_mail, 1);
    sViewsWithIds.put(R.id.user_modify_pwd, 2);
    sViewsWithIds.put(R.id.user_logoff, 3);
    sViewsWithIds.put(R.id.user_clear_cloud_data, 4);
  }

  public UserAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four row ids at 1 through 4.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private UserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order is clear-cloud-data, logoff, modify-mail, modify-password, so the slots go 4,
    // 3, 1, 2. Since all four share one type, a wrong order would swap rows without any error.
    super(bindingComponent, root, 0, (ListItemView) bindings[4], (ListItemView) bindings[3],
        (ListItemView) bindings[1], (ListItemView) bindings[2]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass once setup is complete.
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
        // Returns true for any nonzero flag, including the initial -1.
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
    // No observable fields are tracked, so a field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
