package app.chat.bot;

import android.graphics.Bitmap;
import android.view.View;

import app.chat.transcript.ChatUtils;
import app.chat.transcript.ImageCache;
import app.listener2.ImageLoadCallback;
import i.q.a.b.c_2;
import com.nostra13.universalimageloader.core.ImageLoader;
import i.q.a.b.m.b;
import i.q.a.b.r.a;

import java.io.File;

/**
 * Image callback used for an avatar. Only onStop does anything: it passes the file's URI,
 * holder.avatarImage and loadOptions to d_2. The other callbacks are empty.
 */
public class ImageLoadTask implements ImageLoadCallback {

    public final ConversationViewHolder holder;
    public final File file;
    public final c_2 loadOptions;
    public final String cacheKey;
    public ImageLoadTask(ConversationViewHolder avatarProfileImage, File operatorImageFile, c_2 operatorImageLoadOptions, String cacheKey) {
        this.holder = avatarProfileImage;
        this.file = operatorImageFile;
        this.loadOptions = operatorImageLoadOptions;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onPause(){
    }

    @Override
    public void onStart(){
    }

    @Override
    public void onStop() {
        ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(file), holder.avatarImage, loadOptions, new a() {
            @Override
            public void a(String s, View view, b failReason) {}

            @Override
            public void b(String s, View view) {}

            // Only this callback, the one given a Bitmap, adds cacheKey to ImageCache.allowedIds.
            // The other three record nothing.
            @Override
            public void c(String s, View view, Bitmap bitmap) {
                ImageCache.allowedIds.add(cacheKey);
            }

            @Override
            public void d(String s, View view) {}
        });
    }

    @Override
    public void onRangeChanged(int start, int count) {

    }

}
