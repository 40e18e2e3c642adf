/*
 * Abstract base for a success screen binding: it exposes the login button and three text views,
 * and forwards the binding component, root and local field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SuccessBinding extends ViewDataBinding {

    public final Button loginButton;
    public final TextView emailNoticeText;
    public final TextView successText;
    public final TextView successNoticeText;

    /**
     * The success image parameter is accepted but not stored, so callers reach only the button and
     * the three texts.
     */
    public SuccessBinding(Object bindingComponent, View root, int localFieldCount, Button buttonLogin, ImageView imageSuccess, TextView textViewEmailNotice, TextView textViewSuccess, TextView textViewSuccessNotice) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = buttonLogin;
        this.emailNoticeText = textViewEmailNotice;
        this.successText = textViewSuccess;
        this.successNoticeText = textViewSuccessNotice;
    }
}
