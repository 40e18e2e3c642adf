package com.zaldevel.ble.callback;

import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SimpleSettingSummaryBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;

import java.util.List;

/**
 * describe 设置菜单的回调
 */
public interface SettingMenuCallBack {
    /**
     * 设置震动强度
     *
     * @param strength {@link Constants#IO_DEVICE_MOTOR_MIDDLE}
     *                 {@link Constants#IO_DEVICE_MOTOR_LOW}
     *                 {@link Constants#IO_DEVICE_MOTOR_HEIGHT}
     *                 {@link Constants#IO_DEVICE_MOTOR_SUPER}
     */
    void onVibrationResult(int strength);

    /**
     * 防骚扰模式 {@link DoNotDisturbModeBean}
     *
     * @param result {@link DoNotDisturbModeBean}
     */
    void onDoNotDisturbModeResult(DoNotDisturbModeBean result);

    /**
     * 手环休眠模式  {@link SleepModeBean}
     *
     * @param result {@link SleepModeBean}
     */
    void onSleepModeResult(SleepModeBean result);

    /**
     * 久坐提醒
     *
     * @param result {@link CommonReminderBean}
     */
    void onSedentaryReminderResult(CommonReminderBean result);

    /**
     * 喝水提醒
     *
     * @param result {@link CommonReminderBean}
     */
    void onDrinkWaterReminderResult(CommonReminderBean result);

    /**
     * 服药提醒
     *
     * @param result {@link CommonReminderBean}
     */
    void onMedicationReminderResult(CommonReminderBean result);

    /**
     * 用餐提醒
     *
     * @param result {@link CommonReminderBean}
     */
    void onHaveMealsReminderResult(CommonReminderBean result);

    /**
     * 洗手提醒
     *
     * @param result {@link CommonReminderBean}
     */
    void onWashHandReminderResult(CommonReminderBean result);

    /**
     * 闹钟信息列表
     *
     * @param beans       {@link ClockInfoBean}
     * @param num         闹钟数量
     */
    void onClockInfoResult(List<ClockInfoBean> beans, int num);

    /**
     * 目程信息列表
     *
     * @param beans    {@link EventInfoBean}
     * @param num      数量
     */
    void onEventInfoResult(List<EventInfoBean> beans, int num);

    /**
     * 全天心率设置
     *
     * @param beans {@link HeartRateMonitorBean}
     */
    void onHeartRateMonitorResult(HeartRateMonitorBean beans);

    /**
     * 经典蓝牙状态回复
     *
     * @param beans {@link ClassicBluetoothStateBean}
     */
    void onClassicBleStateSetting(ClassicBluetoothStateBean beans);

    /**
     * 快速眼动监测回复
     */
    void onRapidEyeMovementResult(boolean b);

    /**
     * 抬腕亮屏回复 {@link WristScreenBean}
     */
    void onWristScreenResult(WristScreenBean wristScreenBean);

    /**
     * 体温设置回复 {@link BodyTemperatureSettingBean}
     */
    void onBodyTemperatureSettingResult(BodyTemperatureSettingBean bean);

    /**
     * 遮盖屏幕回复
     */
    void onOverlayScreenResult(boolean isopen);

    /**
     * 功率节省开关信息
     */
    void onPowerSavingResult(boolean bean);

    /**
     * 世界时钟  {@link WorldClockBean}
     */
    void onWorldClockResult(List<WorldClockBean> worldClockBeans);

    /**
     * 动作识别设置回复
     */
    void onMotionRecognitionResult(boolean isOpen, boolean b);

    /**
     * 考试模式 {@link SchoolBean}
     */
    void onSchoolModeResult(SchoolBean schoolBean);

    /**
     * 屏幕样式设置回复 {@link ScreenSettingBean}
     */
    void onScreenSettingResult(ScreenSettingBean screenSettingBean);

    /**
     * 显示终端 {@link ScreenDisplayBean}
     */
    void onScreenDisplayResult(ScreenDisplayBean screenDisplayBean);

    /**
     * 简单设置开关信息 {@link SimpleSettingSummaryBean}
     */
    void onSimpleSettingResult(SimpleSettingSummaryBean bean);

    /**
     * 智能调度配置  {@link SchedulerBean}
     */
    void onSchedulerResult(SchedulerBean schedulerBean);
}
