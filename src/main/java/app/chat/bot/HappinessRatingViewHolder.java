/*
 * A rating card is bound as its text, an optional image whose taps go to the card click listener,
 * and, only when bind's third argument is true, a row of option icons built from getIcons,
 * getValues and getLabels. Subclasses change the choices by overriding those three methods. A tap
 * on an option sends the choice's localized label and a table with type "rating" and the choice's
 * value to the bot listener.
 */
package app.chat.bot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zoho.livechat.android.R;

import java.util.Hashtable;

import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;

/**
 * Card holder for a bot message that asks how happy the visitor is: unhappy, neutral or happy.
 * While the card awaits its answer the choices show; a tap sends the choice's word.
 */
public class HappinessRatingViewHolder extends BotMessageViewHolder {
    public TextView textView;
    public ImageView imageView;
    public LinearLayout optionsLayout;
    public CardClickListener clickListener;

    public HappinessRatingViewHolder(View itemView, boolean isBot, BotActionListener listener, CardClickListener clickListener) {
        super(itemView, isBot);
        // Stores the bot listener in the base field so the option taps built in bind can reach it.
        this.listener = listener;
        this.clickListener = clickListener;
        textView = itemView.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(AppConfig.regularFont);
        imageView = itemView.findViewById(R.id.siq_chat_card_image);
        optionsLayout = itemView.findViewById(R.id.siq_chat_card_rating_options);
    }

    /** The choices' icons, the values they are sent with and their words. */
    public int[] getIcons() {
        return new int[]{R.drawable.salesiq_vector_sad, R.drawable.salesiq_vector_neutral, R.drawable.salesiq_vector_happy};
    }

    public String[] getValues() {
        return new String[]{"sad", "neutral", "happy"};
    }

    public int[] getLabels() {
        return new int[]{R.string.livechat_rating_sad, R.string.livechat_rating_neutral, R.string.livechat_rating_happy};
    }

    @Override
    public void bind(Chat chat, final ChatMessage message, boolean quickReply) {
        super.bind(chat, message, quickReply);
        textView.setText(ChatUtils.formatMessage(message.text));
        CardMessage card = message.msgMeta;
        // The image shows only when the meta, its display card and the image address are all
        // present; otherwise it is hidden, so a recycled row does not keep an earlier card's
        // image.
        if (card != null && card.displayCard != null && card.displayCard.image != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(card.displayCard.image, imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onCardClick(message);
                }
            });
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Rows are recycled, so without clearing, each bind would add another set of icons.
        optionsLayout.removeAllViews();
        optionsLayout.setVisibility(quickReply ? View.VISIBLE : View.GONE);
        if (!quickReply) {
            return;
        }
        int[] icons = getIcons();
        final String[] values = getValues();
        final int[] labels = getLabels();
        for (int i = 0; i < icons.length; i++) {
            ImageView option = new ImageView(optionsLayout.getContext());
            option.setImageResource(icons[i]);
            option.setContentDescription(optionsLayout.getContext().getString(labels[i]));
            // Each option is a 40 dp square with 8 dp on each side, so three choices take 3 × (40
            // + 16) = 168 dp.
            int size = AppConfig.dpToPx(40);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(AppConfig.dpToPx(8), 0, AppConfig.dpToPx(8), 0);
            optionsLayout.addView(option, params);
            // The loop index is copied into a final local so each anonymous listener keeps its own
            // choice.
            final int choice = i;
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Hashtable<String, String> answer = new Hashtable<String, String>();
                    answer.put("type", "rating");
                    answer.put("value", values[choice]);
                    // The text sent is the label in the user's language, while the table carries
                    // the fixed value key.
                    listener.onBotAction(v.getContext().getString(labels[choice]), answer);
                }
            });
        }
        // Makes the options row wrap its icons.
        optionsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
