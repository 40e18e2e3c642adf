/*
 * Binds a settings layout with begin and end groups of views and a confirm button to
 * SedentarySettingsBindingBase, and has no data variables. mapBindings places the id-bearing views
 * in slots 1 to 11 and the root RelativeLayout in slot 0. The private constructor casts slots 1 to
 * 11 into the base constructor and keeps slot 0 as rootLayout. The dirty flag, set in
 * invalidateAll and cleared in executeBindings, is the only state that changes.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirenia.control.customview.CustomFrameLayout;
import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class SedentarySettingsBinding extends SedentarySettingsBindingBase {

    /**
     * Maps ids to slots 1 through 11. The begin group uses slots 1 to 4 and the end group uses 5
     * to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_sedentary_reminder_begin, 1);
        sViewsWithIds.put(R.id.tv_sedentary_settings_begin_noon, 2);
        sViewsWithIds.put(R.id.tv_sedentary_settings_begin_value, 3);
        sViewsWithIds.put(R.id.iv_sedentary_reminder_begin, 4);
        sViewsWithIds.put(R.id.rl_sedentary_reminder_end, 5);
        sViewsWithIds.put(R.id.tv_sedentary_settings_end_noon, 6);
        sViewsWithIds.put(R.id.tv_sedentary_settings_end_value, 7);
        sViewsWithIds.put(R.id.iv_sedentary_reminder_end, 8);
        sViewsWithIds.put(R.id.tv_sedentary_settings_start_time, 9);
        sViewsWithIds.put(R.id.fl_sedentary_settings_decorview, 10);
        sViewsWithIds.put(R.id.btn_confirm, 11);
    }

    public final RelativeLayout rootLayout;
    /**
     * Starts at -1 and becomes 1 once the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public SedentarySettingsBinding(DataBindingComponent bindingComponent, View view) {

        // 12 is the highest slot (11) plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    private SedentarySettingsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 11 (the confirm button id) goes first because the base lists confirmButton first.
        // Slot 10 is the CustomFrameLayout, and slot 9 is passed last as textStart.
        super(bindingComponent, view, 0
                , (Button) objects[11]
                , (CustomFrameLayout) objects[10]

                , (ImageView) objects[4]
                , (ImageView) objects[8]
                , (RelativeLayout) objects[1]
                , (RelativeLayout) objects[5]
                , (TextView) objects[2]
                , (TextView) objects[3]

                , (TextView) objects[6]
                , (TextView) objects[7]
                , (TextView) objects[9]
        );
        // Slot 0 has no id in the table; it is the root and is read directly from the array.
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view after the root's own binding tag is cleared.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. No view is written, because there are no variables.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns from inside the lock: true for -1 or 1, and false after executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs outside the lock, after the flag is set to 1.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields, no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Accepts every id and keeps nothing.
        return true;
    }

}
