/*
 * Base type for the medal popup binding, which holds no view fields of its own.
 */
package app.medal.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractMedalPopupBinding extends ViewDataBinding {
    /**
     * Only the first three arguments reach ViewDataBinding. The five views are accepted but not
     * stored, so callers find them by id instead.
     */
    public AbstractMedalPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutContent, ImageView medalPopImg, TextView medalPopInfo, TextView txtDismiss, TextView txtShare) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
