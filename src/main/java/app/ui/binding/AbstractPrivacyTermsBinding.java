/*
 * abstract binding whose constructor receives thirteen views of a privacy and terms screen (a
 * button, three image views, four linear layouts, two list item views and three text views) and
 * passes only the component, root and observed-field count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;
import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class AbstractPrivacyTermsBinding extends ViewDataBinding {

    public AbstractPrivacyTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HbButton btnLogin
            , ImageView imgSquare
            , ImageView imgSquareAge
            , ImageView imgSquareMessage
            , LinearLayout lawTopLayout
            , LinearLayout layoutAgree
            , LinearLayout layoutTermOfMessage
            , LinearLayout layoutTermOfUse
            , ListItemView privacy
            , ListItemView termsOfUse
            , TextView txtAge
            , TextView txtAgree
            , TextView txtMessage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
