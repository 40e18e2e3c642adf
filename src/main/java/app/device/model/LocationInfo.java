/*
 * Location with float latitude and longitude plus a city code and name. Every field has a preset
 * default, so an unfilled instance holds sample values rather than zeros or nulls.
 */
package app.device.model;

import java.io.Serializable;

public class LocationInfo implements Serializable {
    public float lat=10.111f;
    public float lng=19.11f;
    public String cityCode="GZ";
    public String cityName="广州";

    @Override
    public String toString() {
        return "LocationInfo{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", cityCode=" + cityCode +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
