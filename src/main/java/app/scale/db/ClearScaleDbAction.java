/*
 * Empties every table of the scale database through the static ScaleDeviceDbHelp.instance, then
 * resets the injected helper's DAO cache and logs the clear.
 */
package app.scale.db;

import com.hb.scale.db.ScaleDeviceDbHelp;

import app.action.ActionSource;
import app.action.ActionTask;
import app.log.AppLogger;

/**
 * 清除数据
 *
 */
public class ClearScaleDbAction implements ActionTask {
  public final ScaleDeviceDbHelp dbHelp;

  public ClearScaleDbAction(ScaleDeviceDbHelp db) {
    this.dbHelp = db;
  }

  @Override public void doAction(ActionSource source) {
    ScaleDeviceDbHelp.instance.clearAllTables();
    dbHelp.resetDaoCache();
    AppLogger.logTagInfo("【Scale】",
    "........................ scale数据库: 清除数据..........................", false);
  }
}
