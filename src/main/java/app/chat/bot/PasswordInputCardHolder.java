/*
 * Renders a bot card that asks for a password. bind() fills in the title and an optional image,
 * and when events are shown with an input definition it shows an input field, a show/hide toggle
 * and a submit button. As on the name card, typed text is mirrored into the shared CardInputState
 * under "value", and bind() restores the field from it. Unlike the name card, there is no default
 * value, and submission validates the EditText itself. The chat fragment receives a fixed mask as
 * the message text while the real value goes in the extras.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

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

public class PasswordInputCardHolder extends BotMessageViewHolder implements TextWatcher {

    public TextView titleText;
    public LinearLayout inputParent;
    public EditText editText;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public RelativeLayout visibilityLayout;
    public ImageView visibilityIcon;
    public TextView errorText;
    /**
     * Restored into the field on bind and set to null after a successful submit.
     */
    public CardInputState formState;
    public BotActionListener actionListener;
    public CardClickListener clickListener;

    public ImageView image;
    public LinearLayout inputLayout;

    public PasswordInputCardHolder(View itemView, boolean isBot, BotActionListener listener, CardInputState formState, CardClickListener clickListener) {
        super(itemView, isBot);
        this.actionListener = listener;
        this.formState = formState;
        this.clickListener = clickListener;

        inputLayout = itemView.findViewById(R.id.siq_chat_card_type_input_password);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        inputLayout.setLayoutParams(layoutParams);

        image = itemView.findViewById(R.id.siq_chat_card_image);

        titleText = itemView.findViewById(R.id.siq_chat_card_text);
        titleText.setTypeface(AppConfig.regularFont);

        inputParent = itemView.findViewById(R.id.siq_chat_card_input_password_parent);
        editText = itemView.findViewById(R.id.siq_chat_card_input_password_edittext);
        GradientDrawable buttonDrawable = AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(editText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), AppConfig.dpToPx(4), Color.TRANSPARENT, 0);
        editText.setBackground(buttonDrawable);
        editText.setTypeface(AppConfig.regularFont);

        buttonLayout = itemView.findViewById(R.id.siq_chat_card_button);
        // getBackground() must be non-null, so this view needs a background in its layout for the
        // tint to apply.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        // The button label uses the theme accent colour over the tinted card button background.
        buttonText.setTextColor(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.colorAccent));
        buttonText.setTypeface(AppConfig.mediumFont);

        // The eye toggle next to the field switches the text between masked and plain.
        visibilityLayout = itemView.findViewById(R.id.siq_chat_card_input_password_visibilityLayout);
        visibilityIcon = itemView.findViewById(R.id.siq_chat_card_input_password_visibilityIcon);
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
        // layout width.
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

        // The field, toggle and submit button appear only when events are shown and the card has
        // an input definition; otherwise the field and button are hidden.
        if (showEvents && cardData != null && cardData.getInputCard() != null) {
            hideParent = false;
            inputParent.setVisibility(View.VISIBLE);
            editText.setHint(cardData.getInputCard().placeholder);
            buttonLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);

            // Only a non-empty value saved in the state is restored. There is no default value
            // here, so otherwise the field is cleared for a re-bound holder.
            String name = null;
            if (formState.extras != null) {
                name = formState.extras.get("value");
            }
            if (name != null && name.length() > 0) {
                editText.setText(name);
                AppUtils.moveCursorToEnd(editText);
            } else {
                editText.setText(null);
            }

            visibilityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null transformation means the text is currently visible, so this branch
                    // masks it and shows the visibility icon. The other branch reveals the text
                    // and shows the visibility-off icon. The cursor is moved back to the end after
                    // each switch.
                    if (editText.getTransformationMethod() == null) {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        editText.setSelection(editText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility));
                    } else {
                        editText.setTransformationMethod(null);
                        editText.setSelection(editText.getText().length());
                        visibilityIcon.setImageDrawable(visibilityIcon.getContext().getResources().getDrawable(R.drawable.salesiq_visibility_off));
                    }
                }
            });

            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the EditText directly rather than the state. Any non-empty text, even
                    // spaces, is accepted and sent untrimmed.
                    if (editText != null && editText.getText() != null && editText.getText().length() > 0) {
                        Hashtable<String, Object> extras = new Hashtable<String, Object>();
                        extras.put("type", "name");
                        // The value stored is the field's Editable object itself, not a String.
                        extras.put("value", editText.getText());
                        // the chat shows a mask; the entered value travels only in the extras
                        ((ChatFragment) actionListener).onBotAction("********", extras);
                        // Clearing the state means a later bind of this card starts with an empty
                        // field.
                        formState.extras = null;
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                        // Only the bundled password message is shown; error texts from the card
                        // are not consulted.
                        errorText.setText(R.string.livechat_widgets_input_password_error);
                    }
                }
            });
        } else {
            inputParent.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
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
        // A fresh table replaces the state on every change, so it always holds the field's full
        // current text.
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
