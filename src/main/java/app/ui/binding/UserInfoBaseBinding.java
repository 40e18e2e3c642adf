/*
 * Holds the views of a user information layout, plus the UserInfoViewModel variable, for a
 * concrete subclass. The constructor takes fourteen views positionally and stores each one in a
 * public final field. The abstract setters declare four variables: the view model, a description
 * and two enabled flags. The subclass decides which of them reach the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

import app.profile.UserInfoViewModel;

public abstract class UserInfoBaseBinding extends ViewDataBinding {

    public final ListItemView activityStatus;
    public final Button nextButton;
    public final ListItemView chaperoneStatus;
    public final ListItemView healthStatus;
    public final LinearLayout chaperoneLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout switchLayout;
    public final TextView chaperoneText;
    public final TextView activityTitleText;
    public final ListItemView userBirthday;
    public final ListItemView userHeight;
    public final ListItemView userDesc;
    public final ListItemView userSex;
    public final ListItemView userWeight;
    /**
     * Not final, because setUserInfo replaces it; executeBindings reads it as its source, and it
     * may be null.
     */
    public UserInfoViewModel mUserInfo;

    /**
     * The argument order must match the subclass call; for example, userDesc is the twelfth view
     * argument.
     */
    public UserInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView activityStatus, Button nextButton, ListItemView chaperoneStatus, ListItemView healthStatus, LinearLayout chaperoneLayout, LinearLayout contentLayout, LinearLayout switchLayout, TextView chaperoneText, TextView activityTitleText, ListItemView userBirthday, ListItemView userHeight, ListItemView userDesc, ListItemView userSex, ListItemView userWeight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityStatus = activityStatus;
        this.nextButton = nextButton;
        this.chaperoneStatus = chaperoneStatus;
        this.healthStatus = healthStatus;
        this.chaperoneLayout = chaperoneLayout;
        this.contentLayout = contentLayout;
        this.switchLayout = switchLayout;
        this.chaperoneText = chaperoneText;
        this.activityTitleText = activityTitleText;
        this.userBirthday = userBirthday;
        this.userHeight = userHeight;
        this.userDesc = userDesc;
        this.userSex = userSex;
        this.userWeight = userWeight;
    }

    /**
     * The four variable setters, implemented by the subclass.
     */
    public abstract void setUserInfo(UserInfoViewModel userInfo);
    public abstract void setUserDesc(String userDesc);
    public abstract void setChaperoneEnabled(Boolean chaperoneEnabled);
    public abstract void setHealthEnabled(Boolean healthEnabled);

}
