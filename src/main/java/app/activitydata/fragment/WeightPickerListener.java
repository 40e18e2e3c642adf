/*
 * Turns a weight chosen in the picker into a saved record and sends it to the account, the device
 * and the upload. The picker indices become a weight in the user's unit. It is stored in kilograms
 * on presenter.selectedRecord, which is created on first use, and copied into
 * UserProfile.accountInfo. After WeightDataHelper saves it, an ActiveFlag event is posted, which
 * WeightWeekSummaryFragment.onWeightRefreshEvent receives, and the upload starts.
 */
package app.activitydata.fragment;

import android.view.View;

import device.callback.ResultCallback;
import app.model.weight.WeightingItem;
import app.device.dial.DeviceFacade;
import app.account.AccountManager;
import app.account.HealthDataUploader;
import app.feedback.model.ActiveFlag;
import app.account2.UserProfile;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.device6.TimeFormatter;
import app.ui.widget.picker.listener.OnTimeSelectListener;
import app.util.AppUtils;
import com.brirenia.common.net.request.AccountBean;

import java.util.Date;

public class WeightPickerListener implements OnTimeSelectListener {

    public final WeightSummaryFragment presenter;

    public WeightPickerListener(WeightSummaryFragment presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onTimeSelect(final int options1, final int options2, final int options3, View v) {
        // 返回的分别是三个级别的选中位置
        AppUtils.setFlagWithInt("onOptionsSelect options1:", options1, false);
        int type = presenter.unitBean.weight;
        // options1 counts whole units above the picker's lowest value: 5 for kilograms, otherwise
        // 5 kg converted to pounds and rounded up.
        int weightInt = options1 + ((type == 0) ? 5 : (int) Math.ceil(TimeFormatter.kgToPounds(5)));
        // options2 is the tenths digit, so kilogram options 60 and 3 give 65.3.
        float weight = weightInt + 0.1f * options2;
        if (presenter.selectedRecord == null) {
            presenter.selectedRecord = new WeightingItem();
            // A new record gets uid "-1", the same uid that WeightWeekSummaryFragment queries
            // with.
            presenter.selectedRecord.uid = "-1";
            presenter.selectedRecord.wId = StringUtils.generateId();
        }
        // The record is stamped with the save time as epoch milliseconds in text, not with a
        // picked date.
        presenter.selectedRecord.date = new Date().getTime() + "";
        // The stored weight is always in kilograms, so pound input is converted back.
        presenter.selectedRecord.weight = (type == 0) ? ((double) weight) : TimeFormatter.poundsToKg(weight);
        AccountBean accountBean = UserProfile.accountInfo;
        accountBean.weight = (float) presenter.selectedRecord.weight;
        DeviceFacade.syncUserInfo();

        AccountManager.getInstance().updateAccount(accountBean, null);
        app.activitydata.weight.WeightDataHelper.saveWeight(presenter.selectedRecord, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                AppLogger.logInfo("更新体重成功", false);
                ActiveFlag model = new ActiveFlag();
                org.greenrobot.eventbus.EventBus.getDefault().post(model);
                HealthDataUploader.getInstance().startUpload();

            }
        });
    }
}
