/*
 * Holds a jump target count and a target time, defaulting to 100 and 60 seconds.
 */
package com.hb.devices.bo.jump;

public class JumpTargetBean {

    public int targetCount=100;

    public int targetTimeSecond=60;


    public JumpTargetBean(){

    }




}
