/*
 * Holds one PhotoColorItem and a selected flag as a section-list row that is never a header and
 * always reports item type -100.
 */
package app.dial.market.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.hb.devices.bo.clockdial.PhotoColorItem;

public class PhotoColorEntity implements SectionEntity {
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
