/*
 * Click handler on the NotHandleDataActivity screen that acts on the adapter's selected weighing
 * items. It runs FilterUnuploadedAction over them asynchronously and receives an array of strings
 * through QueryCallback. An empty array deletes the selection locally. Otherwise a loading popup
 * is shown and the strings are passed to HealthDataUploader.deleteWeight.
 */
package app.activitydata.ui;

import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;
import app.account.HealthDataUploader;
import app.common.CommonUtil;
import app.health.weight.task.DeviceTaskSingleton;
import app.health.weight.task.FilterUnuploadedAction;
import app.health.weight.task.WeightRepository;
import app.device6.ThrottledClickListener;
import app.model.weight.WeightingItem;
import device.callback.ResultCallback;

import java.util.List;

public class NotHandleUploadTask extends ThrottledClickListener {
    public final NotHandleDataActivity activity;

    public NotHandleUploadTask(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick() {
        // With no item selected nothing happens, and the button stays enabled.
        if (CommonUtil.isEmptyList(activity.adapter.getSelectedItems())) return;

        // Disabled before the async work starts so further taps cannot begin a second run while
        // one is pending.
        activity.binding11.leftButton.setEnabled(false);

        ResultCallback<String[]> back = new ResultCallback<String[]>() {
            @Override
            public void onResult(String[] strings) {

                if (strings.length == 0) {
                    NotHandleDataActivity.deleteSelectedData(activity);
                } else {
                    BasePopupView loadingPopup = activity.loadingPopup;
                    // The popup is shown only when the activity holds one.
                    if (loadingPopup != null) {
                        loadingPopup.show();
                    }
                    HealthDataUploader.getInstance().deleteWeight(strings, new WeightDeleteCallback(NotHandleUploadTask.this));
                }

            }
        };

        List<WeightingItem> selectedItems = activity.adapter.getSelectedItems();
        QueryCallback queryCallback = new QueryCallback(activity, back);
        DeviceTaskSingleton taskSingleton = DeviceTaskSingleton.getInstance();
        if (!CommonUtil.isEmptyList(selectedItems)) {
            CommonUtil.runAsyncFlow(WeightRepository.class, new FilterUnuploadedAction(taskSingleton, selectedItems, queryCallback));
        }
    }


}
