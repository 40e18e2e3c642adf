/*
 * Handles the outcome of deleting the training at position in the adapter's list. On success, it
 * asks the server to delete the record when account info and an HTTP client exist. It then removes
 * the row locally, together with the dataType 0 row above it when that row would be left with
 * nothing under it. Next it refreshes the matching dataType 0 row by fetching that month's totals
 * asynchronously through TrainTotalCallback. It ends by posting a LoadingFlag event, plus a
 * PlaceholderItem event when the list is empty; a false result does nothing.
 */
package app.training.adapter;

import com.hb.devices.bo.HealthTrainBean;
import com.brirenia.common.net.request.HealthDataHttp;

import org.greenrobot.eventbus.EventBus;

import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.account.StringCallbackWrapper;
import app.account2.UserProfile;
import app.activity.sync.TrainTotalTask;
import app.activity.sync.TrainingRepository;
import app.common.CommonUtil;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.feedback.model.LoadingFlag;
import app.list.item.PlaceholderItem;
import app.log.AppLogger;

import device.callback.ResultCallback;

import app.sport.SportTypeUtils;

import java.util.Date;
import java.util.List;

public class TrainingDeleteCallback implements ResultCallback {
    public final TrainingAdapter adapter;
    /**
     * Index of the row to delete; it must be at least 1, because the row above it is read.
     */
    public final int position;

    public TrainingDeleteCallback(TrainingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResult(Object o) {
        boolean ok = (boolean) o;
        if (ok) {
            HealthDataUploader uploader = HealthDataUploader.getInstance();
            // The id here, and the deleted row below, are read before any removal, because
            // afterwards position points at another row.
            String tId = this.adapter.trainings.get(position).tId;
            AccountManager.getInstance();
            if (UserProfile.accountInfo != null) {
                HealthDataHttp healthDataHttp = uploader.healthDataHttp;
                if (healthDataHttp != null) {
                    healthDataHttp.deleteTraining(tId, new StringCallbackWrapper(uploader, null));
                }
            }
            HealthTrainBean prevData = this.adapter.trainings.get(position - 1);
            HealthTrainBean deleteData = this.adapter.trainings.get(position);
            // When the row above is dataType 0 and the row below is absent or also dataType 0,
            // both are removed by two calls at position - 1. The second call hits the deleted row
            // after it has shifted up.
            if ((prevData.dataType == 0) &&
                    (position + 1 >= this.adapter.getItemCount() || this.adapter.trainings.get(position + 1).dataType == 0)) {
                this.adapter.trainings.remove(position - 1);
                this.adapter.trainings.remove(position - 1);
                this.adapter.notifyItemRangeRemoved(position - 1, 2);
                this.adapter.notifyItemRangeChanged(position - 1, this.adapter.getItemCount());
            } else {
                this.adapter.trainings.remove(position);
                this.adapter.notifyItemRemoved(position);
                this.adapter.notifyItemRangeChanged(position, this.adapter.getItemCount());
            }

            int index = -1;
            // 遍历查找temp时间，一致则获取对应数据
            if (CommonUtil.isNotEmptyList(this.adapter.trainings) && StringUtils.isValidDate(deleteData.date)) {
                Date deleteDate = DateUtils2.parseDate(deleteData.date);
                // Finds the first dataType 0 row whose yyyy-MM date matches the deleted row's
                // date; index stays -1 when none does.
                for (int i = 0; i < this.adapter.trainings.size(); i++) {
                    HealthTrainBean bean = this.adapter.trainings.get(i);
                    if ((bean.dataType == 0) && DateUtils2.matchesDate(deleteDate, DateUtils2.formatDate(bean.date, "yyyy-MM"))) {
                        index = i;
                        break;
                    }
                }
            }

            if (index != -1) {
                Date tempDate = DateUtils2.parseDate(deleteData.date);
                int selectIndex = this.adapter.sportType;
                int year = DateUtils2.getYear(tempDate);
                int month = DateUtils2.getMonth(tempDate);
                // The callback captures the row at index now and finds it again when the totals
                // arrive.
                TrainTotalCallback callback = new TrainTotalCallback(this, index);

                List<Integer> type = SportTypeUtils.getDTypes(selectIndex);
                //开始时间
                Date firstDate = DateUtils2.firstDayOfMonth(year, month);
                // The bounds are the first and last day of that month, as epoch-millisecond
                // strings.
                String startTime = "" + firstDate.getTime();
                // 结束时间
                Date lastDate = DateUtils2.lastDayOfMonth(DateUtils2.firstDayOfMonth(year, month));
                String endTime = "" + lastDate.getTime();
                TrainingRepository repository = TrainingRepository.getInstance();
                AppLogger.logJson("\u83b7\u53d6\u8bad\u7ec3\u6c47\u603b\u4fe1\u606f---> startTime: " + startTime + ", endTime : "
                        + endTime, type, false);
                CommonUtil.runAsync(new TrainTotalTask(repository, type, startTime, endTime, callback));
            }

            EventBus.getDefault().post(new LoadingFlag());

            if (this.adapter.trainings.size() == 0) {
                EventBus.getDefault().post(new PlaceholderItem());
            }
        }
    }
}
