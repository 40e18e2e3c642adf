/*
 * Wraps a single QuickMode choice, which the constructor sets to TodayOverview.
 */
package com.hb.devices.bo.set;

import app.device.enums.QuickMode;

public class QuickModeBean {

    public QuickMode modeType;

    public QuickModeBean(){
        modeType = QuickMode.TodayOverview;
    }
}
