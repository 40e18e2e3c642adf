/*
 * A throttled click on the list screen that opens the statistics screen. It finds the first
 * training in the fragment's adapter with dataType 1 and maps that training's sportType to a
 * filter type. It passes the filter in the intent, then logs an analytics event with that type.
 */
package app.rentafen.actions;

import android.content.Intent;

import com.hb.devices.bo.HealthTrainBean;
import com.brirenia.letsfit.rentafen.activity.RentaFenActivity;
import com.brirenia.letsfit.rentafen.activity.TrainStatActivity;
import com.brirenia.letsfit.rentafen.adapter.TrainingFilterAdapter;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.ThrottledClickListener;
import app.sport.SportTypeUtils;
import app.training.adapter.TrainingAdapter;

/**
 * 打开统计页
 */
public class TrainStatOpenAction extends ThrottledClickListener {

    public final RentaFenActivity activity;

    public TrainStatOpenAction(RentaFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // 跳转至统计界面
        TrainingAdapter adapter = activity.trainingFragment.adapter;
        if (adapter == null || !CommonUtil.isNotEmptyList(adapter.trainings)) {
            return;
        }
        TrainingFilterAdapter.TrainingFilter filter = new TrainingFilterAdapter.TrainingFilter();
        Intent intent = new Intent(activity, TrainStatActivity.class);
        HealthTrainBean src = null;
        if (!CommonUtil.isEmptyList(adapter.trainings)) {
            for (int i = 0; i < adapter.trainings.size(); i++) {
                HealthTrainBean item = adapter.trainings.get(i);
                // Only the first match counts; later trainings with dataType 1 are ignored.
                if (item.dataType == 1) {
                    src = item;
                    break;
                }
            }
        }
        // Nothing is opened if no training has dataType 1, because src stays null in that case.
        if (src == null) {
            return;
        }
        filter.type = SportTypeUtils.getFilterType(src.sportType);
        // TrainStatActivity receives the filter under the intent_extra key.
        intent.putExtra("intent_extra", filter);
        activity.startActivity(intent);
        // Logged after the activity starts, with the same filter type.
        AppHelper.logAnalyticsEventString("APP\u4f53\u80fd\u8bad\u7ec3\u7edf\u8ba1\u70b9\u51fb",
                "\u7c7b\u578b", "" + filter.type);
    }

}
