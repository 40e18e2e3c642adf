/*
 * Reports a wheel's current item to that wheel's onItemSelectedListener when run, so the notice
 * can be posted to run later; the listener must already be set.
 */
package app.ui.datepicker;

import com.brirenia.control.customview.pickerview.view.WheelView;

public class ItemSelectionNotifier implements Runnable {
    public final WheelView wheel;

    /**
     * 构造器
     */
    public ItemSelectionNotifier(final WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void run() {
        this.wheel.onItemSelectedListener.onItemSelected(this.wheel.getCurrentItem());
    }
}
