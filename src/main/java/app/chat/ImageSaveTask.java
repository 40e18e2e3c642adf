/*
 * Downloads the bot card image whose URL, name and id sit in static fields of the viewer activity,
 * and saves it as a JPEG in a folder on external storage. Because it opens a network connection it
 * has to run off the UI thread, and it posts its toasts back through runOnUiThread. Any failure is
 * swallowed, so the user then sees no toast.
 */
package app.chat;

import app.chat.transcript.AppConfig;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.zoho.livechat.android.ViewBotCardImageActivity;

import app.chat.transcript.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageSaveTask implements Runnable {
	public final ViewBotCardImageActivity activity;
	public ImageSaveTask(ViewBotCardImageActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		FileOutputStream out = null;
		InputStream in = null;
		try {
			URL imgUrlObj = new URL(ViewBotCardImageActivity.imageUrl);
            URLConnection conn = imgUrlObj.openConnection();
            in = conn.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(in);
		
			File folder = new File(Environment.getExternalStorageDirectory(), "/Mobilisten/Mobilisten Images");
		    if (!folder.exists()) {
		    	folder.mkdirs();
		    }
		    File imageFile = new File(folder, FileStorage.INSTANCE.getFileName(ViewBotCardImageActivity.imageName, ViewBotCardImageActivity.imageId));
		    // An existing file with this name is left untouched and is still reported as saved.
		    if(imageFile.exists()){
		    	this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "Image Saved", Toast.LENGTH_SHORT).show();
					}
				});
		    }
		    else {
		    	imageFile.createNewFile();
			    out = new FileOutputStream(imageFile);
			    // decodeStream returns null for data it cannot decode, which makes compress throw
			    // and ends the task without a toast; quality 100 is the highest JPEG setting.
			    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			    out.flush();
			    out.close();
			    
			    this.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(activity, "Image Saved", Toast.LENGTH_SHORT).show();
					}
				});
		    }
		} 
		catch (Exception e) {
			boolean logEnabled = AppConfig.debugEnabled;
		} finally {
			// Closes the streams here, so a failure partway through the download or write does not
			// leave them open.
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				boolean logEnabled = AppConfig.debugEnabled;
			}
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
				boolean logEnabled = AppConfig.debugEnabled;
			}
		}
	}
}
