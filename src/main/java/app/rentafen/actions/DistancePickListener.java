/*
 * Turns a two-column distance picker choice into a whole number of meters on the add activity,
 * then refreshes its views.
 */
package app.rentafen.actions;

import android.view.View;

import app.common.CommonUtil;
import app.device6.TimeFormatter;
import app.log.AppLogger;
import app.util.AppUtils;

import com.brirenia.common.bean.UnitBean;
import com.brirenia.letsfit.rentafen.activity.RentaFenAddActivity;

import app.ui.widget.picker.listener.OnTimeSelectListener;
public class DistancePickListener implements OnTimeSelectListener {

    public final RentaFenAddActivity activity;
    public final UnitBean unitBean;

    public DistancePickListener(RentaFenAddActivity activity, UnitBean unitBean) {
        this.activity = activity;
        this.unitBean = unitBean;
    }

    @Override
    public void onTimeSelect(int options1, int options2, int options3, View v) {
        AppUtils.setFlagWithInt("onOptionsSelect options1:", options1,
                false);
        // A distance unit of 0 counts as metric; any other value takes the conversion branch
        // below.
        boolean isMetric = unitBean.distance == 0;
        // The first column gives whole units and the second gives tenths, and the sum is scaled by
        // 1000: options1 3 and options2 5 give about 3500.
        float candi = options1 + options2 * 0.1f;
        candi = candi * 1000F;
        // This is set before any unit conversion, so only a 0.0 pick clears the flag.
        activity.hasDistance = candi > 0f;
        if (!isMetric) {
            // A non-metric pick goes through milesToKm and is rounded half-up to two decimals, and
            // the int cast below then drops any fraction.
            candi = (float) CommonUtil.roundHalfUp(TimeFormatter.milesToKm(candi), 2);
        }
        AppLogger.logInfo(
                "onOptionsSelect distance:" + candi, false);
        // 刷新界面
        activity.distanceMeters = (int) candi;
        activity.refreshViews(true);
    }
}
