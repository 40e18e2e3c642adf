/*
 * Implements ImageLoadCallback so that, when a load reports onStop, the local file is shown in the
 * holder's avatar view through Universal Image Loader with the given options. When that display
 * completes, the URL from the message's meta is added to AppConfig.cachedUrls. The start, progress
 * and pause callbacks are empty, as are the display listener's start, failure and cancel.
 */
package app.chat.bot;

import app.chat.transcript.AppConfig;
import android.graphics.Bitmap;
import android.view.View;

import app.listener2.ImageLoadCallback;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class CardImageLoader implements ImageLoadCallback {

    public final BotMessageViewHolder holder;
    public final File file;
    public final DisplayImageOptions options;
    public final ChatMessage message;

    public CardImageLoader(BotMessageViewHolder holder, File file, DisplayImageOptions options, ChatMessage message){
            this.holder = holder;
            this.file = file;
            this.options = options;
            this.message = message;
    }

    /**
     * The file is turned into a URI by ChatUtils.getFileUri before display.
     */
    @Override
    public void onStop() {
        ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(file), holder.avatarView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The URL recorded comes from message.meta, not from the imageUri the listener
                // receives.
                String imageUrl = message.meta.url;
                app.chat.transcript.AppConfig.cachedUrls.add(imageUrl);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRangeChanged(int progress, int max) {

    }

    @Override
    public void onPause() {

    }
}
