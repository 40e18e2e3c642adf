/*
 * Holds process-wide static state, a storage file and a debug flag.
 */
package app.storage;

import java.io.File;

public class ScreenshotState {

	public static File storageFile;
	public static boolean debugEnabled;
}
