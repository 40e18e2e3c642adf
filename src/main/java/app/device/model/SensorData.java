/*
 * Flat record of sensor readings, mostly pairs of a state code and a value for screen, LED,
 * infrared, gyroscope, pressure, light, geomagnetism and other sensors. Every field is a public
 * int defaulting to 0, and there is no toString, so logging an instance prints only its class and
 * hash.
 */
package app.device.model;

import java.io.Serializable;

public class SensorData implements Serializable {
    public int sreenState;
    public int ledState;
    public int guiMaiState;
    public int infraredState;
    public int infraredValue;
    public int gyroscopeState;
    public int gyroscopeState1;
    public int gyroscopeValue;
    public int gyroscopeX1;
    public int gyroscopeY1;
    public int z;
    public int x;
    public int y;
    public int pressureState;
    public int pressureX;
    public int pressureY;
    public int light;
    public int lightState;
    public int GeomagnetismState;
    public int GeomagnetismX;
    public int GeomagnetismY;
    public int GeomagnetismZ;
    public int dianrongValue;
    public int dianrongState;
    public int peeState;
    public int hrState;
    public int hrValue;
    public int msgState;

}
