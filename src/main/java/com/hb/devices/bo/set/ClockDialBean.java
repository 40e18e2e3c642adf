/*
 * Holds watch-face state: the active face type, which display elements are on, text style, photo
 * settings, and a saved list of per-index settings for built-in faces. clockType drives the
 * isXxxFace checks, and isFileReady and isSame use those checks to decide file readiness and
 * equality. saveInsertClockList stores built-in face items, and getSaveInsertClockListByIndex
 * reads them back, building a fallback from this bean's own flags when none is saved.
 */
package com.hb.devices.bo.set;

import android.text.TextUtils;

import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.clockdial.ClockFunctionType;
import com.hb.devices.bo.clockdial.ClockFunctionTypeBean;

import app.device.enums.DialStyle;
import app.common.CommonUtil;

import java.io.File;
import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ClockDialBean implements Serializable {
    public DialStyle dialStyle;//当前的表盘类型
    public int clockType;//表盘大类，1：内置，2：纯色，3：云表盘，4：照片表盘,6：内置云表盘，7，混合功能表盘
    public int subStyle;//纯色表盘时值会是颜色值，云表盘时值为当前表盘的id，其他表盘无效值
    public String dialId = "";//表盘的具体id

    public boolean isDateOpen;    //是否显示日期
    public boolean isTimeOpen;  //是否显示时间，时间是一直显示的
    public boolean isWeekOpen;  //是否显示星期
    public boolean isEnergyOpen;//是否显示电量
    public boolean isBleStatusOpen; //是否显示蓝牙连接状态
    public boolean isStepOpen;     //是否显示步数


    /**
     * True when either the battery display or the Bluetooth-status display is on; the setter below
     * always writes both flags together.
     */
    public boolean getBleAndEnergy() {
        return isEnergyOpen || isBleStatusOpen;
    }


    public void setBleAndEnergy(boolean bleAndEnergy) {
        this.isEnergyOpen = bleAndEnergy;
        this.isBleStatusOpen = bleAndEnergy;
    }


    public boolean getDateAndWeek() {
        return isDateOpen || isWeekOpen;
    }


    public void setDateAndWeek(boolean dateAndWeek) {
        this.isDateOpen = dateAndWeek;
        this.isWeekOpen = dateAndWeek;
        // Time display is forced on whenever date and week are set, whether the value passed is
        // true or false.
        this.isTimeOpen = true;
    }


    /**
     * With isOnlyCurrent set, it updates the saved built-in entry that matches item's index,
     * copying item's three display flags, or appends item when no entry matches. Otherwise it
     * rebuilds the list from every built-in face in faceItemList and stamps item's flags on each
     * one. Entries are stored and changed by reference.
     */
    public void saveInsertClockList(ClockFaceItem item,boolean isOnlyCurrent,List<ClockFaceItem> faceItemList) {

        // A new LinkedList replaces the list whenever CommonUtil.isEmptyList reports it empty.
        if (CommonUtil.isEmptyList(saveInsertClockList)) {
            saveInsertClockList = new LinkedList<>();
        }

        if (isOnlyCurrent) {
            ClockFaceItem selectItem = null;
            for (ClockFaceItem insertClockBean : saveInsertClockList) {
                //插入的表盘，直接判断是否是同一个那个表盘即可
                if (item.isInsertFace() && insertClockBean.isInsertFace()) {
                    // A match needs both item and the saved entry to be built-in faces whose index
                    // values are the same reference (==).
                    if (item.index == insertClockBean.index) {
                        selectItem = insertClockBean;
                        break;
                    }
                }
            }
            if (selectItem == null) {
                saveInsertClockList.add(item);
            } else {
                selectItem.isDateTimeOpen = item.isDateTimeOpen;
                selectItem.isConnectOpen = item.isConnectOpen;
                selectItem.isStepOpen = item.isStepOpen;
            }
        } else {
            // Clearing first drops any saved entry whose face is absent from faceItemList.
            saveInsertClockList.clear();
            if (CommonUtil.isNotEmptyList(faceItemList)) {
                for (ClockFaceItem clockFaceItem : faceItemList) {
                    if (clockFaceItem.isInsertFace()) {
                        clockFaceItem.isDateTimeOpen = item.isDateTimeOpen;
                        clockFaceItem.isConnectOpen = item.isConnectOpen;
                        clockFaceItem.isStepOpen = item.isStepOpen;
                        saveInsertClockList.add(clockFaceItem);

                    }
                }
            }
        };


    }

    /**
     * Returns the saved entry whose index value equals index; otherwise it builds a new built-in
     * item for that index without saving it. Example: with dialStyle equal to getHbDialStyle(3)
     * and no saved entry for 3, the new item copies isBleStatusOpen, isDateOpen and isStepOpen.
     * For any other index, the new item's flags keep their defaults.
     */
    public ClockFaceItem getSaveInsertClockListByIndex(int index) {

        if (CommonUtil.isNotEmptyList(saveInsertClockList)) {
            for (ClockFaceItem insertClockBean : saveInsertClockList) {
                if (insertClockBean.index.getValue() == index) {
                    return insertClockBean;
                }
            }
        }
        ClockFaceItem clockFaceItem = new ClockFaceItem();
        clockFaceItem.index = DialStyle.getHbDialStyle(index);
        clockFaceItem.clockType = 1;
        if (dialStyle == DialStyle.getHbDialStyle(index)) {
            clockFaceItem.isConnectOpen = isBleStatusOpen;
            clockFaceItem.isDateTimeOpen = isDateOpen;
            clockFaceItem.isStepOpen = isStepOpen;
        }

        return clockFaceItem;
    }

    public boolean isInsertFace() {
        return clockType == 1;
    }

    public boolean isColorFace() {
        return clockType == 2;
    }

    public boolean isCloudFace() {
        return clockType == 3;
    }

    public boolean isPhotoFace() {
        return clockType == 4;
    }
    public boolean isMultiFunctionFace() {
        return clockType == 7;
    }

    public boolean isInsertCloudFace() {
        return clockType == 6;
    }

    public boolean isCloudOrLocalCloudFace() {
        return isCloudFace() || isInsertCloudFace();
    }

    /**
     * Only the two methods above, the constructor and toString touch this list.
     */
    private List<ClockFaceItem> saveInsertClockList;

    public int colorIndex = 0;//时间颜色索引值
    public String colorRes = "#ffffff";//时间颜色，需要转成颜色值
    public int textIndex = 0;//时间字体大小
    public int textPosition = 2;//时间位置
    public int textColorPosition = 0;//时间颜色位置
    public String filePath = "";//照片表盘的

    public ImageParamBean imageParamBean;


    /**
     * Only type 3 needs a file, so any other clockType, including 6, returns true at once. A cloud
     * face is ready when filePath is non-empty and names an existing file.
     */
    public boolean isFileReady(){
        if(!isCloudFace())return  true;
        if(TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * Set false in the constructor; within this class, only toString reads it.
     */
    public boolean checkCloudFileThenPush;


    public boolean isDateWeekOpen=true;//星期，日期显示时控制显示格式


    /**
     * Both function slots start as dayAndWeek, and the saved list starts as an empty LinkedList.
     */
    public ClockDialBean() {
        topFunction = new ClockFunctionTypeBean(ClockFunctionType.dayAndWeek);
        bottomFunction = new ClockFunctionTypeBean(ClockFunctionType.dayAndWeek);

        saveInsertClockList = new LinkedList<>();
        checkCloudFileThenPush = false;
    }

    /**
     * 上功能
     */
    public ClockFunctionTypeBean topFunction;//上功能

    /**
     * 下功能
     */
    public ClockFunctionTypeBean bottomFunction;

    /**
     * Two cloud-type faces (type 3 or 6) match on subStyle alone; for example, a type 3 with
     * subStyle 12 equals a type 6 with subStyle 12. Otherwise, a type 3 here or a type 6 in bean
     * gives false. All other pairs need equal clockType and the same dialStyle reference.
     */
    public boolean isSame(ClockDialBean bean) {
        if (bean == null) return false;

        if (isCloudOrLocalCloudFace() && bean.isCloudOrLocalCloudFace()) {
            return subStyle == bean.subStyle;
        }
        if (isCloudFace() || bean.isInsertCloudFace()) {
            return false;
        }



        if (clockType != bean.clockType) {
            return false;
        }



        return this.dialStyle == bean.dialStyle;
    }

    /**
     * Builds JSON-shaped text by concatenation. dialId, colorRes and filePath are wrapped in
     * quotes, while nested beans and the list add their own toString output.
     */
    @Override
    public String toString() {
        return '{' +
                "\"dialStyle\":" + dialStyle +
                ",\"clockType\":" + clockType +
                ",\"subStyle\":" + subStyle +
                ",\"dialId\":\"" + dialId + '\"' +
                ",\"isDateOpen\":" + isDateOpen +
                ",\"isTimeOpen\":" + isTimeOpen +
                ",\"isWeekOpen\":" + isWeekOpen +
                ",\"isEnergyOpen\":" + isEnergyOpen +
                ",\"isBleStatusOpen\":" + isBleStatusOpen +
                ",\"isStepOpen\":" + isStepOpen +
                ",\"colorIndex\":" + colorIndex +
                ",\"colorRes\":\"" + colorRes + '\"' +
                ",\"textIndex\":" + textIndex +
                ",\"textPosition\":" + textPosition +
                ",\"textColorPosition\":" + textColorPosition +
                ",\"filePath\":\"" + filePath + '\"' +
                ",\"imageParamBean\":" + imageParamBean +
                ",\"isDateWeekOpen\":" + isDateWeekOpen +
                ",\"topFunction\":" + topFunction +
                ",\"bottomFunction\":" + bottomFunction +
                ",\"saveInsertClockList\":" + saveInsertClockList +
                ",\"checkCloudFileThenPush\":" + checkCloudFileThenPush +
                '}';
    }
}
