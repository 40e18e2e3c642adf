/*
 * Runnable that, when run, checks the session's sync step. If it is WRITE_UTC_TIME, it logs a
 * warning and moves the session to its current step; otherwise it logs the pending step as a
 * failure.
 */
package com.calrovia.ble.devicesession;

import com.calrovia.ble.log.LogType;
import com.calrovia.ble.protocol.SyncStep;

/**
 * Holds only the session reference given at construction and reads or changes session state when
 * run.
 */
public class ReconnectTask implements Runnable {

	public final DeviceSyncConnection session;

	public ReconnectTask(DeviceSyncConnection session) {
		this.session = session;
	}

	@Override
	public void run() {
		if (session.getSyncStep() == SyncStep.WRITE_UTC_TIME) {
			session.dispatchLogInfo(session.buildLogInfo(session.getDeviceId(), "send disconnect cmd now.", LogType.Warning_Message, null, true));
			// Only this branch changes the session's step; the else branch just logs.
			session.setSyncStep(session.getCurrentStep());
		} else {
			StringBuilder msg = new StringBuilder("failed to send disconnect cmd,status error=");
			msg.append(session.getPendingStep());
			session.sendLogInfo(session.buildSyncLogInfo(session.getDeviceTag(), msg.toString(), LogType.Warning_Message, null, true));
		}
	}

}
