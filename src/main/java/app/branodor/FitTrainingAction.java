/*
 * Uploads device training sessions to Google Fit history as activity segments for the session's
 * Google account. Each valid training becomes one point whose activity comes from
 * SportTypeUtils.toFitActivity and whose span starts at its date and runs for its duration. All
 * points go out in one insert.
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
import com.hb.devices.po.training.HbHealthTraining;

import app.action.ActionSource;
import app.action.ResettableAction;
import app.log.AppLogger;

import app.sport.SportTypeUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 训练数据上传
 */
public class FitTrainingAction implements ResettableAction {
    public final FitSession session;
    public final Context context;
    public final List trainings;

    public FitTrainingAction(FitSession session, Context context, List trainings) {
        this.session = session;
        this.context = context;
        this.trainings = trainings;
    }

    @Override
    public void reset() {

    }

    @Override
    public void doAction(ActionSource source) {
        if (context != null){
            DataSource dataSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.TYPE_ACTIVITY_SEGMENT)
                    .setStreamName("streamName")
                    .setType(DataSource.TYPE_RAW)
                    .build();

            DataSet dataSet_training = DataSet.create(dataSource);
            if (trainings != null && trainings.size() > 0){
                Iterator iterator = trainings.iterator();
                while(iterator.hasNext()){
                    HbHealthTraining item = (HbHealthTraining) iterator.next();
                    // An item is skipped when it is null, the date is empty or the duration is
                    // zero or less.
                    if (item == null || TextUtils.isEmpty(item.date) || item.durations <= 0){continue;}
                    try {
                        // item.date is epoch milliseconds converted to seconds. A bad value throws
                        // NumberFormatException, which is an IllegalArgumentException, so only
                        // this item is dropped.
                        long startTime = Long.parseLong(item.date) / 1000;
                        // durations is read in seconds, so a value of 1800 gives a half-hour
                        // segment.
                        DataPoint dataPoint =   DataPoint.builder(dataSource)
                                .setActivityField(Field.FIELD_ACTIVITY, SportTypeUtils.toFitActivity(item.type))
                                .setTimeInterval(startTime, startTime + item.durations, TimeUnit.SECONDS)
                                .build();
                        dataSet_training.add(dataPoint);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // Inserted only when the list is non-empty, and the result is not observed; the
                // log line below is written either way.
                Fitness.getHistoryClient(context, session.account).insertData(dataSet_training);
            }

            AppLogger.logTagInfo("HbThirdAuth", "google fit 开始提交数据..........", false);
        }
    }
}
