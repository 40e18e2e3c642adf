/*
 * Concrete binding for the user information layout, whose root is a ScrollView. Of its variables,
 * only the UserInfoViewModel affects a view: setUserInfo stores it, sets bit 8 and requests a
 * rebind. executeBindings then writes the model's nick name into the userDesc item's description.
 * invalidateAll sets bit 16, which the same mask catches, so the first bind runs that update too.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.profile.UserInfoViewModel;

public class UserInfoBinding extends UserInfoBaseBinding {

    /**
     * Covers slots 2 to 14. Slot 1 has no id entry; it is found through the tag that userDesc
     * carries, which the constructor clears.
     */
    public static final SparseIntArray viewIndexes;

    public final ScrollView scrollRoot;

    public long dirtyFlags = -1L;

    static {
        SparseIntArray viewIndexes2 = new SparseIntArray();
        viewIndexes = viewIndexes2;
        viewIndexes2.put(R.id.layout_content, 2);
        viewIndexes.put(R.id.user_sex, 3);
        viewIndexes.put(R.id.user_birthday, 4);
        viewIndexes.put(R.id.user_height, 5);
        viewIndexes.put(R.id.user_weight, 6);
        viewIndexes.put(R.id.tv_normal_activity_title, 7);
        viewIndexes.put(R.id.layout_switch, 8);
        viewIndexes.put(R.id.activity_status, 9);
        viewIndexes.put(R.id.health_status, 10);
        viewIndexes.put(R.id.tv_chaperone, 11);
        viewIndexes.put(R.id.layout_chaperone, 12);
        viewIndexes.put(R.id.chaperone_status, 13);
        viewIndexes.put(R.id.btn_next, 14);
    }

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root at 0, userDesc at 1 and the 13 listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIndexes));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into the base argument order; for example, slot 9 becomes
        // activityStatus, slot 14 nextButton and slot 1 userDesc.
        super(bindingComponent, root, 0, (ListItemView) bindings[9], (Button) bindings[14], (ListItemView) bindings[13], (ListItemView) bindings[10], (LinearLayout) bindings[12], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (TextView) bindings[11], (TextView) bindings[7], (ListItemView) bindings[4], (ListItemView) bindings[5], (ListItemView) bindings[1], (ListItemView) bindings[3], (ListItemView) bindings[6]);

        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // userDesc is the only non-root view updated in executeBindings, so only its tag is
        // cleared.
        this.userDesc.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 means refresh everything; the mask 24 in executeBindings contains it.
            this.dirtyFlags = 16;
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
    public boolean setVariable(int variableId, Object value) {
        // Ids 51, 43 and 23 are cast and reported as handled without calling their setters. Id 3
        // goes to setUserInfo, and any other id returns false.
        if (51 == variableId) {
            Boolean chaperoneEnabled = (Boolean) value;
        } else if (43 == variableId) {
            Boolean healthEnabled = (Boolean) value;
        } else if (23 == variableId) {
            String userDesc = (String) value;
        } else if (3 == variableId) {
            setUserInfo((UserInfoViewModel) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setUserInfo(UserInfoViewModel userInfo) {
        this.mUserInfo = userInfo;
        synchronized (this) {
            // Bit 8 marks userInfo.
            this.dirtyFlags |= 8;
        }
        // Notifies property callbacks, using the id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setChaperoneEnabled(Boolean chaperoneEnabled) {

    }

    @Override
    public void setHealthEnabled(Boolean healthEnabled) {

    }

    @Override
    public void setUserDesc(String userDesc) {

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String USERNICKNAMEEMPTYSTRING;
        synchronized (this) {
            // Reading and clearing under the lock keeps the bit from a concurrent setUserInfo for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfoViewModel userInfo = this.mUserInfo;
        // Mask 24 is bit 8 (userInfo) plus bit 16 (everything). For example, after invalidateAll
        // 16 & 24 = 16, so the update runs.
        long j = 24 & dirtyFlags;
        // A null view model yields null, which is still written to the view because the mask
        // matched.
        if (j == 0 || userInfo == null) {
            USERNICKNAMEEMPTYSTRING = null;
        } else {
            USERNICKNAMEEMPTYSTRING = userInfo.getNickName();
        }
        if (j != 0) {
            // Only the userDesc item's description changes; no other view is updated from the
            // model.
            this.userDesc.setItemDesc(USERNICKNAMEEMPTYSTRING);
        }
    }
}
