/*
 * Single-method callback that receives an ArticleData through onAttached.
 */
package app.listener2;

import app.chat.model.ArticleData;

public interface AttachListener {

	public void onAttached(ArticleData fileInfo);

}
