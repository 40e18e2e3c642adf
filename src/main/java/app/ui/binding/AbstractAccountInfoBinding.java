/*
 * abstract binding for a layout with a title text view and a second text view, plus an account
 * setter that subclasses implement; the constructor forwards component, root and observed-field
 * count to ViewDataBinding and keeps both views in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;

public abstract class AbstractAccountInfoBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView emailPassword;

    public AbstractAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title
            , TextView emailPassword
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.emailPassword = emailPassword;
    }

    public abstract void setAccount(AccountBean account);
}
