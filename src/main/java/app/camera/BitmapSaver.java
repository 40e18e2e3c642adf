package app.camera;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.brirenia.customcamera.CameraActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//把相机页面的位图保存为jpg文件，保存后回收位图
public class BitmapSaver implements Runnable {

    public final CameraActivity activity;

    /**
     * Runs with the bitmap held by the activity when run starts.
     */
    public BitmapSaver(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        //拿到位图
        Bitmap bitmap = this.activity.bitmap;

        //保存图片

        //1，图片保存目录
        String path = this.activity.getExternalFilesDir("picture").getPath();

        //2，目录对应的File
        File file = new File(path);

        //3, exists()检查对于磁盘，file存不存在
        if (!file.exists()) {
            //如果不存在，就创建出来一个文件夹。
            file.mkdirs();
        }

        //以当前时间命名的图片文件
        File imageFile = new File(file, System.currentTimeMillis() + ".jpg");

        // On an IO failure the file may be left partial or empty, and the path toast is not shown.
        BufferedOutputStream outputStream = null;
        try {

            //保存文件的流
            outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));
            //压缩位图到流中
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);

            // The stream is also closed in finally if an exception occurs.
            outputStream.flush();
            outputStream.close();

            //通过toast显示文件路径
            Toast.makeText(this.activity, imageFile.getPath(), Toast.LENGTH_SHORT).show();

            String imgPath = imageFile.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The bitmap is recycled even if saving failed, so the activity must not use
            // processedBitmap afterwards.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }
}
