/*
 * abstract binding exposing five list item views, their container and a header, subtitle and
 * footer text view as public final fields, each set once in the constructor after ViewDataBinding
 * receives the component, root and observed-field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class AbstractListItemsBinding extends ViewDataBinding {

    public final ListItemView firstItem;
    public final ListItemView secondItem;
    public final ListItemView thirdItem;
    public final ListItemView fourthItem;
    public final ListItemView fifthItem;
    public final LinearLayout container;
    public final TextView headerText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * the five ListItemView parameters share one type, so a subclass that passes them out of
     * first-to-fifth order still compiles and simply stores each view in the wrong field; the
     * three TextView parameters carry the same risk.
     */
    public AbstractListItemsBinding(Object dataBindingComponent, View root, int localFieldCount
            , ListItemView firstItem
            , ListItemView secondItem
            , ListItemView thirdItem
            , ListItemView fourthItem
            , ListItemView fifthItem
            , LinearLayout container
            , TextView headerText
            , TextView subtitleText
            , TextView footerText
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.container = container;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
