/*
 * Listener for health and activity records, with one method per record kind, each taking its own
 * bean type. The kinds fall into offline records (temperature, blood pressure, heart rate, blood
 * oxygen, ECG), continuous series of pressure, heart rate, blood oxygen and temperature, and
 * summaries such as sleep, today's data, effective standing and activity duration. onProgress
 * gives a progress value together with a sport mode. An implementer must supply all fifteen
 * methods, since none has a default.
 */
package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.ActivityDurationBean;
import com.zaldevel.ble.bean.ContinuousBloodOxygenBean;
import com.zaldevel.ble.bean.ContinuousHeartRateBean;
import com.zaldevel.ble.bean.ContinuousPressureBean;
import com.zaldevel.ble.bean.ContinuousTemperatureBean;
import com.zaldevel.ble.bean.DailyBean;
import com.zaldevel.ble.bean.EffectiveStandingBean;
import com.zaldevel.ble.bean.ExaminationBean;
import com.zaldevel.ble.bean.OffEcgDataBean;
import com.zaldevel.ble.bean.OfflineBloodOxygenBean;
import com.zaldevel.ble.bean.OfflineHeartRateBean;
import com.zaldevel.ble.bean.OfflinePressureDataBean;
import com.zaldevel.ble.bean.OfflineTemperatureDataBean;
import com.zaldevel.ble.bean.SleepBean;

/**
 * describe 运动的数据回调
 */
public interface FitnessDataCallBack {


    /**
     * 设备进度  0%-100%
     */
    void onProgress(int data,int sportMode);

    /**
     * 获取睡眠数据 {@link SleepBean}
     */
    void onSleepData(SleepBean data);

    /**
     * 离线体温数据 {@link OfflineTemperatureDataBean}
     */
    void onOfflineTemperatureData(OfflineTemperatureDataBean data);

    /**
     * 离线血压数据 {@link OfflinePressureDataBean}
     */
    void onOfflinePressureData(OfflinePressureDataBean data);

    /**
     * 离线心率数据 {@link OfflineHeartRateBean}
     */
    void onOfflineHeartRateData(OfflineHeartRateBean data);

    /**
     * 离线血氧数据  {@link OfflineBloodOxygenBean}
     */
    void onOfflineBloodOxygenData(OfflineBloodOxygenBean data);

    /**
     * 今日数据  {@link DailyBean}
     */
    void onDailyData(DailyBean data);

    /**
     * 有效站立  {@link EffectiveStandingBean}
     */
    void onEffectiveStandingData(EffectiveStandingBean data);

    /**
     * 连续血压  {@link ContinuousPressureBean}
     */
    void onContinuousPressureData(ContinuousPressureBean data);

    /**
     * 连续心率  {@link ContinuousHeartRateBean}
     */
    void onContinuousHeartRateData(ContinuousHeartRateBean data);

    /**
     * 连续血氧  {@link ContinuousBloodOxygenBean}
     */
    void onContinuousBloodOxygenData(ContinuousBloodOxygenBean data);

    /**
     * 连续体温  {@link ContinuousTemperatureBean}
     */
    void onContinuousTemperatureData(ContinuousTemperatureBean data);

    /**
     * 活动时长  {@link ActivityDurationBean}
     */
    void onActivityDurationData(ActivityDurationBean data);

    /**
     * 离线ECG数据
     */
    void onOffEcgData(OffEcgDataBean offEcgDataBean);

    /**
     * Receives an ExaminationBean, a record kind outside the offline, continuous and summary
     * groups above; like onOffEcgData, its parameter is named after its bean.
     */
    void onExaminationData(ExaminationBean examinationBean);
}
