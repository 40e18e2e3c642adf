/*
 * Receives the weight records queried under an account's old uid and moves each one to the
 * server-assigned uid. Every record's uid is set to the decimal text of newUid. Each record is
 * then saved by its own asynchronous UpdateWeightItem task on WeightRepository and reports through
 * its own UidUpdateCallback log.
 */
package app.account;

import app.common.CommonUtil;
import app.health.weight.task.UpdateWeightItem;
import app.health.weight.task.WeightRepository;
import app.model.weight.WeightingItem;
import device.callback.IndexedCallback;

import java.util.List;

public class UidUpdater implements IndexedCallback {

    public final int newUid;
    public final String oldUid;

    public UidUpdater(AccountManager accountManager, int newUid, String oldUid) {
        this.newUid = newUid;
        this.oldUid = oldUid;
    }

    @Override
    public void onIndexed(int index, Object result) {
        List<WeightingItem> list = (List<WeightingItem>) result;
        // A null or empty list starts no updates.
        if (list != null && list.size() > 0) {
            for (WeightingItem item : list) {
                StringBuilder builder = new StringBuilder();
                item.uid = builder.append(newUid).append("").toString();
                UidUpdateCallback callback = new UidUpdateCallback(this);
                WeightRepository repository = WeightRepository.getInstance();
                CommonUtil.runAsyncFlow(WeightRepository.class, new UpdateWeightItem(repository, item, callback));
            }
        }
    }
}
