/*
 * Abstract base binding for the debug settings page. A subclass constructor passes in the nine row
 * views, which are kept as final fields, and the subclass implements the three abstract setters
 * that receive the bound values.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

/**
 * The debug settings page (activity_back_door): its rows and the three values it binds (switchChecked
 * hides rows, hasSwitch relabels the second row, name is the fifth row's text).
 */
public abstract class DebugSettingsBaseBinding extends ViewDataBinding {
    public final ListItemView firstItem;
    public final ListItemView secondItem;
    public final ListItemView thirdItem;
    public final ListItemView fourthItem;
    public final ListItemView fifthItem;
    public final ListItemView gpsModeItem;
    public final ListItemView seventhItem;
    public final ListItemView eighthItem;
    public final ListItemView ninthItem;

    /**
     * The three variables are boxed and public, so each can be null as well as set.
     */
    public Boolean switchChecked;
    public Boolean hasSwitch;
    public String name;

    /**
     * Parameters arrive in a different order from the fields (third, first, fourth, fifth, second,
     * gpsMode, ninth, eighth, seventh). All nine have the same type, so swapping two arguments
     * still compiles but silently assigns the wrong row.
     */
    protected DebugSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount, ListItemView thirdItem,
                                       ListItemView firstItem, ListItemView fourthItem, ListItemView fifthItem,
                                       ListItemView secondItem, ListItemView gpsModeItem, ListItemView ninthItem,
                                       ListItemView eighthItem, ListItemView seventhItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.gpsModeItem = gpsModeItem;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
    }

    /**
     * How each value is stored and applied is left to the subclass.
     */
    public abstract void setSwitchChecked(Boolean switchChecked);

    public abstract void setHasSwitch(Boolean hasSwitch);

    public abstract void setName(String name);
}
