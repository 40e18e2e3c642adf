package app.listener2;

import app.chat.model.ArticleData;

/**
 * Told of the article row that the visitor tapped.
 */
public interface Tagged {

	void onArticleClick(ArticleData article);
}
