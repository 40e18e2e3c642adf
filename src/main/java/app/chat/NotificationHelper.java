package app.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Build;
import android.text.Spannable;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import d.k.a.i_2;
import d.k.a.j_2;
import d.k.a.n_2;
import d.k.a.r_2;

import app.util.AppUtils;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.ErrorLog;
import app.chat.transcript.AppConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.text.TextFormatter;

import java.util.Random;

public class NotificationHelper {
	public static Random random = new Random();
	/**
	 * The id is built from the host package name, so sdkInstance must be set before this class is
	 * first used.
	 */
	public static final String CHANNEL_ID = ChatConfig.sdkInstance.application.getPackageName() + ".mobilisten";
	
	static {
		NotificationManager notificationManager = (NotificationManager)ChatConfig.sdkInstance.application.getSystemService(Context.NOTIFICATION_SERVICE);

		// Runs once, when the class loads. Channels exist only from API 26 (O), so older devices
		// skip creation.
		if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

			if (notificationManager != null) {
				NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Zoho SalesIQ", android.app.NotificationManager.IMPORTANCE_HIGH);
				notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				notificationManager.createNotificationChannel(notificationChannel);
			}
		}
	}

	public static void showChatNotification(Context ctx,String chatId,String aName,String qn) {
		try {	
			j_2 notCompatStyle = new j_2();	

			Cursor cursor = null;
			int count = 0;
			try {
				// The chat id is escaped before it goes into the SQL text. Rows come back newest
				// first.
				String selectQuery = "select * from SIQ_NOTIFICATIONS where CHATID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chatId)) + " order by STIME desc";
				cursor = ChatDatabase.INSTANCE.executeRawQuery(selectQuery);
				
				// The count covers every stored row for the chat, including rows whose text strips
				// to null and is not added.
				count = cursor.getCount();
				
				while(cursor.moveToNext()){
					String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
					message = ChatUtils.decodeText(message);
					message = AppUtils.stripMarkdown(message);
					if (message != null) {
						notCompatStyle.e.add(i_2.b(message));
					}
				}
			}
			catch (Exception e) {
				boolean logEnabled = ErrorLog.enabled;
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch(Exception e) {
						boolean logEnabled = ErrorLog.enabled;
					}
				}
			}
		
			Spannable title = TextFormatter.getInstance().format(ChatUtils.decodeText(aName));
			notCompatStyle.b = i_2.b(title);
			
			// The summary is singular for 0 or 1 and plural above 1, for example "3 new messages".
			if(count > 1) {
				notCompatStyle.c = i_2.b(count+" new messages");
				notCompatStyle.d = true;
			}
			else {
				notCompatStyle.c = i_2.b(count+" new message");
				notCompatStyle.d = true;
			}
			
			r_2 stackBuilder = new r_2(ctx);
			
			// With the launcher enabled, the back stack is rooted at the current activity, if any.
			// Otherwise it is rooted at the app's launch intent.
			if(AppConfig.showLauncher){
				if (ChatConfig.sdkInstance.currentActivity != null) {
					Intent intent = new Intent(ctx, ChatConfig.sdkInstance.currentActivity.getClass());
					stackBuilder.c(ChatConfig.sdkInstance.currentActivity.getClass());
					stackBuilder.a.add(intent);
				}
			} 
				else {
				Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
				stackBuilder.c(SalesIQActivity.class);
				
				if(launchIntent!=null) stackBuilder.a.add(launchIntent);
			}
			
			Intent resultIntent = new Intent(ctx, ChatActivity.class);
			resultIntent.putExtra("chid", chatId);
			resultIntent.putExtra("mode", "SINGLETASK");
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			stackBuilder.a.add(resultIntent);
			// A random request code keeps each chat's pending intent distinct, so another chat's
			// extras are not overwritten.
			PendingIntent resultPendingIntent = stackBuilder.e(random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
			
			n_2 n = new n_2(ctx);
			
			i_2 mBuilder = new i_2(ctx, CHANNEL_ID);
			mBuilder.d(title);
			mBuilder.c(AppUtils.stripMarkdown(ChatUtils.decodeText(qn)));
			mBuilder.e(Notification.FLAG_AUTO_CANCEL, true);
			mBuilder.g(notCompatStyle);
			
			mBuilder.g = resultPendingIntent;

			long[] v = {};
			mBuilder.s.vibrate = v;
			mBuilder.h = Notification.PRIORITY_HIGH;
			
			// A custom icon id of 0 means none is set, so the bundled small icon is used.
			if (ChatUtils.getNotificationIconId() != 0) {
				int iconID = ChatUtils.getNotificationIconId();
				mBuilder.s.icon = iconID;
			}
			else {
				mBuilder.s.icon = R.drawable.salesiq_notification_small_default;
			}

			n.b(chatId, 1476, mBuilder.a());
		}
		catch (Exception e) {
			boolean logEnabled = ErrorLog.enabled;
		}
	}
}
