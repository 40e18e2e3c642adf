package com.vallelia.ble.protocol.model;

import java.io.Serializable;

/**
 * STAND-IN (band SDK core not in the tree): a message notice of the V3 protocol.
 */
public class V3MessageNotice implements Serializable {
    private static final long serialVersionUID = 1L;
    public int evtType;
    public String appName;
    public String contact;
    public String dataText;
    public boolean supportHangUp;

    @Override
    public String toString() {
        return "V3MessageNotice{" +
                "evtType=" + evtType +
                ", appName=" + appName +
                ", contact=" + contact +
                ", dataText=" + dataText +
                ", supportHangUp=" + supportHangUp +
                '}';
    }
}
