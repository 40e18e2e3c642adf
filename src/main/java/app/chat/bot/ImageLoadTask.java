/*
 * Image callback whose only work happens in onStop: it shows the given local file in the holder's
 * avatar view with the given display options, and records cacheKey in AppConfig.allowedIds once
 * the image has loaded. The pause, start and range callbacks do nothing.
 */
package app.chat.bot;

import android.graphics.Bitmap;
import android.view.View;

import app.chat.transcript.ChatUtils;
import app.chat.transcript.AppConfig;
import app.listener2.ImageLoadCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ImageLoadTask implements ImageLoadCallback {

    /**
     * The avatar view of this holder receives the image.
     */
    public final ConversationViewHolder holder;
    public final File file;
    public final DisplayImageOptions loadOptions;
    /**
     * The value stored in AppConfig.allowedIds for this load.
     */
    public final String cacheKey;
    public ImageLoadTask(ConversationViewHolder avatarProfileImage, File operatorImageFile, DisplayImageOptions operatorImageLoadOptions, String cacheKey) {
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
        // The file is turned into a URI string for the loader, which loads it asynchronously and
        // reports back through the listener below.
        ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(file), holder.avatarImage, loadOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {}

            @Override
            public void onLoadingStarted(String s, View view) {}

            // Only this callback, the one given a Bitmap, adds cacheKey to AppConfig.allowedIds.
            // The other three record nothing.
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                AppConfig.allowedIds.add(cacheKey);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {}
        });
    }

    @Override
    public void onRangeChanged(int start, int count) {

    }

}
