/*
 * Abstract binding base for the profile screen. It holds the submit button, four list rows and the
 * hint text, along with three bound variables: the registration state, a UserInfoViewModel and a
 * summary string. ProfileBinding implements the three setters so that each stores its value,
 * raises a dirty bit and requests a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.customview.ListItemView;

import app.profile.UserInfoViewModel;

public abstract class BaseProfileBinding extends ViewDataBinding {
    public final ListItemView accountItem;
    public Boolean registered;
    public UserInfoViewModel profile;
    public String summary;
    public final ListItemView genderItem;
    public final TextView hintText;
    public final ListItemView heightItem;
    public final HbButton submitButton;
    public final ListItemView weightItem;

    /**
     * Arguments map in order to submitButton, accountItem, heightItem, weightItem, genderItem and
     * hintText.
     */
    public BaseProfileBinding(Object bindingComponent, View view, int i, HbButton hbButton, ListItemView listItemView, ListItemView listItemView2, ListItemView listItemView3, ListItemView listItemView4, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, i);
        this.submitButton = hbButton;
        this.accountItem = listItemView;
        this.heightItem = listItemView2;
        this.weightItem = listItemView3;
        this.genderItem = listItemView4;
        this.hintText = textView;
    }

    public abstract void setRegistered(Boolean registered);

    public abstract void setProfile(UserInfoViewModel profile);

    public abstract void setSummary(String summary);
}
