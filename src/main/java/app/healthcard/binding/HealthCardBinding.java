/*
 * Builds the health card screen's binding from an inflated root. mapBindings puts the root in slot
 * 0 and the nine id-registered views in slots 1 to 9, and the private constructor casts each slot
 * to its view type and passes it to HealthCardBaseBinding. executeBindings updates no views; it
 * only clears the dirty flags that invalidateAll set during construction.
 */
package app.healthcard.binding;

import com.brirenia.honfit.healthcard.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brirenia.honfit.healthcard.notify.NotifyManagerView;

import eightbitlab.com.blurview.BlurView;

public class HealthCardBinding extends HealthCardBaseBinding {
  /**
   * Each number here decides which array index the private constructor reads. For example,
   * rcy_card maps to 5, so bindings[5] is cast to RecyclerView. Changing a number without changing
   * the matching cast either throws ClassCastException or binds the wrong view.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.swprl_card, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.ll_fg_health_content, 3);
    sViewsWithIds.put(R.id.notifyView, 4);
    sViewsWithIds.put(R.id.rcy_card, 5);
    sViewsWithIds.put(R.id.txt_overview, 6);
    sViewsWithIds.put(R.id.txt_home_edit, 7);
    sViewsWithIds.put(R.id.layout_title, 8);
    sViewsWithIds.put(R.id.txt_title, 9);
  }

  public long mDirtyFlags = -1;

  public HealthCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 is the array size: one root slot plus the nine mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private HealthCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // The root in slot 0 becomes contentLayout. layout_title, in slot 8, is cast to BlurView, so
    // that layout element must be a BlurView.
    super(bindingComponent, root, 0, (BlurView) bindings[8]
        , (LinearLayout) bindings[3]
        , (FrameLayout) bindings[0]
        , (NotifyManagerView) bindings[4]
        , (RecyclerView) bindings[5]
        , (NestedScrollView) bindings[2]
        , (SmartRefreshLayout) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        );
    // Here contentLayout is the root, so its tag is cleared before setRootTag stores this binding
    // on it.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the bit invalidateAll sets. Any non-zero value makes hasPendingBindings return
        // true until executeBindings runs.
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
