/*
 * Renders an image or video attachment bubble and drives its download, upload and resend controls.
 * bind first resets every view a branch may show, then branches on the message status. A delivered
 * or sent message shows the local file if it is fully on disk, with taps to view the image or play
 * the video. Otherwise it shows a blurred preview and a download control linked to TaskExecutor
 * through the built download URL. A sending or failed message shows the local file with upload
 * progress linked to PendingMessageCache through meta.url, or a resend button. Progress callbacks
 * and buttons call bind again, so the view is redrawn from the new state.
 */
package app.chat.bot;

import app.chat.ChatConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ViewChatImagesActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Objects;

import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.listener2.CardClickListener;
import app.listener2.ImageLoadCallback;
import app.listener2.SizeListener;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.text.TextFormatter;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.chat.transcript.PendingMessageCache;
import app.chat.transcript.TaskExecutor;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.storage.Hosts;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageViewHolder extends BotMessageViewHolder {
    public RelativeLayout imageParent, middleView, detailParent, actionView;
    public TextView commentText, detailText;
    public ImageView imageView, actionIcon, attachmentIcon;
    public CircularProgressView progressView;
    public View blurView;
    public LinearLayout imageContainer;
    public CardView imageCard;
    /**
     * Click handlers cast this to ChatFragment, so a non-null listener must be a ChatFragment.
     */
    public CardClickListener attachmentListener;
    /**
     * Display options handed to every image load this holder makes.
     */
    public DisplayImageOptions imageOptions;

    public ImageViewHolder(View itemView, boolean isRightToLeft, DisplayImageOptions imageOptions, CardClickListener listener) {
        super(itemView, isRightToLeft);

        this.imageOptions = imageOptions;
        attachmentListener = listener;
        imageContainer = (LinearLayout) itemView.findViewById(R.id.siq_msg_img_view);
        // The container is fixed to the base holder's maximum bubble width, with its height
        // wrapping the content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        imageContainer.setLayoutParams(layoutParams);

        imageCard = (CardView) itemView.findViewById(R.id.siq_bg_card_view);
        imageParent = (RelativeLayout) itemView.findViewById(R.id.siq_imageparent);
        imageView = (ImageView) itemView.findViewById(R.id.siq_msg_att_img);
        blurView = itemView.findViewById(R.id.siq_msg_att_img_blur);
        middleView = (RelativeLayout) itemView.findViewById(R.id.siq_msg_att_img_middleview);
        actionView = (RelativeLayout) itemView.findViewById(R.id.siq_imgactionview);
        progressView = (CircularProgressView) itemView.findViewById(R.id.siq_img_progressbar);
        // Later setProgress values are measured against this maximum of 20.
        progressView.setMaxProgress(20f);
        actionIcon = (ImageView) itemView.findViewById(R.id.siq_imgactionimage);
        // When the flag is true, the operator theme colours apply to the card border, action icon
        // and spinner; otherwise the visitor colours apply.
        if (isRightToLeft) {
            imageCard.setCardBackgroundColor(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_bordercolor_operator));
            actionIcon.setColorFilter(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
            progressView.setColor(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_actioniconcolor_operator));
        } else {
            imageCard.setCardBackgroundColor(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_bordercolor_visitor));
            actionIcon.setColorFilter(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
            progressView.setColor(AppUtils.resolveThemeColor(imageCard.getContext(), R.attr.siq_chat_image_actioniconcolor_visitor));
        }

        commentText = (TextView) itemView.findViewById(R.id.siq_img_comment);
        commentText.setTypeface(AppConfig.regularFont);
        commentText.setTextColor(AppUtils.resolveThemeColor(commentText.getContext(), android.R.attr.textColorPrimary));

        detailParent = (RelativeLayout) itemView.findViewById(R.id.siq_attachment_detail_parent);
        // SRC_ATOP recolours the size/duration pill background while keeping its drawable shape.
        detailParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(detailParent.getContext(), R.attr.siq_chat_attachment_detail_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        attachmentIcon = (ImageView) itemView.findViewById(R.id.siq_attachment_icon);
        attachmentIcon.setColorFilter(Color.WHITE);
        detailText = (TextView) itemView.findViewById(R.id.siq_attachment_detail_text);
        detailText.setTypeface(AppConfig.regularFont);
    }

    @Override
    public void bind(final Chat chat, final ChatMessage message, final boolean isRightToLeft) {
        super.bind(chat, message, isRightToLeft);
        // Resets every element that some branch turns on, since a recycled holder may still show a
        // previous message's state. The icon's click is cleared because only the resend branch
        // sets it.
        commentText.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        middleView.setVisibility(View.GONE);
        actionIcon.setOnClickListener(null);
        actionIcon.setClickable(false);

        final ChatMessageMeta meta = message.meta;
        // The image area is 70% of the maximum width; for example, a 300px maximum gives a 210px
        // tall area.
        int height = (getMaxWidth() * 70) / 100;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        imageParent.setLayoutParams(layoutParams);

        // message type 38 is a video, 3 an image
        if (message.type == 38) {
            attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_video));
        } else if (message.type == 3) {
            attachmentIcon.setImageDrawable(attachmentIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_image));
        }
        // meta is dereferenced without a null check, so every message bound here must carry meta.
        // The size text is replaced by the duration for a playable video.
        detailText.setText(ChatUtils.formatFileSize("" + meta.size));

        // Delivered or sent attachments already exist on the server and may also be cached
        // locally.
        if (message.status == MessageStatus.DELIVERED.value() || message.status == MessageStatus.SENT.value()) {
            if (meta.comment != null) {
                commentText.setVisibility(View.VISIBLE);
                Context context = commentText.getContext();
                String cm = meta.comment;
                cm = ChatUtils.decodeText(cm);
                int linkColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
                int quoteColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
                int bulletColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
                SpannableStringBuilder stringBuilder = AppUtils.applyRichText(context, new SpannableStringBuilder(cm), linkColor, quoteColor, bulletColor, false);
                AppUtils.replaceSeparatorLines(stringBuilder, "__________");
                commentText.setText(stringBuilder);
            }
            // Received files are named from the file name and sendTime; the pending branch below
            // uses createTime instead.
            File imageFile = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(meta.fileName, message.sendTime));
            // A file counts as downloaded when its length reaches the expected size. A missing
            // file has length 0, so it takes the download branch unless meta.size is 0.
            if (imageFile.length() >= meta.size) {
                if (message.type == 38) {
                    middleView.setVisibility(View.VISIBLE);
                    actionIcon.setImageResource(R.drawable.salesiq_vector_play);
                    actionIcon.setPadding(0, 0, 0, 0);

                    // Takes the frame closest to time 0 as the video thumbnail. The retriever is
                    // released in finally, so it is freed even if reading the frame throws.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(imageView.getContext(), Uri.fromFile(imageFile));
                        Bitmap bmp = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                        imageView.setImageBitmap(bmp);
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            boolean loggingEnabled = AppConfig.debugEnabled;
                        }
                    }

                    try {
                        // On success the duration replaces the file-size text; a failure keeps the
                        // size.
                        String duration = "" + ChatUtils.getMediaDuration(imageFile);
                        detailText.setText(duration);
                    } catch (Exception e) {
                        boolean loggingEnabled = AppConfig.debugEnabled;
                    }
                }
                // The loader is called for every downloaded file, including videos after the frame
                // thumbnail has been set.
                ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(imageFile), imageView, imageOptions);
                // Tapping the image opens a video through the fragment's player, or an image in
                // the full-screen viewer. Nothing happens when no listener was given.
                imageParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentListener != null) {
                            Rect viewport = new Rect();
                            imageParent.getGlobalVisibleRect(viewport);
                            ChatMessage msgItem = message;
                            if (msgItem != null && msgItem.type == 38) {
                                File file = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(meta.fileName, msgItem.sendTime));
                                ((ChatFragment) attachmentListener).openVideo(file);
                            } else {
                                showFullImage(msgItem);
                            }
                        }
                    }
                });
                // The centre action responds only for videos, where it shows the play icon.
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentListener != null) {
                            ChatMessage msgItem = message;
                            if (msgItem != null && msgItem.type == 38) {
                                File file = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(meta.fileName, msgItem.sendTime));
                                ((ChatFragment) attachmentListener).openVideo(file);
                            }
                        }
                    }
                });

            } else {
                blurView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);

                // Builds the download URL from the server host, the service path and query fields
                // for size, remote url, encoded file name, chat id, visitor id and a conversation
                // flag. For example, a size of 2048 starts the query with "fsize=2048". The
                // finished string also serves as the task key in TaskExecutor.
                String url = Hosts.getServerUrl() + "/" + ChatUtils.getServicePath() + "/download.ls?";
                String smallSizeURL = url;
                smallSizeURL += "fsize=" + meta.size;
                smallSizeURL += "&url=" + meta.url;
                try {
                    // If encoding fails the fName field is left out and the rest of the URL is
                    // still built.
                    smallSizeURL += "&fName=" + URLEncoder.encode(meta.fileName, "UTF-8");
                } catch (Exception e) {
                    boolean loggingEnabled = AppConfig.debugEnabled;
                }

                // chid and visitorid are added only when the chat and the value are present.
                if (chat != null && chat.getChid() != null) {
                    smallSizeURL += "&chid=" + chat.getChid();
                }
                if (chat != null && chat.getVisitorid() != null) {
                    smallSizeURL += "&visitorid=" + chat.getVisitorid();
                }

                smallSizeURL += "&isconversation=true";
                final String fullUrl = smallSizeURL;

                if (meta.blurImage != null) {
                    // blurImage holds Base64-encoded bitmap bytes, decoded into the low-detail
                    // preview shown until the real file arrives.
                    byte[] decodedByteArray = android.util.Base64.decode(meta.blurImage, Base64.DEFAULT);
                    WeakReference<Bitmap> bitmapWeakReference = new WeakReference<Bitmap>(BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length));
                    imageView.setImageBitmap(bitmapWeakReference.get());
                }

                // A download for this URL is already running: show the cancel icon and an
                // indeterminate spinner until the first progress report.
                if (TaskExecutor.getInstance().isActive(smallSizeURL)) {
                    actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                    int padding = AppConfig.dpToPx(4);
                    actionIcon.setPadding(padding, padding, padding, padding);
                    progressView.setVisibility(View.VISIBLE);
                    if (!progressView.isIndeterminate()) {
                        progressView.setIndeterminate(true);
                    }
                    // Links this holder to the running download under its URL key, so progress and
                    // completion reach the currently bound view.
                    TaskExecutor.getInstance().entries.put(smallSizeURL, new ImageLoadCallback() {
                        @Override
                        public void onStart() {
                            // The item context is cast to ChatActivity, so the holder must be
                            // inflated in that activity. Updates stop once the activity is
                            // destroyed or the holder is detached (position -1), since it may
                            // already show another row.
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1) {
                                return;
                            }
                            // Rebinding on start and on stop redraws from the current disk and
                            // task state, for example switching to the downloaded image.
                            bind(chat, message, isRightToLeft);
                        }

                        @Override
                        public void onRangeChanged(int size, int max) {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1) {
                                return;
                            }
                            // The first real progress report switches the spinner from
                            // indeterminate to determinate.
                            if (progressView.isIndeterminate()) {
                                progressView.stopAnimation();
                                progressView.setIndeterminate(false);
                            }
                            progressView.setProgress(size);
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onStop() {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1) {
                                return;
                            }
                            bind(chat, message, isRightToLeft);
                        }
                    });
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling removes the URL from the active set before rebinding, so
                            // the redraw can show the download arrow again.
                            TaskExecutor.getInstance().activeUrls.remove(fullUrl);
                            bind(chat, message, isRightToLeft);
                        }
                    });
                    // Image taps do nothing while the download runs; only the cancel control acts.
                    imageParent.setOnClickListener(null);
                } else {
                    // No active download: the arrow button and a tap on the image both enqueue the
                    // same URL, file name and expected size.
                    actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
                    actionIcon.setPadding(0, 0, 0, 0);
                    actionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After enqueuing, the icon switches to cancel at once and bind
                            // redraws from the new task state.
                            TaskExecutor.getInstance().enqueue(fullUrl, FileStorage.INSTANCE.getFileName(meta.fileName, message.sendTime), meta.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            int padding = AppConfig.dpToPx(4);
                            actionIcon.setPadding(padding, padding, padding, padding);
                            bind(chat, message, isRightToLeft);
                        }
                    });
                    imageParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskExecutor.getInstance().enqueue(fullUrl, FileStorage.INSTANCE.getFileName(meta.fileName, message.sendTime), meta.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            int padding = AppConfig.dpToPx(4);
                            actionIcon.setPadding(padding, padding, padding, padding);
                            bind(chat, message, isRightToLeft);
                        }
                    });
                }
            }
        } else if (message.status == MessageStatus.SENDING.value() || message.status == MessageStatus.FAILURE.value()) {
            // Outgoing files are on disk under a name built from createTime, so the local copy can
            // be shown before it has a sendTime.
            File imageFile = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(meta.fileName, message.createTime));
            ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(imageFile), imageView, imageOptions);
            blurView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);
            // Taps on the image are disabled while the attachment is pending.
            imageParent.setOnClickListener(null);

            // In this branch the status is either SENDING or FAILURE, so the test holds exactly
            // when it is SENDING; a FAILURE always gets the resend button.
            if (message.status == MessageStatus.SENDING.value() || (message.status != MessageStatus.FAILURE.value() && PendingMessageCache.getInstance().isActive(meta.url))) {
                actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                int padding = AppConfig.dpToPx(4);
                actionIcon.setPadding(padding, padding, padding, padding);
                progressView.setVisibility(View.VISIBLE);
                if (!progressView.isIndeterminate()) {
                    progressView.setIndeterminate(true);
                }
                // Registers this holder's progress listener for the upload keyed by meta.url.
                PendingMessageCache.getInstance().putUpload(meta.url, new SizeListener() {
                    @Override
                    public void onSizeChanged(int size, int max) {
                        Activity activity = (ChatActivity) itemView.getContext();
                        if (activity == null || activity.isDestroyed() || getAdapterPosition() == -1) {
                            return;
                        }
                        if (progressView.isIndeterminate()) {
                            progressView.stopAnimation();
                            progressView.setIndeterminate(false);
                        }
                        progressView.setProgress(size);
                    }
                });
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling removes the upload path from the active set and redraws the
                        // bubble.
                        PendingMessageCache.getInstance().activePaths.remove(meta.url);
                        bind(chat, message, isRightToLeft);
                    }
                });
            } else {
                actionIcon.setImageResource(R.drawable.salesiq_vector_resend);
                int padding = AppConfig.dpToPx(4);
                actionIcon.setPadding(padding, padding, padding, padding);
                progressView.setVisibility(View.GONE);
                // Resend is wired on the icon, not the action view. A null chat or a chat status
                // of 4 ends the handler without resending.
                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chat == null || chat.getStatus() == 4) {
                            return;
                        }
                        // The message is marked SENDING and saved before the upload restarts, so a
                        // later bind shows progress instead of the resend button.
                        message.status = MessageStatus.SENDING.value();
                        ChatDatabase.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);

                        // A local "refreshchat" broadcast carries the chat id, so listening
                        // screens reload that chat.
                        Intent intent = new Intent("receivelivechat");
                        intent.putExtra("message", "refreshchat");
                        intent.putExtra("chid", message.chatId);
                        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);

                        PendingMessageCache.getInstance().startUpload(meta.url, message, false);
                    }
                });
            }
        }
    }

    /**
     * Hides the keyboard and opens the image viewer with the chat id, message id, sender label,
     * file name and send time. Senders starting with "$" get the localised "you" label, and others
     * get their decoded, formatted name. Any exception inside the try opens nothing.
     */
    private void showFullImage(ChatMessage msgItem) {
        ChatFragment chatFragment = (ChatFragment) attachmentListener;
        try {
            ChatUtils.hideKeyboard(chatFragment.chatInputBar.messageInput);
            Intent intent = new Intent(chatFragment.getContext(), ViewChatImagesActivity.class);
            intent.putExtra("chid", chatFragment.chat.getChid());
            intent.putExtra("IMAGEID", msgItem.id);
            if (msgItem.sender.startsWith("$") && chatFragment.getContext() != null) {
                intent.putExtra("IMAGEDNAME", chatFragment.getContext().getResources().getString(R.string.livechat_messages_you));
            } else {
                intent.putExtra("IMAGEDNAME", TextFormatter.getInstance().format(ChatUtils.decodeText(msgItem.senderName)).toString());
            }
            intent.putExtra("IMAGEFNAME", msgItem.meta.fileName);
            intent.putExtra("IMAGETIME", msgItem.sendTime);
            chatFragment.startActivity(intent);
        } catch (Exception e) {
            boolean loggingEnabled = AppConfig.debugEnabled;
        }
    }
}
