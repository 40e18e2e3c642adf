/*
 * Concrete binding for the menstrual-period settings screen, which binds no variables and so only
 * locates its views. The public constructor runs mapBindings over the inflated tree, and the
 * private one casts each slot to its view type for the parent. It then tags the root and schedules
 * a first pass. mDirtyFlags records whether a pass is pending. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MenstrualPeriodBindingImpl extends ActivityMenstrualPeriodBinding {
  /**
   * Maps each layout view id to its slot in the bindings array; slot 0 is left for the root view.
   */
  public static final SparseIntArray sViewsWithIds;

  public final LinearLayout mboundView0;

  /**
   * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sb_menstrual_period_settings, 1);
    sViewsWithIds.put(R.id.rl_menstrual_period_before, 2);
    sViewsWithIds.put(R.id.tv_menstrual_period_before, 3);
    sViewsWithIds.put(R.id.tv_menstrual_period_before_value, 4);
    sViewsWithIds.put(R.id.iv_menstrual_period_before, 5);
    sViewsWithIds.put(R.id.rl_menstrual_period_last_date, 6);
    sViewsWithIds.put(R.id.tv_menstrual_period_last_date, 7);
    sViewsWithIds.put(R.id.iv_menstrual_period_last_date, 8);
    sViewsWithIds.put(R.id.rl_menstrual_period_duration, 9);
    sViewsWithIds.put(R.id.tv_menstrual_period_duration, 10);
    sViewsWithIds.put(R.id.iv_menstrual_period_duration, 11);
    sViewsWithIds.put(R.id.rl_menstrual_period_cycle, 12);
    sViewsWithIds.put(R.id.tv_menstrual_period_cycle, 13);
    sViewsWithIds.put(R.id.iv_menstrual_period_cycle, 14);
  }

  public MenstrualPeriodBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Requests 15 slots: the root in slot 0 plus the 14 ids registered above in slots 1 through
    // 14.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private MenstrualPeriodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's order, not index order. For example, slot 1,
    // registered for sb_menstrual_period_settings, is cast to SwitchButton and becomes the ninth
    // view argument.
    super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[14], (ImageView) bindings[11],
        (ImageView) bindings[8], (RelativeLayout) bindings[2], (RelativeLayout) bindings[12],
        (RelativeLayout) bindings[9], (RelativeLayout) bindings[6], (SwitchButton) bindings[1],
        (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[13], (TextView) bindings[10],
        (TextView) bindings[7]);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clearing the root's tag drops its layout marker; setRootTag then stores this binding on the
    // root so it can be looked up from the view.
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
        // Any nonzero value, including the initial -1, counts as pending.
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
      // No view depends on a variable, so the pass only marks the binding clean.
      mDirtyFlags = 0;
    }
  }
}
