package app.listener2;

import app.chat.model.ArticleCategoryData;

/**
 * Told of the article category that the visitor opened.
 */
public interface CategoryOpenListener {

	void onCategoryOpen(ArticleCategoryData category);
}
