/*
 * Abstract binding base for the account screen that holds the bound AccountBean and the email list
 * row, and leaves setAccount to subclasses, which raise their own dirty bits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class BaseAccountBinding extends ViewDataBinding {
    public AccountBean account;
    public final ListItemView emailItem;

    public abstract void setAccount(AccountBean accountBean);

    /**
     * The ListItemView argument is stored as emailItem.
     */
    public BaseAccountBinding(Object bindingComponent, View view, int i, HbButton hbButton, TextView textView, ListItemView listItemView, TextView textView2) {
        super(bindingComponent, view, i);
        this.emailItem = listItemView;
    }
}
