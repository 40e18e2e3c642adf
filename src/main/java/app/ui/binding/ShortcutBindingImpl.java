/*
 * Concrete binding for a shortcut screen holding a title text view and a RecyclerView. It has no
 * variables, so it only maps views and tracks whether a rebind is pending. The constructor ends
 * with invalidateAll, so a first pass is always scheduled.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.letsfit.settings.R;

public class ShortcutBindingImpl extends RecyclerTextBinding {
  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;

  /**
   * Nonzero means a rebind is pending; -1 until the constructor narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_title, 1);
    sViewsWithIds.put(R.id.rcy_shortcut, 2);
  }

  public ShortcutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, txt_title at 1 and rcy_shortcut at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ShortcutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The RecyclerView from slot 2 is passed before the title from slot 1, matching the parent
    // constructor's order rather than slot order.
    super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clearing the root tag and then calling setRootTag lets this binding be looked up from its
    // root view.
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
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any variable id and keeps nothing, since executeBindings reads no variables.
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
      // Only resets the dirty flag; there are no view updates to perform.
      mDirtyFlags = 0;
    }
  }
}
