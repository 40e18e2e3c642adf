/*
 * Renders a chat message that carries a file attachment, as one reusable list row. The constructor
 * finds the child views and colours them from one of two theme attribute sets, chosen by the
 * isFromMessage flag. bind then picks a layout from the message status. Sent or delivered files
 * are opened from disk or downloaded through TaskExecutor, and sending or failed files show upload
 * progress from PendingMessageCache or offer a resend. The progress callbacks and click handlers
 * redraw the row by calling bind again with the same arguments, so every pass must reset any
 * listener or visibility an earlier pass may have set.
 */
package app.chat.bot;

import app.chat.transcript.AppConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import java.io.File;
import java.net.URLEncoder;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.chat.transcript.PendingMessageCache;
import app.chat.transcript.TaskExecutor;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.listener2.CardClickListener;
import app.listener2.ImageLoadCallback;
import app.listener2.SizeListener;
import app.storage.Hosts;

/**
 * Row holder for file messages; the public view fields are resolved once in the constructor and
 * then reconfigured on every bind.
 */
public class FileMessageViewHolder extends BotMessageViewHolder {
    public ImageView fileIcon;
    public TextView fileNameView;
    public TextView fileSizeView;
    public RelativeLayout downloadButton;
    public RelativeLayout iconParent;
    public LinearLayout attachmentLayout;
    public ImageView actionIcon;
    public CircularProgressView progressView;
    public RelativeLayout fileParent;
    public TextView fileExtView;
    public View dotSeparator;
    public TextView commentView;
    /**
     * Used only to open a file that is already on disk, by casting it to ChatFragment; when it is
     * null, tapping a downloaded file does nothing.
     */
    public CardClickListener attachmentListener;

    /**
     * isFromMessage is passed to the base class and also selects the operator or visitor colour
     * attributes below; the colours are set once here and are not changed by bind.
     */
    public FileMessageViewHolder(View itemView, boolean isFromMessage, CardClickListener attachmentListener) {
        super(itemView, isFromMessage);
        this.attachmentListener = attachmentListener;
        attachmentLayout = itemView.findViewById(R.id.siq_msg_att_view);

        // The attachment block takes the base class's maximum bubble width, and its height wraps
        // its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        attachmentLayout.setLayoutParams(layoutParams);

        fileIcon = itemView.findViewById(R.id.siq_att_icon);

        fileNameView = itemView.findViewById(R.id.siq_att_name);
        fileNameView.setTypeface(AppConfig.mediumFont);
        fileSizeView = itemView.findViewById(R.id.siq_att_size);
        fileSizeView.setTypeface(AppConfig.regularFont);

        downloadButton = itemView.findViewById(R.id.siq_att_download_button);
        iconParent = itemView.findViewById(R.id.siq_att_icon_parent);
        actionIcon = itemView.findViewById(R.id.siq_att_action_icon);
        progressView = itemView.findViewById(R.id.siq_att_progressbar);
        fileParent = itemView.findViewById(R.id.siq_fileparent);

        fileExtView = itemView.findViewById(R.id.siq_att_file_ext);
        fileExtView.setTypeface(AppConfig.regularFont);
        dotSeparator = itemView.findViewById(R.id.siq_att_file_dot_separator);

        commentView = itemView.findViewById(R.id.siq_att_comment);
        commentView.setTypeface(AppConfig.regularFont);

        // The comment text colour and the comment background attribute are the same in both
        // branches; only the file block colours differ.
        commentView.setTextColor(AppUtils.resolveThemeColor(commentView.getContext(), android.R.attr.textColorPrimary));
        // When isFromMessage is true the operator attributes are used, otherwise the visitor
        // attributes.
        if (isFromMessage) {
            fileNameView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filename_textcolor_operator));
            fileSizeView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filesize_textcolor_operator));
            fileExtView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filetype_textcolor_operator));
            dotSeparator.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_file_separatorcolor_operator)));

            downloadButton.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
            actionIcon.setColorFilter(AppUtils.resolveThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
            progressView.setColor(AppUtils.resolveThemeColor(progressView.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
            fileIcon.setImageDrawable(ChatUtils.getTintedDrawable(fileIcon.getContext(), R.drawable.salesiq_message_file, AppUtils.resolveThemeColor(fileIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator)));
            iconParent.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(iconParent.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
            fileParent.setBackgroundColor(AppUtils.resolveThemeColor(fileParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));

            attachmentLayout.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(attachmentLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator)));

            commentView.setBackgroundColor(AppUtils.resolveThemeColor(commentView.getContext(), R.attr.siq_backgroundcolor));
        } else {
            fileNameView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filename_textcolor_visitor));
            fileSizeView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filesize_textcolor_visitor));
            fileExtView.setTextColor(AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_filetype_textcolor_visitor));
            dotSeparator.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(fileNameView.getContext(), R.attr.siq_chat_file_separatorcolor_visitor)));

            downloadButton.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(downloadButton.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
            actionIcon.setColorFilter(AppUtils.resolveThemeColor(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
            progressView.setColor(AppUtils.resolveThemeColor(progressView.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
            fileIcon.setImageDrawable(ChatUtils.getTintedDrawable(fileIcon.getContext(), R.drawable.salesiq_message_file, AppUtils.resolveThemeColor(fileIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor)));
            iconParent.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(iconParent.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
            // In the visitor case the file parent takes the app accent colour instead of a message
            // background attribute.
            fileParent.setBackgroundColor(AppUtils.getAccentColor(fileParent.getContext()));

            attachmentLayout.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(attachmentLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor)));

            commentView.setBackgroundColor(AppUtils.resolveThemeColor(commentView.getContext(), R.attr.siq_backgroundcolor));
        }
    }

    @Override
    public void bind(final Chat chat, final ChatMessage message, final boolean isFromOperator) {
        // The comment is hidden first because this holder is reused across messages; it is shown
        // again only for a sent or delivered file that has a comment.
        super.bind(chat, message, isFromOperator);
        commentView.setVisibility(View.GONE);
        final ChatMessageMeta fileData = message.meta;
        fileNameView.setText(fileData.fileName);
        // The numeric size is turned into a string by concatenation before formatting.
        fileSizeView.setText(ChatUtils.formatFileSize("" + fileData.size));

        Context context = fileExtView.getContext();
        String extension;
        try {
            // The extension is the text after the last dot, unless there is no dot or the only dot
            // is the first character; "report.pdf" gives "pdf", while "archive" and ".env" give
            // null.
            if (fileData.fileName.lastIndexOf(".") != -1 && fileData.fileName.lastIndexOf(".") != 0)
                extension = fileData.fileName.substring(fileData.fileName.lastIndexOf(".") + 1);
            else extension = null;
        } catch (Exception e) {
            // A null file name throws from lastIndexOf and ends up here, so it is treated as
            // having no extension.
            extension = null;
        }
        // Both null and empty extensions fall back to the default label; "name." yields an empty
        // substring and so also shows the default.
        fileExtView.setText(TextUtils.isEmpty(extension) ? context.getString(R.string.livechat_messages_file_defaultextn) : extension);

        // Sent or delivered messages take the download and open path; sending or failed ones take
        // the upload path; for any other status the listeners and visibility from the previous
        // bind are left as they were.
        if (message.status == MessageStatus.DELIVERED.value() || message.status == MessageStatus.SENT.value()) {
            // Clears the resend or cancel-upload handler that a reused holder may still carry from
            // the upload branch.
            actionIcon.setOnClickListener(null);
            actionIcon.setClickable(false);
            if (fileData.comment != null) {
                commentView.setVisibility(View.VISIBLE);
                Context commentContext = commentView.getContext();
                // Comment text is prepared, rich-text styled with the theme link, quote and bullet
                // colours, and its separator markers are replaced before it is shown.
                String commentText = ChatUtils.prepareMessageText(fileData.comment);
                int linkColor = AppUtils.resolveThemeColor(commentContext, R.attr.siq_chat_message_linkcolor);
                int quoteColor = AppUtils.resolveThemeColor(commentContext, R.attr.siq_chat_message_quotecolor);
                int bulletColor = AppUtils.resolveThemeColor(commentContext, R.attr.siq_chat_message_bulletcolor);
                SpannableStringBuilder spannableString = AppUtils.applyRichText(commentContext, new SpannableStringBuilder(commentText), linkColor, quoteColor, bulletColor, false);
                AppUtils.replaceSeparatorLines(spannableString, "__________");
                commentView.setText(spannableString);
            }

            // The local name comes from the file name plus the send time, the same helper used
            // when enqueuing a download, so a finished download is found here on the next bind.
            final File fileFromDisk = FileStorage.INSTANCE.getFileFromDisk(FileStorage.INSTANCE.getFileName(fileData.fileName, message.sendTime));
            // The file counts as downloaded only when its length reaches the declared size; with
            // size 2048, a 1024-byte partial file still shows the download button, and a missing
            // file has length 0.
            if (fileFromDisk.length() >= fileData.size) {
                downloadButton.setVisibility(View.GONE);
                iconParent.setVisibility(View.VISIBLE);
                actionIcon.setImageDrawable(actionIcon.getContext().getResources().getDrawable(R.drawable.salesiq_fileicon));
                fileParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (attachmentListener != null)
                            ((ChatFragment) attachmentListener).openFile(fileFromDisk);
                    }
                });
            } else {
                // The download URL carries the size and the server-side URL; the encoded name,
                // chat id and visitor id are added below when available.
                String ur = Hosts.getServerUrl() + "/" + ChatUtils.getScreenName() + "/download.ls?" + "fsize=" + fileData.size + "&url=" + fileData.url;
                try {
                    // If encoding fails, the URL is kept without the fName parameter.
                    ur = ur + "&fName=" + URLEncoder.encode(fileData.fileName, "UTF-8");
                } catch (Exception e) {
                    // the file name is left out of the URL if it can't be encoded
                }
                if (chat != null && chat.getChid() != null) {
                    ur = ur + "&chid=" + chat.getChid();
                }
                // This string is also the key for TaskExecutor state and callbacks, so it must be
                // built the same way on every bind to match an active download.
                final String conversationUrl = (chat != null && chat.getVisitorid() != null
                        ? ur + "&visitorid=" + chat.getVisitorid() : ur) + "&isconversation=true";
                downloadButton.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                // An active download shows a cancel icon and an indeterminate spinner until the
                // first progress callback arrives.
                if (TaskExecutor.getInstance().isActive(conversationUrl)) {
                    actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                    progressView.setVisibility(View.VISIBLE);
                    if (!progressView.isIndeterminate())
                        progressView.setIndeterminate(true);

                    TaskExecutor taskExecutor = TaskExecutor.getInstance();
                    // Each callback acts only while the hosting activity is alive and the holder
                    // still has an adapter position (not -1), so a recycled or detached row is not
                    // redrawn.
                    ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {
                        @Override
                        public void onRangeChanged(int min, int max) {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                                // The first range update switches the spinner to determinate, and
                                // later updates just set the progress to min.
                                if (progressView.isIndeterminate()) {
                                    progressView.stopAnimation();
                                    progressView.setIndeterminate(false);
                                }
                                progressView.setProgress(min);
                            }

                        }

                        @Override
                        public void onStart() {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                                // Start and stop events rebind the row, which re-runs the disk
                                // check and the isActive check to pick the new layout.
                                bind(chat, message, isFromOperator);
                            }
                        }

                        @Override
                        public void onStop() {
                            Activity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                                bind(chat, message, isFromOperator);
                            }
                        }

                        @Override
                        public void onPause() {

                        }
                    };
                    // Registers this row's callback under the download URL so the executor can
                    // report progress to it.
                    taskExecutor.entries.put(conversationUrl, imageLoadCallback);

                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling removes the URL from the executor's active set and then
                            // rebinds, so the row is redrawn from the changed state.
                            TaskExecutor.getInstance().activeUrls.remove(conversationUrl);
                            bind(chat, message, isFromOperator);
                        }
                    });

                    // While a download runs, tapping the file body does nothing.
                    fileParent.setOnClickListener(null);
                } else {

                    // Idle state: a download arrow with no progress shown.
                    actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
                    progressView.setVisibility(View.GONE);

                    downloadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Enqueues the download under the URL key with the same local file
                            // name used in the disk check, then rebinds so the row can switch to
                            // the in-progress layout.
                            TaskExecutor.getInstance().enqueue(conversationUrl, FileStorage.INSTANCE.getFileName(fileData.fileName, message.sendTime), fileData.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            bind(chat, message, isFromOperator);
                        }
                    });

                    // Tapping the file body starts the same download as the button.
                    fileParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskExecutor.getInstance().enqueue(conversationUrl, FileStorage.INSTANCE.getFileName(fileData.fileName, message.sendTime), fileData.size, null);
                            actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                            bind(chat, message, isFromOperator);
                        }
                    });
                }
            }
        } else if (message.status == MessageStatus.SENDING.value() || message.status == MessageStatus.FAILURE.value()) {
            // A file that is still uploading or failed to send has no open action and shows the
            // action button instead of the file icon.
            fileParent.setOnClickListener(null);
            downloadButton.setVisibility(View.VISIBLE);
            iconParent.setVisibility(View.GONE);
            // Progress is shown only for a SENDING message whose upload is active in the cache; a
            // FAILURE message goes straight to the resend layout.
            if (message.status != MessageStatus.FAILURE.value() && PendingMessageCache.getInstance().isActive(fileData.url)) {
                actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                progressView.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.GONE);
                if (!progressView.isIndeterminate())
                    progressView.setIndeterminate(true);

                // The size listener is registered under the file's url, the same key that isActive
                // and activePaths use.
                PendingMessageCache.getInstance().putUpload(fileData.url, new SizeListener() {
                    @Override
                    public void onSizeChanged(int current, int total) {
                        Activity activity = (ChatActivity) itemView.getContext();
                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != -1) {
                            if (progressView.isIndeterminate()) {
                                progressView.stopAnimation();
                                progressView.setIndeterminate(false);
                            }
                            // As with downloads, the first size update leaves indeterminate mode,
                            // and later ones set current as the progress.
                            progressView.setProgress(current);
                        }
                    }
                });

                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling removes the path from the active uploads and rebinds, which
                        // leads to the resend layout.
                        PendingMessageCache.getInstance().activePaths.remove(fileData.url);
                        bind(chat, message, isFromOperator);
                    }
                });
            } else {
                // Resend layout for a failed upload, or for a sending message whose upload is no
                // longer active.
                actionIcon.setImageResource(R.drawable.salesiq_vector_resend);
                progressView.setVisibility(View.GONE);

                actionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resend happens only when a chat is present and its status is not 4;
                        // otherwise the tap does nothing.
                        if (chat != null && chat.getStatus() != 4) {
                            // The message is marked SENDING and saved first, then a "refreshchat"
                            // broadcast for this chat id is sent, and only then does the upload
                            // restart; names starting with "log_" pass true as the last argument.
                            message.status = MessageStatus.SENDING.value();
                            ChatDatabase.INSTANCE.syncMessage(view.getContext().getContentResolver(), message);
                            Intent intent = new Intent("receivelivechat");
                            intent.putExtra("message", "refreshchat");
                            intent.putExtra("chid", message.chatId);
                            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                            PendingMessageCache.getInstance().startUpload(fileData.url, message, fileData.fileName.startsWith("log_"));
                        }
                    }
                });
            }
        }
    }
}
