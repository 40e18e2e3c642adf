package com.vallelia.ble.callback;

/**
 * Settings of the newer protocol (menstrual cycle, calorie/distance goal, sport order, SpO2, pressure).
 */
public class OtherProtocolCallBack {

    public enum SettingType {
        MENSTRUAL, MENSTRUAL_REMIND, CALORIE_DISTANCE_GOAL, SPORT_MODE_SORT, SPO2, PRESSURE
    }

    public interface ICallBack {
    }
}
