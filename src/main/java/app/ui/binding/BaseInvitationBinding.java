/*
 * Abstract binding base for the invitation screen that keeps the button and one text view, and
 * binds no variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.HbButton;

public abstract class BaseInvitationBinding extends ViewDataBinding {
    public final HbButton button;
    public final TextView noticeText;

    /**
     * noticeText takes the first TextView argument.
     */
    public BaseInvitationBinding(Object bindingComponent, View view, int i, HbButton hbButton, TextView textView, TextView textView2) {
        super(bindingComponent, view, i);
        this.button = hbButton;
        this.noticeText = textView;
    }
}
