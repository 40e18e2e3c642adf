/*
 * Binds one row of a training list. A spannable title set by the caller and a date heading taken
 * from a HealthTrainBean go into two text views. The image, name, time, speed, device type and
 * delete views are only looked up. setTitle and setBean store the value, set their own dirty bit
 * and request a rebind; executeBindings then writes only the text views whose bit, or the all bit,
 * is set, so several setter calls before one pass collapse into one write per view.
 */
package training.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hb.devices.bo.HealthTrainBean;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.letsfit.rentafen.R;

public class TrainingItemBinding extends TrainingItemBindingBase  {

    /**
     * Slots 3 to 9 come from this map. Slots 1 and 2, the date heading and title views, carry
     * binding expressions and are placed without an entry, and slot 0 is the swipe root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final SwipeItemLayout rootLayout;

    /**
     * All bits are set at first, so the binding reports pending work until the first pass clears
     * it.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.layout_content, 3);
        viewIdMap.put(R.id.iv_training_img, 4);
        viewIdMap.put(R.id.tv_training_name, 5);
        viewIdMap.put(R.id.tv_training_time, 6);
        viewIdMap.put(R.id.tv_training_speed, 7);
        viewIdMap.put(R.id.txt_device_type, 8);
        viewIdMap.put(R.id.txt_delete, 9);
    }
    public TrainingItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }
    private TrainingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: image 4, content 3, date 1, title 2, name 5,
        // speed 7, time 6, delete 9, device type 8.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.rootLayout = (SwipeItemLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root and the two bound text views have their tags cleared after lookup; the other
        // views keep theirs.
        this.txtDateTitle.setTag(null);
        this.txtTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the all bit so the first pass writes both texts. A value not yet set is written as
        // null, which empties the view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 8 is the title, 46 the bean and 38 a Boolean, and any other id returns false. A value
        // of the wrong type throws ClassCastException at its cast.
        if (8 == variableId) {
            setTitle((SpannableString) variable);
        }
        else if (46 == variableId) {
            setBean((HealthTrainBean) variable);
        }
        else if (38 == variableId) {
            // accepted, but not bound to any view
            Boolean flag = (Boolean) variable;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(SpannableString Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told before the rebind is queued, so they already see the
        // new mTitle.
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public void setBean(HealthTrainBean Bean) {
        // A null bean is accepted, and the next pass then empties the date heading.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        requestRebind();
    }

    // Dirty bits: 0x1 title, 0x2 bean, 0x8 everything.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets a new bit that the next pass sees.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableString title = mTitle;
        String beanDateTitleOrToday = null;
        HealthTrainBean bean = mBean;

        // After only setBean, the flags are 0x2. 0x2 & 0xa is nonzero, so the date heading is
        // rewritten, and 0x2 & 0x9 is zero, so the title is left alone. After invalidateAll, 0x8
        // passes both masks.
        if ((dirtyFlags & 0xaL) != 0) {
                if (bean != null) {
                    // getDateTitleOrToday is called only for a non-null bean; otherwise the
                    // heading gets null.
                    beanDateTitleOrToday = bean.getDateTitleOrToday();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.txtDateTitle, beanDateTitleOrToday);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The SpannableString is passed as it is, so its spans reach the TextView.
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }
}
