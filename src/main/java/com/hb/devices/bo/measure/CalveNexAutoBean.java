/*
 * Holds a workout record: times, sport type, distance in metres, mac and a list of GPS points. It
 * also offers a reset, a start time cut to whole seconds and a check for real GPS fixes.
 */
package com.hb.devices.bo.measure;

import app.common.CommonUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CalveNexAutoBean {


    /**
     * 开始时间
     */
    public long startTime;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 运动类型
     */
    public int sportType;

    /**
     * 距离 米
     */
    public double distance;

    public String kms = "";

    public String mis="";

    public String mac;

    public List<StepLatLon> gpsList = new LinkedList<>();

    /**
     * Resets distance, both times and mac, but leaves sportType, kms and mis as they are. A null
     * or empty list is first swapped for a new ArrayList, so clear() never runs on null.
     */
    public void clearData(){
        this.distance=0;
        startTime=0;
        endTime=0;
        this.mac="";
        if(CommonUtil.isEmptyList(gpsList)){
            gpsList=new ArrayList<>();
        }
        gpsList.clear();
    }

    /**
     * Drops the millisecond remainder but keeps millisecond units, e.g. 12345 becomes 12000. Zero
     * or negative values come back unchanged.
     */
    public long getStartTimeBySec(){
        if(startTime<=0){

            return startTime;

        }else{
            return startTime/1000*1000;
        }
    }

    /**
     * 判断是否有gps 列表是自然卫星定位
     *
     * @return
     */
    public boolean isGpsListNatural() {

        //null )或者(size()== 0
        if (CommonUtil.isEmptyList(gpsList)) {
            return false;
        }

        // Returns true at the first point that is not (0, 0); an empty list, or one holding only
        // zero points, gives false.
        for (StepLatLon latLon : gpsList) {
            if (!latLon.isEmpty()) {
                return true;
            }
        }

        return false;

    }



    @Override
    public String toString() {
        String string="{"+"\"mac\":\""+ mac+'"'+",\"sportType\":"+ sportType+",\"startTime\":"+ startTime+",\"distance\":"+ distance+",\"endTime\":"+ endTime+",\"kms\":\""+ kms+'"'+",\"mis\":\""+ mis+'"'+",\"gpsList\":"+ gpsList+'}';

        return string;
    }
}
