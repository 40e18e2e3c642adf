/*
 * Searches articles for a query and stores each returned row in the local article database. It
 * then broadcasts "search_articles" with the query on "receivearticles", so listeners can reload
 * from the database. Without a screen name, or with a null or empty query, the thread does nothing
 * and sends no broadcast. Failed or non-200 requests still broadcast, with nothing stored.
 */
package app.chat.transcript;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.model.ArticleData;
import app.util.AppUtils;
import app.storage.Hosts;

public class SearchArticlesTask extends Thread {
    public String query;

    public SearchArticlesTask(String mQuery) {
        query = mQuery;
    }

    @Override
    public void run() {
        if (ChatUtils.getScreenName() != null) {
            if (!TextUtils.isEmpty(query)) {
                InputStream is = null;
                try {
                    // Hosts builds the whole search URL, including the query.
                    URL url = new URL(Hosts.getArticleSearchUrl(query));
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setConnectTimeout(30 * 1000);
                    con.setReadTimeout(30 * 1000);
                    // The keys come from session preferences and are null when they were never
                    // saved.
                    SharedPreferences preferences = AppConfig.sessionPrefs;
                    String appKey = preferences.getString("salesiq_appkey", null);
                    String accessKey = preferences.getString("salesiq_accesskey", null);
                    con.addRequestProperty("x-appkey", appKey);
                    con.addRequestProperty("x-accesskey", accessKey);
                    con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
                    con.setInstanceFollowRedirects(true);

                    int responseCode = con.getResponseCode();
                    StringBuilder responseString = new StringBuilder();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = con.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        String line = null;
                        // Lines are joined without their line breaks before parsing.
                        while ((line = br.readLine()) != null) {
                            responseString.append(line);
                        }

                        // The body is expected to parse to a list of rows. Any other shape fails
                        // the cast, lands in the catch, and the catch still broadcasts.
                        ArrayList<Hashtable> list = (ArrayList<Hashtable>) AppUtils.parseJson(responseString.toString());
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Hashtable temp = list.get(i);
                                // A row carrying "res_count" is skipped. Every other row becomes
                                // ArticleData and is synced on its own, so rows stored before a
                                // failure stay stored.
                                if (!temp.containsKey("res_count")) {
                                    ArticleData articleData = new ArticleData(temp);
                                    ChatDatabase.INSTANCE.syncArticles(ChatConfig.sdkInstance.context.getContentResolver(), articleData);
                                }
                            }
                        }
                    }
                    // This is sent for any response code, so a non-200 reply still broadcasts with
                    // nothing stored. An exception thrown earlier sends it from the catch.
                    Intent intent = new Intent("receivearticles");
                    intent.putExtra("message", "search_articles");
                    intent.putExtra("search_query", query);
                    LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                } catch (Exception e) {
                    // This repeats the normal broadcast so the listener hears back even when the
                    // request or parsing throws.
                    try {
                        Intent intent = new Intent("receivearticles");
                        intent.putExtra("message", "search_articles");
                        intent.putExtra("search_query", query);
                        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
                    } catch (Exception ignored) {
                    }
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
        }
    }
}
