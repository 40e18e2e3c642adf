/*
 * Holds the batch a sync produces and, through BaseSyncTask, the lock, progressMap, statusMap and
 * onDataInserted that InsertSyncTask uses. linkActivitiesToRates gives each heart-rate bean the
 * first normal activity bean whose summary date, in epoch milliseconds, equals the heart-rate
 * date. A rate bean with a date of 0 or no match keeps its existing activityBean. onSyncEnd resets
 * the result maps and clears the batch for the next sync.
 */
package app.health.sync2;

import com.selrovik.idoo.bean.InsertSyncBean;
import com.selrovik.idoo.bean.SourceActivityBean;
import com.selrovik.idoo.bean.SourceRateBean;
import com.vallelia.ble.data.manage.database.HealthSport;

import app.sync.BaseSyncTask;

import java.util.List;

public class SyncInsertState extends BaseSyncTask{
    public InsertSyncBean insertSyncBean = new InsertSyncBean();

    /**
     * 将心率数据与同一天的活动数据关联
     */
    public static void linkActivitiesToRates(SyncInsertState mockState) {
        List<SourceRateBean> activityBeans = mockState.insertSyncBean.getHeartRateList();
        List<SourceActivityBean> sourceActivityBeans = mockState.insertSyncBean.getActivityList();
        for(SourceRateBean rateBean:activityBeans){
            for(SourceActivityBean bean:sourceActivityBeans){
                if(!bean.isNormal()){
                    continue;
                }
                HealthSport healthSport = bean.healthSport;
                if(healthSport==null||healthSport.getDate()==null){
                    continue;
                }
                // Matching needs an exact millisecond match, so both dates must refer to the same
                // instant, for example both at day start.
                if(rateBean.heartRate.date!=0&&healthSport.getDate().getTime()==rateBean.heartRate.date){
                    rateBean.activityBean = bean;
                    break;
                }
            }
        }
    }

    @Override
    public void onSyncEnd() {
        // Restores progressMap to the same three zeroed sleep keys that insertSleeps starts with,
        // and empties statusMap. The batch is cleared in place rather than replaced.
        progressMap.clear();
        statusMap.clear();
        progressMap.put(1, 0);
        progressMap.put(3, 0);
        progressMap.put(2, 0);
        if(insertSyncBean!=null){
            insertSyncBean.clear();
        }
    }

}
