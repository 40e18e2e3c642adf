/*
 * Fills the name row of a ScrollView-rooted user form with the nickname from a UserInfoViewModel.
 * setUserInfo stores the model, sets dirty bit 0x8, notifies property id 3 and requests a rebind,
 * while invalidateAll sets bit 0x10. executeBindings takes and clears the bits under the lock and,
 * when either bit is set, passes getNickName to unitItem.setItemDesc. The seven-slot array from
 * mapBindings supplies the button, the five rows and the root.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.profile.UserInfoViewModel;

public class UserInfoBindingImpl extends ActivityFamilyUserinfoBinding {
    
    
    // views
    public final ScrollView scrollRoot;

    /**
     * Slot 1 (the name row) is not in this map, yet it is cast and passed as unitItem, so unitItem
     * relies on mapBindings filling slot 1 from the layout's tag.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.user_sex, 2);
        viewIds.put(R.id.user_birthday, 3);
        viewIds.put(R.id.user_height, 4);
        viewIds.put(R.id.user_weight, 5);
        viewIds.put(R.id.btn_next, 6);
    }

    /**
     * The all-bits initial value never survives construction, because invalidateAll in the
     * constructor body sets it to 0x10.
     */
    public long dirtyFlags = -1;
    public UserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order puts slot 2 in sexItem, 3 in birthdayItem, 4 in heightItem, 5 in
        // weightItem and 1 (the name row) in unitItem.
        super(bindingComponent, root, 0, (Button) bindings[6], (ListItemView) bindings[2], (ListItemView) bindings[3], (ListItemView) bindings[4], (ListItemView) bindings[5], (ListItemView) bindings[1]);
        scrollRoot = (ScrollView) bindings[0];
        scrollRoot.setTag(null);
        // Only the root and slot 1 have their tags cleared here; the id-mapped rows keep theirs.
        unitItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 51, 43, 23 and 3 return true, and any other id returns false. Only id 3 reaches a
        // setter, setUserInfo, which schedules the rebind.
        Boolean isSwitchOn = null;
        Boolean editable = null;
        String hint = null;
        switch (variableId) {
            case 51 :{
                isSwitchOn = (Boolean) variable;
                break;
            }
            case 43 :{
                editable = (Boolean) variable;
                break;
            }
            case 23 :{
                hint = (String) variable;
                break;
            }
            case 3 :{
                setUserInfo((UserInfoViewModel) variable);
                break;
            }
            default:
                return false;
        }
        return true;
    }

    /**
     * Notifies with id 3, the same id that setVariable routes here, so observers of that property
     * learn of the new model.
     */
    public void setUserInfo(UserInfoViewModel userInfo) {
            this.userInfo = userInfo;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setHint(String hint) {
    }
    @Override
    public void setSwitchOn(Boolean hidePassword) {
    }
    @Override
    public void setSwitchEnabled(Boolean editable) {
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String nickName = null;
        UserInfoViewModel userInfo = this.userInfo;
    
        // Mask 0x18 covers both 0x8 from setUserInfo and 0x10 from invalidateAll. Example: after
        // setUserInfo alone the bits are 0x8, and 0x8 & 0x18 is nonzero, so the nickname is read.
        // With a null model, nickName stays null and null is passed to setItemDesc.
        if ((dirtyFlags & 0x18L) != 0) {
            if (userInfo != null) {
                // read nickName = userInfo.nickName
                nickName = userInfo.getNickName();
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
    
            // The nickname is shown as the description of the name row.
            this.unitItem.setItemDesc(nickName);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x8; 0x10 is still inside the
                // 0x18 mask, so the nickname is read again from the current model.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
