/*
 * Declares a binding base for a layout of nine list items. It keeps a final reference to each
 * item, as handed in by a subclass constructor, plus three variable fields whose abstract setters
 * subclasses supply.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

public abstract class SettingsItemsBinding2 extends ViewDataBinding {
    public final ListItemView firstItem;
    public final ListItemView secondItem;
    public final ListItemView fifthItem;
    public final ListItemView eighthItem;
    public final ListItemView fourthItem;
    public final ListItemView ninthItem;
    public final ListItemView seventhItem;
    public final ListItemView sixthItem;
    public final ListItemView thirdItem;

    public Boolean mHasSwitch;

    public String mName;

    public Boolean mSwitchChecked;
    
    /**
     * Each parameter is stored in the field of the same name, whatever the order in which the
     * fields are declared. localFieldCount goes to ViewDataBinding, which sizes its tracking of
     * observable fields with it.
     */
    public SettingsItemsBinding2(Object obj, View view, int localFieldCount, ListItemView firstItem, ListItemView secondItem, ListItemView thirdItem, ListItemView fourthItem, ListItemView fifthItem, ListItemView sixthItem, ListItemView seventhItem, ListItemView eighthItem, ListItemView ninthItem) {
        super(obj, view, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        this.ninthItem = ninthItem;
    }

    /**
     * The three setters pair with mSwitchChecked, mHasSwitch and mName; a subclass decides what
     * each one refreshes.
     */
    public abstract void setSwitchChecked(Boolean switchChecked);

    public abstract void setHasSwitch(Boolean hasSwitch);

    public abstract void setName(String name);
}
