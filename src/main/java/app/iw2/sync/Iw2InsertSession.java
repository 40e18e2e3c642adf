/*
 * Holds the data gathered in one IW2 sync and the savers that write it; onSyncEnd clears the
 * cached sync device, the gathered data and both result maps.
 */
package app.iw2.sync;

import com.melteto.iw2.bean.Iw2InsertBean;
import com.melteto.iw2.cache.IW2Cache;

import app.sync.BaseSyncTask;

public class Iw2InsertSession extends BaseSyncTask {

    public Iw2InsertBean insertBean = new Iw2InsertBean();//保存同步数据到bean对象，插入完成后清空

    public Iw2HealthInserter dataSaver = new Iw2HealthInserter();

    public TrainingConverter trainSaver = new TrainingConverter();

    @Override
    public void onSyncEnd(){
        IW2Cache.saveSyncDeviceCache(null);
        insertBean.clear();
        progressMap.clear();
        statusMap.clear();
    }

}
