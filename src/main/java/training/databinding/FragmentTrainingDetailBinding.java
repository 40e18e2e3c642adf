/*
 * Looks up the views of the training detail screen and exposes them through the base class without
 * binding any data to them. Bean and item variables are accepted by id, but their setters keep
 * nothing, so executeBindings has no work beyond clearing the dirty flags. Callers drive the map,
 * the heart zone bars, the speed list and the buttons directly through the fields.
 */
package training.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HealthTrainBean;
import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.control.customview.ScrollerContainer;
import com.brirenia.letsfit.rentafen.R;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;
import com.brirenia.letsfit.rentafen.ui.TrainingDetailView;

import eightbitlab.com.blurview.BlurView;

public class FragmentTrainingDetailBinding extends TrainingDetailBindingBase  {

    /**
     * Pairs each layout view id with a fixed slot from 1 to 29. The constructor reads the slots by
     * these same numbers, so an id moved to another slot here must move in the constructor too.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with all bits set. After the constructor only 0x4, the all bit, is ever set, because
     * neither variable setter sets a bit.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.nsv_train_detail, 1);
        viewIdMap.put(R.id.cl_training_detail_parent, 2);
        viewIdMap.put(R.id.sc_map, 3);
        viewIdMap.put(R.id.training_detail, 4);
        viewIdMap.put(R.id.btn_map, 5);
        viewIdMap.put(R.id.view_space, 6);
        viewIdMap.put(R.id.layout_chat, 7);
        viewIdMap.put(R.id.rcv_speed, 8);
        viewIdMap.put(R.id.jpl_training_detail, 9);
        viewIdMap.put(R.id.layout_heart_area, 10);
        viewIdMap.put(R.id.txt_heart_area_title, 11);
        viewIdMap.put(R.id.txt_heart_warm, 12);
        viewIdMap.put(R.id.pb_heart_warm, 13);
        viewIdMap.put(R.id.txt_heart_warm_percent, 14);
        viewIdMap.put(R.id.txt_heart_burning, 15);
        viewIdMap.put(R.id.pb_heart_burning, 16);
        viewIdMap.put(R.id.txt_heart_burning_percent, 17);
        viewIdMap.put(R.id.txt_heart_oxygen, 18);
        viewIdMap.put(R.id.pb_heart_oxygen, 19);
        viewIdMap.put(R.id.txt_heart_oxygen_percent, 20);
        viewIdMap.put(R.id.txt_heart_endurance, 21);
        viewIdMap.put(R.id.pb_heart_endurance, 22);
        viewIdMap.put(R.id.txt_heart_endurance_percent, 23);
        viewIdMap.put(R.id.txt_heart_limit, 24);
        viewIdMap.put(R.id.pb_heart_limit, 25);
        viewIdMap.put(R.id.txt_heart_limit_percent, 26);
        viewIdMap.put(R.id.btn_submit, 27);
        viewIdMap.put(R.id.bv_train_detail_try_again, 28);
        viewIdMap.put(R.id.btn_train_detail_try_again, 29);
    }
    public FragmentTrainingDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Uses thirty slots: slot 0 is the root RelativeLayout, which needs no viewIdMap entry,
        // and slots 1 to 29 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, viewIdMap));
    }
    private FragmentTrainingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the map button in slot 5 goes first and the scroll view in slot 1 goes tenth. Since the
        // casts only check types, two TextViews in swapped places would land in the wrong fields
        // without any error.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[27]
            , (Button) bindings[29]
            , (BlurView) bindings[28]
            , (ConstraintLayout) bindings[2]
            , (JumpProgressLayout) bindings[9]
            , (LinearLayout) bindings[7]
            , (ConstraintLayout) bindings[10]
            , (RelativeLayout) bindings[0]
            , (NestedScrollView) bindings[1]
            , (ProgressBar) bindings[16]
            , (ProgressBar) bindings[22]
            , (ProgressBar) bindings[25]
            , (ProgressBar) bindings[19]
            , (ProgressBar) bindings[13]
            , (RecyclerView) bindings[8]
            , (ScrollerContainer) bindings[3]
            , (TrainingDetailView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[26]
            , (TextView) bindings[18]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (View) bindings[6]
            );
        this.rootLayout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(root) finds it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the all bit and requests a rebind; here that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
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
        // Id 46 goes to setBean and 47 to setItem, and any other id returns false. A value of the
        // wrong type throws ClassCastException at its cast.
        if (46 == variableId) {
            setBean((HealthTrainBean) variable);
        }
        else if (47 == variableId) {
            setItem((HealthTrainItemBean) variable);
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

    // Both variables are accepted, but no view in this layout is bound to them.
    @Override
    public void setItem(HealthTrainItemBean Item) {
    }
    @Override
    public void setBean(HealthTrainBean Bean) {
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which makes hasPendingBindings return false; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
