/*
 * Binds a swipeable trend row. mapBindings puts the SwipeItemLayout root in slot 0 and the nine
 * id-registered views in slots 1 to 9, and the private constructor casts them for
 * TrendItemBaseBinding. setVariable recognises four variable ids by casting each value to its
 * expected type, and returns false for any other id. invalidateAll sets the dirty flags and
 * requests a rebind, and executeBindings clears them.
 */
package app.healthcard.binding;

import com.brirenia.honfit.healthcard.R;

import androidx.databinding.DataBindingComponent;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.datamining.trend.bean.TrendMainBean;


public class TrendItemBinding extends TrendItemBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final SwipeItemLayout mboundView0;

  static {
    // Each number is the bindings slot for that view. For example, tv_minute is 7, so the
    // constructor passes bindings[7] as tvMinute.
    sViewsWithIds.put(R.id.layout_content, 1);
    sViewsWithIds.put(R.id.iv_trendview_img, 2);
    sViewsWithIds.put(R.id.tv_trendview_name, 3);
    sViewsWithIds.put(R.id.trend_item_hot, 4);
    sViewsWithIds.put(R.id.tv_trendview_mileage, 5);
    sViewsWithIds.put(R.id.tv_trendview_unit, 6);
    sViewsWithIds.put(R.id.tv_minute, 7);
    sViewsWithIds.put(R.id.tv_minute_unit, 8);
    sViewsWithIds.put(R.id.txt_delete, 9);
  }

  public long mDirtyFlags = -1;

  public TrendItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private TrendItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // Slot 9, the delete text, is passed last as the txtDelete argument.
    super(bindingComponent, root, 0, (ImageView) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (SwipeItemLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the bit invalidateAll sets. hasPendingBindings tests only whether the value is
        // non-zero.
        mDirtyFlags = 0x10L;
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
      boolean variableSet = true;
          // Ids 8, 38, 48 and 40 are accepted, cast to SpannableString, Boolean, TrendMainBean and
          // Boolean. A non-null value of another type throws ClassCastException, while null passes
          // any of these casts.
          if (8 == variableId) {
              SpannableString text = (SpannableString) variable;
          }
          else if (38 == variableId) {
              Boolean value = (Boolean) variable;
          }
          else if (48 == variableId) {
              TrendMainBean bean = (TrendMainBean) variable;
          }
          else if (40 == variableId) {
              Boolean value = (Boolean) variable;
          }
          else {
              variableSet = false;
          }
            return variableSet;
  }



  public void setBean(@Nullable TrendMainBean Bean) {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
