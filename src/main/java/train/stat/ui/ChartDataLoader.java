/*
 * Receives the heart-rate series, stores it in the fragment, then asynchronously loads calorie
 * data for the fragment's device with CalorieResultCallback as the receiver.
 */
package train.stat.ui;

import com.brirenia.letsfit.rentafen.fragment.TrainingChartLineFragment;

import app.activity.sync.TrainingCalorieAction;
import app.activity.sync.TrainingPaceCalculator;
import app.common.CommonUtil;
import device.callback.ResultCallback;

import java.util.List;

// 加载数据
public class ChartDataLoader implements ResultCallback {
    public final TrainingChartLineFragment fragment;

    public ChartDataLoader(TrainingChartLineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object res) {
        List<Integer> hrList = (List<Integer>) res;
        // Stored before the calorie load starts, because CalorieResultCallback compares its series
        // against fragment.dataList.
        fragment.dataList = hrList;
        String mac = fragment.deviceId;
        CalorieResultCallback callback = new CalorieResultCallback(this);
        TrainingPaceCalculator calculator = TrainingPaceCalculator.getInstance();
        CommonUtil.runAsyncFlow(TrainingPaceCalculator.class, new TrainingCalorieAction(calculator, mac, callback));
    }
}
