/*
 * Opens ArticlesActivity for a single article when its view is tapped, putting the article id in
 * the "article_id" extra and starting the activity from the context of the adapter's holder item
 * view.
 */
package app.chat.bot;

import android.content.Intent;
import android.view.View;

import com.zoho.livechat.android.ui.activities.ArticlesActivity;

public class ArticleIdClickListener implements View.OnClickListener {
    public final ArticlesCardHolder.ArticlesAdapter callback;
    public final String articleId;


    public ArticleIdClickListener(ArticlesCardHolder.ArticlesAdapter cb, String articleId) {
        this.callback = cb;
        this.articleId = articleId;
    }

    @Override
    public void onClick(View view) {
        Intent articleIntent = new Intent(callback.holder.itemView.getContext(), ArticlesActivity.class);
        articleIntent.putExtra("article_id",  articleId);
        callback.holder.itemView.getContext().startActivity(articleIntent);
    }
}
