/*
 * Binds a three-slot layout to SleepFeelBindingBase and has no data variables. Two ids fill slots
 * 1 and 2, and the root ConstraintLayout takes slot 0. The constructor clears the root's tag,
 * attaches the binding and requests a first rebind, and executeBindings only resets the dirty
 * flag.
 */
package app.activitydata.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirenia.letsfit.activitydata.R;

import androidx.databinding.DataBindingComponent;

public class SleepFeelBinding extends SleepFeelBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps the title id to slot 1 and the text id to slot 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_sleep_feel_title, 1);
        sViewsWithIds.put(R.id.txt_sleep_feel_text, 2); //感觉
    }

    /**
     * Holds -1 until invalidateAll sets it to 1, and executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public SleepFeelBinding(DataBindingComponent bindingComponent,
                            View view) {
        // 3 is one past the highest slot (2).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private SleepFeelBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 2 goes to feelText and slot 1 to feelTitleText, the reverse of the table's order,
        // because that is the base constructor's parameter order.
        super(bindingComponent, view, 0
                , (ConstraintLayout) objects[0]
                , (TextView) objects[2]
                , (TextView) objects[1]
        );
        // Uses the field the base constructor set from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for -1 or 1, and false after executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Requested outside the lock.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        // Accepts every id and stores nothing.
        return true;
    }
}
