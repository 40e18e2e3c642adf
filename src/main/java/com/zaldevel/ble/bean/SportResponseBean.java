/*
 * Holds the reply to a sport request: a result code, GPS accuracy, a selected version and an
 * optional SportStatusBean. Unlike the request and status beans it has no protobuf constructor; it
 * is filled through the two-argument constructor or the setters.
 */
package com.zaldevel.ble.bean;

public class SportResponseBean {

    public int code;

    public int gpsAccuracy;

    public int selectVersion;

    public SportStatusBean sportStatus;

    /**
     * Sets only code and GPS accuracy; selectVersion stays 0 and sportStatus stays null until
     * their setters are called.
     */
    public SportResponseBean(int resultCode, int gpsAccuracy) {
        this.code = resultCode;
        this.gpsAccuracy = gpsAccuracy;

    }

    public SportResponseBean() {
    }

    public int getCode() {
        return code;
    }

    public int getGpsAccuracy() {
        return gpsAccuracy;
    }

    public int getSelectVersion() {
        return selectVersion;
    }

    /**
     * Returns null when no status has been set; toString then prints it as null.
     */
    public SportStatusBean getSportStatus() {
        return sportStatus;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGpsAccuracy(int gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public void setSelectVersion(int selectVersion) {
        this.selectVersion = selectVersion;
    }

    public void setSportStatus(SportStatusBean sportStatus) {
        this.sportStatus = sportStatus;
    }

    @Override
    public String toString() {
        return "SportResponseBean{" +
                "code=" + code +
                ", gpsAccuracy=" + gpsAccuracy +
                ", sportStatus=" + sportStatus +
                ", selectVersion=" + selectVersion +
                '}';
    }
}
