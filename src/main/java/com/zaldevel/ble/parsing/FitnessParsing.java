/*
 * Drives a one-at-a-time download of fitness records from a wearable and turns each protobuf
 * record into a bean for the registered fitness callback. startPars stores a list of fitness type
 * ids in shared static state, and getDailyDataByProgress requests them by index. Each request's
 * listener, or a timer, calls nextProgress, which moves the index on, reports progress, and then
 * either requests the next id or resets the state through initParams once the index reaches the
 * total. parsingFitness handles each incoming message and confirms every non-empty sub-record to
 * the device by its fitness id before converting it and passing it on. Offline ECG data instead
 * arrives as start, packet and end commands, which are collected in static buffers between calls
 * and guarded by a separate timer that advances the run if packets stop.
 */
package com.zaldevel.ble.parsing;

import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.ActivityDurationBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenBean;
import com.zaldevel.ble.bean.ContinuousHeartRateBean;
import com.zaldevel.ble.bean.ContinuousPressureBean;
import com.zaldevel.ble.bean.ContinuousTemperatureBean;
import com.zaldevel.ble.bean.DailyBean;
import com.zaldevel.ble.bean.EffectiveStandingBean;
import com.zaldevel.ble.bean.ExaminationBean;
import com.zaldevel.ble.bean.HbaBean;
import com.zaldevel.ble.bean.OffEcgDataBean;
import com.zaldevel.ble.bean.OfflineBloodOxygenBean;
import com.zaldevel.ble.bean.OfflineHeartRateBean;
import com.zaldevel.ble.bean.OfflinePressureDataBean;
import com.zaldevel.ble.bean.OfflineTemperatureDataBean;
import com.zaldevel.ble.bean.SleepBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.FitnessDataCallBack;
import com.zaldevel.ble.utils.BleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so there is one download run per process, and calling startPars again
 * replaces the list and index of any run already under way.
 */
public class FitnessParsing {

    private final static String TAG = "FitnessParsing";
    /**
     * Index into fitnessIdList of the id being requested; nextProgress increments it, and it
     * equals totalFitness only at the moment the run completes, just before initParams puts it
     * back to 0.
     */
    public static int progress;
    /**
     * Number of ids in the current run, taken from the list in startPars; 0 when idle.
     */
    public static int totalFitness;
    /**
     * True only between startPars with a non-empty list and the next initParams;
     * getDailyDataByProgress sends nothing while it is false, which is how completion or a timeout
     * stops the chain.
     */
    public static boolean isParsing = false;
    /**
     * Ids to fetch, in the order the list holds them; null when idle.
     */
    public static FitnessProtos.SEFitnessTypeId.SEList fitnessIdList;

    /**
     * Each sub-record is checked on its own, so one message carrying several kinds of data
     * produces one callback per kind, in the fixed order below. Protobuf getters return a default
     * instance rather than null for an unset field, so the length test on the text form is what
     * separates present records from absent ones: a message with no fields set prints as empty
     * text.
     */
    public static void parsingFitness(WearProtos.SEWear seWear) {
        FitnessProtos.SEDailyData dailyData = seWear.getFitness().getDailyData();
        FitnessProtos.SESleepData sleepData = seWear.getFitness().getSleepData();
        FitnessProtos.SEContinuousHeartRateData continuousHeartRateData = seWear.getFitness().getContinuousHeartRateData();
        FitnessProtos.SEOfflineHeartRateData offlineHeartRateData = seWear.getFitness().getOfflineHeartRateData();
        FitnessProtos.SEContinuousBloodOxygenData continuousBloodOxygenData = seWear.getFitness().getContinuousBloodOxygenData();
        FitnessProtos.SEOfflineBloodOxygenData offlineBloodOxygenData = seWear.getFitness().getOfflineBloodOxygenData();
        FitnessProtos.SEContinuousPressureData continuousPressureData = seWear.getFitness().getContinuousPressureData();
        FitnessProtos.SEOfflinePressureData offlinePressureData = seWear.getFitness().getOfflinePressureData();
        FitnessProtos.SEContinuousTemperatureData continuousTemperatureData = seWear.getFitness().getContinuousTemperatureData();
        FitnessProtos.SEOfflineTemperatureData offlineTemperatureData = seWear.getFitness().getOfflineTemperatureData();
        FitnessProtos.SEEffectiveStandingData effectiveStandingData = seWear.getFitness().getEffectiveStandingData();
        FitnessProtos.SEActivityDurationData activityDurationData = seWear.getFitness().getActivityDurationData();
        FitnessProtos.SEOfflineEcgData offlineEcgData = seWear.getFitness().getOfflineEcgData();
        FitnessProtos.SEExaminationRecordData examinationRecordData = seWear.getFitness().getExaminationRecordData();


        // Daily data builds both beans before confirming its id, while the blocks below confirm
        // first; in every block the confirmation is sent before the callback runs.
        if (dailyData != null && dailyData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness dailyData = " + dailyData.toString());
            DailyBean dailyBean = new DailyBean();
            // The record date comes from the fitness type id rather than from the payload; most
            // beans below take their date the same way.
            dailyBean.date = BleUtils.getTimeString(dailyData.getFitnessTypeId());
            // The raw byte series is hex-encoded by BleUtils and that string is then turned into a
            // list; blood oxygen, pressure and temperature series below use the same two-step
            // conversion.
            dailyBean.stepsData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(dailyData.getStepsData().toByteArray()));
            dailyBean.distanceData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(dailyData.getDistanceData().toByteArray()));
            dailyBean.calorieData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(dailyData.getCalorieData().toByteArray()));
            dailyBean.stepsFrequency = dailyData.getStepsFrequency();
            dailyBean.distanceFrequency = dailyData.getDistanceFrequency();
            dailyBean.calorieFrequency = dailyData.getCalorieFrequency();

            // An HbaBean is attached even when the device sent none of these fields. Each field is
            // copied only when its has-check passes, so absent ones keep the bean's defaults, and
            // the date is set only when HBA data itself is present.
            HbaBean hbaBean = new HbaBean();
            if (dailyData.hasHBAData())
                hbaBean.date = BleUtils.getTimeString(dailyData.getFitnessTypeId());
            if (dailyData.hasHBAData())
                hbaBean.HbaData = dailyData.getHBAData();
            if (dailyData.hasTodayStepsData())
                hbaBean.todayStepsData = dailyData.getTodayStepsData();
            if (dailyData.hasTodayCalorieData())
                hbaBean.todayCalorieData = dailyData.getTodayCalorieData();
            if (dailyData.hasTodaySleepData())
                hbaBean.todaySleepData = dailyData.getTodaySleepData();
            dailyBean.hbaBean = hbaBean;

            // Acknowledges this record's fitness id to the device; the ECG stream does this only
            // once, on its end command.
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(dailyData.getFitnessTypeId());

            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onDailyData(dailyBean);
        }

        if (sleepData != null && sleepData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness sleepData = " + sleepData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(sleepData.getFitnessTypeId());
            SleepBean sleepBean = new SleepBean();
            sleepBean.date = BleUtils.getTimeString(sleepData.getFitnessTypeId());
            sleepBean.startSleepTimestamp = sleepData.getStartSleepTimestamp();
            sleepBean.endSleepTimestamp = sleepData.getEndSleepTimestamp();
            sleepBean.sleepDuration = sleepData.getSleepDuration();
            sleepBean.sleepScore = sleepData.getSleepScore();
            sleepBean.awakeTime = sleepData.getAwakeTime();
            sleepBean.awakeTimePercentage = sleepData.getAwakeTimePercentage();
            sleepBean.lightSleepTime = sleepData.getLightSleepTime();
            sleepBean.lightSleepTimePercentage = sleepData.getLightSleepTimePercentage();
            sleepBean.deepSleepTime = sleepData.getDeepSleepTime();
            sleepBean.deepSleepTimePercentage = sleepData.getDeepSleepTimePercentage();
            sleepBean.rapidEyeMovementTime = sleepData.getRapidEyeMovementTime();
            sleepBean.rapidEyeMovementTimePercentage = sleepData.getRapidEyeMovementTimePercentage();
            // Only sleep type number 1 counts as night sleep. Other sleep records are still
            // confirmed and their bean is built, but the check below fires no callback for them.
            sleepBean.isNightSleep = sleepData.getSleepType().getNumber() == 1;
            // Each distribution segment becomes one entry holding its type as the raw enum number,
            // its duration and its start time, kept in the order the device sent them.
            for (int i = 0; i < sleepData.getSleepDistributionDataList().getListCount(); i++) {
                SleepBean.SleepDistributionData sleepDistributionData = new SleepBean.SleepDistributionData();
                sleepDistributionData.sleepDistributionType = sleepData.getSleepDistributionDataList().getList(i).getSleepDistributionType().getNumber();
                sleepDistributionData.sleepDuration = sleepData.getSleepDistributionDataList().getList(i).getSleepDuration();
                sleepDistributionData.startTimestamp = sleepData.getSleepDistributionDataList().getList(i).getStartTimestamp();
                sleepBean.list.add(sleepDistributionData);
            }
            if (sleepBean.isNightSleep) {
                if (CallBackUtils.fitnessDataCallBack != null)
                    CallBackUtils.fitnessDataCallBack.onSleepData(sleepBean);
            }
        }

        if (continuousHeartRateData != null && continuousHeartRateData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness continuousHeartRateData = " + continuousHeartRateData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(continuousHeartRateData.getFitnessTypeId());
            ContinuousHeartRateBean continuousHeartRateBean = new ContinuousHeartRateBean();
            continuousHeartRateBean.date = BleUtils.getTimeString(continuousHeartRateData.getFitnessTypeId());
            continuousHeartRateBean.continuousHeartRateFrequency = continuousHeartRateData.getContinuousHeartRateFrequency();
            continuousHeartRateBean.max = continuousHeartRateData.getHeartRateMaxValue();
            continuousHeartRateBean.min = continuousHeartRateData.getHeartRateMinValue();
            continuousHeartRateBean.restingRate = continuousHeartRateData.getRestingHeartRateValue();
            // Heart rate samples and their hourly max and min go straight from bytes to a list
            // through BleUtils.byteArrayToList, without the hex step used for the daily and blood
            // oxygen series.
            continuousHeartRateBean.heartRateData = BleUtils.byteArrayToList(continuousHeartRateData.getHeartRateData().toByteArray());
            continuousHeartRateBean.heartRateHourMaxValue = BleUtils.byteArrayToList(continuousHeartRateData.getHeartRateHourMaxValue().toByteArray());
            continuousHeartRateBean.heartRateHourMinValue = BleUtils.byteArrayToList(continuousHeartRateData.getHeartRateHourMinValue().toByteArray());
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onContinuousHeartRateData(continuousHeartRateBean);
        }

        if (offlineHeartRateData != null && offlineHeartRateData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness offlineHeartRateData = " + offlineHeartRateData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlineHeartRateData.getFitnessTypeId());
            OfflineHeartRateBean offlineHeartRateBean = new OfflineHeartRateBean();
            offlineHeartRateBean.date = BleUtils.getTimeString(offlineHeartRateData.getFitnessTypeId());
            // One entry is copied per offline measurement, keeping the device's timestamp and
            // value; the offline blood oxygen, pressure and temperature blocks below follow the
            // same pattern.
            for (int i = 0; i < offlineHeartRateData.getMeasureDataList().getListCount(); i++) {
                OfflineHeartRateBean.MeasureData measureData = new OfflineHeartRateBean.MeasureData();
                measureData.measureTimestamp = offlineHeartRateData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = offlineHeartRateData.getMeasureDataList().getList(i).getMeasureData();
                offlineHeartRateBean.list.add(measureData);
            }
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onOfflineHeartRateData(offlineHeartRateBean);
        }

        if (continuousBloodOxygenData != null && continuousBloodOxygenData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness continuousBloodOxygenData = " + continuousBloodOxygenData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(continuousBloodOxygenData.getFitnessTypeId());
            ContinuousBloodOxygenBean continuousBloodOxygenBean = new ContinuousBloodOxygenBean();
            continuousBloodOxygenBean.date = BleUtils.getTimeString(continuousBloodOxygenData.getFitnessTypeId());
            continuousBloodOxygenBean.bloodOxygenFrequency = continuousBloodOxygenData.getBloodOxygenFrequency();
            continuousBloodOxygenBean.bloodOxygenData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(continuousBloodOxygenData.getBloodOxygenData().toByteArray()));
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onContinuousBloodOxygenData(continuousBloodOxygenBean);
        }

        if (offlineBloodOxygenData != null && offlineBloodOxygenData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness offlineBloodOxygenData = " + offlineBloodOxygenData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlineBloodOxygenData.getFitnessTypeId());
            OfflineBloodOxygenBean offlineBloodOxygenBean = new OfflineBloodOxygenBean();
            offlineBloodOxygenBean.date = BleUtils.getTimeString(offlineBloodOxygenData.getFitnessTypeId());
            for (int i = 0; i < offlineBloodOxygenData.getMeasureDataList().getListCount(); i++) {
                OfflineBloodOxygenBean.MeasureData measureData = new OfflineBloodOxygenBean.MeasureData();
                measureData.measureTimestamp = offlineBloodOxygenData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = offlineBloodOxygenData.getMeasureDataList().getList(i).getMeasureData();
                offlineBloodOxygenBean.list.add(measureData);
            }
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onOfflineBloodOxygenData(offlineBloodOxygenBean);
        }

        if (continuousPressureData != null && continuousPressureData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness continuousPressureData = " + continuousPressureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(continuousPressureData.getFitnessTypeId());
            ContinuousPressureBean continuousPressureBean = new ContinuousPressureBean();
            continuousPressureBean.date = BleUtils.getTimeString(continuousPressureData.getFitnessTypeId());
            continuousPressureBean.pressureFrequency = continuousPressureData.getPressureFrequency();
            continuousPressureBean.pressureData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(continuousPressureData.getPressureData().toByteArray()));
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onContinuousPressureData(continuousPressureBean);
        }

        if (offlinePressureData != null && offlinePressureData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness offlinePressureData = " + offlinePressureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlinePressureData.getFitnessTypeId());
            OfflinePressureDataBean offlinePressureDataBean = new OfflinePressureDataBean();
            offlinePressureDataBean.date = BleUtils.getTimeString(offlinePressureData.getFitnessTypeId());
            for (int i = 0; i < offlinePressureData.getMeasureDataList().getListCount(); i++) {
                OfflinePressureDataBean.MeasureData measureData = new OfflinePressureDataBean.MeasureData();
                measureData.measureTimestamp = offlinePressureData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = offlinePressureData.getMeasureDataList().getList(i).getMeasureData();
                offlinePressureDataBean.list.add(measureData);
            }
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onOfflinePressureData(offlinePressureDataBean);
        }

        if (continuousTemperatureData != null && continuousTemperatureData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness continuousTemperatureData = " + continuousTemperatureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(continuousTemperatureData.getFitnessTypeId());
            ContinuousTemperatureBean continuousTemperatureBean = new ContinuousTemperatureBean();
            continuousTemperatureBean.date = BleUtils.getTimeString(continuousTemperatureData.getFitnessTypeId());
            continuousTemperatureBean.temperatureFrequency = continuousTemperatureData.getTemperatureFrequency();
            continuousTemperatureBean.temperatureData = BleUtils.stringArrayToList(BleUtils.bytes2HexString(continuousTemperatureData.getTemperatureData().toByteArray()));
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onContinuousTemperatureData(continuousTemperatureBean);
        }

        if (offlineTemperatureData != null && offlineTemperatureData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness offlineTemperatureData = " + offlineTemperatureData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlineTemperatureData.getFitnessTypeId());
            OfflineTemperatureDataBean offlineTemperatureDataBean = new OfflineTemperatureDataBean();
            offlineTemperatureDataBean.date = BleUtils.getTimeString(offlineTemperatureData.getFitnessTypeId());
            for (int i = 0; i < offlineTemperatureData.getMeasureDataList().getListCount(); i++) {
                OfflineTemperatureDataBean.MeasureData measureData = new OfflineTemperatureDataBean.MeasureData();
                measureData.measureTimestamp = offlineTemperatureData.getMeasureDataList().getList(i).getMeasureTimestamp();
                measureData.measureData = offlineTemperatureData.getMeasureDataList().getList(i).getMeasureData();
                offlineTemperatureDataBean.list.add(measureData);
            }
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onOfflineTemperatureData(offlineTemperatureDataBean);
        }

        if (effectiveStandingData != null && effectiveStandingData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness effectiveStandingData = " + effectiveStandingData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(effectiveStandingData.getFitnessTypeId());
            EffectiveStandingBean effectiveStandingBean = new EffectiveStandingBean();
            effectiveStandingBean.date = BleUtils.getTimeString(effectiveStandingData.getFitnessTypeId());
            // Standing data uses the direct byte-to-list conversion, like the heart rate series.
            effectiveStandingBean.effectiveStandingData = BleUtils.byteArrayToList(effectiveStandingData.getEffectiveStandingData().toByteArray());
            effectiveStandingBean.effectiveStandingFrequency = effectiveStandingData.getEffectiveStandingFrequency();
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onEffectiveStandingData(effectiveStandingBean);
        }

        if (activityDurationData != null && activityDurationData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness activityDurationData = " + activityDurationData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(activityDurationData.getFitnessTypeId());
            ActivityDurationBean activityDurationBean = new ActivityDurationBean();
            activityDurationBean.date = BleUtils.getTimeString(activityDurationData.getFitnessTypeId());
            activityDurationBean.activityDurationData = BleUtils.byteArrayToList(activityDurationData.getActivityDurationData().toByteArray());
            activityDurationBean.activityDurationFrequency = activityDurationData.getActivityDurationFrequency();
            // The daily totals and the time and percentage pair for each sport category are copied
            // as sent, with no conversion.
            activityDurationBean.activityDurationDailyTime = activityDurationData.getActivityDurationDailyTime();
            activityDurationBean.activityDurationDailyPercentage = activityDurationData.getActivityDurationDailyPercentage();
            activityDurationBean.activityDurationRunningSportTime = activityDurationData.getActivityDurationRunningSportTime();
            activityDurationBean.activityDurationRunningSportPercentage = activityDurationData.getActivityDurationRunningSportPercentage();
            activityDurationBean.activityDurationWalkingSportTime = activityDurationData.getActivityDurationWalkingSportTime();
            activityDurationBean.activityDurationWalkingSportPercentage = activityDurationData.getActivityDurationWalkingSportPercentage();
            activityDurationBean.activityDurationCyclingSportTime = activityDurationData.getActivityDurationCyclingSportTime();
            activityDurationBean.activityDurationCyclingSportPercentage = activityDurationData.getActivityDurationCyclingSportPercentage();
            activityDurationBean.activityDurationSwimmingSportTime = activityDurationData.getActivityDurationSwimmingSportTime();
            activityDurationBean.activityDurationSwimmingSportPercentage = activityDurationData.getActivityDurationSwimmingSportPercentage();
            activityDurationBean.activityDurationFitnessExerciseSportTime = activityDurationData.getActivityDurationFitnessExerciseSportTime();
            activityDurationBean.activityDurationFitnessExerciseSportPercentage = activityDurationData.getActivityDurationFitnessExerciseSportPercentage();
            activityDurationBean.activityDurationOutdoorSportTime = activityDurationData.getActivityDurationOutdoorSportTime();
            activityDurationBean.activityDurationOutdoorSportPercentage = activityDurationData.getActivityDurationOutdoorSportPercentage();
            activityDurationBean.activityDurationBallGameSportTime = activityDurationData.getActivityDurationBallGameSportTime();
            activityDurationBean.activityDurationBallGameSportPercentage = activityDurationData.getActivityDurationBallGameSportPercentage();
            activityDurationBean.activityDurationYogaSportTime = activityDurationData.getActivityDurationYogaSportTime();
            activityDurationBean.activityDurationYogaSportPercentage = activityDurationData.getActivityDurationYogaSportPercentage();
            activityDurationBean.activityDurationWinterSportTime = activityDurationData.getActivityDurationWinterSportTime();
            activityDurationBean.activityDurationWinterSportPercentage = activityDurationData.getActivityDurationWinterSportPercentage();
            activityDurationBean.activityDurationDanceMovementSportTime = activityDurationData.getActivityDurationDanceMovementSportTime();
            activityDurationBean.activityDurationDanceMovementSportPercentage = activityDurationData.getActivityDurationDanceMovementSportPercentage();
            activityDurationBean.activityDurationAquaticSportsTime = activityDurationData.getActivityDurationAquaticSportsTime();
            activityDurationBean.activityDurationAquaticSportsPercentage = activityDurationData.getActivityDurationAquaticSportsPercentage();
            activityDurationBean.activityDurationLeisureSportsTime = activityDurationData.getActivityDurationLeisureSportsTime();
            activityDurationBean.activityDurationLeisureSportsPercentage = activityDurationData.getActivityDurationLeisureSportsPercentage();
            activityDurationBean.activityDurationOtherSportsTime = activityDurationData.getActivityDurationOtherSportsTime();
            activityDurationBean.activityDurationOtherSportsPercentage = activityDurationData.getActivityDurationOtherSportsPercentage();
            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onActivityDurationData(activityDurationBean);
        }

        if (offlineEcgData != null && offlineEcgData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness offlineEcgData = " + offlineEcgData.toString());
            // The command number selects one of three phases of a multi-message ECG transfer; the
            // data index is read only for the log line below.
            int ecGCommand = offlineEcgData.getEcgCommand().getNumber();
            int ecgDataIndex = offlineEcgData.getEcgDataIndex();
            LogUtils.w(TAG, " parsingFitness offlineEcgData = " + "ecGCommand " + ecGCommand + " getEcgDataIndex = " + ecgDataIndex);
            switch (ecGCommand) {
                case FitnessProtos.SEOfflineEcgData.SEEcgCommand.ECG_START_UPLOAD_DATA_VALUE://传输开始
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_START_UPLOAD_DATA_VALUE eCGCommand = 传输开始 o=");
                    // Starting a transfer replaces the buffer and list with new objects instead of
                    // clearing them, so a list already handed to an earlier OffEcgDataBean is not
                    // altered by the next transfer.
                    ecgDataStringBuffer = new StringBuffer();
                    ecgDataList = new ArrayList<>();
                    ecgDataTargetCount = 0;
                    // Arms the ECG silence timer: if neither a packet nor the end command arrives
                    // before it fires, its listener calls nextProgress so the run moves past this
                    // item.
                    startOrRefEcgTimeOut();
                    break;
                case FitnessProtos.SEOfflineEcgData.SEEcgCommand.ECG_UPLOADING_DATA_VALUE://传输中
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_UPLOADING_DATA_VALUE eCGCommand = 传输中");
                    // EcgParsing decodes each packet twice: once to text for the string buffer and
                    // once to integer samples appended to ecgDataList. The list therefore holds
                    // every sample since the start command, in arrival order.
                    byte[] ecgDataByte = offlineEcgData.getEcgData().toByteArray();
                    String ecgDataStr = EcgParsing.getEcgDataStr(ecgDataByte);
                    int[] ecgDataValue = EcgParsing.getEcgDataValue(ecgDataByte);
                    for (int i = 0; i < ecgDataValue.length; i++) {
                        ecgDataList.add(ecgDataValue[i]);
                    }
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_UPLOADING_DATA_VALUE data.length = " + ecgDataByte.length);
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_UPLOADING_DATA_VALUE str = " + ecgDataStr);
                    // Counts bytes received, not samples; for example, packets of 40 and 24 bytes
                    // leave it at 64.
                    ecgDataTargetCount += ecgDataByte.length;
                    // Every packet's text is followed by a comma, so the joined string ends with
                    // one: packets decoding to a and b give "a,b,".
                    ecgDataStringBuffer.append(ecgDataStr).append(",");
                    // Each packet restarts the silence timer, so it measures the gap between
                    // packets rather than the length of the whole transfer.
                    startOrRefEcgTimeOut();
                    break;
                case FitnessProtos.SEOfflineEcgData.SEEcgCommand.ECG_END_UPLOAD_DATA_VALUE://传输结束
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " eCGCommand = 传输结束");
                    // The ECG record is built from what was buffered since the start command; the
                    // end message supplies only the fitness id for the date and the logged max
                    // count.
                    String ecgData = ecgDataStringBuffer.toString();
                    String measurementTime = BleUtils.getTimeString(offlineEcgData.getFitnessTypeId());
                    int ecgDataMaxCount = offlineEcgData.getEcgDataMaxCount();
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_END_UPLOAD_DATA_VALUE ecgData = " + ecgData);
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_END_UPLOAD_DATA_VALUE measurementTime = " + measurementTime);
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_END_UPLOAD_DATA_VALUE ecgDataMaxCount = " + ecgDataMaxCount);
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_END_UPLOAD_DATA_VALUE ecgDataMaxCountInt = " + ecgDataTargetCount);
                    LogUtils.w(TAG, " parsingFitness offlineEcgData" + " ECG_END_UPLOAD_DATA_VALUE 传输成功");
                    // While the ECG timer has not fired, this confirm carries a listener that moves
                    // to the next fitness id once it is sent. That is how the ECG item advances, since the request callback in
                    // getDailyDataByProgress does not advance it on success.
                    if (mParsingEcgTimeOut != null)
                        ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlineEcgData.getFitnessTypeId(), new MyOfflineEcgParsingStateListener());
                    else
                        ControlBleTools.getInstance().nativeMethodConfirmFitnessType(offlineEcgData.getFitnessTypeId());
                    // This must run after the check above because cancelling sets
                    // mParsingEcgTimeOut to null. If the timer had already fired, its listener has
                    // already advanced the run, and the plain confirm avoids advancing it a second
                    // time.
                    cancelEcgTimeOut();
                    OffEcgDataBean offEcgDataBean = new OffEcgDataBean();
                    offEcgDataBean.ecgDataStr = ecgData;
                    offEcgDataBean.measurementTime = measurementTime;
                    offEcgDataBean.ecgDataValueList = ecgDataList;
                    if (CallBackUtils.fitnessDataCallBack != null)
                        CallBackUtils.fitnessDataCallBack.onOffEcgData(offEcgDataBean);
                    break;
                // Any other command is ignored: nothing is confirmed and the ECG buffers stay as
                // they are.
                default:
            }
        }

        if (examinationRecordData != null && examinationRecordData.toString().length() > 0) {
            LogUtils.w(TAG, " parsingFitness examinationData = " + examinationRecordData.toString());
            ControlBleTools.getInstance().nativeMethodConfirmFitnessType(examinationRecordData.getFitnessTypeId());
            ExaminationBean examinationBean = new ExaminationBean();
            // Each examination entry is wrapped in ExaminationBean.Data; with no entries the
            // callback still fires, with nothing added to the list and no date set.
            if (examinationRecordData.getExaminationDataList() != null && examinationRecordData.getExaminationDataList().getListCount() > 0) {
                for (int i = 0; i < examinationRecordData.getExaminationDataList().getListCount(); i++) {
                    ExaminationBean.Data data = new ExaminationBean.Data(examinationRecordData.getExaminationDataList().getList(i));
                    examinationBean.list.add(data);
                }
            }

            if (CallBackUtils.fitnessDataCallBack != null)
                CallBackUtils.fitnessDataCallBack.onExaminationData(examinationBean);
        }
    }

    /**
     * Replaces any pending ECG timer with a new one. When it fires, it clears the field first, so
     * a later end command sees null and confirms without the advancing listener, and then it calls
     * nextProgress.
     */
    private static void startOrRefEcgTimeOut() {
        cancelEcgTimeOut();
        mParsingEcgTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            @Override
            public void onFinish() {
                mParsingEcgTimeOut = null;
                nextProgress();
            }
        });
        mParsingEcgTimeOut.start();
    }

    /**
     * Does nothing when no ECG timer is pending; otherwise it stops the timer and clears the
     * field, so later checks see no timer.
     */
    private static void cancelEcgTimeOut() {
        if (mParsingEcgTimeOut != null) {
            mParsingEcgTimeOut.cancel();
            mParsingEcgTimeOut = null;
        }
    }

    /**
     * Tells whether a requested id is for offline ECG data by comparing its function type with the
     * OFFLINE_ECG_DATA enum number.
     */
    private static boolean isOfflineEcgId(FitnessProtos.SEFitnessTypeId fitnessId) {
        if (fitnessId.getFitnessFunctionType()
                == FitnessProtos.SEFitnessTypeId.SEFitnessFunctionType.OFFLINE_ECG_DATA.getNumber()) {
            return true;
        }
        return false;
    }

    /**
     * Attached to the ECG end-command confirm. It advances whatever state the send reports, so a
     * failed confirm still moves the run on.
     */
    public static class MyOfflineEcgParsingStateListener extends ParsingStateManager.SendCmdStateListener {
        @Override
        public void onState(SendCmdState state) {
            FitnessParsing.nextProgress();
        }
    }


    /**
     * Requests the record at the current index. It does nothing when no run is active or the index
     * has reached the total, so a late nextProgress after a reset sends nothing.
     */
    public static void getDailyDataByProgress() {
        if (fitnessIdList != null && isParsing) {
            if (progress < totalFitness) {
                final FitnessProtos.SEFitnessTypeId fitnessId = fitnessIdList.getList(progress);
                LogUtils.w(TAG, "GET_FITNESS_TYPE_IDS_VALUE = " + fitnessId.toString());
                // The fitness timer is restarted before each request, and if it fires, initParams
                // ends the run. ECG packets refresh only the ECG timer, not this one, so a whole
                // ECG transfer has to finish within one fitness timeout.
                startOrRefFitnessTimeOut();
                ControlBleTools.getInstance().getDailyDataById(fitnessId, new ParsingStateManager.SendCmdStateListener() {
                    @Override
                    public void onState(SendCmdState state) {
                        // offline ECG data arrives in several packets, so wait for the upload instead of advancing
                        if (isOfflineEcgId(fitnessId) && (state == SendCmdState.SUCCEED)) {
                            // A successful ECG request only arms the ECG timer; the advance comes
                            // later, from the end-command confirm or from that timer.
                            startOrRefEcgTimeOut();
                        } else {
                            // Every other outcome advances at once, including a non-success state
                            // for any id, so a failed request skips that record rather than
                            // retrying it.
                            nextProgress();
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns the shared state to idle without cancelling either timer. A pending ECG timer can
     * therefore still call nextProgress afterwards, but with totalFitness at 0 that call reports
     * nothing and requests nothing.
     */
    public static void initParams() {
        progress = 0;
        totalFitness = 0;
        isParsing = false;
        fitnessIdList = null;
    }


    /**
     * Starts a run over the given ids and reports progress 0 of total before the first request. An
     * empty list is reported as 0 of 0, and the state is then reset at once without any request.
     */
    public static void startPars(FitnessProtos.SEFitnessTypeId.SEList fitnessList) {
        fitnessIdList = fitnessList;
        progress = 0;
        totalFitness = fitnessList.getListCount();
        isParsing = true;
        if (CallBackUtils.fitnessDataCallBack != null)
            CallBackUtils.fitnessDataCallBack.onProgress(progress, totalFitness);
        if (totalFitness == 0)
            initParams();
        else
            getDailyDataByProgress();
    }


    /**
     * Timer bounding each request of the run; every getDailyDataByProgress call restarts it, and
     * it is cancelled when the last item completes.
     */
    private static ParsingTimeOut mParsingTimeOut;

    private static void startOrRefFitnessTimeOut() {
        cancelFitnessTimeOut();
        mParsingTimeOut = new ParsingTimeOut(new ParsingTimeOut.FinishListener() {
            @Override
            public void onFinish() {
                initParams();
            }
        });
        mParsingTimeOut.start();
    }

    private static void cancelFitnessTimeOut() {
        if (mParsingTimeOut != null) {
            mParsingTimeOut.cancel();
            mParsingTimeOut = null;
        }
    }

    /**
     * Moves to the next id. With 3 ids, the first two calls report 1 and 2 and request the next
     * id, and the third raises progress from 2 to 3, reports 3 of 3, resets the state and cancels
     * the fitness timer. The progress <= totalFitness guard suppresses reports from calls that
     * arrive after a reset.
     */
    public static void nextProgress() {
        progress++;
        if (CallBackUtils.fitnessDataCallBack != null && progress <= totalFitness)
            CallBackUtils.fitnessDataCallBack.onProgress(progress, totalFitness);
        if (progress == totalFitness) {
            initParams();
            cancelFitnessTimeOut();
        } else {
            getDailyDataByProgress();
        }
    }


    public static boolean isParsing() {
        return isParsing;
    }

    /**
     * Returns every index holding the largest value, comparing bytes as signed; for 3, 7, 7, 1 it
     * gives 1 and 2. An empty argument throws when datas[0] is read.
     */
    private static List<Integer> maxIndex(byte... datas) {
        byte max = datas[0];

        List<Integer> maxList = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            if (max < datas[i]) {
                max = datas[i];
            }
        }
        for (int i = 0; i < datas.length; i++) {
            // Because max is the largest value, max <= datas[i] holds only for entries equal to
            // it.
            if (max <= datas[i]) {
                maxList.add(i);
            }
        }
        return maxList;
    }

    /**
     * Returns the indices of the smallest positive value, but only when at least two entries are
     * positive. For 5, 0, 2, 2 it gives 2 and 3; for 0, 4 it gives nothing because num is 1.
     */
    private static List<Integer> minIndex(byte... datas) {
        byte min = datas[0];

        List<Integer> minList = new ArrayList<>();
        // num counts positive entries; zero and negative bytes are neither counted nor eligible
        // for the result.
        int num = 0;
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] > 0) {
                num++;
                if (min > datas[i]) {
                    min = datas[i];
                }
            }
        }
        for (int i = 0; i < datas.length; i++) {
            if (min >= datas[i] && datas[i] > 0 && num > 1) {
                minList.add(i);
            }
        }
        return minList;
    }

    /**
     * Timer covering the gap between ECG packets; it is non-null only while more ECG data is
     * awaited and is read at the end command to choose how to confirm.
     */
    private static ParsingTimeOut mParsingEcgTimeOut;
    /**
     * Total bytes received in the current ECG transfer, reset to 0 by the start command.
     */
    private static int ecgDataTargetCount;
    /**
     * Decoded text of each packet in the current transfer, each followed by a comma.
     */
    private static StringBuffer ecgDataStringBuffer;
    /**
     * Decoded samples of the current transfer; each start command replaces this list rather than
     * clearing it.
     */
    private static ArrayList<Integer> ecgDataList;
}
