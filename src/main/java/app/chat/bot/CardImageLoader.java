package app.chat.bot;

import android.graphics.Bitmap;
import android.view.View;

import app.listener2.ImageLoadCallback;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import i.q.a.b.c_2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Loads the local file for a message into the holder's avatar view and records the message's image
 * URL once loading completes.
 */
public class CardImageLoader implements ImageLoadCallback {

    public final BotMessageViewHolder holder;
    public final File file;
    public final c_2 options;
    public final ChatMessage message;

    public CardImageLoader(BotMessageViewHolder holder, File file, c_2 options, ChatMessage message){
            this.holder = holder;
            this.file = file;
            this.options = options;
            this.message = message;
    }

    @Override
    public void load() {
        ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(file), holder.avatarView, options, new i.q.a.b.r.a() {
            @Override
            public void b(String imageUri, View view) {

            }

            @Override
            public void a(String imageUri, View view, i.q.a.b.m.b failReason) {

            }

            @Override
            public void c(String imageUri, View view, Bitmap loadedImage) {
                // Only the success callback does anything. The message's imageUrl is cached, not
                // the local file URI that was loaded.
                String imageUrl = message.imageUrl;
                app.chat.transcript.AppConfig.cachedUrls.add(imageUrl);
            }

            @Override
            public void d(String imageUri, View view) {

            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int max) {

    }

    @Override
    public void onCancel() {

    }
}
