/*
 * Builds the four-byte reply to an exercise notice: command byte 0xA7, the notice's category
 * value, its status, and the phone's positioning status code. The notice and the positioning state
 * can be replaced through setters and are read only when encodeCmdBytes runs.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Answer to an exercise notice: the exercise type and status it confirms and the phone's positioning state.
 */
public class ATExerciseNotifyConfirm extends LSDeviceSyncSetting {
    private ATExerciseNotify notify;
    private ATGpsStatus gpsStatus;

    public ATExerciseNotifyConfirm(ATExerciseNotify notify, ATGpsStatus gpsStatus) {
        this.cmd = 0xA7;
        this.notify = notify;
        this.gpsStatus = gpsStatus;
    }

    public ATExerciseNotify getNotify() {
        return notify;
    }

    public void setNotify(ATExerciseNotify notify) {
        this.notify = notify;
    }

    public ATGpsStatus getGpsStatus() {
        return gpsStatus;
    }

    public void setGpsStatus(ATGpsStatus gpsStatus) {
        this.gpsStatus = gpsStatus;
    }

    /**
     * Command byte, then the payload.
     */
    @Override
    public byte[] encodeCmdBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        // A null notice, or a notice without a category, encodes the category as 0 instead of
        // throwing; a null notice also sends status 0 on the next line.
        buffer.put((byte) (notify == null || notify.getCategory() == null ? 0 : notify.getCategory().getValue()));
        buffer.put((byte) (notify == null ? 0 : notify.getStatus()));
        // gpsStatus is read directly, so it must be non-null when encoding; Refuse, for example,
        // writes 3.
        buffer.put((byte) gpsStatus.getStatus());
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public String toString() {
        return "ATExerciseNotifyConfirm{" + "notify=" + notify + ", gpsStatus=" + gpsStatus + '}';
    }
}
