/*
 * Base binding for a password settings layout; its constructor takes old, new and confirmation
 * items and a notice text alongside the standard binding arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class AbstractPwdBinding extends ViewDataBinding  {

    public AbstractPwdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemView newPwdEdit, ListItemView newPwdConfirm, ListItemView oldPwdEdit
        , TextView txtNotice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
