/*
 * Forwards only the binding component, the root and the local field count to ViewDataBinding; no
 * field here holds the notify row or the notice text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class BaseNoticeBinding extends ViewDataBinding {

    public BaseNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemView activityDevicesNotifyBtn,
                             TextView txtNotice) {
        super( _bindingComponent,  _root,  _localFieldCount);
    }

}
