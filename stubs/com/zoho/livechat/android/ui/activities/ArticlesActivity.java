/*
 * Stand-in for com.zoho.livechat.android.ui.activities.ArticlesActivity (support-chat SDK, not
 * served): the SDK's article screen, opened with the article id ("article_id"). It shows the stored
 * article's title and text, and asks the chat's server for the whole article (the app's
 * ChecksumParser), showing it once the "receivearticles" broadcast names it.
 */
package com.zoho.livechat.android.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.R;

import app.chat.model.ArticleData;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.ChecksumParser;

public class ArticlesActivity extends SalesIQBaseActivity {
    private String articleId;

    private final BroadcastReceiver articleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (articleId.equals(intent.getStringExtra("article_id"))) {
                showArticle();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLayout(R.layout.siq_activity_articles);
        articleId = String.valueOf(getIntent().getStringExtra("article_id"));
        LocalBroadcastManager.getInstance(this).registerReceiver(articleReceiver, new IntentFilter("receivearticles"));
        showArticle();
        new ChecksumParser(articleId).start();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(articleReceiver);
        super.onDestroy();
    }

    private void showArticle() {
        ArticleData article = ChatUtils.getArticleById(articleId);
        if (article != null) {
            setTitle(article.categoryName);
            ((TextView) findViewById(R.id.siq_article_title)).setText(article.title);
            ((TextView) findViewById(R.id.siq_article_content)).setText(article.content == null ? null
                    : Html.fromHtml(article.content, Html.FROM_HTML_MODE_COMPACT));
        }
    }
}
