/*
 * Base binding for a settings layout built from eight list items and a picker of three wheels for
 * hour, minute and second, with a WatchSettings model. A subclass passes the views in. The
 * constructor keeps the items and the wheels, and keeps the third of the three layouts as
 * pickerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.pickerview.view.WheelView;
import com.brirenia.letsfit.settings.customview.ListItemView;
import device.watch.settings.WatchSettings;

public abstract class AbstractSettingsItemsBinding extends ViewDataBinding  {

    /**
     * Not final and not set by this constructor, so it stays null until something assigns it.
     */
    public WatchSettings viewModel;

    public final ListItemView firstItem;

    public final ListItemView secondItem;

    public final ListItemView thirdItem;

    public final ListItemView fourthItem;

    public final ListItemView fifthItem;

    public final ListItemView sixthItem;

    public final ListItemView seventhItem;

    public final ListItemView eighthItem;

    public final LinearLayout pickerLayout;

    public final WheelView hourWheel;

    public final WheelView minuteWheel;

    public final WheelView secondWheel;

    public AbstractSettingsItemsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemView firstItem, ListItemView secondItem, ListItemView thirdItem
        , ListItemView fourthItem, ListItemView fifthItem, ListItemView sixthItem
        , ListItemView seventhItem, ListItemView eighthItem, LinearLayout linear1
        , LinearLayout linear2, LinearLayout linear3, WheelView hourView, WheelView minuteView
        , WheelView secondView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.seventhItem = seventhItem;
        this.eighthItem = eighthItem;
        // Of linear1, linear2 and linear3, only linear3 is kept.
        this.pickerLayout = linear3;
        this.hourWheel = hourView;
        this.minuteWheel = minuteView;
        this.secondWheel = secondView;
    }

    /**
     * Implemented by subclasses; this class only declares the viewModel field that can hold the
     * model.
     */
    public abstract void setViewModel(WatchSettings viewModel);

}
