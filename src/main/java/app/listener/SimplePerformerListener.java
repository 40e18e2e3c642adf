/*
 * One listener covers every kind of band reply: completion signals, dial transfer, call,
 * find-phone, photo and music control, live device, heart, motion and sleep readings, and offline
 * history lists. Because every method has a body, a method added here with a default keeps all
 * existing implementers compiling.
 */
package app.listener;

import java.util.List;

import app.model3.DeviceInfo;
import app.model3.HeartInfo;
import app.model3.MotionInfo;
import app.model3.OffBpInfo;
import app.model3.OffMotionModelInfo;
import app.model3.OffSpo2Info;
import app.model3.SleepInfo;
import app.model3.WoHeartInfo;

/**
 * Replies of a ZH band that BleProtocol hands to every registered performer
 * (ZhBraceletService.addSimplePerformerListener). Each method does nothing unless overridden.
 */
public interface SimplePerformerListener {
    default void onResponseComplete() {
    }

    /**
     * success carries only the outcome of the dial send, with no further detail.
     */
    default void onResponseClockDialSendState(boolean success) {
    }

    default void onResponseCloseCall() {
    }

    default void onResponseCustomDialData(byte[] data) {
    }

    default void onResponseDeviceInfo(DeviceInfo deviceInfo) {
    }

    default void onResponseFindPhone() {
    }

    default void onResponseHeartInfo(HeartInfo heartInfo) {
    }

    default void onResponseMotionInfo(MotionInfo motionInfo) {
    }

    /**
     * cmd is handed on as the raw number the band sent.
     */
    default void onResponseMusicControlCmd(int cmd) {
    }

    /**
     * The offline lists arrive as whole batches, one call per list.
     */
    default void onResponseOffBpList(List<OffBpInfo> list) {
    }

    default void onResponseOffMotionModleInfo(List<OffMotionModelInfo> list) {
    }

    default void onResponseOffSpo2List(List<OffSpo2Info> list) {
    }

    default void onResponsePhoto() {
    }

    default void onResponseSleepInfo(SleepInfo sleepInfo) {
    }

    default void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
    }
}
