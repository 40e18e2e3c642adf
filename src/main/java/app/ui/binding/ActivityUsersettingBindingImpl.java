/*
 * Binds a settings screen laid out in a ScrollView with four list rows found under app_language,
 * user_target, user_unit and the week-start ID. Of these, the superclass keeps the row found under
 * user_target as languageItem. The dirty flags here only record that a rebind is pending:
 * invalidateAll sets bit 32, and executeBindings clears the flags without writing to any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.profile.UserInfoViewModel;

public class ActivityUsersettingBindingImpl extends BaseLanguageBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ScrollView scrollView;
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.app_language, 1);
        viewIdMap.put(R.id.user_target, 2);
        viewIdMap.put(R.id.user_unit, 3);
        viewIdMap.put(R.id.devices_info_unit_item_week_start_item, 4);
    }

    public ActivityUsersettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: the ScrollView root at 0 and the four rows at the indices given in
        // viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private ActivityUsersettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, 0, (ListItemView) objects[1], (ListItemView) objects[4], (ListItemView) objects[2], (ListItemView) objects[3]);
        this.scrollView = (ScrollView) objects[0];
        this.scrollView.setTag(null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 32L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
    // Ids 51, 43, 29, 23 and 3 return true after the value is cast to Boolean, String or
    // UserInfoViewModel; a value of another type throws ClassCastException, and any other id
    // returns false.
    if (51 == variableId) {
        Boolean flag = (Boolean) variable;
    } else if (43 == variableId) {
        Boolean flag = (Boolean) variable;
    } else if (29 == variableId) {
        Boolean flag = (Boolean) variable;
    } else if (23 == variableId) {
        String text = (String) variable;
    } else {
        if (3 != variableId) {
            variableSet = false;
        } else {
        UserInfoViewModel profile = (UserInfoViewModel) variable;
    }
    }

        return variableSet;
    }
}
