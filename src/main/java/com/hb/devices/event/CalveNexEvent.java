/*
 * Event carrying totalStep and distance counts plus a list of StepLatLon points, which starts
 * empty.
 */
package com.hb.devices.event;

import com.hb.devices.bo.measure.StepLatLon;

import java.util.LinkedList;
import java.util.List;

public class CalveNexEvent {

    public int totalStep ; // 总变化步数
    public int distance ;

    public List<StepLatLon> gpsList = new LinkedList<>();

}
