/*
 * Holds the arg1 codes and Bundle keys that PairingCallbackRelay uses to tag Messages posted to
 * the pairing handler, as instance constants on an abstract ManagerContext subclass.
 */
package com.calrovia.ble.pairing.events;

import com.calrovia.ble.core.ManagerContext;

public abstract class PairingMessageCodes extends ManagerContext {
	
	 public final int NO_MESSAGE=-1;
	 public final int DEFAULT_MESSAGE=0;
	 public final int MSG_DEVICE_INFO = 8;
	 public final int MSG_DEVICE_DATA = 9;

	
	 public final int MSG_USER_INFO=12;
	
	 public final int MSG_PAIRING_MODE=20;
	 public final int MSG_STRING_EVENT=21;
	
	 public final int MSG_DEVICE_STATE=22;
	
	 public final int MSG_DEVICE_REMOVED=23;
	 
	 public final String KEY_DEVICE_MAC="deviceMac";
	 public final String KEY_PAIRING_MODE="pairingMode";
}
