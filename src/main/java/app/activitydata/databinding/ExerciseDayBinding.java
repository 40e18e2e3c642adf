/*
 * Concrete binding for the daily exercise layout. mapBindings fills a nine-slot array, the private
 * constructor casts each slot to the type the base class expects, and the base keeps the views it
 * needs. No variables are bound, so executeBindings only clears dirtyFlags.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.brirenia.control.customview.LeftRightPlusMinusView;
import com.brirenia.letsfit.activitydata.R;


public class ExerciseDayBinding extends ExerciseDayBaseBinding {

  /**
   * Slots 1 to 8 come from these ids, and each number must equal the index the constructor casts.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public long dirtyFlags = -1L;


  static {

    viewIndexMap.put(R.id.lrpm_exercise_day, 1);
    viewIndexMap.put(R.id.ll_min_value, 2);
    viewIndexMap.put(R.id.txt_min_value,3);
    viewIndexMap.put(R.id.tv_fg_exercise_day_time_minute_unit,4);
    viewIndexMap.put(R.id.ll_min_title, 5);
    viewIndexMap.put(R.id.txt_min_title,6);
    viewIndexMap.put(R.id.tv_fg_exercise_day_time_minute_value,7);
    viewIndexMap.put(R.id.bc_exercise_day,8);

  }

  public ExerciseDayBinding(DataBindingComponent bindingComponent, View root
  ) {
    // Nine slots: the root and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
  }

  // bindings holds the root at index 0 and the views listed in viewIndexMap
  private ExerciseDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed as dayContainer, so the layout's root must be a LinearLayout or
    // this cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (BarChart) bindings[8],
        (LinearLayout) bindings[0], (LinearLayout) bindings[5],
        (LinearLayout) bindings[2], (LeftRightPlusMinusView) bindings[1],
        (TextView) bindings[4], (TextView) bindings[7],
        (TextView) bindings[6]
        , (TextView) bindings[3]);


    // dayContainer is the root view from slot 0, so this clears the root's plain tag.
    this.dayContainer.setTag(null);

    setRootTag(root);

    invalidateAll();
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
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

}
