/*
 * Abstract binding base that exposes a cancel button and an OK button as public final fields,
 * which a subclass fills in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {

    @NonNull
    public final Button btRequestBackgroudLocationCancel;
    @NonNull
    public final Button btRequestBackgroudLocationOk;

    /**
     * The left button becomes btRequestBackgroudLocationCancel and the right button becomes
     * btRequestBackgroudLocationOk.
     */
    public TwoButtonBinding(Object bindingComponent, View root, int localFieldCount
                              , Button leftButton, Button rightButton) {
        super(bindingComponent, root, localFieldCount);
        this.btRequestBackgroudLocationCancel = leftButton;
        this.btRequestBackgroudLocationOk = rightButton;
    }
}
