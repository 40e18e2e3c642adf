/*
 * Base binding for a feedback screen that exposes its button to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class AbstractFeedbackGoOnBinding extends ViewDataBinding  {

    /**
     * Set once in the constructor; the logo and the two text views passed there are not stored in
     * fields.
     */
    public final HbButton feedbackGoOnButton;

    public AbstractFeedbackGoOnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HbButton feedbackGoOnButton, ImageView ivFeedbackGoOnLogo, TextView ivFeedbackGoOnThanks
        , TextView ivFeedbackGoOnTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackGoOnButton = feedbackGoOnButton;
    }

}
