/*
 * Builds and posts an inbox-style notification for one chat from the messages stored for it, and a
 * tap on it opens the chat screen over a rebuilt back stack. The notification channel is set up
 * once, during class loading, from the application held by ChatConfig.sdkInstance, so that
 * instance must be set before this class is first used. Each chat gets one notification keyed by
 * its id, which later calls replace.
 */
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
import android.util.Log;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.activities.SalesIQActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import app.util.AppUtils;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.AppConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.text.TextFormatter;

import java.util.Random;

public class NotificationHelper {
	public static Random random = new Random();
	/**
	 * The channel id is the host app's package name plus a fixed suffix, so it differs from app to
	 * app.
	 */
	public static final String CHANNEL_ID = ChatConfig.sdkInstance.application.getPackageName() + ".mobilisten";
	
	static {
		NotificationManager notificationManager = (NotificationManager)ChatConfig.sdkInstance.application.getSystemService(Context.NOTIFICATION_SERVICE);

		// Notification channels exist only from API 26; on older versions this is skipped.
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
			NotificationCompat.InboxStyle notCompatStyle = new NotificationCompat.InboxStyle();	

			Cursor cursor = null;
			int count = 0;
			try {
				// sqlEscapeString wraps the id in quotes and escapes any quote inside it; a null
				// id becomes the text "null" through String.valueOf. Newest rows come first.
				String selectQuery = "select * from SIQ_NOTIFICATIONS where CHATID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chatId)) + " order by STIME desc";
				cursor = ChatDatabase.INSTANCE.executeRawQuery(selectQuery);
				
				// count is the row count, and it includes rows whose message ends up null and adds
				// no line.
				count = cursor.getCount();
				
				while(cursor.moveToNext()){
					String message = cursor.getString(cursor.getColumnIndex("MESSAGE"));
					message = ChatUtils.decodeText(message);
					message = AppUtils.stripMarkdown(message);
					if (message != null) {
						notCompatStyle.addLine(message);
					}
				}
			}
			catch (Exception e) {
				// A failed query only leaves the inbox empty; the notification is still posted
				// with whatever count was reached.
				boolean logEnabled = AppConfig.debugEnabled;
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch(Exception e) {
						boolean logEnabled = AppConfig.debugEnabled;
					}
				}
			}
		
			Spannable title = TextFormatter.getInstance().format(ChatUtils.decodeText(aName));
			notCompatStyle.setBigContentTitle(title);
			
			// The summary is singular or plural by count: 1 gives "1 new message", 3 gives "3 new
			// messages", and 0 also takes the singular form.
			if(count > 1) {
				notCompatStyle.setSummaryText(count+" new messages");
			}
			else {
				notCompatStyle.setSummaryText(count+" new message");
			}
			
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
			
			// With the launcher shown, back from the chat returns to the activity currently open,
			// if there is one; otherwise it goes to the app's launch activity under
			// SalesIQActivity's parent stack.
			if(AppConfig.showLauncher){
				if (ChatConfig.sdkInstance.currentActivity != null) {
					Intent intent = new Intent(ctx, ChatConfig.sdkInstance.currentActivity.getClass());
					stackBuilder.addParentStack(ChatConfig.sdkInstance.currentActivity.getClass());
					stackBuilder.addNextIntent(intent);
				}
			} 
				else {
				Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
				stackBuilder.addParentStack(SalesIQActivity.class);
				
				if(launchIntent!=null) stackBuilder.addNextIntent(launchIntent);
			}
			
			Intent resultIntent = new Intent(ctx, ChatActivity.class);
			resultIntent.putExtra("chid", chatId);
			resultIntent.putExtra("mode", "SINGLETASK");
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			stackBuilder.addNextIntent(resultIntent);
			// A random request code usually keeps this PendingIntent apart from earlier ones, so
			// FLAG_UPDATE_CURRENT does not overwrite another notification's chat id.
			PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationManagerCompat n = NotificationManagerCompat.from(ctx);
			
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, CHANNEL_ID);
			mBuilder.setContentTitle(title);
			mBuilder.setContentText(AppUtils.stripMarkdown(ChatUtils.decodeText(qn)));
			mBuilder.setAutoCancel(true);
			mBuilder.setStyle(notCompatStyle);
			
			mBuilder.setContentIntent(resultPendingIntent);

			long[] v = {};
			mBuilder.setVibrate(v);
			mBuilder.setPriority(Notification.PRIORITY_HIGH);
			
			// An icon id of 0 means none was configured, so the bundled default small icon is
			// used.
			if (ChatUtils.getNotificationIconId() != 0) {
				int iconID = ChatUtils.getNotificationIconId();
				mBuilder.setSmallIcon(iconID);
			}
			else {
				mBuilder.setSmallIcon(R.drawable.salesiq_notification_small_default);
			}

			// The tag plus the fixed id identify the notification: a new call for the same chat
			// replaces its notification, while other chats keep their own.
			n.notify(chatId, 1476, mBuilder.build());
		}
		catch (Exception e) {
			boolean logEnabled = AppConfig.debugEnabled;
			Log.e("NotificationHelper", "Unable to show chat notification", e);
		}
	}
}
