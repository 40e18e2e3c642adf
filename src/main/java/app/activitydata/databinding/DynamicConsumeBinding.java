/*
 * Binds a scrolling page whose content layout includes the highlights layout as a child binding,
 * along with a tab strip, two dividers and a pager mapped by id. The constructor maps seven slots,
 * passes them to ViewPagerTabsBinding, registers the child and schedules a first rebind. Two dirty
 * bits are tracked: 0x2 for a full invalidate and 0x1 for a change reported by the highlights
 * child. executeBindings clears both and then runs the child's pending bindings, so refreshing
 * this binding also refreshes the nested one.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.NoScrollViewPager;
import com.brirenia.letsfit.activitydata.R;

public class DynamicConsumeBinding extends ViewPagerTabsBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Slot 1 (contentLayout) hosts the include, and its binding is placed in slot 2, matching the
    // cast to HighlightsWeekMonthBinding below.
    sIncludes.setIncludes(1, new String[] {"layout_highlights"}, new int[] {2}, new int[] {R.layout.layout_highlights});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tl_dynamic_consume, 3);
    sViewsWithIds.put(R.id.vertical_divider1, 4);
    sViewsWithIds.put(R.id.vertical_divider2, 5);
    sViewsWithIds.put(R.id.nsvp_dynamic_consume, 6);
  }

  // views
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  public DynamicConsumeBinding(@NonNull DataBindingComponent b_component, @NonNull View root) {
    this(b_component, root, mapBindings(b_component, root, 7, sIncludes, sViewsWithIds));
  }

  private DynamicConsumeBinding(DataBindingComponent b_component, View root, Object[] bindings) {
    // The 1 is the count of observed local fields. The highlights child is field 0, which is why
    // onFieldChange handles id 0.
    super(b_component, root, 1, (HighlightsWeekMonthBinding) bindings[2],
        (NoScrollViewPager) bindings[6], (TabLayout) bindings[3], (View) bindings[4],
        (View) bindings[5]);
    // Slot 2 stays null if mapBindings did not find the include, so the child is registered only
    // when present. Registering it routes its rebind requests through this binding.
    if (this.highlights != null) {
      setContainedBinding(this.highlights);
    }
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
    executeBindingsOn(highlights);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (highlights.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    highlights.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
    switch (localFieldId) {
      case 0:
        return onChangeHighlights((HighlightsWeekMonthBinding) variable, bindingComponentLayoutId);
    }
    return false;
  }

  /**
   * A change reported with layout id 0 sets bit 0x1, so flags of 0x2 become 0x3, and returning
   * true asks the framework for a rebind. Any other id is ignored and returns false.
   */
  private boolean onChangeHighlights(HighlightsWeekMonthBinding Highlights,
      int bindingComponentLayoutId) {
    switch (bindingComponentLayoutId) {
      case 0: {
        synchronized (this) {
          dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  // dirty flag
  public long dirtyFlags = -1;
}
