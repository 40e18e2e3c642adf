/*
 * Event carrying a list of MedalRecord items, starting as an empty ArrayList.
 */
package com.hb.devices.event;

import com.hb.devices.bo.medal.MedalRecord;

import java.util.ArrayList;
import java.util.List;

public class MedalRecordEvent {

    public List<MedalRecord> medalRecords = new ArrayList<>() ;

}
