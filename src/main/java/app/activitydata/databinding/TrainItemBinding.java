/*
 * Concrete binding for a training list row that copies bound values into two text views. Each
 * setter stores its value on the base class, ORs its bit into dirtyFlags, notifies observers and
 * requests a rebind. executeBindings later takes and zeroes the flags under the lock and refreshes
 * only the views whose bits are set. The date text comes from the bean's getDateTitleOrToday, and
 * the content text comes from the spannable.
 */
package app.activitydata.databinding;

import androidx.databinding.DataBindingComponent;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.activitydata.R;


public class TrainItemBinding extends TrainItemBaseBinding {

  /**
   * Slots 3 to 9 come from these ids; slots 1 and 2, cast to the date and content views, have no
   * id entry here.
   */
  public static final SparseIntArray viewIndexMap = new SparseIntArray();

  public final SwipeItemLayout swipeLayout;

  // bit 0: spannable text changed, bit 1: train bean changed, bit 3: full rebind
  public long dirtyFlags = -1L;

  static {

    viewIndexMap.put(R.id.layout_content, 3);
    viewIndexMap.put(R.id.iv_training_img, 4);
    viewIndexMap.put(R.id.tv_training_name, 5);
    viewIndexMap.put(R.id.tv_training_time, 6);
    viewIndexMap.put(R.id.tv_training_speed, 7);
    viewIndexMap.put(R.id.txt_delete,9);
    viewIndexMap.put(R.id.txt_device_type,8);

  }

  public TrainItemBinding(DataBindingComponent bindingComponent, View root
  ) {
    // Ten slots, indexes 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIndexMap));
  }

  // bindings holds the root at index 0 and the views listed in viewIndexMap
  private TrainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4],
        (ConstraintLayout) bindings[3], (TextView) bindings[1],
        (TextView) bindings[2], (TextView) bindings[5],
        (TextView) bindings[7], (TextView) bindings[6],
        (TextView) bindings[9], (TextView) bindings[8]);
    // The layout's root must be a SwipeItemLayout for this cast to succeed.
    this.swipeLayout = (SwipeItemLayout) bindings[0];
    this.swipeLayout.setTag(null);

    this.dateView.setTag(null);
    this.contentView.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is the bit that both masks in executeBindings include, so a full rebind refreshes the
      // date and the content.
      this.dirtyFlags = 0x8L;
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
    switch (variableId) {
      case 8:
        // Id 8 is the same id that setSpannableText passes to notifyPropertyChanged, and id 46
        // matches setTrainBean.
        setSpannableText((SpannableString) variable);
        return true;
      case 46:
        setTrainBean((HealthTrainBean) variable);
        return true;
      case 38:
        // this variable is accepted but not bound to any view
        Boolean flag = (Boolean) variable;
        return true;
    }
    // Any other id returns false, telling the caller the variable was not taken.
    return false;
  }

  @Override
  public void setSpannableText(SpannableString spannableText) {
    this.spannable = spannableText;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void setTrainBean(HealthTrainBean trainBean) {
    this.bean = trainBean;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Every local field id returns false; the constructor registers a local field count of 0, so
    // no observable field feeds this.
    switch (localFieldId) {
      case 0:
        return false;
      case 1:
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing in one locked step means a setter that runs afterwards sets a fresh
      // bit and gets its own rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SpannableString spannable = this.spannable;
    HealthTrainBean bean = this.bean;

    String beanGetDateTitleOrToday = null;


    // 0xa is bits 1 and 3: after setTrainBean alone (0x2 & 0xa = 0x2) or invalidateAll (0x8 & 0xa
    // = 0x8), the result is nonzero and the title is read.
    if ((dirtyFlags & 0xaL) != 0) {
      if (bean != null) {
        // A null bean leaves the title null, and the date view is then set with null.
        beanGetDateTitleOrToday = bean.getDateTitleOrToday();
      }
    }

    if ((dirtyFlags & 0xaL) != 0) {

      TextViewBindingAdapter.setText(this.dateView, beanGetDateTitleOrToday);
    }

    // 0x9 is bits 0 and 3, so setTrainBean alone (0x2 & 0x9 = 0) leaves the content view
    // untouched, while setSpannableText (0x1) updates it.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.contentView, spannable);

    }
  }
}
