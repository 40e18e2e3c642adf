/*
 * Holds the views of one article row, looking each one up by id once in the constructor and
 * styling it there: a ripple background on the row, the regular font on the name, views and likes
 * texts, and a tinted like icon.
 */
package app.chat.bot;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.transcript.ChatUtils;
import app.listener2.Tagged;
import app.chat.transcript.AppConfig;

import com.zoho.livechat.android.R;

/**
 * Row in an article list. Clicks go through clickListener, which may be null; ArticleItemOpenListener
 * checks for that.
 */
public class ArticleViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout articleParent;
    public ImageView articleIcon;
    public TextView articleName;
    public TextView articleViews;
    public TextView articleLikes;
    public View separatorView;
    public ImageView likesIcon;
    public Tagged clickListener;
    /**
     * The inflated view must contain every id looked up here, because each result is used at once
     * without a null check.
     */
    public ArticleViewHolder(View view, Tagged callback){
        super(view);
        clickListener = callback;
        articleParent = view.findViewById(R.id.siq_article_parent);
        articleParent.setBackground(articleParent.getResources().getDrawable(R.drawable.salesiq_ripple));
        articleIcon = view.findViewById(R.id.siq_article_icon);
        articleName = view.findViewById(R.id.siq_article_name);
        articleName.setTypeface(AppConfig.regularFont);
        articleViews = view.findViewById(R.id.siq_article_views);
        articleViews.setTypeface(AppConfig.regularFont);
        articleLikes = view.findViewById(R.id.siq_article_likes);
        articleLikes.setTypeface(AppConfig.regularFont);
        separatorView = view.findViewById(R.id.siq_article_separatorview);
        likesIcon = view.findViewById(R.id.siq_articles_likes_icon);
        // The colour string has eight hex digits, which Color.parseColor reads with alpha first,
        // so the first byte makes the tint partly transparent.
        likesIcon.setImageDrawable(ChatUtils.getTintedDrawable(likesIcon.getContext(), R.drawable.salesiq_vector_like_flat,Color.parseColor("#b36f7c8e")));
    }
}
