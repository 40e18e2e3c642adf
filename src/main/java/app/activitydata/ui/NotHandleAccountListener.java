/*
 * Assigns the weight records selected in the NotHandleDataActivity adapter to the account passed
 * in. Each selected item gets that account's uid, or "-1" when it is the logged-in scale user, and
 * is passed to AppHelper.calculateBodyFat with that account. The items are then saved as one array
 * by AssignWeightItems through CommonUtil.runAsyncFlow. A true result posts a DeviceDataHolder
 * event and starts a list refresh.
 */
package app.activitydata.ui;

import com.brirenia.common.net.request.AccountBean;
import com.brirenia.letsfit.activitydata.activity.NotHandleDataActivity;

import app.common.CommonUtil;
import app.data.holder.DeviceDataHolder;
import app.device.dial.AppHelper;
import app.health.weight.task.AssignWeightItems;
import app.health.weight.task.WeightRepository;
import app.model.weight.WeightingItem;
import app.sleep.ui.AccountCallback;
import device.callback.ResultCallback;
import scale.cache.ScaleCache;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class NotHandleAccountListener implements AccountCallback {
    public final NotHandleDataActivity activity;

    public NotHandleAccountListener(NotHandleDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccountUpdated(AccountBean accountBean, int options) {
        // A null account or an empty selection returns without saving anything.
        if (accountBean != null) {
            if (CommonUtil.isEmptyList(activity.adapter.getSelectedItems())){
                return;
            }
            ResultCallback resultCallback = new ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // Only a true result posts the event and refreshes; false leaves the screen as
                    // it is.
                    if ((Boolean) result) {
                        // 发送更新事件
                        DeviceDataHolder deviceDataHolder = new DeviceDataHolder();
                        EventBus.getDefault().post(deviceDataHolder);
                        activity.binding11.refreshLayout.autoRefresh();
                    }
                }
            };

            List<WeightingItem> assignedWeightingItems = activity.adapter.getSelectedItems();
            for (int i = 0; i < assignedWeightingItems.size(); i++) {
                WeightingItem weightingItem = assignedWeightingItems.get(i);
                // The logged-in user's own records are stored with uid "-1" instead of that user's
                // id.
                if (accountBean.uid.equals(ScaleCache.getLoginUserId())){
                    weightingItem.uid = "-1";
                }else {
                    weightingItem.uid = accountBean.uid;
                }
                AppHelper.calculateBodyFat(accountBean, weightingItem);
            }
            // The items were changed in place above, so the array handed to the save carries their
            // new uid values.
            WeightingItem[] weightingItems = new WeightingItem[activity.adapter.getSelectedItems().size()];
            CommonUtil.runAsyncFlow(WeightRepository.class, new AssignWeightItems(WeightRepository.getInstance(), assignedWeightingItems.toArray(weightingItems), resultCallback));
        }
    }
}
