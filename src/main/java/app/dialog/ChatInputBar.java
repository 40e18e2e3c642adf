/*
 * Looks up the chat screen's bottom input bar, message list, voice-recording, reopen,
 * operator-transfer, offline and timer views from one inflated root, and keeps them in public
 * fields so other code can show, hide and fill them. All lookups and styling happen once, in the
 * constructor, so callers receive views that already carry the fonts from AppConfig and the
 * colours resolved from the current theme. The root must contain every id used here: findViewById
 * returns null for a missing id, and most lookups are followed at once by a styling call on the
 * result.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.util.AppUtils;
import app.chat.transcript.AppConfig;

public class ChatInputBar {

    /**
     * Every field is assigned only in the constructor and none is final, so any holder of this
     * object can replace a reference as well as change the view it points to.
     */
    public LinearLayout bottomLayout;
    public RecyclerView messagesRecyclerView;
    public RelativeLayout sendLayout;
    public RelativeLayout actionLayout;
    public ImageView actionButton;
    public ImageView sendButton;
    public EditText messageInput;
    public RelativeLayout textFileInput;
    public RelativeLayout recordButtonLayout;
    public ImageView recordButton;
    public LinearLayout slideCancelView;
    public RelativeLayout recordAudioAnimView;
    public LinearLayout reopenParent;
    public RelativeLayout reopenButtonLayout;
    public TextView reopenButtonText;
    public LinearLayout advertiseBadgeParent;
    public LinearLayout advertiseBadgeLayout;
    public LinearLayout transferOperatorLayout;
    public TextView transferContent;
    public LinearLayout transferYes;
    public TextView transferYesText;
    public LinearLayout noInternetLayout;
    public ProgressBar noInternetProgress;
    public LinearLayout timerLayout;
    public TextView timerClockText;
    public RelativeLayout chatMessagesParent;
    public ProgressBar messagesProgress;
    public TextView offlineMessage;
    public FrameLayout audioInput;

    public View recordingIcon;
    public TextView recordingTime;
    public TextView recordCancelText;
    public ImageView recordCancelSwipeIcon;
    public TextView newMessageText;
    public View bottomLayoutSeparator;

    /**
     * The view passed in must be the root whose layout defines all the siq_* ids below; theme
     * attributes are resolved through each child's own context, so the colours follow whatever
     * theme that context carries.
     */
    public ChatInputBar(View view) {
        bottomLayout = view.findViewById(R.id.siq_bottom_layout);
        FrameLayout chatLayout = view.findViewById(R.id.siq_chat_layout);
        timerLayout = view.findViewById(R.id.siq_timer_layout);
        timerClockText = view.findViewById(R.id.siq_timerclocktext);
        // AppConfig.regularFont is read at this moment, so a font assigned to AppConfig after this
        // holder is built does not reach these views.
        timerClockText.setTypeface(AppConfig.regularFont);
        LinearLayout newmessage = view.findViewById(R.id.siq_newmessage);
        newMessageText = view.findViewById(R.id.siq_newmessagetext);
        newMessageText.setTypeface(AppConfig.regularFont);
        messageInput = view.findViewById(R.id.siq_msg_input);
        messageInput.setTypeface(AppConfig.regularFont);
        actionLayout = view.findViewById(R.id.siq_action_layout);
        actionButton = view.findViewById(R.id.siq_action_button);
        // Tinting here replaces the icon's own colours with the themed attachment colour, so the
        // drawable's original colours do not show.
        actionButton.setColorFilter(AppUtils.resolveThemeColor(actionButton.getContext(), R.attr.siq_chat_input_attachment_iconcolor));
        messagesRecyclerView = view.findViewById(R.id.siq_chatmessagesrecylerview);
        sendLayout = view.findViewById(R.id.siq_send_layout);
        sendButton = view.findViewById(R.id.siq_send_button);
        messagesProgress = view.findViewById(R.id.siq_messages_progress);
        // SRC_ATOP keeps the spinner's shape and transparency but paints its visible pixels in the
        // accent colour; the indeterminate drawable must exist, which holds for a ProgressBar in
        // indeterminate mode.
        messagesProgress.getIndeterminateDrawable().setColorFilter(AppUtils.getAccentColor(messagesProgress.getContext()), PorterDuff.Mode.SRC_ATOP);
        chatMessagesParent = view.findViewById(R.id.siq_chatmessages_parentview);
        offlineMessage = view.findViewById(R.id.siq_offline_message);
        offlineMessage.setTypeface(AppConfig.regularFont);


        textFileInput = view.findViewById(R.id.siq_text_file_input);
        transferOperatorLayout = view.findViewById(R.id.siq_transfer_operator_layout);
        transferContent = view.findViewById(R.id.siq_transfer_content);
        transferContent.setTypeface(AppConfig.regularFont);
        transferYes = view.findViewById(R.id.siq_transfer_yes);
        transferYesText = view.findViewById(R.id.siq_transfer_yes_text);
        transferYesText.setTypeface(AppConfig.mediumFont);
        noInternetLayout = view.findViewById(R.id.siq_noInternet_layout);
        noInternetProgress = view.findViewById(R.id.siq_noInternet_progressBar);
        // The no-internet spinner is forced to white rather than the theme accent.
        noInternetProgress.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        audioInput = view.findViewById(R.id.siq_audio_input);
        // The audio-recording panel starts hidden whatever the layout says, so it stays off screen
        // until other code shows it.
        audioInput.setVisibility(View.GONE);
        recordingIcon = view.findViewById(R.id.siq_recording_icon);
        // Tinting works on the background drawable, so the layout must give the recording
        // indicator a background or getBackground returns null here.
        recordingIcon.getBackground().setColorFilter(AppUtils.resolveThemeColor(recordingIcon.getContext(), R.attr.siq_chat_record_timer_indicatorcolor), PorterDuff.Mode.SRC_ATOP);
        recordingTime = view.findViewById(R.id.siq_recording_time);
        recordingTime.setTypeface(AppConfig.regularFont);
        recordingTime.setTextColor(AppUtils.resolveThemeColor(recordingTime.getContext(), R.attr.siq_chat_record_timer_textcolor));
        recordCancelText = view.findViewById(R.id.siq_record_cancel_text);
        recordCancelText.setTextColor(AppUtils.resolveThemeColor(recordCancelText.getContext(), R.attr.siq_chat_recordslide_textcolor));
        recordCancelText.setTypeface(AppConfig.regularFont);
        recordCancelSwipeIcon = view.findViewById(R.id.siq_record_cancel_swipe_icon);
        recordCancelSwipeIcon.setColorFilter(AppUtils.resolveThemeColor(recordCancelSwipeIcon.getContext(), R.attr.siq_chat_recordslide_iconcolor), PorterDuff.Mode.SRC_ATOP);
        recordButtonLayout = view.findViewById(R.id.siq_record_button_layout);
        // Like the indicator above, the record button's layout needs a background for this tint to
        // apply.
        recordButtonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(recordButtonLayout.getContext(), R.attr.siq_chat_recordbutton_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        recordButton = view.findViewById(R.id.siq_record_button);
        slideCancelView = view.findViewById(R.id.siq_slidecancel_view);
        recordAudioAnimView = view.findViewById(R.id.siq_record_audio_anim_view);
        // MULTIPLY mixes the accent-based colour with the existing background rather than painting
        // over it as SRC_ATOP does on the other views.
        recordAudioAnimView.getBackground().setColorFilter(AppUtils.applyAlpha(AppUtils.resolveThemeColor(recordAudioAnimView.getContext(), R.attr.colorAccent), 64), PorterDuff.Mode.MULTIPLY);

        reopenParent = view.findViewById(R.id.siq_reopen_parent);
        reopenButtonLayout = view.findViewById(R.id.siq_reopen_button_layout);
        // Unlike the tinted views, the reopen button gets a newly built rounded rectangle with a 4
        // dp corner converted to pixels, which replaces any background set in the layout.
        reopenButtonLayout.setBackground(AppUtils.createRoundedShape(GradientDrawable.RECTANGLE, AppUtils.resolveThemeColor(reopenButtonLayout.getContext(), R.attr.siq_chat_reopenbutton_backgroundcolor), AppConfig.dpToPx(4f), 0, Color.TRANSPARENT));
        reopenButtonText = view.findViewById(R.id.siq_reopen_button_text);
        // The button label uses the medium font, as the transfer confirmation label does, while
        // the other texts use the regular one.
        reopenButtonText.setTypeface(AppConfig.mediumFont);

        advertiseBadgeParent = view.findViewById(R.id.siq_advertise_badge_parent);
        advertiseBadgeLayout = view.findViewById(R.id.siq_advertise_badge_layout);

        bottomLayoutSeparator = view.findViewById(R.id.siq_bottom_layout_separator);
    }
}
