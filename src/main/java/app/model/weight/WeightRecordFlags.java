/*
 * Plain serializable holder of an id, a wId and three int upload and download flags.
 */
package app.model.weight;

import java.io.Serializable;

/**
 * Weight record upload/download flags.
 */
public class WeightRecordFlags implements Serializable {
    public Long id;
    public String wId;
    public int isUpLoad;
    public int isDownLoadMain;
    public int isDownLoadItem;
}
