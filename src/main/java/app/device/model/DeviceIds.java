/*
 * Holds IMEI and IMSI strings, both null until assigned.
 */
package app.device.model;

import java.io.Serializable;

public class DeviceIds implements Serializable {
    public String imei;
    public String imsi;

}
