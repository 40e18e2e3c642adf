/*
 * Ends a scale sync. finishSync cancels this handler's pending work and measures the time since
 * startTime. Syncs of a second or longer go to the logs and analytics, and a timing line is
 * written to a dated file when serverSwitchEnabled is set. Finally it runs ScaleBindTask
 * asynchronously to save the synced weight data.
 */
package app.sync.scale;

import android.os.Handler;

import com.brirenia.common.file.FileUtil;
import com.brirenia.letsfit.LetsfitInfo;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device6.DateUtils2;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.scale.bind.ScaleType1Manager;
import app.scale.bind2.ScaleBindTask;
import scale.cache.ScaleCache;

public abstract class ScaleSyncTimer {

    public Handler handler;

    // 同步开始时间
    public long startTime;

    /**
     * 完成同步--- 关闭计时器
     */
    public void finishSync() {
        // Drops every pending message and callback, so nothing still queued on this handler fires
        // after the sync is finished.
        handler.removeCallbacksAndMessages(null);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration >= 1 * 1000) { // 过滤掉小于1秒的
            // The duration is scaled against 10000, rounded to an int and multiplied by 10 to give
            // the reported figure.
            String sweetSpot = CommonUtil.formatPercentUp(duration, 10000.0);
            int roundedValue = StringUtils.roundToInt(sweetSpot);
            String per10Times = String.valueOf(roundedValue * 10L);
            AppLogger.logTagInfo("【Scale】", " 同步时长为： " + duration + "， 统计耗时为---> " + per10Times, false);
            AppHelper.logAnalyticsEventString("设备同步事件", "device_sync_time", per10Times);
        }

        if (LetsfitInfo.serverSwitchEnabled) {
            StringBuilder printLongStr = new StringBuilder().append(DateUtils2.formatTimestamp(String.valueOf(startTime)));
            printLongStr.append(",设备类型：").append(ScaleCache.getBindType())
                    .append(",MAC：").append(ScaleCache.getBindMac())
                    .append(",version：").append(ScaleCache.getFirmwareVersion())
                    .append(",消耗: ");
            FileUtil.save(printLongStr.append(duration).append("\n").toString(),
                    FileUtil.getFile("logger", DateUtils2.getCurrentDate() + "_syncTime.txt"));
        }

        AppLogger.logTagInfo("【Scale】", "原始同步数据---完成时间：" + endTime
                + ", 同步总耗时： " + duration, false);

        // 保存同步到的体重数据 (the same insert pass that recovers a cached sync, ScaleType1ConnBind)
        CommonUtil.runAsync(new ScaleBindTask(((ScaleType1Manager) this).helper, null));
    }
}
