/*
 * Ends the current phone call through the hidden telephony service. getTelephony looks up the
 * "phone" binder by reflection on ServiceManager and yields an ITelephony, either the in-process
 * implementation or a TelephonyProxy around the binder. Both public methods fetch it and call
 * endCall. Failures go through logMessage, with describeState adding the CALL_PHONE permission
 * state and which lookup objects are null.
 */
package com.calrovia.ble.util;

import android.Manifest;
import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import app.ble.log.Logger;

import ipc.telephony.ITelephony;
import ipc.telephony.TelephonyProxy;
import ipc.telephony.TelephonyStub;

import java.lang.reflect.Method;

public class PhoneCallController {

	private static ITelephony getTelephony(Context context) {
		ITelephony iTelephony = null;
		Method getITelephonyMethod = null;
		IBinder iBinder = null;
		// Yields null when the lookup throws or the binder is null, but only the exception path is
		// logged.
		try {
			Class<?> c = Class.forName("android.os.ServiceManager");
			getITelephonyMethod = c.getMethod("getService", String.class);
			iBinder = (IBinder) getITelephonyMethod.invoke(null, Context.TELEPHONY_SERVICE);
			int stubState = TelephonyStub.state;
			if (iBinder != null) {
				// use the local implementation if present, otherwise talk to the remote binder
				IInterface localInterface = iBinder.queryLocalInterface("com.android.internal.telephony.ITelephony");
				iTelephony = localInterface instanceof ITelephony ? (ITelephony) localInterface : new TelephonyProxy(iBinder);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// describeState gets a null ITelephony here, so the text always includes
			// ITelephony=null; if invoke throws after getMethod succeeds, it reads
			// {permission=...,IBinder=null,ITelephony=null,}.
			String errMessage = "failed to get ITelephony obj,has exception >>" + (e.getClass() != null ? e.getClass().getName() : null) + describeState(context, iBinder, getITelephonyMethod, null);
			logMessage(errMessage, false);
			return null;
		}
		return iTelephony;
	}

	private static String describeState(Context context, IBinder iBinder, Method getITelephonyMethod, ITelephony iTelephony) {
		StringBuffer sb = new StringBuffer().append("{");
		sb.append(new StringBuilder().append("permission=").append(AccountManager.getPermissionState(context, Manifest.permission.CALL_PHONE)).append(",").toString());
		// Each missing object adds a "Name=null," entry, so a trailing comma before the closing
		// brace is expected.
		if (iBinder == null) {
			sb.append("IBinder=null,");
		}
		if (getITelephonyMethod == null) {
			sb.append("Method=null,");
		}
		if (iTelephony == null) {
			sb.append("ITelephony=null,");
		}
		sb.append("}");
		return sb.toString();
	}

	private static void logMessage(String logMessage, boolean success) {
		// The same text goes to Logger and, as a warning record carrying the success flag, to
		// AbnormalLogger.
		Logger.log(null, logMessage, 1);
		AbnormalLogger.getInstance().record(null, LogType.Warning_Message, success, logMessage, null);
	}

	/**
	 * 挂断电话
	 */
	public static boolean endCall(Context context) {
		boolean isSuccessed = false;
		try {
			// Nothing is logged here, and only RemoteException and SecurityException are caught,
			// so other exceptions reach the caller.
			ITelephony iTelephony = getTelephony(context);
			if (iTelephony == null) {
				return false;
			}
			iTelephony.endCall();
			isSuccessed = true;
		} catch (RemoteException | SecurityException e) {
			e.printStackTrace();
		}
		return isSuccessed;
	}

	/**
	 * 挂断电话
	 */
	public static boolean hangUp(Context context) {
		boolean isSuccessed = false;
		try {
			ITelephony telephony = getTelephony(context);
			if (telephony == null) {
				logMessage("failed to hang up,is null", false);
				return isSuccessed;
			}
			telephony.endCall();
			isSuccessed = true;
			// isSuccessed is true at this point, so success is always logged as "results=true".
			logMessage("telephony end call results=" + isSuccessed, isSuccessed);
		} catch (Exception e) {
			e.printStackTrace();
			String errMessage = "failed to hang up,has exception >>" + (e.getClass() != null ? e.getClass().getName() : null) + "(" + AccountManager.getPermissionState(context, Manifest.permission.CALL_PHONE) + ")";
			logMessage(errMessage, false);
			return false;
		}
		return isSuccessed;
	}
}
