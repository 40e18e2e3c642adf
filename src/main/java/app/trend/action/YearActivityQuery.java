/*
 * Works out which part of the past year is missing locally and downloads it: given the oldest
 * local activity time in epoch milliseconds, it asks for activity from one year ago up to one day
 * before that time, or up to now when the time is empty.
 */
package app.trend.action;

import com.brirenia.common.net.request.HealthDataHttp;

import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.LinkedList;

public class YearActivityQuery implements ResultCallback<String> {

    @Override
    public void onResult(String lastActivityTime) {
        AppLogger.logError(AppUtils.concatThreeToBuilder("查询一年概览-------本地最旧的活动时间为---> ",
                lastActivityTime, " : ").append(DateUtils2.formatTime(lastActivityTime)).toString(), true);
        long oneYearAgo = DateUtils2.daysAgo(365).getTime();
        long now = DateUtils2.now().getTime();
        if (StringUtils.isNotEmpty(lastActivityTime)) {
            // Ends the request one day (86,400,000 ms) before the oldest local record; an oldest
            // record 100 days ago gives an end 101 days ago.
            now = Math.min(now, StringUtils.toLong(lastActivityTime)
                    - 1000 * 60 * 60 * 24);
        }
        // When the end is not after one year ago, nothing is requested and no analysis is started
        // here.
        if (now <= oneYearAgo) {
            AppLogger.logError("【提示】查询一年概览-------本地已经存在一年活动数据，" +
                    "不需要下载---", true);
        } else {
            int start = DateUtils2.toDateInt(oneYearAgo + "");
            int end = DateUtils2.toDateInt(now + "");
            LinkedList<String> dataTypes = new LinkedList<>();
            dataTypes.add("activity");
            AppLogger.logJson(AppUtils.joinStringIntStringInt("查询一年概览---开始---> ", start, " --- ", end), dataTypes, false);
            // Only the activity type is requested, and YearActivityListCallback handles both
            // outcomes.
            HealthDataHttp.getInstance().getActivityList(start, end, dataTypes, new YearActivityListCallback());
        }
    }
}
