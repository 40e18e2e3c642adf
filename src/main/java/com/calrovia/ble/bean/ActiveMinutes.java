/*
 * Outgoing message that encodes the push-active-minutes command followed by a single step byte.
 */
package com.calrovia.ble.bean;

import com.calrovia.ble.bean.constant.PacketProfile;

public class ActiveMinutes extends DeviceMessage {

    /**
     * The constructor always replaces this default.
     */
    private int step = 0x82;

    public ActiveMinutes(int step) {
        this.setStep(step);
        // Caches the command code so that getData can write it as the first byte.
        this.cmd = this.getCmd();
    }

    @Override
    public int getCmd() {
        return PacketProfile.PUSH_ACTIVE_MINUTES.getCommndValue();
    }

    @Override
    public byte[] getData() {
        // Each value keeps only its low 8 bits, so a step of 300 is sent as 44.
        return new byte[]{(byte) this.cmd, (byte) this.step};
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("ActiveMinutes [step=")
                .append(this.step).append("]").toString();
    }

}
