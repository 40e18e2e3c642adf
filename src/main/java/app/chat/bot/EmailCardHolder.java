/*
 * Shows a bot card with rich text, an optional image and, on quick-reply binds of a card that has
 * an input section, an email field with a send button. bind fills the field from a non-empty value
 * already in inputState.extras, otherwise from the card's default value, which it also writes into
 * extras. onTextChanged rewrites extras on each edit, and afterTextChanged hides the error line.
 * The send button reads the value back from extras, checks it with isValidInput and hands the
 * trimmed text, tagged with getInputType, to the BotActionListener before clearing extras; a
 * failing value shows the card's first error or getDefaultError. isValidInput, getInputType and
 * getDefaultError are public and not final, while showError is final.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.transcript.AppConfig;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.messages.CardInputState;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Card holder for a bot message that asks for an email address. Text typed into the field is
 * mirrored into inputState.extras under the "value" key, so it survives rebinds.
 */
public class EmailCardHolder extends BotMessageViewHolder implements TextWatcher {
    /**
     * Root of the card; bind sets its width either to getMaxWidth() or to wrap-content.
     */
    public LinearLayout container;
    public ImageView imageView;
    /**
     * errorView is the line under the input that showError fills and afterTextChanged hides.
     */
    public TextView textView, errorView;
    /**
     * Holds the email field and the send button; it is visible only while bind takes the input
     * branch.
     */
    public LinearLayout inputParent;
    public EditText emailInput;
    public RelativeLayout sendButton;

    public BotActionListener actionListener;
    /**
     * This class only ever stores a map with a single "value" entry here, and sets it to null
     * after a successful send.
     */
    public CardInputState inputState;
    public CardClickListener clickListener;

    public EmailCardHolder(View itemView, boolean quickReply, BotActionListener actionListener, CardInputState inputState, CardClickListener clickListener) {
        super(itemView, quickReply);
        this.actionListener = actionListener;
        this.inputState = inputState;
        this.clickListener = clickListener;

        container = itemView.findViewById(R.id.siq_chat_card_type_input_email);
        // Starts at the full card width; bind sets the width again on every call.
        container.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT));
        imageView = itemView.findViewById(R.id.siq_chat_card_image);
        textView = itemView.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(AppConfig.regularFont);
        emailInput = itemView.findViewById(R.id.siq_chat_card_input_email_edittext);

        emailInput.setBackground(AppUtils.createRoundedShape(
                0,
                AppUtils.resolveThemeColor(emailInput.getContext(), R.attr.siq_chat_card_button_backgroundcolor),
                AppConfig.dpToPx(4f),
                0,
                0
        ));

        emailInput.setTypeface(AppConfig.regularFont);
        inputParent = itemView.findViewById(R.id.siq_chat_card_input_email_parent);
        sendButton = itemView.findViewById(R.id.siq_chat_card_input_send_button);

        errorView = itemView.findViewById(R.id.siq_chat_card_input_errorview);
        errorView.setTypeface(AppConfig.regularFont);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean quickReply) {
        super.bind(chat, message, quickReply);

        Context context = itemView.getContext();
        SpannableStringBuilder text = AppUtils.applyRichText(context, new SpannableStringBuilder(ChatUtils.formatMessage(message.text)),
                AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor),
                AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor),
                AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(text, "__________");
        textView.setText(text);
        // The text is capped 28 dp short of the card's maximum width.
        textView.setMaxWidth(getMaxWidth()-AppConfig.dpToPx(28f));
        final CardMessage card = message.msgMeta;
        boolean wrapContent = false;
        boolean noImage;
        // An image loads only when the card has a display section with an image URI; noImage later
        // decides whether a card without input may shrink to wrap its content.
        if(card != null && card.displayCard != null && card.displayCard.image != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(card.displayCard.image, imageView);
            noImage = false;
        } else {
            imageView.setVisibility(View.GONE);
            noImage = true;
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onCardClick(message);
            }
        });
        // The input shows only on quick-reply binds of a card with an input section; any other
        // bind hides it, so nothing can be sent from it.
        if(quickReply && card != null && card.inputCard != null) {
            inputParent.setVisibility(View.VISIBLE);
            emailInput.setHint(card.inputCard.placeholder);

            // Order of preference: a non-empty value already in extras, then the card's default
            // value, then an empty field. Picking the default also writes it into extras, because
            // the send button reads only extras and not the field.
            String value = null;
            if (inputState.extras != null) {
                value = inputState.extras.get("value");
            }
            if(value != null && value.length() > 0) {
                emailInput.setText(value);
                // Moves the cursor to the end of the restored text.
                emailInput.setSelection(emailInput.getText().length());
            } else if(card.inputCard.defaultValue != null) {
                Hashtable<String, String> inputValues = new Hashtable<String, String>();
                inputValues.put("value", card.inputCard.defaultValue);
                inputState.extras = inputValues;
                emailInput.setText(card.inputCard.defaultValue);
                emailInput.setSelection(emailInput.getText().length());
            } else {
                emailInput.setText(null);
            }

            // Posted rather than run inline, so the focus request and the keyboard run on a later
            // turn of the UI thread's queue, after bind returns.
            emailInput.post(new Runnable() {
                @Override
                public void run() {
                    emailInput.requestFocus();
                    ChatUtils.showKeyboard(emailInput.getContext());
                }
            });

            String val = emailInput.getText().toString().trim();
            showError(val.length() > 0 && !isValidInput(val), card);
            GradientDrawable drawable = new GradientDrawable();
            // The eight radii are x/y pairs starting at top-left and going clockwise, so the left
            // corners stay square and the top-right and bottom-right corners are rounded by 3 dp.
            drawable.setCornerRadii(new float[]{0, 0, AppConfig.dpToPx(3f), AppConfig.dpToPx(3f), AppConfig.dpToPx(3f), AppConfig.dpToPx(3f), 0, 0});
            drawable.setColor(AppUtils.resolveThemeColor(sendButton.getContext(), R.attr.colorAccent));
            sendButton.setBackground(drawable);

            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The value comes from extras, so a missing entry counts as empty and shows
                    // the error instead of sending.
                    String value = null;
                    if (inputState.extras != null) {
                        value = inputState.extras.get("value");
                    }
                    // Text that is whitespace only fails here, before the pattern check runs.
                    if(value != null && value.trim().length() > 0 && isValidInput(value)) {
                        Hashtable<String, String> params = new Hashtable<String, String>();
                        params.put("type", getInputType());
                        params.put("value", value.trim());
                        // The trimmed text goes out both as the message and as the "value" param,
                        // next to the "type" from getInputType. Clearing extras afterwards makes a
                        // later bind fall back to the default value or an empty field.
                        actionListener.onBotAction(value.trim(), params);
                        inputState.extras = null;
                    } else {
                        showError(true, card);
                    }
                }
            });
        } else {
            inputParent.setVisibility(View.GONE);
            // Without the input section, the card wraps its content only when it also has no
            // image.
            wrapContent = noImage;
        }

        if(wrapContent) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(params);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each change replaces extras with a fresh map that holds only the whole current text,
        // dropping any other keys.
        Hashtable<String, String> inputValues = new Hashtable<String, String>();
        inputValues.put("value", charSequence.toString());
        inputState.extras = inputValues;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit hides the error line; it shows again only after a failed send or on a later
        // bind with invalid text.
        errorView.setVisibility(View.GONE);
    }

    /** Whether the text is an answer this card takes: an email address. */
    public boolean isValidInput(String value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    /** The "type" the answer is sent with. */
    public String getInputType() {
        return "email";
    }

    /** The error shown when the card gives none of its own. */
    public int getDefaultError() {
        return R.string.livechat_widgets_input_email_error;
    }

    /**
     * When show is true, card and card.inputCard must be non-null. The text is the first entry of
     * the card's errors list, converted with String.valueOf, or the default string when that list
     * is null or empty. When show is false, card is not read.
     */
    public final void showError(boolean show, CardMessage card) {
        if(show) {
            errorView.setVisibility(View.VISIBLE);
            ArrayList errors = card.inputCard.errors;
            if(errors != null && errors.size() > 0) {
                errorView.setText(String.valueOf(errors.get(0)));
            } else {
                errorView.setText(getDefaultError());
            }
        } else {
            errorView.setVisibility(View.GONE);
        }
    }
}
