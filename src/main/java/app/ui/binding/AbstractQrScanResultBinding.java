/*
 * abstract binding for a scan result layout; its constructor takes a content and a title text view
 * and forwards the component, root and observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractQrScanResultBinding extends ViewDataBinding {

    public AbstractQrScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView content
            , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
