/*
 * Abstract base for an email form binding: it exposes the email input field and holds the
 * AccountBean variable, whose email the concrete class copies into that field on each rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.control.customview.HbButton;

public abstract class EmailBinding extends ViewDataBinding {

    public final EditText emailInput;
    public AccountBean account;

    public EmailBinding(Object bindingComponent, View root, int localFieldCount, HbButton buttonSubmit, EditText editTextEmail, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.emailInput = editTextEmail;
    }
}
