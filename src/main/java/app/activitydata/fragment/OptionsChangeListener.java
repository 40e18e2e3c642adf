package app.activitydata.fragment;

import app.util.AppUtils;

/**
 * Picker scroll changes are only logged; the value is applied in the confirm listener.
 */
public class OptionsChangeListener implements i.o.c.a.d0.e.e_2 {
    public OptionsChangeListener(ExerciseDayFragment exerciseDayFragment) {
    }

    @Override // i.o.c.a.d0.e.e_2
    public void a(int options1, int options2, int options3) {
        AppUtils.setFlagFromBuilder(AppUtils.buildFiveParts("onOptionsSelectChanged options1=", options1, ";options2=", options2, ";options3="), options3, false);
    }
}
