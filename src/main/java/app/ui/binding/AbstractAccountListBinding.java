/*
 * abstract binding exposing a button and a RecyclerView as public final fields; subclasses supply
 * both views, and the constructor hands the component, root and observed-field count to
 * ViewDataBinding before storing them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractAccountListBinding extends ViewDataBinding {
    public final Button nextButton;
    public final RecyclerView accountList;

    public AbstractAccountListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button nextButton
            , RecyclerView accountList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.accountList = accountList;
    }
}
