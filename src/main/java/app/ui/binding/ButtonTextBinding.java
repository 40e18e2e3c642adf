/*
 * Abstract binding base that exposes one button and one tip text view as public final fields,
 * which a subclass constructor fills in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    @NonNull
    public final Button btCopyEmailAddressTips;
    @NonNull
    public final TextView tvCopyEmailAddressTips;

    /**
     * Once ViewDataBinding is set up, the button argument becomes btCopyEmailAddressTips and the
     * text argument becomes tvCopyEmailAddressTips.
     */
    public ButtonTextBinding(Object bindingComponent, View root, int localFieldCount
                              , Button actionButton, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.btCopyEmailAddressTips = actionButton;
        this.tvCopyEmailAddressTips = tipsText;
    }

}
