/*
 * Runs as an action task that loads the trend of one type from the owning user's device database,
 * sets its hasRead to 0 and writes it back; when no trend of that type exists nothing is written.
 */
package app.trend;

import com.hb.devices.po.trend.HbTrendMain;

import app.action.ActionSource;
import app.action.ActionTask;
import app.db.dao.sleep.TrendDaoImpl;
import app.trend.action.TrendAnalyzer;

/**
 * 将指定类型的趋势标记为未读
 */
public class MarkTrendReadAction implements ActionTask {
    public final int trendType;
    public final String owner;
    public MarkTrendReadAction(String uid, int type) {
        owner=uid;
        trendType=type;
    }

    @Override
    public void doAction(ActionSource as) {
        TrendDaoImpl dao = (TrendDaoImpl) TrendAnalyzer.getInstance().getDeviceDbForUser(owner).trendDao();
        HbTrendMain trend=dao.findByTrendType(trendType);
        if (trend!=null) {
            trend.hasRead=0;
            ((TrendDaoImpl) TrendAnalyzer.getInstance().getDeviceDbForUser(owner).trendDao()).update(trend);
        }
    }
}
