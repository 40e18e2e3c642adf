/*
 * Carries the state of one scale sync: the weight list gathered during it and the saver that later
 * writes that list to the database.
 */
package app.scale.bind2;

import app.scale.model.WeightDataList;
import app.sync.scale.ScaleSyncBase;

public class ScaleBindState extends ScaleSyncBase {
    // 同步的临时数据
    public WeightDataList storage = new WeightDataList();
    // 数据保存器
    public WeightDataSaver inserter = new WeightDataSaver();
}
