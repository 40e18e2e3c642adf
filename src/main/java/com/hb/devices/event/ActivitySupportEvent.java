/*
 * Event carrying a map from string keys to HbActivityBean entries.
 */
package com.hb.devices.event;

import com.hb.devices.bo.HbActivityBean;

import java.util.Map;

public class ActivitySupportEvent {

    public Map<String,HbActivityBean> result;
}
