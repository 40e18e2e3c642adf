/*
 * Holds one systolic and diastolic pair that is written to a blood pressure device.
 */
package com.vallelia.ble.protocol.model;

import java.io.Serializable;

public class BloodPressureAdjustPara extends BloodPressureBasePara implements Serializable {
    private static final long serialVersionUID = 1L;

    public int systolic;
    public int diastolic;

    /**
     * Presets flag to the set command; flag is declared in a superclass that is not Serializable,
     * so it is left out of the serialized form.
     */
    public BloodPressureAdjustPara()
    {
        flag = FLAG_SET_CMD;
    }

    @Override
    public String toString() {
        return "BloodPressureAdjustPara{" +
                "systolic=" + systolic +
                ", diastolic=" + diastolic +
                '}';
    }
}
