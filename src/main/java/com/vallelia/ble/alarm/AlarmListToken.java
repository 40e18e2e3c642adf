package com.vallelia.ble.alarm;

import com.vallelia.ble.protocol.model.Alarm;

import i.i.d.f0.a;

import java.util.List;

public class AlarmListToken extends a<List<Alarm>>{

    /**
     * Final, set once by the constructor and never reassigned here.
     */
    public final SdkConfigHolder config;

    public AlarmListToken(SdkConfigHolder config){
        this.config = config;
    }

}
