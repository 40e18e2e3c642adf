/*
 * The happiness card's binding is reused with two choices instead of three; overriding the three
 * array methods is enough, because the parent's bind loops over whatever they return.
 */
package app.chat.bot;

import android.view.View;

import com.zoho.livechat.android.R;

import app.listener2.BotActionListener;
import app.listener2.CardClickListener;

/**
 * Card holder for a bot message that asks whether the visitor liked something: like or dislike.
 */
public class LikeRatingViewHolder extends HappinessRatingViewHolder {

    public LikeRatingViewHolder(View itemView, boolean isBot, BotActionListener listener, CardClickListener clickListener) {
        super(itemView, isBot, listener, clickListener);
    }

    @Override
    public int[] getIcons() {
        // Index 0 is like and 1 is dislike in all three arrays; their lengths must stay equal,
        // since the parent indexes values and labels by icon position.
        return new int[]{R.drawable.salesiq_vector_like_flat, R.drawable.salesiq_vector_dislike_flat};
    }

    @Override
    public String[] getValues() {
        return new String[]{"like", "dislike"};
    }

    @Override
    public int[] getLabels() {
        return new int[]{R.string.livechat_rating_like, R.string.livechat_rating_dislike};
    }
}
