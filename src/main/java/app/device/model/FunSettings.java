/*
 * Carries five integer settings that all start at 1 and prints them as a Fun{...} string through
 * toString.
 */
package app.device.model;

import java.io.Serializable;

public class FunSettings implements Serializable {
    /**
     * Because each field defaults to 1, a new instance reports 1 for every setting until something
     * overwrites it.
     */
    public int weather = 1;
    public int findphone = 1;
    public int womanhealth = 1;
    public int musicControl = 1;
    public int findDevice = 1;

    @Override
    public String toString() {
        return "Fun{" +
                "weather=" + weather +
                ", findphone=" + findphone +
                ", womanhealth=" + womanhealth +
                ", musicControl=" + musicControl +
                ", findDevice=" + findDevice +
                '}';
    }
}
