package app.chat.transcript;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The chat's file cache: attachments, downloaded images and screenshots live in the "Mobilisten"
 * cache folder, each under a name made of the message time and the file's own name.
 */
public class FileStorage {
    public static final FileStorage INSTANCE = new FileStorage();

    /** The application context, set when the application starts. */
    public Context context;
    public CacheDir cacheDir;

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        this.cacheDir = new CacheDir(this.context);
    }

    /** The cached file's name for a file of a message sent at the given time. */
    public String getFileName(String fileName, long time) {
        return time + "_" + fileName;
    }

    /** The file of the given name in the cache folder; it may not exist yet. */
    public File getFileFromDisk(String fileName) {
        return new File(cacheDir.getDir(), fileName);
    }

    /** Draws the view into a PNG in the cache folder; null when it cannot be written. */
    public File takeScreenshot(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = getFileFromDisk(getFileName("screenshot.png", System.currentTimeMillis()));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
