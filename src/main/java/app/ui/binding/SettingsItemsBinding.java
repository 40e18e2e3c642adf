/*
 * Abstract binding for a list of settings rows. Its constructor stores the seventeen numbered
 * ListItemView rows and a summary text in final fields. viewModel and enabled are mutable public
 * fields left for callers or subclasses to set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.letsfit.settings.customview.ListItemView;

import device.watch.settings.WatchSettings;

public abstract class SettingsItemsBinding extends ViewDataBinding {

    /**
     * Rows are numbered by their position among the constructor's itemN parameters, which are
     * interleaved with extraItem parameters; a subclass must pass views in exactly that sequence.
     */
    public final ListItemView itemFirst;

    public final ListItemView itemSecond;

    public final ListItemView itemThird;

    public final ListItemView itemFourth;

    public final ListItemView itemFifth;

    public final ListItemView itemSixth;

    public final ListItemView itemSeventh;

    public final ListItemView itemEighth;

    public final ListItemView itemNinth;

    public final ListItemView itemTenth;

    public final ListItemView itemEleventh;

    public final ListItemView itemTwelfth;

    public final ListItemView itemThirteenth;

    public final ListItemView itemFourteenth;

    public final ListItemView itemFifteenth;

    public final ListItemView itemSixteenth;

    public final ListItemView itemSeventeenth;

    public final TextView summaryText;

    /**
     * Not set by the constructor, so it stays null until assigned, and readers must handle null.
     */
    public WatchSettings viewModel;

    /**
     * A boxed Boolean: null, true and false are three distinct states, and unboxing a null value
     * throws NullPointerException.
     */
    public Boolean enabled;

    /**
     * Parameter order is the contract with subclasses. Nine views come before itemFirst, and
     * extraItemOne through extraItemFour sit between numbered rows; for example, extraItemTwo lies
     * between itemFourth and itemFifth. Swapping two same-typed rows compiles but wires the wrong
     * view.
     */
    public SettingsItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   ImageView appIcon,
                                   LinearLayout btnLayout,
                                   ProgressBar downLoadProgress,
                                   TextView downLoadText,
                                   TextView hintText,
                                   TextView infoText,
                                   Button installBtn,
                                   Button ipsCheckUpdate,
                                   TextView ipsCheckUpgrade,
                                   ListItemView itemFirst,
                                   ListItemView itemSecond,
                                   ListItemView itemThird,
                                   ListItemView extraItemOne,
                                   ListItemView itemFourth,
                                   ListItemView extraItemTwo,
                                   ListItemView itemFifth,
                                   ListItemView itemSixth,
                                   ListItemView itemSeventh,
                                   ListItemView extraItemThree,
                                   ListItemView extraItemFour,
                                   ListItemView itemEighth,
                                   ListItemView itemNinth,
                                   ListItemView itemTenth,
                                   ListItemView itemEleventh,
                                   ListItemView itemTwelfth,
                                   ListItemView itemThirteenth,
                                   ListItemView itemFourteenth,
                                   ListItemView itemFifteenth,
                                   ListItemView itemSixteenth,
                                   ListItemView itemSeventeenth,
                                   TextView summaryText)
    {
        // The three leading arguments go to ViewDataBinding before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.itemSeventh = itemSeventh;
        this.itemEighth = itemEighth;
        this.itemNinth = itemNinth;
        this.itemTenth = itemTenth;
        this.itemEleventh = itemEleventh;
        this.itemTwelfth = itemTwelfth;
        this.itemThirteenth = itemThirteenth;
        this.itemFourteenth = itemFourteenth;
        this.itemFifteenth = itemFifteenth;
        this.itemSixteenth = itemSixteenth;
        this.itemSeventeenth = itemSeventeenth;
        this.summaryText = summaryText;
    }
}
