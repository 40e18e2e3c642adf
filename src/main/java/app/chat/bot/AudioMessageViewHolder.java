/*
 * Shows an audio attachment in a chat list row and wires its playback, download and upload
 * controls. Each bind tints the views for the operator or visitor side and builds a download URL
 * that also serves as the audio's id. It then picks one state from the message status and disk
 * contents: playable, downloading, ready to download, uploading, or ready to resend. Playback
 * position and play state are shared through AudioPlayer and PositionTracker, keyed by that id, so
 * one row's tap can reset another row's icon. Download and upload progress arrives through
 * callbacks held by TaskExecutor and PendingMessageCache, and several of these call bind again to
 * redraw the row.
 */
package app.chat.bot;

import app.util.AppUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.ui.customviews.CircularProgressView;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.AppConfig;
import app.chat.transcript.AudioPlayer;
import app.chat.transcript.FileStorage;
import app.chat.transcript.PendingMessageCache;
import app.chat.transcript.PositionTracker;
import app.chat.transcript.TaskExecutor;
import app.listener2.ImageLoadCallback;
import app.listener2.SizeListener;
import app.storage.Hosts;

import java.io.File;
import java.net.URLEncoder;

import static app.chat.transcript.ChatUtils.formatFileSize;
import static app.chat.transcript.ChatUtils.getScreenName;
import static app.chat.transcript.ChatUtils.getTintedDrawable;
import static app.util.AppUtils.createSolidShape;
import static app.util.AppUtils.getAccentColor;
import static app.util.AppUtils.resolveThemeColor;

/**
 * Row holder for audio messages. Views are looked up once in the constructor and reused by every
 * bind, so each bind must reset any visibility, icon or listener an earlier state may have left
 * behind.
 */
public class AudioMessageViewHolder extends BotMessageViewHolder {
    public LinearLayout audioParent;
    public LinearLayout audioView;
    public CircularProgressView progressView;
    public SeekBar seekBar;
    public ImageView cancelIcon;
    public RelativeLayout actionParent;
    public ImageView actionIcon;
    public RelativeLayout downloadParent;
    public RelativeLayout downloadProgressParent;
    public TextView durationText;

    /**
     * isSIQuser is stored in isBot, which later selects the operator or visitor colors. Here it
     * also picks the background of the download button.
     */
    public AudioMessageViewHolder(View itemView, boolean isSIQuser) {
        super(itemView, isSIQuser);
        this.isBot = isSIQuser;

        audioView = itemView.findViewById(R.id.siq_msg_audio_view);
        // The bubble width is fixed to getMaxWidth(), and its height wraps the content.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        audioView.setLayoutParams(param);

        audioParent = itemView.findViewById(R.id.siq_audioparent);
        actionIcon = itemView.findViewById(R.id.siq_audio_action_icon);
        downloadParent = itemView.findViewById(R.id.siq_audio_download_parent);
        if (isSIQuser) {
            // This background is set only here, not in bind, so it stays with the side given at
            // construction.
            downloadParent.setBackground(createSolidShape(1, resolveThemeColor(downloadParent.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_operator)));
        } else {
            downloadParent.setBackground(createSolidShape(1, resolveThemeColor(downloadParent.getContext(), R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor)));
        }
        downloadProgressParent = itemView.findViewById(R.id.siq_audio_download_progress_parent);
        actionParent = itemView.findViewById(R.id.siq_action_parent);
        progressView = itemView.findViewById(R.id.siq_audio_progressbar);
        cancelIcon = itemView.findViewById(R.id.siq_audio_cancel_icon);
        seekBar = itemView.findViewById(R.id.siq_audio_seekbar);
        durationText = itemView.findViewById(R.id.siq_audio_duration);
        // bind sets this typeface again after each setTextAppearance call, because a text
        // appearance style can replace the typeface.
        durationText.setTypeface(AppConfig.regularFont);
    }

    /**
     * Turns a millisecond count, given as a decimal string, into minutes and zero-padded seconds;
     * for example "125000" gives 125 s, which prints as "2:05". Minutes do not roll over into
     * hours ("3700000" gives "61:40"), and values under one second truncate to "0:00". A null
     * input returns null, and a non-numeric string throws NumberFormatException from Long.valueOf.
     */
    public static String formatDuration(String duration) {
        if (duration != null) {
            long v = Long.valueOf(duration) / 1000;
            long m = v / 60;
            long s = v % 60;
            return "" + m + ":" + (s < 10 ? "0" + s : "" + s);
        }
        return null;
    }

    /**
     * Reads the duration metadata in milliseconds, as a string, using the SDK's stored context. It
     * returns null when the file has no duration entry. Callers catch any exception and fall back
     * to "0".
     */
    public static String extractDuration(File outputFile) throws Exception {

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            Context c = ChatConfig.sdkInstance.context;
            metaRetriever.setDataSource(c, Uri.fromFile(outputFile));
            return metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // Release runs in finally, so the retriever's native resources are freed even when
            // setDataSource throws on a missing or unreadable file.
            metaRetriever.release();
        }
    }

    /**
     * The order matters: super.bind fills shared views, then colors are applied, then the audio id
     * is built, and only then is a state chosen. Every later callback and listener captures that
     * id.
     */
    @Override
    public void bind(Chat chat, ChatMessage message, boolean isSmooch) {
        super.bind(chat, message, isSmooch);

        // Colors are reapplied on each bind, using the operator attributes when isBot is set
        // and the visitor ones otherwise.
        if (isBot) {
            progressView.setColor(resolveThemeColor(progressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
            cancelIcon.setColorFilter(resolveThemeColor(progressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
            audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_visitor);
            // mutate() gives this row its own drawable state, so the color filter does not tint
            // other rows that share the same background resource.
            audioParent.getBackground().mutate().setColorFilter(resolveThemeColor(audioParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
            durationText.setTextAppearance(durationText.getContext(), R.style.Theme_SalesIQ_TextStyle_LeftAudio_Timer);
            durationText.setTypeface(AppConfig.regularFont);
            seekBar.getProgressDrawable().setColorFilter(resolveThemeColor(seekBar.getContext(), R.attr.siq_chat_audio_seekbarcolor_operator), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(resolveThemeColor(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_operator));
        } else {
            progressView.setColor(resolveThemeColor(progressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
            cancelIcon.setColorFilter(resolveThemeColor(progressView.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
            audioParent.setBackgroundResource(R.drawable.salesiq_messagecontainer_background_operator);
            audioParent.getBackground().mutate().setColorFilter(getAccentColor(audioParent.getContext()), PorterDuff.Mode.SRC_ATOP);
            durationText.setTextAppearance(durationText.getContext(), R.style.Theme_SalesIQ_TextStyle_RightAudio_Timer);
            durationText.setTypeface(AppConfig.regularFont);
            seekBar.getProgressDrawable().setColorFilter(resolveThemeColor(seekBar.getContext(), R.attr.siq_chat_audio_seekbarcolor_visitor), PorterDuff.Mode.SRC_IN);
            seekBar.getThumb().setTint(resolveThemeColor(seekBar.getContext(), R.attr.siq_chat_audio_seekbar_thumbcolor_visitor));
        }

        final ChatMessageMeta attachment = message.meta;

        // Builds the server download URL from the attachment size, its raw url, the URL-encoded
        // file name, and the chat and visitor ids when present. If encoding throws, the fName
        // parameter is simply left out.
        String url = Hosts.getServerUrl() + "/" + getScreenName() + "/download.ls?";
        url += "fsize=" + attachment.size;
        String imageURL = attachment.url;
        url += "&url=" + imageURL;
        try {
            url += "&fName=" + URLEncoder.encode(attachment.fileName, "UTF-8");
        } catch (Exception e) {
            boolean debug = AppConfig.debugEnabled;
        }
        if (chat != null && chat.getChid() != null) {
            url += "&chid=" + chat.getChid();
        }
        if (chat != null && chat.getVisitorid() != null) {
            url += "&visitorid=" + chat.getVisitorid();
        }
        url += "&isconversation=true";
        // The full URL is the key for AudioPlayer, PositionTracker and TaskExecutor. Two binds of
        // the same message must produce the same string, or saved positions and active downloads
        // will not be found.
        String audioId = url;

        // For sent or delivered messages the audio is on the server. The local copy is looked up
        // by a name derived from the file name and the send time.
        if (message.status == MessageStatus.DELIVERED.value() || message.status == MessageStatus.SENT.value()) {
            String fileName = FileStorage.INSTANCE.getFileName(attachment.fileName, message.sendTime);
            File file = FileStorage.INSTANCE.getFileFromDisk(fileName);

            // The copy counts as complete once its length reaches the advertised size.
            // File.length() returns 0 for a missing file, so a file that was never downloaded
            // falls to the download branch unless the size is 0.
            if (file.length() >= attachment.size) {
                downloadProgressParent.setVisibility(View.GONE);
                actionParent.setVisibility(View.VISIBLE);
                setSeekBarTouchEnabled(true);

                if (AudioPlayer.isPlaying(audioId)) {
                    actionIcon.setImageDrawable(getPauseDrawable());
                } else {
                    actionIcon.setImageDrawable(getPlayDrawable());
                }

                // When the metadata cannot be read, the duration stays "0", so the seek bar max
                // becomes 0 and the timer shows "0:00".
                String duration = "0";
                try {
                    String audioDuration = extractDuration(file);
                    if (audioDuration != null) {
                        duration = audioDuration;
                    }
                } catch (Exception ignored) {
                }

                // Seek bar units are milliseconds, matching the positions stored in
                // PositionTracker and passed to AudioPlayer.play.
                seekBar.setMax(Integer.parseInt(duration));
                final int position = PositionTracker.getPosition(audioId);
                // A saved non-zero position is shown as elapsed time; otherwise the full length is
                // shown.
                if (position != 0) {
                    seekBar.setProgress(position);
                    durationText.setText(formatDuration("" + position));
                } else {
                    durationText.setText(formatDuration(duration));
                }

                final String finalDuration = duration;
                // Receives playback progress in milliseconds and whether playback completed.
                // Updates apply only while the activity is alive and the holder is still attached
                // to an adapter position; NO_POSITION means the row was removed. The cast requires
                // the row to be inflated with a ChatActivity context.
                PositionTracker.ProgressListener listener = new PositionTracker.ProgressListener() {
                    @Override
                    public void onProgress(int progress, boolean complete) {
                        ChatActivity activity = (ChatActivity) itemView.getContext();
                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != RecyclerView.NO_POSITION) {

                            seekBar.setProgress(progress);

                            if (progress != 0) {
                                durationText.setText(formatDuration("" + progress));
                            } else {
                                durationText.setText(formatDuration("" + finalDuration));
                            }

                            if (complete) {
                                actionIcon.setImageDrawable(getPlayDrawable());
                            } else {
                                actionIcon.setImageDrawable(getPauseDrawable());
                            }
                        }
                    }
                };

                // put replaces any earlier listener for this id, so only the most recently bound
                // row for a given audio receives progress updates.
                PositionTracker.listeners.put(audioId, listener);

                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // setProgress calls from the progress listener also reach this method,
                        // with fromUser false. Filtering on fromUser keeps those updates from
                        // being saved again or restarting playback.
                        if (fromUser) {
                            PositionTracker.setPosition(audioId, progress);
                            if (progress != 0) {
                                durationText.setText(formatDuration("" + progress));
                            } else {
                                durationText.setText(formatDuration("" + finalDuration));
                            }

                            // While the audio is playing, a drag restarts it from the dragged
                            // position. While it is paused, the position is only stored and is
                            // used by the next tap.
                            if (AudioPlayer.isPlaying(audioId)) {
                                AudioPlayer.play(audioId, Uri.fromFile(file), progress);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                downloadProgressParent.setOnClickListener(null);
                // Before toggling, any other audio that was current gets its listener called with
                // complete set to true, so that row shows the play icon again, and its position is
                // stored again. Then this audio toggles: if it is playing, play is called with -1
                // and the icon switches to play; otherwise playback starts from the seek bar's
                // current progress.
                actionParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String currentId = AudioPlayer.currentId;
                        if (currentId != null && !currentId.equals(audioId)) {
                            PositionTracker.ProgressListener progressListener = PositionTracker.listeners.get(currentId);
                            if (progressListener != null) {
                                progressListener.onProgress(PositionTracker.getPosition(currentId), true);
                                PositionTracker.setPosition("" + currentId, PositionTracker.getPosition(currentId));
                            }
                        }

                        if (AudioPlayer.isPlaying(audioId)) {
                            actionIcon.setImageDrawable(getPlayDrawable());
                            AudioPlayer.play(audioId, Uri.fromFile(file), -1);
                        } else {
                            actionIcon.setImageDrawable(getPauseDrawable());
                            AudioPlayer.play(audioId, Uri.fromFile(file), seekBar.getProgress());
                        }
                    }
                });
            } else {
                // While the file is incomplete, the timer text shows the formatted attachment
                // size, and seeking is blocked because nothing can play yet.
                durationText.setText(formatFileSize("" + attachment.size));
                setSeekBarTouchEnabled(false);

                // A download is running for this id. The cancel button and progress ring replace
                // the action button, and the ring stays indeterminate until the first range update
                // arrives.
                if (TaskExecutor.getInstance().isActive(audioId)) {
                    downloadProgressParent.setVisibility(View.VISIBLE);
                    actionParent.setVisibility(View.GONE);
                    if (isBot) {
                        cancelIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                    } else {
                        cancelIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                    }
                    progressView.setVisibility(View.VISIBLE);
                    if (!progressView.isIndeterminate()) {
                        progressView.setIndeterminate(true);
                    }

                    // The callback is stored under the audio id, so a row bound later for the same
                    // audio replaces it. onStart and onStop rebind the whole row, which lets a
                    // finished download move the row into the playable branch.
                    TaskExecutor.getInstance().entries.put(audioId, new ImageLoadCallback() {
                        @Override
                        public void onStart() {
                            ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                bind(chat, message, isSmooch);
                            }
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onStop() {
                            ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                bind(chat, message, isSmooch);
                            }
                        }

                        @Override
                        public void onRangeChanged(int progress, int totalSize) {
                            ChatActivity activity = (ChatActivity) itemView.getContext();
                            if (activity != null && !activity.isDestroyed() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                // The first range update stops the indeterminate animation and
                                // switches the ring to showing real progress.
                                if (progressView.isIndeterminate()) {
                                    progressView.stopAnimation();
                                    progressView.setIndeterminate(false);
                                }
                                progressView.setProgress(progress);
                            }
                        }
                    });

                    // Tapping the progress area removes the id from activeUrls and rebinds, so the
                    // row redraws from whatever state TaskExecutor now reports.
                    downloadProgressParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TaskExecutor.getInstance().activeUrls.remove(audioId);
                            bind(chat, message, isSmooch);
                        }
                    });
                    actionParent.setOnClickListener(null);
                } else {
                    // No download is running, so the action button shows a download arrow in the
                    // side's icon color.
                    downloadProgressParent.setVisibility(View.GONE);
                    actionParent.setVisibility(View.VISIBLE);
                    if (isBot) {
                        actionIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_download_arrow, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                    } else {
                        actionIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_download_arrow, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                    }

                    downloadProgressParent.setOnClickListener(null);
                    actionParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String fileName = FileStorage.INSTANCE.getFileName(attachment.fileName, message.sendTime);
                            // Queues the download with the id, the local file name and the
                            // expected size; the last argument is null. The views switch at once,
                            // and the rebind then recomputes the state from TaskExecutor.
                            TaskExecutor.getInstance().enqueue(audioId, fileName, attachment.size, null);
                            downloadProgressParent.setVisibility(View.VISIBLE);
                            actionParent.setVisibility(View.GONE);
                            progressView.setVisibility(View.VISIBLE);
                            bind(chat, message, isSmooch);
                        }
                    });
                }
            }
        } else if (message.status == MessageStatus.SENDING.value() || message.status == MessageStatus.FAILURE.value()) {
            // For unsent messages, attachment.url is used as a local file path, and the duration
            // is read from that file.
            String audioPath = attachment.url;
            File file = new File(audioPath);
            String duration = "0";
            try {
                String audioDuration = extractDuration(file);
                if (audioDuration != null) {
                    duration = audioDuration;
                }
            } catch (Exception ignored) {
                boolean debug = AppConfig.debugEnabled;
            }

            durationText.setText(formatDuration(duration));
            setSeekBarTouchEnabled(false);

            // A failed message, or one with no active upload for its path, shows the resend icon
            // and hides the progress ring.
            if (message.status == MessageStatus.FAILURE.value() || !PendingMessageCache.getInstance().isActive(attachment.url)) {
                downloadProgressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);

                progressView.setVisibility(View.GONE);
                cancelIcon.setImageResource(R.drawable.salesiq_vector_resend);

                downloadProgressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend only happens when the chat exists and its status is not 4. The
                        // status is set to SENDING and synced before the broadcast, so the
                        // refreshed chat already shows the message as sending. The upload starts
                        // last, and its flag is true for file names beginning with "log_".
                        if (chat != null && chat.getStatus() != 4) {
                            message.status = MessageStatus.SENDING.value();
                            ChatDatabase.INSTANCE.syncMessage(v.getContext().getContentResolver(), message);

                            Intent intent = new Intent("receivelivechat");
                            intent.putExtra("message", "refreshchat");
                            intent.putExtra("chid", message.chatId);
                            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);

                            PendingMessageCache.getInstance().startUpload(attachment.url, message, attachment.fileName.startsWith("log_"));
                        }
                    }
                });
            } else {
                // An upload is in progress, so the row shows the cancel icon with a progress ring
                // that stays indeterminate until the first size update arrives.
                downloadProgressParent.setVisibility(View.VISIBLE);
                actionParent.setVisibility(View.GONE);

                if (isBot) {
                    cancelIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator)));
                } else {
                    cancelIcon.setImageDrawable(getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_cancel_light, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor)));
                }

                progressView.setVisibility(View.VISIBLE);
                if (!progressView.isIndeterminate()) {
                    progressView.setIndeterminate(true);
                }
                // The listener is registered under the local path; the backoff value it receives
                // is not used here.
                PendingMessageCache.getInstance().putUpload(attachment.url, new SizeListener() {
                    @Override
                    public void onSizeChanged(int progress, int backoffTimeInSeconds) {
                        ChatActivity activity = (ChatActivity) itemView.getContext();
                        if (activity != null && !activity.isDestroyed() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            if (progressView.isIndeterminate()) {
                                progressView.stopAnimation();
                                progressView.setIndeterminate(false);
                            }
                            progressView.setProgress(progress);
                        }
                    }
                });

                // Cancelling removes the path from activePaths and rebinds, so the row redraws
                // from the upload state PendingMessageCache now reports.
                downloadProgressParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PendingMessageCache.getInstance().activePaths.remove(attachment.url);
                        bind(chat, message, isSmooch);
                    }
                });
            }
        }
    }

    /**
     * Builds a new tinted drawable on each call, using the operator or visitor icon color chosen
     * by isBot; cancelIcon shares the row's context.
     */
    public final Drawable getPauseDrawable() {
        if (isBot) {
            return getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_pause, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
        } else {
            return getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_pause, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
        }
    }

    /**
     * Same as getPauseDrawable but with the play vector; the progress listener and the tap handler
     * switch between the two.
     */
    public final Drawable getPlayDrawable() {
        if (isBot) {
            return getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_play, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_operator));
        } else {
            return getTintedDrawable(cancelIcon.getContext(), R.drawable.salesiq_vector_play, resolveThemeColor(cancelIcon.getContext(), R.attr.siq_chat_audio_actioniconcolor_visitor));
        }
    }

    // consuming touch events keeps the user from seeking
    public final void setSeekBarTouchEnabled(boolean enabled) {
        // Each call replaces the earlier touch listener, so the last call made during a bind
        // decides. The playable branch enables touch, and the incomplete, sending and failure
        // branches disable it; returning false lets the seek bar handle drags normally.
        if (enabled) {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }
}
