package app.device.model;

import java.io.Serializable;

/** The date header that every day record of the band's health data starts with. */
public class HeaderParser implements Serializable {
    public int year;
    public int month;
    public int day;
}
