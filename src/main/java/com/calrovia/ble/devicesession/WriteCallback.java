/*
 * Packet handler that passes each parsed packet, with a copy of the device info, to the session's
 * sync manager, and drops the result when no manager exists.
 */
package com.calrovia.ble.devicesession;

import com.calrovia.ble.protocol.handler.BasePacketHandler;

public class WriteCallback extends BasePacketHandler {

	public final DeviceSyncConnection session;

	public WriteCallback(DeviceSyncConnection session) {
		this.session = session;
	}

	@Override
	public void onResult(String key, Object packet) {
		// The key argument is not used.
		if (session.getManagerForSync() != null) {
			session.getManagerForSync().onResult(session.getDeviceInfoCopy(), packet);
		}
	}
}
