/*
 * Saves the edited sleep period in sleepTimeBean as an HbHealthSleep record anchored to the start
 * of today. A start later in the day than the end is moved to the previous day, and lengths under
 * 180 or over 1080 minutes are rejected with a toast. Otherwise SleepEditAction runs through
 * CommonUtil.runAsyncFlow with a lightCopy of the day's sleep info. On success it posts a
 * SleepModifyEvent and starts an upload, and the screen finishes in either case.
 */
package app.activitydata.ui;

import android.view.View;

import com.hb.devices.bo.SleepInfoDayBean;
import com.hb.devices.po.activity.HbHealthSleep;
import com.brirenia.letsfit.activitydata.R;
import com.brirenia.letsfit.activitydata.activity.SleepModifyActivity;

import app.account.HealthDataUploader;
import app.activity.sync.SleepDataManager;
import app.activity.sync.SleepEditAction;
import app.common.CommonUtil;
import app.data.holder.SleepModifyEvent;
import app.device6.ToastUtils;
import app.util.AppUtils;
import device.callback.ResultCallback;
import org.greenrobot.eventbus.EventBus;

public class SleepSaveClickListener implements View.OnClickListener {

    public final SleepModifyActivity activity;

    public SleepSaveClickListener(SleepModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long day = AppUtils.startOfDayMillis();
        // Minutes since midnight are converted to milliseconds and added to the start of today:
        // endHour 7 and endMinute 30 give 450 minutes, or 27,000,000 ms.
        long selectEndTime = (activity.sleepTimeBean.endHour * 60 + activity.sleepTimeBean.endMinute) * 60 * 1000;
        selectEndTime = selectEndTime + day;

        long selectStartTime = (activity.sleepTimeBean.startHour * 60 + activity.sleepTimeBean.startMinute) * 60 * 1000;
        selectStartTime = selectStartTime + day;

        // A start later than the end means the period crosses midnight, so the start moves back
        // one day: 23:00 to 07:00 gives 480 minutes.
        if (activity.sleepTimeBean.startHour * 60 + activity.sleepTimeBean.startMinute > activity.sleepTimeBean.endHour * 60 + activity.sleepTimeBean.endMinute) {
            selectStartTime -= 24 * 60 * 60 * 1000;
        }
        int sleep_minute = (int) ((selectEndTime - selectStartTime) / (60 * 1000));
        // The accepted range is 180 to 1080 minutes inclusive, that is 3 to 18 hours. An equal
        // start and end give 0 and are rejected.
        if ((sleep_minute < 180 || sleep_minute > 1080)) {
            ToastUtils.show(activity.getString(R.string.sleep_edit_notice));
            return;
        }

        HbHealthSleep sleepBean = new HbHealthSleep();
        sleepBean.date = AppUtils.concatStringLong("", day);
        sleepBean.sleep_start_time = AppUtils.concatStringLong("", selectStartTime);
        sleepBean.sleep_ended_time = AppUtils.concatStringLong("", selectEndTime);
        sleepBean.total_sleep_minutes = sleep_minute;
        SleepDataManager updater = SleepDataManager.getInstance();
        SleepInfoDayBean dayBean = activity.sleepInfoDay.lightCopy();
        CommonUtil.runAsyncFlow(SleepDataManager.class, new SleepEditAction(updater, sleepBean, dayBean, new ResultCallback() {
            @Override
            public void onResult(Object result) {
                if ((boolean) result) {
                    EventBus.getDefault().post(new SleepModifyEvent());
                    HealthDataUploader.getInstance().startUpload();
                }
                // finish also runs on a false result, so a failed save closes the screen without
                // any message.
                activity.finish();
            }
        }));


    }

}
