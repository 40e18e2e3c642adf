/*
 * Forwards only the binding component, the root and the local field count to ViewDataBinding; no
 * field here holds the icon or the two rows it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFeedbackHelpBinding extends ViewDataBinding {
    public BaseFeedbackHelpBinding(Object binding, View root, int localFieldCount, ImageView imgIcon, RelativeLayout rlFeedbackHelpApp, RelativeLayout rlFeedbackHelpProduct) {
        super(binding, root, localFieldCount);
    }
}
