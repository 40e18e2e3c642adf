package app.activitydata.fragment;

import i.o.c.a.d0.e.OnOptionsSelectChangeListener;

/**
 * Ignores picker scroll changes. Only a confirmed selection is handled elsewhere.
 */
public class NoOpPickerListener implements OnOptionsSelectChangeListener {
    public NoOpPickerListener(WeightSummaryFragment fragment) {
    }

    @Override
    public void onOptionsSelectChanged(int options1, int option2, int options3) {
       //不处理选项变化
    }
}
