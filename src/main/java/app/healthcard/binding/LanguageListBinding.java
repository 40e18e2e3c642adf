/*
 * Binds a list layout whose LinearLayout root holds one registered RecyclerView. mapBindings fills
 * a two-slot array: slot 1 goes to RecyclerItemBaseBinding and slot 0 is kept as mboundView0.
 * invalidateAll marks the flags dirty and requests a rebind, and executeBindings clears them
 * again.
 */
package app.healthcard.binding;

import com.brirenia.honfit.healthcard.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;



public class LanguageListBinding extends RecyclerItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final LinearLayout mboundView0;

  static {
    // The single registered id takes slot 1. That is why mapBindings gets size 2 and the
    // constructor reads bindings[1].
    sViewsWithIds.put(R.id.rcy_language, 1);
  }

  public long mDirtyFlags = -1;

  public LanguageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private LanguageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
    mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag first lets setRootTag store this binding on the root view.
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
        // Returns true from construction until executeBindings resets the flags to zero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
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
