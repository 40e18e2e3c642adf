package app.device.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The activity slots of one day as the band sends them, from the start time on. */
public class ActivityDay extends HeaderParser {
    public int hour;
    public int minute;
    public List<SportItem> items = new ArrayList<>();

    @Override
    public String toString() {
        return "ActivityDay{" + year + "-" + month + "-" + day + " " + hour + ":" + minute + ", items=" + items + '}';
    }
}
