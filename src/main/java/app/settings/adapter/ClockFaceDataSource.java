package app.settings.adapter;

import com.hb.devices.bo.clockdial.ClockFaceItem;

/**
 * Paged data holder for clock face items; no members of its own.
 */
public class ClockFaceDataSource extends d.x.a.l_2<ClockFaceItem> {
}
