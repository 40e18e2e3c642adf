/*
 * Abstract binding for the main settings screen. Its constructor stores the settings rows, login
 * button, status text and grouping layouts in final fields. Four non-final account-group views are
 * filled in by the subclass after the constructor runs, and setAccount is declared for subclasses
 * to supply account data.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class SettingsBinding extends ViewDataBinding
{

    /**
     * The rows and layouts below are final: each is set once in the constructor and never swapped.
     */
    public final ListItemView appAbout;

    public final ListItemView appSetting;

    public final ListItemView authorData;

    public final ListItemView backgroundProcess;

    public final Button loginButton;

    public final ListItemView clearCache;

    public final ListItemView feedbackHelp;

    public final LinearLayout layoutHelp;

    public final LinearLayout layoutSetting;

    public final LinearLayout layoutTarget;

    public final ListItemView speech;

    public final ListItemView buyText;

    public final ListItemView helpText;

    public final ListItemView officeText;

    public final ListItemView userFamily;

    public final TextView userLoginStatus;

    public final ListItemView userName;

    /** The shop rows (main accounts) and the switch-account rows (sub accounts); SettingsFragment shows one kind. */
    public View shopGroup;
    /**
     * Like the other three account-group views, this stays null until a subclass assigns it after
     * the base constructor returns.
     */
    public View shopDivider;
    public View switchGroup;
    public ListItemView switchAccount;


    /**
     * Parameter order must match the casts in a subclass's super call; SettingsBindingImpl passes
     * slots 15, 10, 13, 12, 8 and onward in exactly this sequence. A swapped pair of same-typed
     * rows would compile but wire the wrong view.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ListItemView appAbout,
                              ListItemView appSetting,
                              ListItemView authorData,
                              ListItemView backgroundProcess,
                              Button loginButton,
                              ListItemView clearCache,
                              ListItemView feedbackHelp,
                              ListItemView itemTarget,
                              LinearLayout layoutHelp,
                              LinearLayout layoutSetting,
                              LinearLayout layoutTarget,
                              RelativeLayout userInfoTittle,
                              ListItemView speech,
                              ListItemView buyText,
                              TextView txtCompanyUrl,
                              ListItemView txtFeebback,
                              ListItemView helpText,
                              ListItemView officeText,
                              TextView txtTitle,
                              ListItemView userFamily,
                              TextView userLoginStatus,
                              ListItemView userName)
    {
        // The first three arguments belong to ViewDataBinding; the view assignments follow.
        super(_bindingComponent, _root, _localFieldCount);
        this.appAbout = appAbout;
        this.appSetting = appSetting;
        this.authorData = authorData;
        this.backgroundProcess = backgroundProcess;
        this.loginButton = loginButton;
        this.clearCache = clearCache;
        this.feedbackHelp = feedbackHelp;
        this.layoutHelp = layoutHelp;
        this.layoutSetting = layoutSetting;
        this.layoutTarget = layoutTarget;
        this.speech = speech;
        this.buyText = buyText;
        this.helpText = helpText;
        this.officeText = officeText;
        this.userFamily = userFamily;
        this.userLoginStatus = userLoginStatus;
        this.userName = userName;
    }

    /**
     * Abstract, so each concrete binding decides how an AccountBean reaches its views.
     */
    public abstract void setAccount(AccountBean account);
}
