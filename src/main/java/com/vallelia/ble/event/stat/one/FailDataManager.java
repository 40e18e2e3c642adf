/*
 * Persists events whose sending failed and replays them: saveFailData stores an event's time and
 * content, resendFailData reloads every stored entry into the static failDataList and passes each
 * to EventSender.resend, and removeFailData deletes the entries whose time matches an event's. The
 * time, kept as a decimal string, serves as the entry key.
 */
package com.vallelia.ble.event.stat.one;

import android.text.TextUtils;

import com.vallelia.ble.event.stat.one.faildata.FailLogDataManager;
import com.vallelia.ble.event.stat.one.faildata.FailLogDetail;
import com.vallelia.ble.event.stat.one.faildata.FailLogInfo;

import stat.sdk.core.log.event.model.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class FailDataManager {

    public static List<FailLogInfo> failDataList = new ArrayList<>();

    public static void resendFailData() {
        // The list is cleared first so that repeated calls rebuild it from storage instead of
        // adding the same entries twice.
        failDataList.clear();
        List<FailLogInfo> logInfoList = FailLogDataManager.getInstance().getAllFailLogs();
        for (FailLogInfo logInfo : logInfoList) {
            if (logInfo != null && !TextUtils.isEmpty(logInfo.getTime())) {
                failDataList.add(logInfo);
                FailLogDetail detail = new FailLogDetail();
                detail.setDetail(logInfo.getDetail());
                // Long.parseLong throws NumberFormatException if a stored time is not a decimal
                // number; the check above only skips empty times.
                detail.setTime(Long.parseLong(logInfo.getTime()));
                EventSender.resend(detail);
            }
        }
    }

    public static void saveFailData(BaseEvent record) {
        if (record == null || record.getTime() == 0) {
            return;
        }
        FailLogInfo failData = new FailLogInfo();
        failData.setTime("" + record.getTime());
        failData.setDetail(record.getContent());
        FailLogDataManager.getInstance().saveFailLog(failData);
    }

    public static void removeFailData(BaseEvent record) {
        if (record != null && record.getTime() != 0) {
            // The loop runs over a copy because removing from failDataList while iterating it
            // would throw ConcurrentModificationException.
            ArrayList<FailLogInfo> temp = new ArrayList<>();
            temp.addAll(failDataList);
            for (FailLogInfo info : temp) {
                if (info != null && !TextUtils.isEmpty(info.getTime())) {
                    if (info.getTime().equals("" + record.getTime())) {
                        failDataList.remove(info);
                        FailLogDataManager.getInstance().deleteFailLog(info.getTime());
                    }
                }
            }
        }
    }

}
