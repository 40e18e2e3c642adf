/*
 * Renders a bot card with a button for choosing a time slot. bind() fills in the title and
 * optional image, remembers the bound message, and shows the button only when events are shown. A
 * tap on the button waits 200 ms and then adds a TimeslotDialogFragment to the hosting activity,
 * passing it the card metadata as a string. The dialog's SelectionCallback result is forwarded to
 * the chat fragment as a bot action.
 */
package app.chat.bot;

import android.content.Context;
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

import com.zoho.livechat.android.R;

import java.util.Hashtable;

import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.chat.ui.TimeslotDialogFragment;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.listener2.SelectionCallback;
import app.chat.transcript.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TimeslotCardHolder extends BotMessageViewHolder implements View.OnClickListener {

    public TextView titleText;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public ImageView image;
    public LinearLayout timeslotsLayout;
    /**
     * Message from the latest bind. The delayed click reads its metadata when the delay ends, so
     * the dialog shows whichever message is bound at that moment.
     */
    public ChatMessage card;
    public BotActionListener actionListener;
    public CardClickListener clickListener;

    public TimeslotCardHolder(View itemView, boolean isBot, BotActionListener listener, int maxWidth, CardClickListener clickListener) {
        super(itemView, isBot);
        // The listener is stored both in the inherited listener field and in actionListener, which
        // the dialog callback uses.
        this.listener = listener;
        this.actionListener = listener;
        this.clickListener = clickListener;
        timeslotsLayout = itemView.findViewById(R.id.siq_chat_card_type_timeslots);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        timeslotsLayout.setLayoutParams(layoutParams);

        image = itemView.findViewById(R.id.siq_chat_card_image);

        titleText = itemView.findViewById(R.id.siq_chat_card_text);
        titleText.setTypeface(AppConfig.regularFont);

        buttonLayout = itemView.findViewById(R.id.siq_chat_card_button);
        // Tints the button's existing background drawable with the card button colour; that
        // background must be non-null.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean showEvents) {
        super.bind(chat, message, showEvents);
        // Saved for onClick, which runs later and has no message parameter.
        this.card = message;
        Context context = itemView.getContext();
        int linkColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(ChatUtils.toPlainText(message.text));
        spannableString = AppUtils.applyRichText(context, spannableString, linkColor, quoteColor, bulletColor, false);
        AppUtils.replaceSeparatorLines(spannableString, "__________");
        titleText.setText(spannableString);
        titleText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));

        boolean hideParent = true;
        CardMessage cardData = message.getMessageMeta();
        if (cardData != null && cardData.getDisplayCard() != null && cardData.getDisplayCard().getImage() != null) {
            hideParent = false;
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(cardData.getDisplayCard().getImage(), image);
        } else {
            image.setVisibility(View.GONE);
        }

        // The click listener must be a ChatFragment, or the cast throws when the image is tapped.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) clickListener).onCardClick(message);
            }
        });

        // When events are shown, cardData and its input definition must be non-null, because the
        // button label is read from them unchecked.
        if (showEvents) {
            buttonLayout.setVisibility(View.VISIBLE);
            String timeslotButtonText = cardData.getInputCard().getTime_slot_button_label();
            // A null label falls back to the bundled button text, while an empty string is shown
            // as is.
            if (timeslotButtonText == null) {
                buttonText.setText(R.string.livechat_widgets_timeslot_button);
            } else {
                buttonText.setText(timeslotButtonText);
            }
            // The holder is the click listener itself; onClick filters by view id.
            buttonLayout.setOnClickListener(this);
            hideParent = false;
        } else {
            buttonLayout.setVisibility(View.GONE);
        }

        // Wrap content lets a text-only card shrink to its title; full width gives the image and
        // button room.
        if (hideParent) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeslotsLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeslotsLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the time-slot button is handled; other views that use this listener are ignored.
        if (view.getId() == buttonLayout.getId()) {
            // new Handler() uses the looper of the clicking thread, the UI thread, so the dialog
            // is built there 200 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog receives the card metadata in its toString() form under the
                    // argument key "data".
                    String data = card.getMessageMeta().toString();
                    // The button's context must itself be an AppCompatActivity; any other context
                    // makes this cast throw.
                    FragmentManager fm = ((AppCompatActivity) buttonLayout.getContext()).getSupportFragmentManager();
                    TimeslotDialogFragment editNameDialogFragment = new TimeslotDialogFragment();
                    SelectionCallback eventCallback = new SelectionCallback() {
                        @Override
                        public void onResult(String event, Hashtable data) {
                            if (actionListener != null) {
                                ((ChatFragment) actionListener).onBotAction(event, data);
                            }
                        }
                    };
                    editNameDialogFragment.callback = eventCallback;
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    editNameDialogFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                    // The fragment is added into the activity's root content container and put on
                    // the back stack, so Back removes it.
                    fragmentTransaction.add(android.R.id.content, editNameDialogFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }, 200);
        }
    }
}
