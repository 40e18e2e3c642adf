/*
 * Ignores every option change from the wheel; the WeightSummaryFragment argument is accepted but
 * not stored.
 */
package app.activitydata.fragment;

import app.ui.widget.picker.listener.OptionsSelectListener;

public class NoOpPickerListener implements OptionsSelectListener {
    public NoOpPickerListener(WeightSummaryFragment fragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {
       //不处理选项变化
    }
}
