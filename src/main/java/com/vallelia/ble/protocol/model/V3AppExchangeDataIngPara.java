/*
 * Serializable holder for four int parameters (type, signal flag, distance, real-time speed) with
 * no toString and no validation.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class V3AppExchangeDataIngPara implements Serializable {
    private static final long serialVersionUID = 1;
    public int type;
    public int signalFlag;
    public int distance;
    public int realTimeSpeed;
}
