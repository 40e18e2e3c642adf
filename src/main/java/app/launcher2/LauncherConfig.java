/*
 * Records the launcher mode in the session preferences; when the mode differs from the stored one
 * (1 if none is stored), the saved launcher x and y positions are dropped first.
 */
package app.launcher2;

import android.content.SharedPreferences;

import app.chat.transcript.AppConfig;

public class LauncherConfig {
	public int launcherMode;
	
	public LauncherConfig(int launcherMode) {
		this.launcherMode = launcherMode;
		if (launcherMode != AppConfig.sessionPrefs.getInt("launcher_mode", 1)) {
			SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
			editor.remove("launcher_x");
			editor.remove("launcher_y");
			editor.apply();
		}
		launcherMode = this.launcherMode;
		
		SharedPreferences.Editor editor = AppConfig.sessionPrefs.edit();
		editor.putInt("launcher_mode", launcherMode);
		editor.apply();
	}
}
