/*
 * Concrete binding for the weight screen layout. mapBindings fills a 19-slot array from the id
 * table, and the private constructor casts each slot and passes it in the base class's order. The
 * root LinearLayout is kept here. No variables are bound: invalidateAll sets dirtyFlags to 1 and
 * executeBindings sets it back to 0 without touching any view.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.brirenia.control.customview.WrapContentHeightViewPager;
import com.brirenia.letsfit.activitydata.R;


public class WeightBinding extends WeightBaseBinding {

  /**
   * The ids are put in no particular order and cover slots 1 to 18 once each, and every slot
   * number must equal the index the constructor reads.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public final LinearLayout rootLayout;

  public long dirtyFlags = -1L;

  static {
    viewIndexMap.put(R.id.rl_weight_fragment_title, 1);

    viewIndexMap.put(R.id.sd_iv_left, 2);

    viewIndexMap.put(R.id.sd_tv_right, 4);

    viewIndexMap.put(R.id.tl_weight, 6);
    viewIndexMap.put(R.id.ti_weight_day, 7);
    viewIndexMap.put(R.id.ti_weight_week, 8);
    viewIndexMap.put(R.id.ti_weight_month, 9);
    viewIndexMap.put(R.id.ti_weight_year, 10);

    viewIndexMap.put(R.id.v_weight_dividing, 5);
    viewIndexMap.put(R.id.vertical_divider1, 11);
    viewIndexMap.put(R.id.vertical_divider2, 12);
    viewIndexMap.put(R.id.vertical_divider3, 13);
    viewIndexMap.put(R.id.rl_acdata_verify_email, 14);
    viewIndexMap.put(R.id.iv_acdata_verify_email_close, 16);
    viewIndexMap.put(R.id.nsvp_weight, 18);
    viewIndexMap.put(R.id.tv_acdata_tittle, 3);
    viewIndexMap.put(R.id.tv_acdata_verify_email, 15);
    viewIndexMap.put(R.id.tv_acdata_verify_email_retry, 17);
  }

  public WeightBinding(DataBindingComponent bindingComponent, View root
  ) {
    // 19 slots: the root plus the 18 ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, viewIndexMap));
  }

  // bindings holds the root at index 0 and the views listed in viewIndexMap
  private WeightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Example: tl_weight is put at 6 and bindings[6] is cast to TabLayout, so changing an index in
    // the table means changing the cast that reads it.
    super(bindingComponent, root, 0
        , (ImageView) bindings[16],
        (WrapContentHeightViewPager) bindings[18],
        (RelativeLayout) bindings[14],
        (RelativeLayout) bindings[1], (ImageView) bindings[2],
        (TextView) bindings[4], (TabItem) bindings[7],
        (TabItem) bindings[9], (TabItem) bindings[8],
        (TabItem) bindings[10], (TabLayout) bindings[6],
        (TextView) bindings[3], (TextView) bindings[15],
        (TextView) bindings[17], (View) bindings[5],
        (View) bindings[11],
        (View) bindings[12],
        (View) bindings[13]);
    // The layout's root must be a LinearLayout for this cast to succeed.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      // The initial -1 also counts as pending.
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id without storing it.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so every change report is ignored.
    return false;
  }
}
