/*
 * Holds process-wide chat state in static fields (the running launcher manager, listeners,
 * settings and theme defaults) and the entry points that act on it. clearSession wipes stored
 * sessions, messages and conversations and resets the session preference file while carrying over
 * keys and push registration. It then tears down the live connection and refreshes the current
 * screen. setVisitorId validates an id before saving it, and ChatCache reads and writes the
 * visitor's phone, email and name in the session preferences.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Patterns;

import com.zoho.livechat.android.NotificationListener;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.SalesIQListener;

import androidx.appcompat.app.AppCompatDelegate;

import app.chat.transcript.ChatUtils;
import app.chat.transcript.CleanupThread;
import app.errors.AppException;
import app.launcher.ChatLauncherManager;
import app.chatsupport.event.ChatEventHandler;
import app.chat.operation.ChatEventListener;
import app.livechat.api.LiveChatSession;
import app.chat.realtime.client.core.transport.Transport;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.database.ChatContract.SessionTable;
import app.chat.database.ChatContract.MessageTable;
import app.chat.database.ChatContract.ConversationTable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class ChatConfig {
	public static ChatLauncherManager sdkInstance;
	public static NotificationListener notificationListener;
	public static SalesIQListener salesIQListener;
	
	static {
		// Runs once, when the class is first loaded, so AppCompat can inflate vector drawables
		// referenced from resources.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	public static ChatLauncherManager getSdkInstance() {
		return sdkInstance;
	}
	
	/**
	 * Every step shares one try, so a failure at any point silently skips the steps after it; a
	 * null sdkInstance, for example, fails only the final refresh.
	 */
	public static void clearSession(Context ctx) {
		try {
			ChatDatabase.INSTANCE.delete(ctx.getContentResolver(), SessionTable.CONTENT_URI, null, null);
			ChatDatabase.INSTANCE.delete(ctx.getContentResolver(), MessageTable.CONTENT_URI, null, null);
			ChatDatabase.INSTANCE.delete(ctx.getContentResolver(), ConversationTable.CONTENT_URI, null, null);
			// With no stored token these defaults are written back: the flags become false, and
			// the null token leaves the fcmid key absent.
			String fcmId = null;
			boolean isTestDevice = false, enablePush = false;

			SharedPreferences prefs = ctx.getSharedPreferences("siq_session", Context.MODE_PRIVATE);
			if (prefs != null && prefs.contains("fcmid")) {
				fcmId = prefs.getString("fcmid", null);
				isTestDevice = prefs.getBoolean("istestdevice", false);
				enablePush = prefs.getBoolean("enablepush", false);
			}
			if (prefs != null) {
				// Push status is reset only when both a token and a push status were stored.
				if (prefs.contains("fcmid") && prefs.contains("pushstatus")) {
					ChatUtils.resetPushStatus();
				}
			}
			String siqAppkey = prefs.getString("salesiq_appkey", null);
			String siqAccesskey = prefs.getString("salesiq_accesskey", null);
			String cvuid=prefs.getString("cvuid", null);
			// clear() and apply() empty the file first; the same editor then restores the two
			// keys, the visitor id and the push fields read above, and commit() writes them
			// synchronously before the connection is torn down.
			SharedPreferences.Editor editor = prefs.edit();
			editor.clear();
			editor.apply();
			
			editor.putString("salesiq_appkey", siqAppkey);
			editor.putString("salesiq_accesskey", siqAccesskey);
			editor.putString("cvuid",cvuid);
			editor.putString("fcmid", fcmId);
			editor.putBoolean("istestdevice", isTestDevice);
			editor.putBoolean("enablepush", enablePush);

			editor.commit();
			if (ChatUtils.isCleanupNeeded()) {
				new CleanupThread().start();
			}
			LiveChatSession.disconnect();
			// Closing the transport has its own try, so a failure there still lets the session be
			// cleared and listeners told.
			try {
				LiveChatSession.state = LiveChatSession.ConnectionState.DISCONNECTED;
				Transport transport = LiveChatSession.connection.transport;
				if (transport != null) {
					transport.close();
				}
			} catch (Exception e) {
				boolean logEnabled = AppConfig.debugEnabled;
			}

			LiveChatSession.clearSession();
			// A registered listener is told of the disconnect through the event handler it is cast
			// to; with none registered the event is skipped.
			ChatEventListener session = TimeUtils.session;
			if (session != null) {
				((ChatEventHandler) session).onEvent("disconnect_uts",null);
			}
				ChatConfig.sdkInstance.refreshActivity(ChatConfig.sdkInstance.currentActivity);
		}
		catch(Exception e) {
			boolean logEnabled = AppConfig.debugEnabled;
		}
	}
	
	/**
	 * Accepts only non-blank ids made purely of ASCII letters and digits: "visitor42" is saved,
	 * while null, "   " or "visitor-42" throw AppException with the rejected value in its message.
	 */
	public static void setVisitorId(String id) throws AppException {
		if (id == null || id.trim().isEmpty() || !Pattern.matches("^[A-Za-z0-9]*$", id)) {
			throw new AppException("Invalid ID : "+id+" | Given id should match ^[A-Za-z0-9]*$ this pattern");
		}
		else {
			ChatUtils.saveVisitorId(id);
		}
	}
	
	public static class ListenerRegistry {
		public static ArrayList listeners = new ArrayList();
	}

	public static class ChatCache {
		public static HashMap cache = new HashMap();

		public static String getLivechatPhone() {
			return AppConfig.sessionPrefs.getString("livechatphone" , null);
		}
		public static String getLivechatEmail() {
			return AppConfig.sessionPrefs.getString("livechatemail" , null);
		}
		public static void setLivechatEmail(String email) {
			if(email == null) return;
			if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
				SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
				editor.putString("livechatemail", email);
				editor.apply();

				String name = ChatUtils.getVisitorName(false);
				if (name == null && ChatCache.getLivechatEmail() != null	) {
					String[] parts = ChatCache.getLivechatEmail().split("@");
					if(parts.length > 0) ChatCache.setLivechatName(parts[0]);
				}
			}
		}
		/**
		 * Null or empty names are ignored, so an existing name is never cleared here.
		 */
		public static void setLivechatName(String name) {
			if(!TextUtils.isEmpty(name)){
				SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
				editor.putString("livechatname", name);
				editor.apply();
			}
		}
	}

	/** The chat's language and the brand it names itself with, set when the chat starts. */
	public static class Settings {
		public String language;
		public String brand;
	}

	public static Settings settings = new Settings();

	public static class ThemeDefaults {
		public static int theme          = R.style.Theme_SalesIQ_Base;
		public static String themeValue;
		public static String themeKey;

		static {
			new HashMap();
		}
	}
}
