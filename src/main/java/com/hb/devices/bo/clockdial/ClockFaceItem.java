/*
 * Describes one watch face as an entry in a sectioned list. It holds the face's kind (clockType,
 * tested by the is… predicates), style, image ids, size, text options, toggles and cloud detail.
 * Callers fill the public fields directly or through constructors, several of which chain to the
 * four-argument one. isSame decides whether two items denote the same face, and isFileReady
 * decides whether installing may proceed given a possibly downloaded file. toString prints every
 * field, the private state included, as a JSON-shaped string.
 */
package com.hb.devices.bo.clockdial;

import android.text.TextUtils;

import com.brirenia.common.net.response.DialCloudBean;

import com.chad.library.adapter.base.entity.SectionEntity;
import app.device.enums.DialStyle;

import java.io.File;

/**
 * @Description ClockFace
 */
public class ClockFaceItem implements SectionEntity {
    /**
     * Starts as DialPeaceNull, which the no-arg and (clockType, subStyle) constructors leave in
     * place. For two faces of the same non-cloud type, isSame compares only this field.
     */
    public DialStyle index = DialStyle.DialPeaceNull;
    /**
     * @see ClockType
     */
    public int clockType;// 表盘类型
    /**
     * @see com.hb.devices.bo.clockdial.ClockFaceSubStyle#STYLE_1000
     */
    public int subStyle;// 表盘auxStyle
    public String deviceType;// 所属的FamilyDeviceType

    /**
     * Starts as an empty string, unlike filePath and name, which stay null until assigned.
     */
    public String dialId = "";
    public String filePath;
    public int bgImgId;
    public int topImgId;
    public int middleImgId;
    public int bottomImgId;
    public int width = 130;
    public int height = 130;
    public boolean isSelect;
    public boolean isRound = false; // 图片是否圆角 默认false【方角】 true【圆角】
    public int photoClockMargin = 4;
    public String titleText = "";
    public boolean isDateTimeOpen = true; // 自定义表盘 是否打开表盘
    public boolean isDateTimeVisible = true;
    public boolean isConnectOpen = true; // 自定义表盘 是否打开连接
    public boolean isStepOpen = true; // 自定义表盘 是否打开步数
    public boolean isFirstUpper = false; // 是否首字母大写

    public int photoDateTextSize = 0;
    public int photoTimeTextSize = 0;
    public float scalingRatio = 0;

    public boolean timeTextDeclining = false;// 时分一起大写

    //////////////////////////////////////////////////////////////////////////////

    /**
     * 排序 默认0
     */
    public int sort;
    /**
     * 是否需要下载文件
     */
    public boolean isInstallNeedFile = false;
    /**
     * 附加属性 云表盘详情
     */
    public DialCloudBean clockCloudItem;
    /**
     * 附加属性 顶部功能
     * @see ClockFunctionType
     */
    public ClockFunctionTypeBean topFunction;
    /**
     * 附加属性 底部功能
     * @see ClockFunctionType
     */
    public ClockFunctionTypeBean bottomFunction;


    /////////////////////////////////////////////////////////////////////////////
    // 本地安装表盘

    public String name;// 表盘uuid(手环系统表盘使用)


    // region  ---- SectionEntity
    @Override
    public int getItemType() {
        // Returns the fixed value -100 for every item, so all faces share one item type. isHeader
        // likewise always reports false, so no face is a section header.
        return -100;
    }

    @Override
    public boolean isHeader() {
        return false;
    }
    // endregion ----


    /**
     * 表盘状态
     */
    private int state;

    public ClockFaceItem() {
    }

    /**
     * Passes DialPeaceNull on, which ends in the four-argument constructor with bgImgId 0.
     */
    public ClockFaceItem(int clockType, int subStyle) {
        this(DialStyle.DialPeaceNull, clockType, subStyle);
    }

    /**
     * Sets deviceType but leaves subStyle and bgImgId at 0.
     */
    public ClockFaceItem(DialStyle index, int clockType, String deviceType) {
        this.index = index;
        this.clockType = clockType;
        this.deviceType = deviceType;
    }

    /**
     * Chains to the four-argument constructor with a background image id of 0.
     */
    public ClockFaceItem(DialStyle index, int clockType, int subStyle) {
        this(index, clockType, subStyle, 0);
    }

    public ClockFaceItem(DialStyle index, int clockType, int subStyle, int bgImgId) {
        this.index = index;
        this.clockType = clockType;
        this.subStyle = subStyle;
        this.bgImgId = bgImgId;
    }

    /**
     * Used for faces identified by name; bgImgId is set to 0 explicitly.
     */
    public ClockFaceItem(DialStyle index, int clockType, int subStyle, String name) {
        this.index = index;
        this.clockType = clockType;
        this.subStyle = subStyle;
        this.bgImgId = 0;
        this.name = name;
    }

    public boolean isCloudFaceOrInsertCloudFace() {
        // True for both TYPE_CLOUD (3) and TYPE_LOCAL_CLOUD (6). isSame relies on this to treat
        // the two as one family.
        return clockType == ClockType.TYPE_CLOUD
                || clockType == ClockType.TYPE_LOCAL_CLOUD;
    }

    public boolean isCloudFace() {
        return clockType == ClockType.TYPE_CLOUD;
    }

    public boolean isInsertCloudFace() {
        return clockType == ClockType.TYPE_LOCAL_CLOUD;
    }

    public boolean isInsertFace() {
        return clockType == ClockType.TYPE_INSIDE;
    }

    public boolean isNoneFace() {
        return clockType == ClockType.TYPE_NONE;
    }

    public boolean isPhotoFace() {
        return clockType == ClockType.TYPE_PHOTO;
    }

    public boolean isColorFace() {
        return clockType == ClockType.TYPE_COLOR;
    }

    public boolean isMultiFunctionFace() {
        return clockType == ClockType.MULTI_FUNCTION;
    }

    /**
     * 支持自定义编辑的表盘类型
     */
    public boolean isSupportEditDial() {
        // Editable kinds are TYPE_INSIDE, MULTI_FUNCTION, TYPE_PHOTO and TYPE_COLOR. Cloud,
        // device-side cloud and none faces return false.
        return isInsertFace() || isMultiFunctionFace()
                || isPhotoFace() || isColorFace();
    }

    /**
     * 比较表盘是否为同一个
     */
    public boolean isSame(ClockFaceItem right) {
        boolean result = false;
        // A null argument is never the same face.
        if (right == null) {
            return result;
        }
        // When both sides are either cloud kind, only subStyle matters. For example, a TYPE_CLOUD
        // item and a TYPE_LOCAL_CLOUD item that both have subStyle 5 match, whatever their index.
        if (this.isCloudFaceOrInsertCloudFace() && right.isCloudFaceOrInsertCloudFace()) {
            // 云表盘只比较subStyle
            result = this.subStyle == right.subStyle;
            return result;
        }
        // Past the previous check, at most one side is a cloud kind. A mismatch in kind returns
        // false either here or at the clockType test below.
        if (this.isCloudFace() || right.isInsertCloudFace()) {
            return result;
        }
        if (this.clockType != right.clockType) {
            return result;
        }
        // With the same non-cloud clockType, identity is the DialStyle alone. Two TYPE_PHOTO items
        // with equal index are the same even if their subStyle or images differ.
        result = this.index == right.index;
        return result;
    }

    //------------------------------------------------------------

    public void setState(int state) {
        // The face status is only stored and returned here; apart from toString, no method in this
        // class reads it.
        this.state = state;
    }

    public int getState() {
        return state;
    }

    //------------------------------------------------------------

    /**
     * 文件是否准备好
     */
    public boolean isFileReady() {
        // Only a TYPE_CLOUD face that needs a download depends on a file; every other case may
        // install at once.
        if (!isInstallNeedFile) {
            // 可以直接安装
            return true;
        }
        if (clockType != ClockType.TYPE_CLOUD) {
            // 非云表盘类型不处理文件
            return true;
        }
        // A null or empty path is not ready. Otherwise readiness is whether the file exists on
        // disk at the moment of the call, so the result can change between calls.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    //------------------------------------------------------------


    @Override
    public String toString() {
        // String fields are appended between quotes as they are, so a null prints as "null" in
        // quotes. Nested objects such as clockCloudItem and topFunction appear through their own
        // toString, unquoted.
        StringBuilder sb = new StringBuilder("{");
        sb.append("\"deviceType\":\"");
        sb.append(deviceType);
        sb.append('"');
        sb.append(",\"index\":");
        sb.append(index);
        sb.append(",\"clockType\":");
        sb.append(clockType);
        sb.append(",\"subStyle\":");
        sb.append(subStyle);
        sb.append(",\"dialId\":\"");
        sb.append(dialId);
        sb.append('"');
        sb.append(",\"filePath\":\"");
        sb.append(filePath);
        sb.append('"');
        sb.append(",\"bgImgId\":");
        sb.append(bgImgId);
        sb.append(",\"topImgId\":");
        sb.append(topImgId);
        sb.append(",\"middleImgId\":");
        sb.append(middleImgId);
        sb.append(",\"bottomImgId\":");
        sb.append(bottomImgId);
        sb.append(",\"width\":");
        sb.append(width);
        sb.append(",\"height\":");
        sb.append(height);
        sb.append(",\"isSelect\":");
        sb.append(isSelect);
        sb.append(",\"isRound\":");
        sb.append(isRound);
        sb.append(",\"photoClockMargin\":");
        sb.append(photoClockMargin);
        sb.append(",\"titleText\":\"");
        sb.append(titleText);
        sb.append('"');
        sb.append(",\"isDateTimeOpen\":");
        sb.append(isDateTimeOpen);
        sb.append(",\"isDateTimeVisible\":");
        sb.append(isDateTimeVisible);
        sb.append(",\"isConnectOpen\":");
        sb.append(isConnectOpen);
        sb.append(",\"isStepOpen\":");
        sb.append(isStepOpen);
        sb.append(",\"isFirstUpper\":");
        sb.append(isFirstUpper);
        sb.append(",\"sort\":");
        sb.append(sort);
        sb.append(",\"isInstallNeedFile\":");
        sb.append(isInstallNeedFile);
        sb.append(",\"clockCloudItem\":");
        sb.append(clockCloudItem);
        sb.append(",\"topFunction\":");
        sb.append(topFunction);
        sb.append(",\"bottomFunction\":");
        sb.append(bottomFunction);
        sb.append(",\"photoDateTextSize\":");
        sb.append(photoDateTextSize);
        sb.append(",\"photoTimeTextSize\":");
        sb.append(photoTimeTextSize);
        sb.append(",\"scalingRatio\":");
        sb.append(scalingRatio);
        sb.append(",\"timeTextDeclining\":");
        sb.append(timeTextDeclining);
        sb.append(",\"name\":\"");
        sb.append(name);
        sb.append('"');
        sb.append(",\"state\":");
        sb.append(state);
        sb.append('}');
        return sb.toString();
    }
}
