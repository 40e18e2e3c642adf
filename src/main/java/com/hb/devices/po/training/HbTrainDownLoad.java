/*
 * Per-training-id record with separate download flags for main and item data, plus an upload flag.
 */
package com.hb.devices.po.training;

import java.io.Serializable;

public class HbTrainDownLoad implements Serializable {

    public Long id;
    public String tId;
    public int isDownLoadMain;
    public int isDownLoadItem;

    public int isUpLoad;

}
