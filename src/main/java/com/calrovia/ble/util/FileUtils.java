/*
 * Provides static helpers for reading one Java-serialized object from a file and for resolving a
 * per-folder directory path, creating it when needed. Failures are logged and become null or an
 * empty string rather than being thrown.
 */
package com.calrovia.ble.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class FileUtils {

	public static Object readObjectFromFile(File file) {
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Object obj = null;
		try {
			// Missing paths and directories return null before any stream opens; the finally block
			// still runs but has nothing to close.
			if (null == file || !file.isFile() || !file.exists()) {
				return null;
			}
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			obj = ois.readObject();
			ois.close();
			fis.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return obj;
	}

	public static String getAppDirectory(Context con, String folder) {
		try {
			boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
			StringBuffer sb = new StringBuffer();
			// Uses the external storage root when it is mounted, otherwise the app's internal
			// files directory; the returned path ends with a separator.
			sb.append(sdCardExist ? Environment.getExternalStorageDirectory().getPath() + File.separator : con.getFilesDir().getAbsolutePath() + File.separator);
			sb.append(folder + File.separator);
			File file = new File(sb.toString());
			if (!file.exists()) {
				file.mkdirs();
				System.err.println("sky-test,create file path >>" + sb.toString());
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

}
