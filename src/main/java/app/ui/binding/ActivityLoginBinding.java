/*
 * Abstract binding base for the login layout; its constructor takes the login views in the order
 * LoginBindingImpl casts them and hands ViewDataBinding only the component, root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    public ActivityLoginBinding(Object bindingComponent, View root, int localFieldCount, HbButton btnLogin, ImageButton btnPwdSwitch, EditText edtEmail, TextView edtEmailTips,EditText edtPassword, TextView edtPasswordTips, TextView txtLoginTitle, TextView txtNotice) {
        super(bindingComponent, root, localFieldCount);
    }


}
