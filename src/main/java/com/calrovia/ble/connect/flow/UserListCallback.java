/*
 * Runnable that hands the session's collected user list to the connect handler and then empties
 * it, or logs a warning when the list is null or empty.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.log.LogType;

import java.util.ArrayList;
import java.util.List;

public class UserListCallback implements Runnable {

	public final PairingHandler session;

	public UserListCallback(PairingHandler session) {
		this.session = session;
	}

	@Override
	public void run() {
		if (PairingHandler.getUserInfoList(session) != null && !(PairingHandler.getUserInfoList(session).size() == 0)) {
			// A copy is delivered, so resetting the session list afterwards leaves the delivered
			// list intact. The reset installs a new empty list, so a second run finds it empty and
			// only logs.
			List<WeightUserInfo> userInfoList = new ArrayList<WeightUserInfo>(PairingHandler.getUserInfoList(session));
			String desc = new StringBuilder().append("callback device user list:").append(PairingHandler.getUserInfoList(session).toString()).toString();
			PairingHandler.printDeviceLog(session, PairingHandler.buildWarningLogInfo(session, PairingHandler.getAddressForCallback(session), desc, LogType.Warning_Message, null, true));
			PairingHandler.getConnectHandler(session).onUserListReceived(PairingHandler.getAddressForReconnect(session), userInfoList);
			PairingHandler.setUserInfoList(session, new ArrayList<WeightUserInfo>());
		} else {
			String desc = new StringBuilder().append("failed to callback device user list,is null.").append(PairingHandler.getUserInfoList(session)).toString();
			PairingHandler.printReconnectLog(session, PairingHandler.buildGeneralLogInfo(session, PairingHandler.getAddressForLog(session), desc, LogType.Warning_Message, null, true));
		}
	}

}
