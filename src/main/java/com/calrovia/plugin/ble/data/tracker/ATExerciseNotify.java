package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;

/**
 * Exercise state frame: exercise type, flag (1 = location request, 2 = running state) and status (1 start, 2 pause, 3 stop), one byte each.
 */
public class ATExerciseNotify extends ATDeviceData {
    private ATExerciseType category;
    private int flag;
    private int status;

    public ATExerciseNotify(byte[] srcData) {
        super(srcData);
    }

    public ATExerciseType getCategory() {
        return category;
    }

    public int getFlag() {
        return flag;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public void parse(byte[] srcData) {
        if (srcData == null || srcData.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = open(srcData);
            this.category = ATExerciseType.getExerciseType(buffer.get() & 0xFF);
            this.flag = buffer.get() & 0xFF;
            this.status = buffer.get() & 0xFF;
        } catch (RuntimeException e) {
            // A short frame keeps what was read before it ended.
            e.printStackTrace();
        }
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ATExerciseNotify{" + "category=" + category + ", flag=" + flag + ", status=" + status + '}';
    }
}
