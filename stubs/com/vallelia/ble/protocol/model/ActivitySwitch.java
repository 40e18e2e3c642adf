package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): automatic sport recognition switches.
 */
public class ActivitySwitch implements Serializable {
    private static final long serialVersionUID = 1L;
    public int autoIdentifySportWalk;
    public int autoIdentifySportRun;
    public int autoIdentifySportBicycle;
    public int autoPauseOnOff;
    public int autoEndRemindOnOffOnOff;

    @Override
    public String toString() {
        return "ActivitySwitch{" +
                "autoIdentifySportWalk=" + autoIdentifySportWalk +
                ", autoIdentifySportRun=" + autoIdentifySportRun +
                ", autoIdentifySportBicycle=" + autoIdentifySportBicycle +
                ", autoPauseOnOff=" + autoPauseOnOff +
                ", autoEndRemindOnOffOnOff=" + autoEndRemindOnOffOnOff +
                '}';
    }
}
