/*
 * Base binding for a title bar that keeps its ConstraintLayout root and title text in final
 * fields, set once from views supplied by the subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding  {

    public final ConstraintLayout rootLayout;

    public final TextView titleText;

    /**
     * root becomes rootLayout and txt_title becomes titleText.
     */
    public AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, TextView txt_title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = root;
        this.titleText = txt_title;
    }

}
