/*
 * Renders a bot calendar card: rich text, an optional image and, on the last message only, a
 * button that opens CalendarFragment. bind stores the message, formats the text, sets up the image
 * and button, then sizes the container, wrapping content only when both the image and the button
 * are hidden. A button tap posts a delayed task that adds the fragment over the activity content,
 * and the fragment's selection is passed back to suggestionListener.
 */
package app.chat.bot;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.CalendarFragment;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.listener2.SelectionCallback;
import app.chat.transcript.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.zoho.livechat.android.R;

import java.util.Hashtable;

public class CalendarCardViewHolder extends BotMessageViewHolder implements View.OnClickListener {
    public LinearLayout calendarContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public ImageView buttonIcon;
    public ChatMessage message;
    public CardClickListener cardClickListener;
    public BotActionListener suggestionListener;
    public CalendarCardViewHolder(View v, boolean isBot, BotActionListener botActionListener, CardClickListener cardClickListener){
        super(v, isBot);
        // listener and suggestionListener both hold the same BotActionListener.
        listener = botActionListener;
        this.suggestionListener = botActionListener;
        this.cardClickListener = cardClickListener;
        calendarContainer = v.findViewById(R.id.siq_chat_card_type_calendar);
        cardImage = v.findViewById(R.id.siq_chat_card_image);
        cardText = v.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);
        buttonLayout = v.findViewById(R.id.siq_chat_card_button);
        // The button's background drawable and its icon are tinted with theme colours once, in the
        // constructor, not on each bind.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = v.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
        buttonIcon = v.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(AppUtils.resolveThemeColor(v.getContext(), R.attr.siq_chat_card_button_iconcolor));
    }
    @Override
    public void bind(Chat chat, final ChatMessage message, boolean isLastMessage) {
        super.bind(chat, message, isLastMessage);
        // Kept in a field so the click handler can read the bound message at the moment of the
        // tap.
        this.message = message;
        // The text width is capped 28 dp below the maximum width that a full-width container uses.
        cardText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));
        SpannableStringBuilder messageText = AppUtils.applyRichText(itemView.getContext(), new SpannableStringBuilder(ChatUtils.formatMessageText(message.text)), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________");
        cardText.setText(messageText);
        CardMessage imageMessages = message.msgMeta;
        String imageURL = null;
        boolean hideImageView = true;
        // If any of msgMeta, displayCard or image is null, the image is hidden and hideImageView
        // stays true.
        if (imageMessages != null && imageMessages.displayCard != null && imageMessages.displayCard.image != null) {
            imageURL = imageMessages.displayCard.image;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageURL,cardImage);
            hideImageView = false;
        } else {
            cardImage.setVisibility(View.GONE);
            hideImageView = true;
        }
        // This listener is replaced on each bind and captures that bind's message for image taps.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardClickListener.onImageClick(message);
            }
        });
        boolean hideButton = false;
        // Only the last message shows the button, so the calendar can be opened only from the
        // newest card.
        if (isLastMessage) {
            // On the last message, msgMeta and its inputCard must be non-null because label is
            // read without a check; a null label falls back to the schedule string resource.
            String buttonTextString = imageMessages.inputCard.label;
            if (buttonTextString == null) {
                buttonText.setText(R.string.livechat_widgets_calendar_schedule);
            }else{
                buttonText.setText(buttonTextString);
            }
            buttonLayout.setVisibility(View.VISIBLE);
            // The holder handles the tap itself, and onClick reacts only to this button's id.
            buttonLayout.setOnClickListener(this);
        } else {
            buttonLayout.setVisibility(View.GONE);
            hideButton = true;
        }
        // only wrap the content when neither the image nor the button is shown
        if (hideImageView && hideButton) {
            RelativeLayout.LayoutParams calendarContainerLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            calendarContainer.setLayoutParams(calendarContainerLP);
        } else {
            // Example: an older message with an image gets getMaxWidth(); the last message without
            // an image also gets it, because its button is shown.
            RelativeLayout.LayoutParams calendarContainerLP = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            calendarContainer.setLayoutParams(calendarContainerLP);
        }
    }
    @Override
    public void onClick(View view) {
        // Taps on any other view routed here are ignored.
        if (view.getId() == buttonLayout.getId()) {
            // The fragment is built 200 ms after the tap, on a Handler for the current thread's
            // looper. The message is captured at the tap, so a rebind in between does not change
            // it.
            final ChatMessage tappedMessage = message;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The whole msgMeta is turned into a string with toString and passed as the
                    // "data" argument for the fragment to read.
                    String data = tappedMessage.msgMeta.toString();
                    final CalendarFragment calendarFragment = new CalendarFragment();
                    calendarFragment.callback = new SelectionCallback() {
                        @Override
                        public void onResult(String string, Hashtable hash) {
                            // Selections are forwarded only while suggestionListener is non-null;
                            // otherwise they are dropped.
                            if (suggestionListener != null) {
                                suggestionListener.onBotAction(string, hash);
                            }
                        }
                    };
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    calendarFragment.setArguments(bundle);
                    // The button's context must be an AppCompatActivity, or this cast throws
                    // ClassCastException.
                    AppCompatActivity siqAppCompatActivity = (AppCompatActivity) buttonLayout.getContext();
                    final FragmentManager fm = siqAppCompatActivity.getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    // The fragment is added over the activity's root content view and put on the
                    // back stack, so Back removes it.
                    ft.add(android.R.id.content, calendarFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }, 200);
        }
    }
}
