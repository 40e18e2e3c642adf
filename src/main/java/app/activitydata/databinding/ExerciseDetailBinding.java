/*
 * Concrete binding for the exercise detail layout. It looks up its tabs, dividers and pager by id,
 * passes them to the base class, and keeps the root scroll view itself. No variable reaches a
 * view: invalidateAll sets dirtyFlags to 1, the constructor calls it once, and executeBindings
 * sets the flags back to 0.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;


public class ExerciseDetailBinding extends ExerciseDetailBaseBinding {

  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public final NestedScrollView rootScrollView;

  public long dirtyFlags = -1L;

  static {
    viewIndexMap.put(R.id.tl_exercise_detail, 1);
    viewIndexMap.put(R.id.vertical_divider1, 2);
    viewIndexMap.put(R.id.vertical_divider2, 3);
    viewIndexMap.put(R.id.nsvp_exercise_detail, 4);

  }

  public ExerciseDetailBinding(DataBindingComponent bindingComponent, View root
  ) {
    // Five slots: the root and the four ids above, at indexes 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIndexMap));
  }

  // bindings holds the root at index 0 and the views listed in viewIndexMap
  private ExerciseDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4, the pager id, goes first and slot 1, the tab layout, second, matching the base
    // constructor's order.
    super(bindingComponent, root, 0
        , (WrapContentHeightViewPager) bindings[4],
        (TabLayout) bindings[1], (View) bindings[2]
        , (View) bindings[3]);
    // The layout's root must be a NestedScrollView for this cast to succeed.
    this.rootScrollView = (NestedScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the initial -1.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
