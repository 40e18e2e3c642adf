package app.chat.transcript;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;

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

	/** Read by catch blocks that only report in debug builds. */
	public static boolean debugEnabled = false;

	/** Chat state code of the application; 0 before the chat is set up. */
	public static int state;

	/** Chat id kept for the pre-chat form until the form starts its chat. */
	public static String pendingChid;

	public static boolean campaignSelected;
	public static boolean campaignChecked;

	/** Urls of the images already downloaded to the chat's file cache. */
	public static ArrayList<String> cachedUrls = new ArrayList<String>();

	/** Sends "subscribe" with the next add-visit request, once. */
	public static boolean flag;
	public static boolean refreshPref;

	/** Whether the floating chat launcher is shown. */
	public static boolean showLauncher;

	/**
	 * The launcher follows the chat's availability and the app's own switch (showLauncher), not
	 * the server's show_launcher setting alone.
	 */
	public static boolean newRules = true;

	/** Set when the chat is switched off for this app: no launcher shows. */
	public static boolean chatDisabled;

	/** A chat was requested and waits for an operator (or bot) to pick it up. */
	public static boolean waitingForPickup;

	/** The chat's fonts, loaded from the assets when the application starts. */
	public static Typeface regularFont;
	public static Typeface mediumFont;
	public static Typeface monoFont;

	/** The chat session's preferences ("siq_session"), opened when the application starts. */
	public static SharedPreferences sessionPrefs;

	public static boolean isCached(String url) {
		return url != null && cachedUrls.contains(url);
	}

	/** Device-independent pixels to screen pixels, rounded. */
	public static int dpToPx(float dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}

	public static String getPlatform() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String getDeviceModel() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** The agent the chat's requests name themselves with. */
	public static String getUserAgent() {
		return "ChatWidget/1.1(" + getPlatform().trim() + ";" + getDeviceModel().trim() + ")";
	}

	/** The launcher's saved x and y; -1 for a coordinate that was never saved. */
	public static int[] getLauncherPosition() {
		if (sessionPrefs == null) {
			return new int[] { -1, -1 };
		}
		return new int[] { sessionPrefs.getInt("launcher_x", -1), sessionPrefs.getInt("launcher_y", -1) };
	}

	public static void saveLauncherPosition(int[] position) {
		if (sessionPrefs != null) {
			sessionPrefs.edit().putInt("launcher_x", position[0]).putInt("launcher_y", position[1]).apply();
		}
	}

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
