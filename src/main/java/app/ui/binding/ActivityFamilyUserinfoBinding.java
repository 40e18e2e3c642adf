/*
 * Abstract binding base that holds a next button, five ListItemView rows and a UserInfoViewModel,
 * and declares the setters that a concrete binding such as UserInfoBindingImpl implements. The
 * constructor passes its first three arguments up to ViewDataBinding and stores the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.profile.UserInfoViewModel;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ActivityFamilyUserinfoBinding extends ViewDataBinding {

    public final Button nextButton;

    public final ListItemView sexItem;
    public final ListItemView birthdayItem;
    public final ListItemView heightItem;
    public final ListItemView weightItem;
    public final ListItemView unitItem;
    /**
     * Public and mutable; the concrete binding assigns it in setUserInfo before flagging a rebind.
     */
    public UserInfoViewModel userInfo;

    public ActivityFamilyUserinfoBinding(Object bindingComponent, View view, int i, Button button,ListItemView sexItem,ListItemView birthdayItem,ListItemView heightItem, ListItemView weightItem, ListItemView unitItem) {
        super(bindingComponent, view, i);
        this.nextButton = button;
        this.sexItem = sexItem;
        this.birthdayItem = birthdayItem;
        this.heightItem = heightItem;
        this.weightItem = weightItem;
        this.unitItem = unitItem;
    }
    
    public abstract void setUserInfo(UserInfoViewModel userInfoViewModel);
    
    public abstract void setHint(String hint);


    public abstract void setSwitchOn(Boolean hidePassword);
    
    public abstract void setSwitchEnabled(Boolean editable);
}
