/*
 * Describes one entry of a watch-face list: a string id in the UUID form shown in the field
 * comment, plus the isCurrent and isRemove flags, both false until set.
 */
package com.zaldevel.ble.bean;

import java.io.Serializable;

public class WatchFaceListBean implements Serializable {
    /**
     * id : 12345678-1234-5678-1234-567812345678
     * isCurrent : true
     * isRemove : true
     */
    public String id;
    public boolean isCurrent;
    public boolean isRemove;

    @Override
    public String toString() {
        return "WatchFaceListBean{" +
                "id='" + id + '\'' +
                ", isCurrent=" + isCurrent +
                ", isRemove=" + isRemove +
                '}';
    }
}
