package app.device.model;

import java.io.Serializable;

/** One motion sample of the band: the three axes, the motion state and, in one packet form, a flag. */
public class MotionData implements Serializable {
    public int x;
    public int y;
    public int z;
    public int state;
    public int flag;

    @Override
    public String toString() {
        return "MotionData{x=" + x + ", y=" + y + ", z=" + z + ", state=" + state + ", flag=" + flag + '}';
    }
}
