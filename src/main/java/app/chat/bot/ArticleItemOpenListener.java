/*
 * Click handler for an article row: a tap hands its bound article to the click listener of the
 * row's holder.
 */
package app.chat.bot;

import android.view.View;

import app.chat.model.ArticleData;
import app.listener2.Tagged;

public class ArticleItemOpenListener implements View.OnClickListener {
    public final ArticleData article;
    public final ArticleViewHolder articleHolder;
    public ArticleItemOpenListener(final ArticleViewHolder articleHolder, final ArticleData articleData){
        super();
        this.articleHolder = articleHolder;
        this.article = articleData;
    }
    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set or replaced after binding still gets the
        // tap.
        Tagged listener = articleHolder.clickListener;
        // With no click listener the tap is ignored.
        if (listener != null) {
            listener.onArticleClick(article);
        }
    }
}
