/*
 * Per-date record with integer download and upload flags and a nullable Long id.
 */
package com.hb.devices.po.activity;

import java.io.Serializable;

public class HbHealthDownLoad implements Serializable {

    public Long id;
    public String date;
    public int isDownLoad;

    public int isUpLoad;

}
