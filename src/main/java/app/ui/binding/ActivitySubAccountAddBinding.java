/*
 * Declares the views and data that the sub-account layout's binding fills: two buttons, four list
 * rows, and the model and title that the concrete binding reads when it rebinds. The concrete
 * subclass stores the model and title through the abstract setters and marks them dirty there.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.profile.UserInfoViewModel;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ActivitySubAccountAddBinding extends ViewDataBinding {
    public final Button btnDelete;
    public final Button btnLogout;
    /**
     * Read on each rebind; when it is null the rows get null or empty descriptions.
     */
    public UserInfoViewModel mModel;
    public final ListItemView options;
    public final ListItemView options1;
    public final ListItemView options2;
    public final ListItemView options3;
    /**
     * Shown in options1 only while the model reports saving.
     */
    public String mTitle;

    public abstract void setDeviceInfo(UserInfoViewModel userInfoViewModel);


    public abstract void setItemText(String itemText);

    public abstract void setChecked(Boolean checked);

    public ActivitySubAccountAddBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnDelete, Button btnLogout, ListItemView options, ListItemView options1, ListItemView options2, ListItemView options3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.btnLogout = btnLogout;
        this.options = options;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }


}
