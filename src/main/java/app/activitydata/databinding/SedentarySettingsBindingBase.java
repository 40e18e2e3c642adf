/*
 * Typed view holder for a settings layout. The constructor receives a confirm button, a
 * CustomFrameLayout, two icons, two layouts and five text views, and passes the binding component,
 * root and field count to ViewDataBinding. It then stores the button, the begin and end layouts
 * and the four noon and value texts in final fields.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brirenia.control.customview.CustomFrameLayout;

public abstract class SedentarySettingsBindingBase extends ViewDataBinding {
    public final Button confirmButton;
    public final RelativeLayout beginReminderLayout;
    public final RelativeLayout endReminderLayout;
    public final TextView beginNoonText;
    public final TextView beginValueText;
    public final TextView endNoonText;
    public final TextView endValueText;

    /**
     * SedentarySettingsBinding passes slots 11, 10, 4, 8, 1, 5, 2, 3, 6, 7 and 9 in this order.
     * The five trailing TextViews share a type, so reordering either list silently swaps which
     * text each field shows.
     */
    public SedentarySettingsBindingBase(Object bindingComponent,
                                        View view,
                                        int localFieldCount,
                                        Button confirmButton,
                                        CustomFrameLayout frameLayout,
                                        ImageView ivBeginReminderIcon,
                                        ImageView ivEndReminderIcon,
                                        RelativeLayout beginReminderLayout,
                                        RelativeLayout endReminderLayout,
                                        TextView beginNoonText,
                                        TextView beginValueText,
                                        TextView endNoonText,
                                        TextView endValueText,
                                        TextView textStart) {
        // Must run first. It hands localFieldCount to ViewDataBinding as the number of observable
        // fields it tracks.
        super(bindingComponent, view, localFieldCount);

        // Each field keeps the argument as given, and a null stays null.
        this.confirmButton = confirmButton;
        this.beginReminderLayout = beginReminderLayout;
        this.endReminderLayout = endReminderLayout;
        this.beginNoonText = beginNoonText;
        this.beginValueText = beginValueText;
        this.endNoonText = endNoonText;
        this.endValueText = endValueText;
    }
}
