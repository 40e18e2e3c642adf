/*
 * Click handler that hands its bound article to the attach listener held by the search header
 * holder it was built for.
 */
package app.chat.bot;

import android.view.View;

import app.chat.model.ArticleData;

public class ArticleClickListener implements View.OnClickListener {

    public final SearchHeaderHolder owner;
    public final ArticleData card;

    public ArticleClickListener(SearchHeaderHolder owner, ArticleData card) {
        this.owner = owner;
        this.card = card;
    }

    public void onClick(View view) {
        // The holder's listener must be non-null when a tap arrives; nothing here checks it.
        owner.listener.onAttached(card);
    }
}
