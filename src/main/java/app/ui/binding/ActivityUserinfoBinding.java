/*
 * Abstract binding for the user-info screen. Five bindable variables live in public fields: three
 * visibility switches, a description string and a UserInfoViewModel. Thirteen views, mostly
 * ListItemView rows, are final fields set once in the constructor. ActivityUserinfoBindingImpl's
 * setters write these same fields, and its executeBindings reads them back to update the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.profile.UserInfoViewModel;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ActivityUserinfoBinding extends ViewDataBinding {
    /**
     * Each implementation stores its value in the matching public field below, because the Impl's
     * binding pass reads the field.
     */
    public abstract void setOption1Checked(Boolean option1Checked);

    public abstract void setOption2Checked(Boolean option2Checked);

    public abstract void setOption3Checked(Boolean option3Checked);

    public abstract void setItemDescription(String itemDescription);

    public abstract void setUserInfo(UserInfoViewModel userInfo);

    /**
     * Null is accepted; the Impl unboxes a null switch as false.
     */
    public Boolean option1Checked;

    public Boolean option2Checked;

    public Boolean option3Checked;

    /**
     * Shown by the Impl as the unit row's description.
     */
    public String itemDescription;

    public UserInfoViewModel userInfo;

    public final Button logoutButton;
    public final Button upgradeButton;
    public final ListItemView accountItem;
    public final ListItemView passwordItem;
    public final ListItemView unitItem;
    public final ListItemView weightItem;
    public final ListItemView heightItem;
    public final ListItemView genderItem;
    public final ListItemView birthdayItem;
    public final ListItemView ageItem;
    public final ListItemView targetItem;
    public final TextView versionText;
    public final ListItemView aboutItem;


    /**
     * Parameter names differ from field names (password to passwordItem, dateOfBirth to
     * birthdayItem, version to versionText); order must match the casts in ActivityUserinfoBindingImpl.
     */
    public ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               Button logoutButton, Button upgradeButton ,ListItemView accountItem,
                               ListItemView password, ListItemView units, ListItemView weight,
                               ListItemView height, ListItemView gender, ListItemView dateOfBirth,
                               ListItemView age, ListItemView target, TextView version,
                               ListItemView about) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoutButton = logoutButton;
        this.upgradeButton = upgradeButton;
        this.accountItem = accountItem;
        this.passwordItem = password;
        this.unitItem = units;
        this.weightItem = weight;
        this.heightItem = height;
        this.genderItem = gender;
        this.birthdayItem = dateOfBirth;
        this.ageItem = age;
        this.targetItem = target;
        this.versionText = version;
        this.aboutItem = about;
    }


}
