/*
 * TimerTask that adds one to the owner's connectElapsedSeconds and logs the total on each run;
 * ReconnectManager schedules it once per second.
 */
package app.ble;

import app.ble.log.Logger;
import app.util.AppUtils;

import java.util.TimerTask;

public class ReconnectTimerTask extends TimerTask {
	public final ReconnectManager owner;

	@Override
	public void run() {
		owner.connectElapsedSeconds++;
		Logger.info(AppUtils.newBuilder(" 连接中 ====> , 连接时间 = ").append(owner.connectElapsedSeconds).toString());
	}

	public ReconnectTimerTask(ReconnectManager owner) {
		this.owner = owner;
	}
}
