/*
 * Reduces a list of daily sleep summaries to its last element, or to a new empty SleepInfoDayBean
 * when the list is empty. It logs that bean and passes it to the optional wrapped callback.
 */
package app.device.dial;

import com.hb.devices.bo.SleepInfoDayBean;

import app.log.AppLogger;
import app.common.CommonUtil;
import device.callback.ResultCallback;

import java.util.List;

public class SleepOverviewCallback implements ResultCallback<List<SleepInfoDayBean>> {
    public final ResultCallback callback;

    public SleepOverviewCallback(ResultCallback callback) {

        this.callback = callback;
    }

    @Override
    public void onResult(List<SleepInfoDayBean> list) {
        final SleepInfoDayBean sleepInfoDayBean;
        if (CommonUtil.isNotEmptyList(list)) {
            // For a three-item list, the element at index 2 is chosen.
            sleepInfoDayBean = list.get(list.size() - 1);
        } else {
            sleepInfoDayBean = new SleepInfoDayBean();
        }

        AppLogger.logJson("3.0新增---根据日期获取睡眠概览---返回---> ", sleepInfoDayBean, false);

        if (null != callback) {
            callback.onResult(sleepInfoDayBean);
        }

    }
}
