/*
 * abstract binding for a sequence list item; the constructor takes two image views, a content
 * layout and a title text view and forwards the component, root and observed-field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractSequenceItemBinding extends ViewDataBinding {

    public AbstractSequenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView btnSequence
            , ImageView imgTick
            , LinearLayout layoutContent
            , TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
