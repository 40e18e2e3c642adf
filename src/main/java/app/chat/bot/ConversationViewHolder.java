/*
 * Holds the views of one row in the conversation list and builds that row's one-line preview of
 * the last message. The constructor looks up each child view once. It applies the shared regular
 * typeface and the badge's themed background, and it keeps the ChatCardView it is given.
 * bindLastMessage parses the chat's last-message info as JSON. Depending on the message type, it
 * writes either a formatted text preview or an icon with a file-kind label. When that info is
 * null, or the chat status is 1 or 5, it shows the chat's question instead.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.text.TextFormatter;
import app.chat.model.Chat;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatCardView;
import app.util.AppUtils;

import com.zoho.livechat.android.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Hashtable;

public class ConversationViewHolder extends RecyclerView.ViewHolder {
    public ChatCardView listener;
    public RelativeLayout conversationLayout;
    public TextView titleView, timeView;
    public TextView subtextView, statusView, badgeView;
    public ImageView avatarImage;
    public ProgressBar progressBar;
    public ImageView clockIcon;

    public ConversationViewHolder(View root, ChatCardView al) {
        super(root);
        this.listener = al;
        conversationLayout = root.findViewById(R.id.siq_conversationlist_parent);
        try {
            // If loading or setting the ripple drawable throws, the error is swallowed and the
            // layout keeps the background it was inflated with.
            conversationLayout.setBackground(conversationLayout.getResources().getDrawable(R.drawable.salesiq_ripple));
        } catch (Exception e) {
            // the ripple background is optional; failures are ignored
            boolean debug = AppConfig.errorFlag;
        }
        avatarImage = root.findViewById(R.id.siq_conversation_imageview);
        titleView = root.findViewById(R.id.siq_conversation_title);
        // Title, subtext, time, badge and status all share the same regular font from AppConfig,
        // so they render in one typeface.
        titleView.setTypeface(app.chat.transcript.AppConfig.regularFont);
        subtextView = root.findViewById(R.id.siq_conversation_subtext);
        subtextView.setTypeface(app.chat.transcript.AppConfig.regularFont);
        timeView = root.findViewById(R.id.siq_conversation_time);
        timeView.setTypeface(app.chat.transcript.AppConfig.regularFont);
        progressBar = root.findViewById(R.id.siq_conversation_progressbar);
        clockIcon = root.findViewById(R.id.sessionclock);
        badgeView = root.findViewById(R.id.siq_conversation_badge);
        badgeView.setTypeface(app.chat.transcript.AppConfig.regularFont);
        // The badge's background is a solid shape filled with the theme's unread-badge background
        // colour. That colour is resolved through the badge's own context, so it follows the row's
        // theme.
        badgeView.setBackground(AppUtils.createSolidShape(1, AppUtils.resolveThemeColor(badgeView.getContext(), R.attr.siq_conversation_unreadbadge_backgroundcolor)));
        statusView = root.findViewById(R.id.siq_conversation_status);
        statusView.setTypeface(app.chat.transcript.AppConfig.regularFont);
    }

    /**
     * Builds the one-line preview of a chat's last message into textView. Any exception clears
     * the preview, so a recycled row does not keep the text it showed before.
     */
    public final void bindLastMessage(TextView textView, Chat chatData) {
        // The branches below fill this builder, and it is set on the view only once, after the
        // type checks. A JSON object whose mtype is neither 12 nor 20 leaves it empty, which
        // blanks the preview.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            // The last-message info is used only when it exists and the status is neither 1 nor 5.
            // In every other case the else branch below shows the chat's question.
            if (chatData.getLastmsginfo() != null && chatData.getStatus() != 1 && chatData.getStatus() != 5) {
                Object el = AppUtils.parseJson(chatData.getLastmsginfo());
                // When the JSON parses to a bare string, the raw last-message info is formatted as
                // it is, with no sender prefix or type handling.
                if (el instanceof String) {
                    TextFormatter directPreview = TextFormatter.getInstance();
                    builder.append(ChatUtils.asString(directPreview.format(chatData.getLastmsginfo())));
                } else {
                    // Otherwise the info must parse to a Hashtable with an "mtype" and a "sender".
                    // A different shape makes the cast throw, and a null sender makes startsWith
                    // throw. Either way the catch below clears the preview.
                    Hashtable infoHashtable = (Hashtable) AppUtils.parseJson(chatData.getLastmsginfo());
                    int mtype = ChatUtils.asInt(infoHashtable.get("mtype"));
                    String sender = ChatUtils.asString(infoHashtable.get("sender"));
                    if (mtype == 12) {
                        String message = ChatUtils.asString(infoHashtable.get("msg"));
                        // The message is sanitized before the formatter builds its spannable, so
                        // the text preview never formats the raw "msg" value.
                        message = ChatUtils.sanitizeMessage(message);
                        TextFormatter directPreview = TextFormatter.getInstance();
                        Spannable spanMessage = directPreview.format(message);
                        // A sender beginning with "$" gets the localized "you" string and a colon
                        // in front of the message text.
                        if (sender.startsWith("$")) {
                            SpannableStringBuilder youText = new SpannableStringBuilder(textView.getContext().getString(R.string.livechat_messages_you) + ": ");
                            builder.append(youText);
                            builder.append(spanMessage);
                        } else {
                            // Any other sender's text gets rich-text styling using the theme's
                            // link and bullet colours, then separator processing with the "___"
                            // marker, before it is appended. The row's itemView context supplies
                            // the theme here.
                            Context context = itemView.getContext();
                            SpannableStringBuilder spannableText = new SpannableStringBuilder(spanMessage);
                            spannableText = AppUtils.applyRichText(context, spannableText, AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), 0, AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), true);
                            AppUtils.replaceSeparatorLines(spannableText, "___");
                            builder.append(spannableText);
                        }
                    } else if (mtype == 20) {
                        // For mtype 20 the "msg" value must itself be a Hashtable, or the cast
                        // throws and the preview is cleared.
                        Hashtable msgContentHashtable = (Hashtable) infoHashtable.get("msg");
                        // These values are read from the file payload, but only "dim" and
                        // "content" decide what the preview shows further down.
                        String FILE_TYPE = null, FILE_ID = null, FILE_BLURIMG = null, FILE_URL = null, FILE_NAME = null, mfileType = null;
                        long FILE_SIZE = 0;

                        if (msgContentHashtable.containsKey("mode")) {
                            FILE_TYPE = ChatUtils.asString(msgContentHashtable.get("mode"));
                        }
                        if (msgContentHashtable.containsKey("fileId")) {
                            FILE_ID = ChatUtils.asString(msgContentHashtable.get("fileId"));
                        }
                        if (msgContentHashtable.containsKey("content")) {
                            mfileType = ChatUtils.asString(msgContentHashtable.get("content"));
                        }
                        if (msgContentHashtable.containsKey("blurimg")) {
                            FILE_BLURIMG = ChatUtils.asString(msgContentHashtable.get("blurimg"));
                        }
                        if (msgContentHashtable.containsKey("size")) {
                            FILE_SIZE = ChatUtils.asLong(msgContentHashtable.get("size"));
                        }
                        if (msgContentHashtable.containsKey("fName")) {
                            FILE_NAME = ChatUtils.asString(msgContentHashtable.get("fName"));
                        }
                        if (msgContentHashtable.containsKey("url")) {
                            FILE_URL = ChatUtils.asString(msgContentHashtable.get("url"));
                        }
                        Hashtable dim = null;
                        if (msgContentHashtable.containsKey("dim")) {
                            // "dim" and the other nested entries must themselves be Hashtables, or
                            // the cast throws and the preview is cleared.
                            dim = (Hashtable) msgContentHashtable.get("dim");
                        }
                        Hashtable opr = null;
                        if (msgContentHashtable.containsKey("opruser")) {
                            opr = (Hashtable) msgContentHashtable.get("opruser");
                        }
                        Hashtable userlist = null;
                        if (msgContentHashtable.containsKey("userlist")) {
                            userlist = (Hashtable) msgContentHashtable.get("userlist");
                        }
                        boolean hideemailview = false;
                        if (msgContentHashtable.containsKey("hideemailview")) {
                            hideemailview = ChatUtils.asBoolean(msgContentHashtable.get("hideemailview"));
                        }
                        String ratingmsg = null;
                        if (msgContentHashtable.containsKey("ratingmessage")) {
                            ratingmsg = ChatUtils.asString(msgContentHashtable.get("ratingmessage"));
                        }
                        int rating = 0;
                        if (msgContentHashtable.containsKey("rating")) {
                            rating = ChatUtils.asInt(msgContentHashtable.get("rating"));
                        }
                        long msgTime = 0;
                        if (msgContentHashtable.containsKey("msg_time")) {
                            msgTime = ChatUtils.asLong(msgContentHashtable.get("msg_time"));
                        }
                        long userid = 0;
                        if (msgContentHashtable.containsKey("userid")) {
                            userid = ChatUtils.asLong(msgContentHashtable.get("userid"));
                        }
                        String type = null;
                        if (msgContentHashtable.containsKey("type")) {
                            type = ChatUtils.asString(msgContentHashtable.get("type"));
                        }
                        String comment = null;
                        if (msgContentHashtable.containsKey("comment")) {
                            comment = ChatUtils.asString(msgContentHashtable.get("comment"));
                        }
                        Drawable iconDrawable = null;
                        String typeal = null;

                        // File previews use the same "$" sender prefix as text messages, placed
                        // before the icon.
                        if (sender.startsWith("$")) {
                            SpannableStringBuilder youText = new SpannableStringBuilder(textView.getContext().getString(R.string.livechat_messages_you) + ": ");
                            builder.append(youText);
                        }

                        // The checks run in order: image, then audio, then video, then attachment.
                        // Any "dim" entry wins, so a payload with dimensions and content
                        // "video/mp4" shows as an image. Audio and video are matched by substring,
                        // so "video/mp4" without "dim" shows as video, and "application/pdf" falls
                        // through to the attachment icon.
                        if (dim != null) {
                            iconDrawable = AppCompatResources.getDrawable(textView.getContext(), R.drawable.salesiq_vector_image);
                            typeal = textView.getContext().getString(R.string.livechat_conversation_filetype_image);
                        } else if (mfileType != null && mfileType.contains("audio")) {
                            iconDrawable = AppCompatResources.getDrawable(textView.getContext(), R.drawable.salesiq_vector_audio_icon);
                            typeal = textView.getContext().getString(R.string.livechat_conversation_filetype_audio);
                        } else if (mfileType != null && mfileType.contains("video")) {
                            iconDrawable = AppCompatResources.getDrawable(textView.getContext(), R.drawable.salesiq_vector_video);
                            typeal = textView.getContext().getString(R.string.livechat_conversation_filetype_video);
                        } else {
                            iconDrawable = AppCompatResources.getDrawable(textView.getContext(), R.drawable.salesiq_vector_attach);
                            typeal = textView.getContext().getString(R.string.livechat_conversation_filetype_others);
                        }

                        // ImageSpan draws the drawable at its bounds, so the icon is sized to an
                        // 18dp square to sit on the text line. A null drawable here would throw
                        // and clear the preview.
                        iconDrawable.setBounds(0, 0, app.chat.transcript.AppConfig.dpToPx(18), app.chat.transcript.AppConfig.dpToPx(18));
                        // The span covers only index 0. With the audio label, for example, the
                        // string is two spaces plus the label: the first space is drawn as the
                        // icon and the second separates it from the label.
                        SpannableStringBuilder imageBuilder = new SpannableStringBuilder("  " + typeal);
                        ImageSpan imageSpan = new ImageSpan(iconDrawable, DynamicDrawableSpan.ALIGN_BOTTOM);
                        imageBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(imageBuilder);
                    }
                }

                textView.setText(builder);
            } else {
                // This branch shows the sanitized, formatted question text, with no sender prefix.
                textView.setText(TextFormatter.getInstance().format(ChatUtils.sanitizeMessage(chatData.getQuestion())));
            }

        } catch (Exception e) {
            // a malformed message clears the preview
            boolean debug = AppConfig.errorFlag;
            // Clearing the text keeps a recycled row from showing the preview of the chat it was
            // bound to before.
            textView.setText("");
        }


    }
}
