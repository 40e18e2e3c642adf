/*
 * Maps a sedentary reminder and do-not-disturb settings layout into 22 slots: slot 0 is the
 * LinearLayout root and slots 1 to 21 come from viewIdMap. The 21 mapped views go to
 * AbstractSedentaryBinding, and the root is kept here. There are no variables or observables, so
 * invalidateAll sets one pending flag and executeBindings only clears it. Keeping viewIdMap, the
 * array size in mapBindings and the slot indexes in the constructor in agreement is what makes the
 * casts succeed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.CustomFrameLayout;
import com.brirenia.letsfit.settings.R;
import com.kyleduo.switchbutton.SwitchButton;
import androidx.databinding.DataBindingComponent;

public class SedentaryBinding extends AbstractSedentaryBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Ids with sedentary in their names take slots 1 to 11; the not-disturb ids take slots 12
        // to 21.
        viewIdMap.put(R.id.sb_sedentary_settings, 1);
        viewIdMap.put(R.id.rl_sedentary_reminder_begin, 2);
        viewIdMap.put(R.id.tv_sedentary_settings_begin_noon, 3);
        viewIdMap.put(R.id.tv_sedentary_settings_begin_value, 4);
        viewIdMap.put(R.id.iv_sedentary_reminder_begin, 5);
        viewIdMap.put(R.id.rl_sedentary_reminder_end, 6);
        viewIdMap.put(R.id.tv_sedentary_settings_end_noon, 7);
        viewIdMap.put(R.id.tv_sedentary_settings_end_value, 8);
        viewIdMap.put(R.id.iv_sedentary_reminder_end, 9);
        viewIdMap.put(R.id.tv_sedentary_settings_start_time, 10);
        viewIdMap.put(R.id.fl_sedentary_settings_decorview, 11);
        viewIdMap.put(R.id.layout_do_not_disturb_time, 12);
        viewIdMap.put(R.id.sb_not_disturb_time, 13);
        viewIdMap.put(R.id.rl_not_disturb_time_start, 14);
        viewIdMap.put(R.id.tv_not_disturb_time_start, 15);
        viewIdMap.put(R.id.tv_not_disturb_time_start_value, 16);
        viewIdMap.put(R.id.iv_not_disturb_time_start, 17);
        viewIdMap.put(R.id.rl_not_disturb_time_end, 18);
        viewIdMap.put(R.id.tv_not_disturb_time_end, 19);
        // Slots 20 and 21 use ids with a double underscore.
        viewIdMap.put(R.id.tv__not_disturb_time_end_value, 20);
        viewIdMap.put(R.id.iv__not_disturb_time_end, 21);
    }

    public final LinearLayout rootLayout;

    /**
     * Nonzero means a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1;

    public SedentaryBinding(DataBindingComponent bindingComponent, View view) {

        // 22 slots: the root plus the 21 mapped ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22,null, viewIdMap));
    }


    private SedentaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Arguments follow the base constructor's type-grouped order, not slot order. For example,
        // the first ImageView is slot 21 and the first TextView is slot 19. Each cast must match
        // the type of the view at that id, and adding a view means updating the map, the slot
        // count and this list together.
        super(bindingComponent, root, 0, (CustomFrameLayout) bindings[11],
                (ImageView) bindings[21], (ImageView) bindings[17], (ImageView) bindings[5],
                (ImageView) bindings[9], (LinearLayout) bindings[12],
                (RelativeLayout) bindings[18], (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[6],
                (SwitchButton) bindings[13], (SwitchButton) bindings[1],
                (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout .setTag( null);

        setRootTag(root);
        // Links the binding to the root and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No local fields are registered, so this returns false for every call.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Stores nothing and returns true for any variable id.
        return true;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again.
            this.dirtyFlags = 0;
        }

    }

}
