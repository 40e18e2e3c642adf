/*
 * Shows ArticleData rows in a RecyclerView: onCreateViewHolder inflates siq_item_article into an
 * ArticleViewHolder that gets the shared Tagged listener, and onBindViewHolder fills in the row's
 * theme-based icon, formatted title, view count and optional like count. The list is kept by
 * reference, not copied.
 */
package app.chat.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.chat.bot.ArticleItemOpenListener;
import app.chat.bot.ArticleViewHolder;
import app.chat.model.ArticleData;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.listener2.Tagged;

import java.util.ArrayList;

public class ArticleAdapter
        extends RecyclerView.Adapter {


    /**
     * Handed to every holder created here; the row tap itself goes to an ArticleItemOpenListener
     * attached in onBindViewHolder.
     */
    public Tagged clickListener;


    public ArrayList<ArticleData> conversations = null;

    public ArticleAdapter(ArrayList<ArticleData> data, Tagged clickListener) {
        this.conversations = data;
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ArticleViewHolder holder = new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.siq_item_article, parent, false), clickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        ArticleViewHolder holder = (ArticleViewHolder) holderObj;
        ArticleData msg = conversations.get(position);
        // A theme name of DARK, in any letter case, picks the dark drawable; any other name picks
        // the normal one.
        if ("DARK".equalsIgnoreCase(AppUtils.getThemeName(holder.articleIcon.getContext()))) {
            holder.articleIcon.setImageDrawable(holder.articleIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article_dark));
        } else {
            holder.articleIcon.setImageDrawable(holder.articleIcon.getContext().getResources().getDrawable(R.drawable.salesiq_vector_article));
        }
        holder.articleName.setText(ChatUtils.formatText(msg.title));
        // Only counts above 1 use the plural string, so 0 and 1 both take articles_views_one,
        // while 5 takes articles_views_many.
        String articlesText = msg.viewed > 1 ? String.format(holder.articleViews.getContext().getString(R.string.articles_views_many), msg.viewed) : String.format(holder.articleViews.getContext().getString(R.string.articles_views_one), msg.viewed);
        holder.articleViews.setText(articlesText);
        // Both branches set all three views, because a recycled holder may still show the like
        // count of an earlier row.
        if(msg.liked>0) {
            holder.separatorView.setVisibility(View.VISIBLE);
            holder.articleLikes.setVisibility(View.VISIBLE);
            holder.likesIcon.setVisibility(View.VISIBLE);
            holder.articleLikes.setText(String.valueOf(msg.liked));
        }else{
            holder.separatorView.setVisibility(View.GONE);
            holder.articleLikes.setVisibility(View.GONE);
            holder.likesIcon.setVisibility(View.GONE);
        }
        // A new listener is made on each bind so the tap refers to the article this recycled
        // holder now shows.
        holder.itemView.setOnClickListener(new ArticleItemOpenListener(holder,msg));
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return conversations == null ? 0 : conversations.size();
    }


}
