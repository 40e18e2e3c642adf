/*
 * Gives Gson a TypeToken that captures the generic type List<Alarm>, and keeps an SdkConfigHolder
 * reference beside it.
 */
package com.vallelia.ble.alarm;

import com.vallelia.ble.protocol.model.Alarm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AlarmListToken extends TypeToken<List<Alarm>>{

    public final SdkConfigHolder config;

    public AlarmListToken(SdkConfigHolder config){
        this.config = config;
    }

}
