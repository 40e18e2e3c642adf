package app.chat.bot;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import java.util.Date;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.sdk.core.database.types.MessageStatus;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.listener2.BotActionListener;

/**
 * A row of the chat's message list: the message's own content sits in the bubble (siq_msg_container)
 * of the left (operator and bot) or right (visitor) base layout, beside the sender's avatar, under
 * the sender's name and over the time and the failed-to-send mark.
 */
public class BotMessageViewHolder extends RecyclerView.ViewHolder {
    /** Whether the row is on the operator's (left) side. */
    public boolean isBot;
    /** Gets the visitor's answers to a bot card; the adapter sets it when it creates the row. */
    public BotActionListener listener;
    public ImageView avatarView;
    public View messageLayout;
    public View senderNameContainer;
    public TextView senderNameView;
    public View senderTimeContainer;
    public TextView timeView;
    public View stateLayout;
    public ImageView statusFailedIcon;
    /** Space under the row in pixels, as the adapter sets it. */
    public int bottomMargin;

    public BotMessageViewHolder(View itemView) {
        this(itemView, false);
    }

    public BotMessageViewHolder(View itemView, boolean isBot) {
        super(itemView);
        this.isBot = isBot;
        avatarView = itemView.findViewById(R.id.siq_msg_avatar);
        messageLayout = itemView.findViewById(R.id.siq_msg_container);
        senderNameContainer = itemView.findViewById(R.id.siq_msg_sender_name_layout);
        senderNameView = itemView.findViewById(R.id.siq_msg_sender_name);
        senderTimeContainer = itemView.findViewById(R.id.siq_msg_time_layout);
        timeView = itemView.findViewById(R.id.siq_msg_time);
        stateLayout = itemView.findViewById(R.id.siq_msg_state_layout);
        statusFailedIcon = itemView.findViewById(R.id.siq_msg_failed_icon);
    }

    /** Widest a bubble may be: three quarters of the screen. */
    public int getMaxWidth() {
        return AppConfig.getScreenWidth() * 3 / 4;
    }

    /** Shows the message's sender, time and delivery state; the subclasses fill the bubble. */
    public void bind(Chat chat, ChatMessage message, boolean isContinued) {
        if (senderNameView != null) {
            senderNameView.setText(ChatUtils.formatName(message.senderName));
            senderNameView.setTypeface(AppConfig.mediumFont);
        }
        if (timeView != null) {
            timeView.setText(DateFormat.getTimeFormat(itemView.getContext()).format(new Date(message.sendTime)));
            timeView.setTypeface(AppConfig.regularFont);
        }
        if (statusFailedIcon != null) {
            statusFailedIcon.setVisibility(message.status == MessageStatus.FAILURE.value() ? View.VISIBLE : View.GONE);
        }
        if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) itemView.getLayoutParams()).bottomMargin = bottomMargin;
        }
    }
}
