/*
 * Holds a workout's start time, type, distance in metres, steps, durations and GPS points. It uses
 * the same reset and whole-second start time as CalveNexAutoBean.
 */
package com.hb.devices.bo.measure;

import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CalveNexBean {

    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 运动类型
     */
    public int sportType;

    /**
     * 距离 米
     */
    public double distance;

    /**
     * 总步数
     */
    public int totalStep;

    public int actionType;

    public int durations;

    public String mac;

    public List<StepLatLon> gpsList = new LinkedList<>();

    /**
     * clearData leaves sportType, actionType, mac, tId and isSendData untouched. A null list is
     * replaced before clear() is called.
     */
    public void clearData(){
        this.distance=0;
        totalStep=0;
        startTime=0;
        durations=0;
        if(CommonUtil.isEmptyList(gpsList)){
            gpsList=new ArrayList<>();
        }
        gpsList.clear();
    }

    public long getStartTimeBySec(){
        if(startTime<=0){

            return startTime;

        }else{
            return startTime/1000*1000;
        }
    }

    public String tId;

    public boolean isSendData;



}
