/*
 * Shows a bot card with rich text, an optional image and, on quick-reply binds, a row of tappable
 * stars whose count comes from the card's input level. bind tags each star parent with the rating
 * it stands for and, for a level from 3 to 10, makes that many parents visible. It then paints
 * those stars in the unselected tint and shrinks star size and margins as the count grows. A tap
 * on a visible parent recolors stars up to the tagged rating in the selected tint. About 100 ms
 * later it sends that rating to the BotActionListener as a "star-rating" action. The stars and
 * starParents arrays share indexes: index i stands for rating i + 1.
 */
package app.chat.bot;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import java.util.Hashtable;

import app.chat.transcript.AppConfig;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RatingCardHolder extends BotMessageViewHolder implements View.OnClickListener {
    /**
     * Index i holds the parent for rating i + 1; the parents, not the star images, are the click
     * targets.
     */
    public RelativeLayout[] starParents = new RelativeLayout[10];
    /**
     * Star images, indexed like starParents; bind and onClick change only their tint and size.
     */
    public ImageView[] stars = new ImageView[10];
    public ImageView imageView;
    public TextView textView;
    public LinearLayout starsContainer;
    /**
     * Root of the card; bind sets its width either to getMaxWidth() or to wrap-content.
     */
    public LinearLayout ratingContainer;

    public BotActionListener actionListener;
    public CardClickListener clickListener;

    public RatingCardHolder(View itemView, boolean quickReply, BotActionListener actionListener, CardClickListener clickListener) {
        super(itemView, quickReply);
        // The action listener is also stored in the inherited listener field, which
        // SendMessageClickListener reads through owner.holder.listener.
        listener = actionListener;
        this.actionListener = actionListener;
        this.clickListener = clickListener;
        ratingContainer = itemView.findViewById(R.id.siq_chat_card_type_rating_star);
        ratingContainer.setLayoutParams(new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = itemView.findViewById(R.id.siq_chat_card_image);
        textView = itemView.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(AppConfig.regularFont);
        starsContainer = itemView.findViewById(R.id.siq_chat_card_star_parent);

        starParents[0] = itemView.findViewById(R.id.siq_star_1_parent);
        starParents[1] = itemView.findViewById(R.id.siq_star_2_parent);
        starParents[2] = itemView.findViewById(R.id.siq_star_3_parent);
        starParents[3] = itemView.findViewById(R.id.siq_star_4_parent);
        starParents[4] = itemView.findViewById(R.id.siq_star_5_parent);
        starParents[5] = itemView.findViewById(R.id.siq_star_6_parent);
        starParents[6] = itemView.findViewById(R.id.siq_star_7_parent);
        starParents[7] = itemView.findViewById(R.id.siq_star_8_parent);
        starParents[8] = itemView.findViewById(R.id.siq_star_9_parent);
        starParents[9] = itemView.findViewById(R.id.siq_star_10_parent);

        stars[0] = itemView.findViewById(R.id.siq_star_1);
        stars[1] = itemView.findViewById(R.id.siq_star_2);
        stars[2] = itemView.findViewById(R.id.siq_star_3);
        stars[3] = itemView.findViewById(R.id.siq_star_4);
        stars[4] = itemView.findViewById(R.id.siq_star_5);
        stars[5] = itemView.findViewById(R.id.siq_star_6);
        stars[6] = itemView.findViewById(R.id.siq_star_7);
        stars[7] = itemView.findViewById(R.id.siq_star_8);
        stars[8] = itemView.findViewById(R.id.siq_star_9);
        stars[9] = itemView.findViewById(R.id.siq_star_10);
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
        textView.setMaxWidth(getMaxWidth()-AppConfig.dpToPx(28f));
        final CardMessage card = message.msgMeta;
        boolean wrapContent = false;
        boolean noImage;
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
        // Stars show only on quick-reply binds, and this branch reads card.inputCard.level
        // directly, so such a bind needs a card that has an input section.
        if(quickReply ) {
            starsContainer.setVisibility(View.VISIBLE);
            int rating = card.inputCard.level;
            // each star parent is tagged with the rating it stands for (1 to 10)
            for(int i = 0; i < starParents.length; i++){
                starParents[i].setTag(i + 1);
                // Every parent is hidden first, so a rebind with a smaller level leaves no extra
                // stars from the previous message.
                starParents[i].setVisibility(View.GONE);
            }
            // The cases have no break, so execution falls through. Level 7 enters at case 7 and
            // runs down through case 3, showing parents 0 to 6. A level outside 3 to 10 matches no
            // case and leaves every parent hidden.
            switch (rating) {
                case 10:
                    starParents[9].setVisibility(View.VISIBLE);
                case 9:
                    starParents[8].setVisibility(View.VISIBLE);
                case 8:
                    starParents[7].setVisibility(View.VISIBLE);
                case 7:
                    starParents[6].setVisibility(View.VISIBLE);
                case 6:
                    starParents[5].setVisibility(View.VISIBLE);
                case 5:
                    starParents[4].setVisibility(View.VISIBLE);
                case 4:
                    starParents[3].setVisibility(View.VISIBLE);
                case 3:
                    starParents[2].setVisibility(View.VISIBLE);
                    starParents[1].setVisibility(View.VISIBLE);
                    starParents[0].setVisibility(View.VISIBLE);
            }
            // Resets the first level stars to the unselected tint, clearing a selection left from
            // an earlier bind of this holder.
            for (int i=0; i<rating; i++) {
                stars[i].setImageDrawable(ChatUtils.getTintedDrawable(itemView.getContext(), R.drawable.salesiq_vector_star, AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }

            // Size and margin shrink as the count grows. Each star takes its size plus two
            // margins, so 5 stars take 5 × (27 + 18) = 225 dp and 10 stars take 10 × (18 + 8) =
            // 260 dp. Levels 1 and 2 enter no branch and keep their current layout params.
            if(rating >= 3 && rating <= 5) {
                for (int i=0; i<rating; i++) {
                    ImageView image = stars[i];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.dpToPx(27f), AppConfig.dpToPx(27f));
                    int margin = AppConfig.dpToPx(9f);
                    params.setMargins(margin, margin, margin, margin);
                    image.setLayoutParams(params);
                }
            } else if(rating == 6) {
                for (int i=0; i<rating; i++) {
                    ImageView image = stars[i];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.dpToPx(25f), AppConfig.dpToPx(25f));
                    int margin = AppConfig.dpToPx(8f);
                    params.setMargins(margin, margin, margin, margin);
                    image.setLayoutParams(params);
                }
            } else if(rating == 7) {
                for (int i=0; i<rating; i++) {
                    ImageView image = stars[i];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.dpToPx(23f), AppConfig.dpToPx(23f));
                    int margin = AppConfig.dpToPx(6f);
                    params.setMargins(margin, margin, margin, margin);
                    image.setLayoutParams(params);
                }
            } else if(rating == 8) {
                for (int i=0; i<rating; i++) {
                    ImageView image = stars[i];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.dpToPx(22f), AppConfig.dpToPx(22f));
                    int margin = AppConfig.dpToPx(6f);
                    params.setMargins(margin, margin, margin, margin);
                    image.setLayoutParams(params);
                }
            } else if(rating >= 9) {
                for (int i=0; i<rating; i++) {
                    ImageView image = stars[i];
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppConfig.dpToPx(18f), AppConfig.dpToPx(18f));
                    int margin = AppConfig.dpToPx(4f);
                    params.setMargins(margin, margin, margin, margin);
                    image.setLayoutParams(params);
                }
            }

            // Only visible parents get this holder as their click listener, and onClick relies on
            // the tag set above.
            for (RelativeLayout star: starParents) {
                if(star.getVisibility() == View.VISIBLE) {
                    star.setOnClickListener(RatingCardHolder.this);
                }
            }
        } else {
            starsContainer.setVisibility(View.GONE);
            wrapContent = noImage;
        }

        // Wrap-content applies only when the stars are hidden and there is no image; otherwise the
        // card keeps the full maximum width.
        if(wrapContent) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingContainer.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            ratingContainer.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are ignored; each parent carries the rating tag set in bind.
        if(view.getTag() == null) {
            return;
        }
        // Worked case: tapping the fourth parent gives tag 4, so stars 0 to 3 take the selected
        // tint and stars 4 to 9 the unselected one. For rating 10 no star is left to reset.
        final int rating = ChatUtils.toInt(view.getTag());
        for (int i=0; i<rating; i++) {
            stars[i].setImageDrawable(ChatUtils.getTintedDrawable(itemView.getContext(), R.drawable.salesiq_vector_star, AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_selected_color)));
        }
        if (rating != 10) {
            // This reset runs up to index 9 whether or not those stars are visible.
            for (int i=rating; i<10; i++) {
                stars[i].setImageDrawable(ChatUtils.getTintedDrawable(itemView.getContext(), R.drawable.salesiq_vector_star, AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_rating_star_unselected_color)));
            }
        }
        if(actionListener != null) {
            // Handler() binds to the calling thread's looper, here the UI thread that runs
            // onClick. The action goes out 100 ms after the tint change, with the rating as both
            // the message text and the "value".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Hashtable<String, String> params = new Hashtable<String, String>();
                    params.put("type", "star-rating");
                    params.put("value", String.valueOf(rating));
                    actionListener.onBotAction(String.valueOf(rating), params);
                }
            }, 100);
        }
    }
}
