/*
 * Records which runtime permissions have already been requested, in the private "siq_permission"
 * preferences, and shows a dialog that sends the user to this app's system settings page.
 * markAsked stores the permission name as its own key, and wasAsked checks only that the key
 * exists; both swallow preference errors, in which case wasAsked returns false. The preferences
 * are opened when the class loads, so ChatConfig.sdkInstance must be set up before first use.
 */
package app.chat.transcript;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zoho.livechat.android.R;

import app.chat.ChatConfig;

public class PermissionHelper {
	public static SharedPreferences prefs = ChatConfig.sdkInstance.application.getSharedPreferences("siq_permission", Context.MODE_PRIVATE);

	public static boolean wasAsked(String permission) {
		try {
			return prefs.contains(permission);
		}
		catch (Exception e) {
			boolean errorFlag = AppConfig.errorFlag;
		}

		return false;
	}

	public static void markAsked(String permission) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(permission, permission);
			editor.apply();
		}
		catch (Exception e) {
			boolean errorFlag = AppConfig.errorFlag;
		}
	}

	/**
	 * The positive button opens the app details settings, with requestCode coming back to the
	 * activity's onActivityResult; the negative button only closes the dialog, which is already
	 * shown when returned.
	 */
	public static AlertDialog showPermissionDialog(final Activity context, final int requestCode, String message) {
		return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(context.getResources().getString(R.string.livechat_permission_positive), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", context.getPackageName(), null));
				context.startActivityForResult(intent, requestCode, null);

				dialog.dismiss();
			}
		}).setNegativeButton(context.getResources().getString(R.string.livechat_permission_negative), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}
}
