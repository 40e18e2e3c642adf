/*
 * Shows a list of integer values in the speed recycler of the detail screen. The recycler is
 * hidden when the list is empty or holds any value of 0 or below. Otherwise a SpeedChartAdapter is
 * built from the values and the item's average speed, then attached with a vertical layout.
 */
package app.rentafen.actions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.bo.HealthTrainItemBean;
import com.brirenia.letsfit.rentafen.activity.TrainingDetailActivity;

import java.util.List;

import app.common.CommonUtil;
import app.training.adapter.SpeedChartAdapter;
import device.callback.ResultCallback;

/**
 * 成绩回调
 * 成绩列表可能为空 需要做下处理
 */
public class TrainingDetailChartCallback implements ResultCallback {

    public final TrainingDetailActivity activity;

    public TrainingDetailChartCallback(TrainingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List<Integer> list = (List<Integer>) result;
        if (CommonUtil.isEmptyList(list)) {
            activity.binding29.rcvSpeed.setVisibility(View.GONE);
            return;
        }
        boolean hasZero = false;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Integer value = list.get(i);
                // One bad value hides the whole list: [120, 0, 95] stops at 0, and nothing is
                // shown.
                if (value > 0) {
                    continue;
                }
                // 出现小于等于0的异常值不展示
                hasZero = true;
                break;
            }
        }
        if (hasZero) {
            activity.binding29.rcvSpeed.setVisibility(View.GONE);
            return;
        }
        HealthTrainItemBean item = activity.detailItem;
        int topTick = item.sportType;
        // For sportType 5, 501 or 505 the adapter's last argument is false; every other type
        // passes true.
        boolean isStepSport = topTick == 5
                || topTick == 501
                || topTick == 505;
        // The adapter is kept in the activity's presenter field as well as set on the list.
        activity.presenter =
                new SpeedChartAdapter(activity, list, item.avgSpeed, !isStepSport);
        activity.binding29.rcvSpeed.setAdapter(activity.presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        activity.binding29.rcvSpeed.setLayoutManager(layoutManager);
    }
}
