/*
 * Concrete binding for the sedentary-reminder layout, built on SwitchSettingsBinding. mapBindings
 * gathers the root LinearLayout and 21 ID-tagged views into 22 slots, and the private constructor
 * casts them into the superclass's parameter order. The layout has a sedentary switch with begin
 * and end rows, and a do-not-disturb switch with start and end rows. The rebind methods share one
 * dirty flag that executeBindings only clears.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;

public class SedentarySettingsBindingImpl extends SwitchSettingsBinding  {

    /**
     * Slots 1 to 11 hold the sedentary views and 12 to 21 the do-not-disturb block. Each number
     * must match an index read in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sb_sedentary_settings, 1);
        sViewsWithIds.put(R.id.rl_sedentary_reminder_begin, 2);
        sViewsWithIds.put(R.id.tv_sedentary_settings_begin_noon, 3);
        sViewsWithIds.put(R.id.tv_sedentary_settings_begin_value, 4);
        sViewsWithIds.put(R.id.iv_sedentary_reminder_begin, 5);
        sViewsWithIds.put(R.id.rl_sedentary_reminder_end, 6);
        sViewsWithIds.put(R.id.tv_sedentary_settings_end_noon, 7);
        sViewsWithIds.put(R.id.tv_sedentary_settings_end_value, 8);
        sViewsWithIds.put(R.id.iv_sedentary_reminder_end, 9);
        sViewsWithIds.put(R.id.tv_sedentary_settings_start_time, 10);
        sViewsWithIds.put(R.id.fl_sedentary_settings_decorview, 11);
        sViewsWithIds.put(R.id.layout_do_not_disturb_time, 12);
        sViewsWithIds.put(R.id.sb_not_disturb_time, 13);
        sViewsWithIds.put(R.id.rl_not_disturb_time_start, 14);
        sViewsWithIds.put(R.id.tv_not_disturb_time_start, 15);
        sViewsWithIds.put(R.id.tv_not_disturb_time_start_value, 16);
        sViewsWithIds.put(R.id.iv_not_disturb_time_start, 17);
        sViewsWithIds.put(R.id.rl_not_disturb_time_end, 18);
        sViewsWithIds.put(R.id.tv_not_disturb_time_end, 19);
        sViewsWithIds.put(R.id.tv__not_disturb_time_end_value, 20);
        sViewsWithIds.put(R.id.iv__not_disturb_time_end, 21);
    }
    // views
    public final android.widget.LinearLayout sedentaryLayout;

    public SedentarySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root plus 21 mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private SedentarySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by type rather than by slot. First come the frame from slot 11,
        // then four images (21, 17, 5, 9), one layout and four rows. After them are two switches,
        // with slot 13 before slot 1, and nine text views. Any type mismatch throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.brirenia.control.customview.CustomFrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[13]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[1]
            // The sedentary layout has two switches; the superclass's third switch slot stays empty.
            , (com.kyleduo.switchbutton.SwitchButton) null
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        this.sedentaryLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag; setRootTag then stores this binding there instead.
        this.sedentaryLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to 1 and schedules one binding pass.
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
            // Stays true until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any variable id is accepted; nothing is stored.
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
            // The pass writes no view; it only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
