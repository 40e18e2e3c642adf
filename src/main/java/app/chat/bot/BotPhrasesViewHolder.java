/*
 * Renders a bot message card made of rich text, an optional image and a wrapping row of tappable
 * suggestion phrases. bind formats the text, shows or hides the image, rebuilds the suggestion row
 * from the message's display card, then picks the container width: wrap content when there is
 * neither an image nor a phrase, otherwise the full maximum width. Each suggestion tap goes
 * through SuggestionClickListener, which reads suggestionListener from this holder, and image taps
 * go to cardClickListener.
 */
package app.chat.bot;

import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;

import java.util.ArrayList;
import java.util.Hashtable;

public class BotPhrasesViewHolder extends BotMessageViewHolder implements View.OnClickListener {
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout textParent;
    public LinearLayout phrasesContainer;
    public com.zoho.livechat.android.ui.customviews.FlowLayout suggestionsLayout;
    public CardClickListener cardClickListener;
    public BotActionListener suggestionListener;
    public BotPhrasesViewHolder(View v, boolean isBot, BotActionListener botActionListener, CardClickListener cardClickListener){
        super(v, isBot);
        // listener and suggestionListener are set to the same BotActionListener; suggestion taps
        // read suggestionListener.
        listener = botActionListener;
        this.suggestionListener = botActionListener;
        this.cardClickListener = cardClickListener;
        cardImage = v.findViewById(R.id.siq_chat_card_image);
        phrasesContainer = v.findViewById(R.id.siq_chat_card_type_phrases);
        phrasesContainer.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(phrasesContainer.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
        textParent = v.findViewById(R.id.siq_chat_card_text_parent);
        cardText = v.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);
        suggestionsLayout = v.findViewById(R.id.siq_phrases_flowlayout);
    }
    @Override
    public void bind(Chat chat, final ChatMessage message, boolean isLastMessage) {
        super.bind(chat, message, isLastMessage);
        // The text is formatted, then given rich text spans in the theme's link, quote and bullet
        // colours; the separator string is then replaced in the same builder before it is shown.
        SpannableStringBuilder messageText = AppUtils.applyRichText(itemView.getContext(), new SpannableStringBuilder(ChatUtils.formatMessageText(message.text)), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________");
        cardText.setText(messageText);
        cardText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28));
        String imageURL = null;
        boolean hideImageView = true;
        // If any of msgMeta, displayCard or image is null, the image is hidden and hideImageView
        // stays true unless phrases are added below.
        if (message.msgMeta != null && message.msgMeta.displayCard != null && message.msgMeta.displayCard.image != null) {
            imageURL = message.msgMeta.displayCard.image;
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imageURL,cardImage);
            hideImageView = false;
        } else {
            cardImage.setVisibility(View.GONE);
            hideImageView = true;
        }
        // A new listener is set on every bind, even when the image is hidden, and it captures the
        // final message parameter, so a tap reports the message of the latest bind.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardClickListener.onImageClick(message);
            }
        });
        // Holders are reused, so the suggestions of an earlier message are removed and the row is
        // hidden before it is rebuilt for this one.
        suggestionsLayout.removeAllViews();
        suggestionsLayout.setVisibility(View.GONE);
        if (message.msgMeta != null && message.msgMeta.displayCard != null) {
            // Each phrase is a raw Hashtable whose "text" entry is cast to String; a non-String
            // value throws ClassCastException, and a missing one gives a null label and a null
            // phrase.
            ArrayList<Hashtable > phrases = message.msgMeta.displayCard.phrases;
            if(phrases!=null && phrases.size() > 0) {
                suggestionsLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < phrases.size(); i++) {
                    Hashtable phrase = phrases.get(i);
                    String value = (String) phrase.get("text");
                    // The view is inflated without a parent, so its layout params are set by hand
                    // below to wrap content in both directions.
                    View suggestionView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.siq_item_bot_suggestions, null);
                    FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout siq_suggestion_parent = suggestionView.findViewById(R.id.siq_suggestion_parent);
                    siq_suggestion_parent.setLayoutParams(lParams);
                    AppUtils.setRoundedBackground(siq_suggestion_parent.getContext(), R.attr.siq_chat_card_suggestionview_strokecolor, 0, AppUtils.resolveThemeColor(siq_suggestion_parent.getContext(), R.attr.siq_chat_card_suggestionview_backgroundcolor), AppConfig.dpToPx(20), AppConfig.dpToPx(1.5f), siq_suggestion_parent);
                    RelativeLayout siq_suggestion_view = suggestionView.findViewById(R.id.siq_suggestion_view);
                    TextView siq_suggestion_text = suggestionView.findViewById(R.id.siq_suggestion_text);
                    siq_suggestion_text.setTypeface(AppConfig.regularFont);
                    siq_suggestion_text.setText(value);
                    // The click goes on the inner view, and the listener carries this holder and
                    // the phrase text.
                    siq_suggestion_view.setOnClickListener(new SuggestionClickListener(this, value));
                    suggestionsLayout.addView(suggestionView);
                }
                // suggestions take the full width, as a shown image does
                hideImageView = false;
            }
        }
        // Example: a message with no image and an empty phrases list keeps hideImageView true, so
        // the container wraps its text; a single phrase is enough to give it getMaxWidth().
        if(hideImageView) {
            RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            phrasesContainer.setLayoutParams(textLP);
        } else {
            // Tints the text area's existing background drawable with the operator background
            // colour, in the full-width case only.
            textParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
            RelativeLayout.LayoutParams textLP = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            phrasesContainer.setLayoutParams(textLP);
        }
    }
    @Override
    public void onClick(View view) {
    }
}
