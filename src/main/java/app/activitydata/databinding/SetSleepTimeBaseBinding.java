/*
 * Abstract base for the set-sleep-time screen binding. It stores public references to the bedtime
 * and get-up rows, their two switches and three time text views, all supplied by the generated
 * subclass.
 */
package app.activitydata.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SetSleepTimeBaseBinding extends ViewDataBinding {

    public final RelativeLayout getUpTimeRow;

    public final RelativeLayout sleepTimeRow;

    public final SwitchButton getUpRingSwitch;

    public final SwitchButton goToBedSwitch;

    public final TextView getUpTimeText;

    public final TextView goToBedTimeText;

    public final TextView sleepTimeValueText;

    /**
     * getUpTimeText is filled from getUpTimeTextView and sleepTimeValueText from
     * sleepTimeValueView. The three funDesc text views come before them in the argument list, so
     * the subclass call must match this order exactly.
     */
    public SetSleepTimeBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout getUpTimeRow, RelativeLayout sleepTimeRow, SwitchButton getUpRingSwitch, SwitchButton goToBedSwitch, TextView funDescReferenceText, TextView funDescTipText, TextView funDescTitleText, TextView getUpTimeTextView, TextView goToBedTimeText, TextView sleepTimeValueView) {
        super(bindingComponent, root, localFieldCount);
        this.getUpTimeRow = getUpTimeRow;
        this.sleepTimeRow = sleepTimeRow;
        this.getUpRingSwitch = getUpRingSwitch;
        this.goToBedSwitch = goToBedSwitch;
        this.getUpTimeText = getUpTimeTextView;
        this.goToBedTimeText = goToBedTimeText;
        this.sleepTimeValueText = sleepTimeValueView;
    }
}
