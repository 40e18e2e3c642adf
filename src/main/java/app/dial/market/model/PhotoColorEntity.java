package app.dial.market.model;

import com.hb.devices.bo.clockdial.PhotoColorItem;

/**
 * Grid item wrapping a photo color with a selection flag; always type -100 and never a header.
 */
public class PhotoColorEntity implements i.g.a.a.a.h.c_2 {
    public PhotoColorItem photoColor;
    public boolean selected;


    @Override
    public int getItemType() {
        return -100;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

}
