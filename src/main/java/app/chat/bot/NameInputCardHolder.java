/*
 * Renders a bot card that asks the user for a name. bind() fills in a rich-text title and an
 * optional image. When events are shown and the card carries an input definition, it also shows an
 * edit field with a send button. Typed text is mirrored into the shared CardInputState under the
 * key "value" through the TextWatcher callbacks. That state, not the EditText, is what bind()
 * restores and what the send button validates, trims and passes to the chat fragment before
 * clearing it. The outer layout takes the full card width only when an image or the input row is
 * visible.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.messages.CardInputState;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NameInputCardHolder extends BotMessageViewHolder implements TextWatcher {

    public TextView titleText;
    public LinearLayout inputParent;
    public EditText editText;
    public TextView errorText;
    public RelativeLayout sendButton;
    public ImageView sendIcon;
    /**
     * Comes from the constructor's caller. bind() restores the field text from it and the send
     * button reads the value from it, so it must track what is typed.
     */
    public CardInputState formState;
    public BotActionListener actionListener;
    public CardClickListener clickListener;

    public ImageView image;
    public LinearLayout inputLayout;

    public NameInputCardHolder(View itemView, boolean isBot, BotActionListener listener, CardInputState formState, CardClickListener clickListener) {
        super(itemView, isBot);
        this.actionListener = listener;
        this.formState = formState;
        this.clickListener = clickListener;

        inputLayout = itemView.findViewById(R.id.siq_chat_card_type_input_name);
        // The layout starts at full card width; bind() switches it to wrap content when neither
        // the image nor the input row is shown.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        inputLayout.setLayoutParams(layoutParams);

        image = itemView.findViewById(R.id.siq_chat_card_image);

        titleText = itemView.findViewById(R.id.siq_chat_card_text);
        titleText.setTypeface(AppConfig.regularFont);


        editText = itemView.findViewById(R.id.siq_chat_card_input_name_edittext);
        GradientDrawable buttonDrawable = AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(editText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), AppConfig.dpToPx(4), Color.TRANSPARENT, 0);
        editText.setBackground(buttonDrawable);
        editText.setTypeface(AppConfig.regularFont);

        inputParent = itemView.findViewById(R.id.siq_chat_card_input_name_parent);
        sendButton = itemView.findViewById(R.id.siq_chat_card_input_send_button);
        sendIcon = itemView.findViewById(R.id.siq_chat_card_input_send_button_icon);
        sendIcon.setColorFilter(AppUtils.resolveThemeColor(sendIcon.getContext(), R.attr.siq_chat_message_inputcard_sendbutton_iconcolor));
        errorText = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorText.setTypeface(AppConfig.regularFont);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean showEvents) {
        super.bind(chat, message, showEvents);
        Context context = itemView.getContext();
        int linkColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(ChatUtils.toPlainText(message.text));
        spannableString = AppUtils.applyRichText(context, spannableString, linkColor, quoteColor, bulletColor, false);
        AppUtils.replaceSeparatorLines(spannableString, "__________");
        titleText.setText(spannableString);
        titleText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));

        // Stays true only while neither an image nor the input row is shown; it picks the outer
        // layout width at the end of bind().
        boolean hideParent = true;
        CardMessage cardData = message.getMessageMeta();
        if (cardData != null && cardData.getDisplayCard() != null && cardData.getDisplayCard().getImage() != null) {
            hideParent = false;
            image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(cardData.getDisplayCard().getImage(), image);
        } else {
            image.setVisibility(View.GONE);
        }

        // Set on every bind, whether or not the image is visible. The click listener must be a
        // ChatFragment, or the cast throws.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) clickListener).onCardClick(message);
            }
        });

        // The input row appears only when events are shown for this message and the card has an
        // input definition; otherwise the whole row is hidden.
        if (showEvents && cardData != null && cardData.getInputCard() != null) {
            hideParent = false;
            inputParent.setVisibility(View.VISIBLE);
            editText.setHint(cardData.getInputCard().placeholder);
            errorText.setVisibility(View.GONE);

            // Restore order: a non-empty value already in the state wins, then the card's default
            // value. The default is also written into the state so that sending works without
            // typing. Otherwise the field is cleared.
            String name = null;
            if (formState.extras != null) {
                name = formState.extras.get("value");
            }
            if (name != null && name.length() > 0) {
                editText.setText(name);
                AppUtils.moveCursorToEnd(editText);
            } else if (cardData.getInputCard().getDefault_value() != null) {
                Hashtable<String, String> extras = new Hashtable<String, String>();
                extras.put("value", cardData.getInputCard().getDefault_value());
                formState.extras = extras;
                editText.setText(cardData.getInputCard().getDefault_value());
                AppUtils.moveCursorToEnd(editText);
            } else {
                // Clearing keeps a re-bound holder from showing text left from an earlier message.
                editText.setText(null);
            }

            // Deferred with post so focus and the keyboard are requested after bind() returns.
            // Each bind of an active name card therefore opens the keyboard.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.requestFocus();
                    ChatUtils.showKeyboard(editText.getContext());
                }
            });

            GradientDrawable shape = new GradientDrawable();
            float radius = AppConfig.dpToPx(3);
            // Radii are x/y pairs clockwise from top-left, so only the top-right and bottom-right
            // corners are rounded, by 3dp each.
            float[] r = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
            shape.setCornerRadii(r);
            shape.setColor(AppUtils.resolveThemeColor(sendButton.getContext(), R.attr.colorAccent));
            sendButton.setBackground(shape);

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Validates the value held in the state, not the EditText. Text of only spaces
                    // counts as empty, and "  Ann " is sent as "Ann".
                    String enteredName = null;
                    if (formState.extras != null) {
                        enteredName = formState.extras.get("value");
                    }
                    if (enteredName != null && enteredName.trim().length() > 0) {
                        // The trimmed value is both the visible message text and the "value"
                        // extra, tagged with type "name".
                        Hashtable<String, Object> extras = new Hashtable<String, Object>();
                        extras.put("type", "name");
                        extras.put("value", enteredName.trim());
                        ((ChatFragment) actionListener).onBotAction(enteredName.trim(), extras);
                        // Clearing the state after a send means a later bind shows the card's
                        // default value or an empty field.
                        formState.extras = null;
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        // The first error text from the card's input definition is preferred; the
                        // bundled message is used when that list is null or empty. The input
                        // definition was checked non-null before this listener was set.
                        ArrayList<String> error = cardData.getInputCard().errors;
                        if (error != null && error.size() > 0) {
                            errorText.setText(String.valueOf(error.get(0)));
                        } else {
                            errorText.setText(R.string.livechat_widgets_input_name_error);
                        }
                    }
                }
            });
        } else {
            inputParent.setVisibility(View.GONE);
        }
        // Wrap content lets a text-only card shrink to its title; full width gives the image and
        // input room.
        if (hideParent) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            inputLayout.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            inputLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // A fresh table replaces the state on every change, so it holds only the current full
        // text. An emptied field stores "", which the send button treats as empty.
        Hashtable<String, String> extra = new Hashtable<>();
        extra.put("value", charSequence.toString());
        formState.extras = extra;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides a previously shown validation error.
        errorText.setVisibility(View.GONE);
    }
}
