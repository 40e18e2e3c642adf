/*
 * Runnable that, when Bluetooth is available, disconnects the session through the superclass path
 * and reports CANCEL; otherwise it only logs a reconnect message.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.log.LogType;

public class ReconnectTask implements Runnable {

	public final PairingHandler session;

	public ReconnectTask(PairingHandler session) {
		this.session = session;
	}

	@Override
	public void run() {
		// With Bluetooth unavailable the task stops here, so no disconnect is reported.
		if (!BluetoothManager2.getInstance().isBluetoothAvailable()) {
			PairingHandler.printPairLog(session, PairingHandler.buildSupperLogInfo(session, PairingHandler.getAddress(session), "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
			return;
		}
		PairingHandler.invokeSuperDisconnect(session);
		PairingHandler.forwardDisconnect(session, DisconnectStatus.CANCEL);
	}
}
