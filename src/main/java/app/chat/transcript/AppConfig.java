package app.chat.transcript;

import android.net.Uri;

import app.chat.model.ChatConfig;
import app.chat.model.FormField;
import app.chat.model.TicketInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Process-wide static state shared across the SDK.
 */
public class AppConfig {

	public static ArrayList<String> pendingIds = new ArrayList<String>();
	public static boolean paused = false;
	public static boolean initialized;
	public static ChatConfig chatConfig;
	public static Hashtable<String, Boolean> permissionState = new Hashtable<String, Boolean>();

	public static Hashtable<String, ArrayList<TicketInfo>> listenersByChat = new Hashtable<String, ArrayList<TicketInfo>>();

	public static ArrayList<TicketInfo> globalListeners = new ArrayList<TicketInfo>();

	public static boolean connected;

	public static boolean active = false;

	/**
	 * Catch blocks in these files read this flag into a local and discard it.
	 */
	public static boolean errorFlag;

	public static Uri pendingUri = null;

	public static ArrayList<String> allowedIds = new ArrayList<String>();

	public static boolean ready = false;

	public static boolean enabled = true;

	public static FormField sessionListener = null;

	public static boolean muted = false;

	public static boolean loading = false;

	public static boolean refreshing = false;

	/**
	 * A null id gives false. Otherwise this is a linear list lookup.
	 */
	public static boolean isAllowed(String chatid) {
		return chatid != null && allowedIds.contains(chatid);
	}

	public static void setSessionListener(FormField listener) {
		sessionListener = listener;
	}
}
