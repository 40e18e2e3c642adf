/*
 * Renders a bot card with optional image, rich text and tappable option chips, and turns chip taps
 * into bot actions. bind fills the views from the message's card metadata, builds one chip per
 * option through createOptionChip, and then sizes the card. Card type 9 sends a single choice as
 * soon as a chip is tapped. Any other type toggles chips in and out of selectedOptions, and type
 * 13 also shows a submit button whose dimming and click listener follow whether that list is
 * empty. A click on the button reaches onClick, which sends every selected value at once; bind,
 * the chip listeners and onClick all share selectedOptions, and bind clears it first.
 */
package app.chat.bot;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;

public class SelectionCardViewHolder extends BotMessageViewHolder implements View.OnClickListener {
    public ImageView cardImage;
    public TextView cardText;
    public FlowLayout optionsLayout;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public LinearLayout typeSelectionLayout;
    public BotActionListener listener2;
    public int cardType;
    public ArrayList<String> selectedOptions = new ArrayList<>();
    public CardClickListener actionHandler;

    public SelectionCardViewHolder(View itemView, boolean isBot, BotActionListener listener, int cardType, CardClickListener actionHandler) {
        super(itemView, isBot);
        // The same listener object goes into two fields: listener2 keeps the BotActionListener
        // type for the chip and button callbacks, and listener is the field inherited from
        // BotMessageViewHolder.
        this.listener2 = listener;
        this.listener = listener;
        this.cardType = cardType;
        this.actionHandler = actionHandler;
        typeSelectionLayout = itemView.findViewById(R.id.siq_chat_card_type_selection);
        typeSelectionLayout.setOnClickListener(null);
        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);
        optionsLayout = itemView.findViewById(R.id.siq_chat_card_options);
        buttonLayout = itemView.findViewById(R.id.siq_chat_card_button);
        // SRC_ATOP paints the theme colour over the drawable's own pixels only, so the button
        // keeps its shape and transparency and takes the themed colour.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
    }

    @Override
    public void bind(final Chat chat, final ChatMessage message, boolean showOptions) {
        super.bind(chat, message, showOptions);

        boolean isImageNotAvailable = false;
        // A recycled holder must not carry the previous message's choices, so the list is emptied
        // before any chip is built.
        selectedOptions.clear();

        Context context = itemView.getContext();
        SpannableStringBuilder messageText = AppUtils.applyRichText(context, new SpannableStringBuilder(ChatUtils.formatMessageText(message.text)), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________"); // No I18N
        cardText.setText(messageText);
        cardText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));
        final CardMessage cardMsg = message.msgMeta;
        // The image is shown only when the metadata, its display card and the image value are all
        // non-null; otherwise the flag makes the card wrap its content below.
        if (cardMsg != null && cardMsg.displayCard != null && cardMsg.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(cardMsg.displayCard.image, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
            isImageNotAvailable = true;
        }

        // The listener is attached even when the image is hidden; actionHandler must be a
        // ChatFragment or the cast throws when the image is tapped.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) actionHandler).onImageClick(message);
            }
        });
        // Both are hidden first so a holder reused from a message that had options does not keep
        // showing them when this one has none.
        optionsLayout.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        // Options appear only when the caller allows them and the card has an input part;
        // removeAllViews drops chips left from the previously bound message.
        if (cardMsg != null && showOptions && cardMsg.inputCard != null) {
            optionsLayout.removeAllViews();
            ArrayList options = cardMsg.inputCard.options;
            if (options != null && options.size() > 0) {
                // Shown options keep the card at full width even without an image
                isImageNotAvailable = false;
                optionsLayout.setVisibility(View.VISIBLE);
                if (cardType == 13) {
                    buttonLayout.setVisibility(View.VISIBLE);
                    // selectedOptions was cleared at the start of bind, so the button always
                    // starts dimmed to 0.38 alpha with no click listener until a chip is chosen.
                    if (selectedOptions.isEmpty()) {
                        buttonText.setAlpha(0.38f);
                        buttonLayout.setOnClickListener(null);
                    } else {
                        buttonText.setAlpha(1f);
                        buttonLayout.setOnClickListener(this);
                    }
                }
                for (int k = 0; k < options.size(); k++) {
                    final String text;
                    View option;
                    // An option is either a map whose "text" entry is the label or the label
                    // string itself; both become chips with the same selection limit.
                    if (options.get(k) instanceof Hashtable) {
                        text = (String) (((Hashtable) options.get(k))).get("text"); // No I18N
                        option = createOptionChip(text, cardMsg.inputCard.maxSelection);
                    } else {
                        text = (String) options.get(k);
                        option = createOptionChip(text, cardMsg.inputCard.maxSelection);
                    }
                    optionsLayout.addView(option);
                }
            }
        }

        // The card wraps its content only when there is no image and no options were shown;
        // otherwise it takes the full getMaxWidth(). For example, an image-less card with three
        // options still gets the full width, because the options branch reset the flag.
        if (isImageNotAvailable) {
            RelativeLayout.LayoutParams queueParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            typeSelectionLayout.setLayoutParams(queueParams);
        } else {
            RelativeLayout.LayoutParams queueParams = new RelativeLayout.LayoutParams(
                    getMaxWidth(),
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            typeSelectionLayout.setLayoutParams(queueParams);
        }
    }

    /**
     * Builds the chip as a RelativeLayout holding a rounded, transparent, flat CardView, which
     * holds the styled LinearLayout that holds the label. The outer RelativeLayout is returned for
     * the FlowLayout. A maxSelections of 0 means no limit.
     */
    public final View createOptionChip(final String text, final int maxSelections) {
        RelativeLayout relativeLayout = new RelativeLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams relativeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        relativeLayout.setLayoutParams(relativeParams);

        final CardView cardView = new CardView(optionsLayout.getContext());
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        cardView.setLayoutParams(cardParams);
        cardView.setRadius(AppConfig.dpToPx(16));
        cardView.setCardElevation(0);
        cardView.setCardBackgroundColor(Color.TRANSPARENT);

        final LinearLayout linearLayout = new LinearLayout(optionsLayout.getContext());
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(containerParams);
        ChatUtils.applyChipStyle(linearLayout);
        linearLayout.setMinimumWidth(AppConfig.dpToPx(42));
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Single-selection chips use one fixed background; any other type starts with the
        // unselected multi-select colours, and the click handler later swaps them.
        if (cardType == 9) {
            linearLayout.setBackgroundColor(AppUtils.resolveThemeColor(linearLayout.getContext(), R.attr.siq_chat_card_singleselection_backgroundcolor));
        } else {
            linearLayout.setBackgroundColor(AppUtils.resolveThemeColor(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
        }
        linearLayout.setClickable(true);

        final TextView textView = new TextView(optionsLayout.getContext());
        textView.setTypeface(AppConfig.regularFont);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textParams.setMargins(AppConfig.dpToPx(12), AppConfig.dpToPx(8), AppConfig.dpToPx(12), AppConfig.dpToPx(8));
        textView.setLayoutParams(textParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (cardType == 9) {
            textView.setTextColor(AppUtils.resolveThemeColor(textView.getContext(), R.attr.siq_chat_card_single_selection_chip_textcolor));
        } else {
            textView.setTextColor(AppUtils.resolveThemeColor(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
        }

        textView.setText(text);
        textView.setTypeface(AppConfig.regularFont);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single-selection tap sends the label at once as a "select" action; when
                // listener2 is null the tap does nothing.
                if (cardType == 9) {
                    if (listener2 != null) {
                        Hashtable others = new Hashtable();
                        others.put("type", "select"); // No I18N
                        others.put("value", text); // No I18N
                        ((ChatFragment) listener2).onBotAction(text, others);
                    }
                } else {
                    // Chips are matched by label, so two options with the same text share one
                    // entry and toggle together. Removal is checked before the limit, so a chip
                    // can always be deselected even when the limit is reached.
                    if (selectedOptions.contains(text)) {
                        selectedOptions.remove(text);
                        linearLayout.setBackgroundColor(AppUtils.resolveThemeColor(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor));
                        textView.setTextColor(AppUtils.resolveThemeColor(textView.getContext(), R.attr.siq_chat_card_multipleselection_unselected_textcolor));
                    } else {
                        // With maxSelections 2 and selections ["A", "B"], tapping "C" shows the
                        // limit toast and changes nothing, while tapping "A" first removes it.
                        if (maxSelections != 0 && selectedOptions.size() == maxSelections) {
                            Toast.makeText(cardView.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                        } else {
                            selectedOptions.add(text);
                            linearLayout.setBackgroundColor(AppUtils.resolveThemeColor(linearLayout.getContext(), R.attr.siq_chat_card_multipleselection_selected_backgroundcolor));
                            textView.setTextColor(AppUtils.resolveThemeColor(textView.getContext(), R.attr.siq_chat_card_multipleselection_selected_textcolor));
                        }
                    }
                    // The button state is refreshed after every toggle. For types other than 13
                    // the button stays hidden, so this has no visible effect.
                    if (selectedOptions.isEmpty()) {
                        buttonText.setAlpha(0.38f);
                        buttonLayout.setOnClickListener(null);
                    } else {
                        buttonText.setAlpha(1f);
                        buttonLayout.setOnClickListener(SelectionCardViewHolder.this);
                    }
                }
            }
        });
        linearLayout.addView(textView);
        cardView.addView(linearLayout);
        relativeLayout.addView(cardView);

        return relativeLayout;
    }

    @Override
    public void onClick(View v) {
        // Acts only on the submit button and only with at least one selection. For selections
        // ["Red", "Blue"], the message text is "Red, Blue" and "value" carries the list as a JSON
        // string.
        if (v.getId() == buttonLayout.getId() && !selectedOptions.isEmpty() && listener2 != null) {
            Hashtable others = new Hashtable();
            others.put("type", "multiple-select"); // No I18N
            others.put("value", AppUtils.toJsonString(selectedOptions));
            ((ChatFragment) listener2).onBotAction(TextUtils.join(", ", selectedOptions), others);
        }
    }
}
