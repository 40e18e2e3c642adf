/*
 * Binds an inflated list row to typed view references. The public constructor asks
 * ViewDataBinding.mapBindings to collect the root and the four id-registered views into a
 * five-slot array, and the private constructor hands those slots to SequenceItemBaseBinding and
 * keeps the root. A dirty-flag field tracks pending work: the constructor calls invalidateAll,
 * which sets a bit and requests a rebind, and executeBindings clears it again. hasPendingBindings
 * reports whether that field is non-zero.
 */
package app.healthcard.binding;

import com.brirenia.honfit.healthcard.R;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brirenia.common.bean.CountryBean;


public class CountrySequenceItemBinding extends SequenceItemBaseBinding {
  /**
   * Maps each layout view id to its slot in the bindings array. Slot 0 is the root, so these run
   * from 1 to 4 and the array passed to mapBindings has size 5.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.layout_content, 1);
    sViewsWithIds.put(R.id.btn_sequence, 2);
    sViewsWithIds.put(R.id.txt_title, 3);
    sViewsWithIds.put(R.id.img_tick, 4);
  }

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 0x2.
   */
  public long mDirtyFlags = -1;

  public CountrySequenceItemBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    // invalidateAll, hasPendingBindings and executeBindings all read or write mDirtyFlags under
    // the same instance lock, so each sees the others' changes.
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      // Id 9 is accepted and returns true; any other id returns false. A non-null value that is
      // not a CountryBean throws ClassCastException at the cast.
      if (9 == variableId) {
          CountryBean bean = (CountryBean) variable;
      }
      else {
          variableSet = false;
      }
        return variableSet;
  }

  private CountrySequenceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings ) {
    // The slot order must match the static block: 2 is the sequence button, 4 the tick image, 1
    // the content layout and 3 the title.
    super(bindingComponent, root, 0, (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag on the root so that setRootTag can store this binding there.
    // invalidateAll then schedules the first bind.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
