/*
 * Uploads device sleep items to Google Fit history as sleep segments for the session's Google
 * account. Each item becomes one point from its start time over its length in minutes, with the
 * device sleep status mapped to a segment type. All points go out in one insert.
 */
package app.branodor;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.hb.devices.po.activity.HbHealthSleepItem;

import app.action.ActionSource;
import app.action.ResettableAction;
import app.log.AppLogger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FitSleepAction implements ResettableAction {
    public final FitSession session;
    public final Context context;
    public final List sleepItems;

    public FitSleepAction(FitSession session, Context context, List sleepItems) {
        this.session = session;
        this.context = context;
        this.sleepItems = sleepItems;
    }

    @Override
    public void reset() {

    }

    @Override
    public void doAction(ActionSource source) {
        if (context != null){
            DataSource dataSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_SLEEP_SEGMENT)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();

            DataSet dataSet_sleep =   DataSet.create(dataSource);
            // With no items nothing is inserted, but the log line below is still written.
            if (sleepItems != null && sleepItems.size() > 0){
                Iterator iterator = sleepItems.iterator();
                while(iterator.hasNext()){
                    HbHealthSleepItem item = (HbHealthSleepItem) iterator.next();
                    if (TextUtils.isEmpty(item.date) && item.offsetMinute <= 0){continue;}
                    try {
                        // item.date holds epoch milliseconds. A value that doesn't parse throws
                        // NumberFormatException, which the IllegalArgumentException handler
                        // catches, so only that item is dropped.
                        long startTime = Long.parseLong(item.date);
                        // 设备睡眠状态转换为 Google Fit 睡眠分段类型
                        int sleepType = 2;
                        // Status 1 maps to 1, 2 to 4, 3 to 5 and 4 to 6; any other status keeps
                        // the default 2.
                        if (1 == item.sleep_status){
                            sleepType = 1;
                        }else if (3 == item.sleep_status){
                            sleepType = 5;
                        }else if (4 == item.sleep_status){
                            sleepType = 6;
                        }else if (2 == item.sleep_status){
                            sleepType = 4;
                        }
                        // The end is the start plus offsetMinute minutes in milliseconds, so an
                        // item with offsetMinute 30 spans 1,800,000 ms.
                        DataPoint dataPoint =   DataPoint.builder(dataSource)
                                .setTimeInterval(startTime, startTime + 60 * 1000 * item.offsetMinute, TimeUnit.MILLISECONDS)
                                .setField(Field.FIELD_SLEEP_SEGMENT_TYPE,sleepType)
                                .build();
                        dataSet_sleep.add(dataPoint);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // No listener is attached, so the insert result is not observed here.
                Fitness.getHistoryClient(context, session.account).insertData(dataSet_sleep);
            }

            AppLogger.logTagInfo("HbThirdAuth", "google fit 开始提交数据..........", false);
        }
    }
}
