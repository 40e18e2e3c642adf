/*
 * abstract binding exposing four list item views and two text views for a night mode screen as
 * public final fields, set once in the constructor after the component, root and observed-field
 * count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class AbstractNightModeBinding extends ViewDataBinding {
    public final ListItemView endTimeItem;
    public final ListItemView nightItem;
    public final ListItemView nightAutoItem;
    public final ListItemView startTimeItem;
    public final TextView nightLabel;
    public final TextView nightTitle;

    /**
     * the four ListItemView parameters come first and the two TextViews last; because neighbours
     * share a type, a subclass that mixes up end, night, auto and start still compiles and only
     * stores views in the wrong fields.
     */
    public AbstractNightModeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ListItemView endTimeItem
            , ListItemView nightItem
            , ListItemView nightAutoItem
            , ListItemView startTimeItem
            , TextView nightLabel
            , TextView nightTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endTimeItem = endTimeItem;
        this.nightItem = nightItem;
        this.nightAutoItem = nightAutoItem;
        this.startTimeItem = startTimeItem;
        this.nightLabel = nightLabel;
        this.nightTitle = nightTitle;
    }
}
