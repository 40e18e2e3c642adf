/*
 * Abstract binding base that keeps a submit button, an email row and a subscribe text view, and
 * leaves setAccountInfo to the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class ActivityModifyMailBinding extends ViewDataBinding {

    public final HbButton submitButton;

    public final ListItemView emailItem;
    public final TextView subscribeText;

    /**
     * AccountBindingImpl passes its mapped slots in this order: 4 as button, 1 as editText0, 2 as
     * emailItem and 3 as subscribeText.
     */
    public ActivityModifyMailBinding(Object bindingComponent, View view, int i, HbButton button, TextView editText0, ListItemView emailItem, TextView subscribeText) {
        super(bindingComponent, view, i);
        this.submitButton = button;
        this.emailItem = emailItem;
        this.subscribeText = subscribeText;
    }
    
    public abstract void setAccountInfo(AccountBean accountInfo);
}
