package app.dial.market.model;

import com.hb.devices.bo.clockdial.BuildColorBean;

/**
 * Grid item wrapping a build color with a selection flag; always type -100 and never a header.
 */
public class BuildColorEntity implements i.g.a.a.a.h.c_2 {

    public BuildColorBean buildColor;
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
