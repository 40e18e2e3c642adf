package com.calrovia.ble.devicesession;

import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.log.LogType;

import java.io.File;

/**
 * Forwards upgrade events from a worker to the owning UpgradeController's listener, reaching the
 * controller's state through its static accessors. On a terminal status it first resets the
 * controller: it logs, clears the file, stores the status, sets progress to 0, and runs a pending
 * action once. Progress updates pass straight through whenever a listener is set.
 */
public class UpgradeCallbackAdapter implements OnDeviceUpgradeListener {

	/**
	 * Controller whose state every callback reads and updates.
	 */
	public final UpgradeController owner;
	
	public UpgradeCallbackAdapter(UpgradeController controller) {
		owner = controller;
	}
	
	@Override
	public void onDeviceUpgradeProcess(int process) {
		if (UpgradeController.getUpgradeListener(owner) != null) {
			UpgradeController.getUpgradeListener(owner).onDeviceUpgradeProcess(process);
		}
	}

	@Override
	public void onDeviceUpdradeStateChange(String deviceMac, DeviceUpgradeStatus status, int errorState) {
		// Only FAILURE and SUCCESS count as final; any other status is just forwarded.
		if (DeviceUpgradeStatus.UPGRADE_FAILURE == status || DeviceUpgradeStatus.UPGRADE_SUCCESS == status) {
			String content = "upgrade status change from upgrade worker >> " + status;
			UpgradeController.printLog(owner, UpgradeController.buildLogInfo(owner, UpgradeController.getDeviceMac(owner), content, LogType.Upgrade_Message, null, true));
			UpgradeController.setUpgradeFile(owner, (File) null);
			UpgradeController.setUpgradeStatus(owner, status);
			UpgradeController.setUpgradeProgress(owner, 0);
			// The flag is cleared before the action runs, so the action runs only once.
			if (UpgradeController.isPendingAction(owner)) {
				UpgradeController.setPendingAction(owner, false);
				UpgradeController.runPendingAction(owner);
			}
		}
		if (UpgradeController.getUpgradeListener(owner) != null)
			UpgradeController.getUpgradeListener(owner).onDeviceUpdradeStateChange(deviceMac, status, errorState);
	}

}
