/*
 * Concrete binding for the share photo layout. A three-slot mapBindings array supplies the photo
 * view, the root layout and a list to the base class. It binds no variables, so its only work is
 * the dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.customview.share.ShareSquareView;
import com.brirenia.letsfit.activitydata.R;


public class SharePhotoBinding extends SharePhotoBaseBinding {

  public long dirtyFlags = -1;

  /**
   * Only slots 1 and 2 are keyed by id, and each must match the index cast in the constructor.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  static {
    viewIndexMap.put(R.id.data_photo_view, 1);
    viewIndexMap.put(R.id.share_photo_select_pic, 2);
  }


  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts any id and stores nothing.
    return true;
  }


  public SharePhotoBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root and the two ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIndexMap));
  }

  // bindings holds the root at index 0 and the views listed in viewIndexMap
  private SharePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShareSquareView) bindings[1]
        , (LinearLayout) bindings[0]
        , (RecyclerView) bindings[2]);
    // selectPicLayout is slot 0, the root view itself, so this clears the root's plain tag before
    // setRootTag runs.
    this.selectPicLayout.setTag(null);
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
}
