/*
 * Holds four device settings as plain values behind getters and setters, flattened from the
 * SettingMenuProtos summary message: a vibration intensity mode, power saving, overlay screen and
 * a selected language id. Unlike SchedulerBean, SchoolBean and the screen beans, it does not
 * implement Serializable.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.SettingMenuProtos;

public class SimpleSettingSummaryBean {

    private int vibrationIntensityMode;
    private boolean powerSaving;
    private boolean overlayScreen;
    private int selectLanguageId;

    public SimpleSettingSummaryBean() {

    }

    /**
     * Enum fields become their numbers, and the two on/off sub-messages are read through getOn, so
     * only the bare values are kept.
     */
    public SimpleSettingSummaryBean(SettingMenuProtos.SESimpleSettingSummary seSimpleSettingSummary) {
        this.vibrationIntensityMode = seSimpleSettingSummary.getVibrationIntensityMode().getNumber();
        this.powerSaving = seSimpleSettingSummary.getPowerSaving().getOn();
        this.overlayScreen = seSimpleSettingSummary.getOverlayScreen().getOn();
        this.selectLanguageId = seSimpleSettingSummary.getSelectLanguageId().getNumber();
    }

    public int getSelectLanguageId() {
        return selectLanguageId;
    }

    public int getVibrationIntensityMode() {
        return vibrationIntensityMode;
    }

    public boolean isOverlayScreen() {
        return overlayScreen;
    }

    public boolean isPowerSaving() {
        return powerSaving;
    }

    /**
     * Setters change only this copy; nothing here writes back to the proto.
     */
    public void setOverlayScreen(boolean overlayScreen) {
        this.overlayScreen = overlayScreen;
    }

    public void setPowerSaving(boolean powerSaving) {
        this.powerSaving = powerSaving;
    }

    public void setSelectLanguageId(int selectLanguageId) {
        this.selectLanguageId = selectLanguageId;
    }

    public void setVibrationIntensityMode(int vibrationIntensityMode) {
        this.vibrationIntensityMode = vibrationIntensityMode;
    }

    @Override
    public String toString() {
        return "SimpleSettingSummaryBean{" +
                "vibrationIntensityMode=" + vibrationIntensityMode +
                ", powerSaving=" + powerSaving +
                ", overlayScreen=" + overlayScreen +
                ", selectLanguageId=" + selectLanguageId +
                '}';
    }
}
