/*
 * Requests the visitor's article list, optionally filtered by category and capped in size, and
 * writes each returned article into the local chat database. The thread is built with the category
 * id and limit, which shape the query string, and needs a visitor id to run. On a 200 answer it
 * stores articles only when the body's "object" is "list", yet it always records the request in
 * the shared pending ids and broadcasts an articles update. Any other status just drains the error
 * body, and exceptions end the thread silently.
 */
package app.chat.transcript;

import app.chat.ChatConfig;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.transcript.AppConfig;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.model.ArticleData;
import app.storage.Hosts;
import app.util.AppUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

// Fetches the article list, optionally for one category and limited in size, and stores it
public class RootParser extends Thread {

    /**
     * Null or empty means no category filter in the request; note that an empty string still
     * counts as non-null when recorded in the pending ids below.
     */
    public String categoryId = null;
    /**
     * Zero means no limit parameter is sent; any other value, negative included, is passed on as
     * given.
     */
    public int limit = 0;
    public RootParser(String categoryId, int limit) {
        this.categoryId = categoryId;
        this.limit = limit;
    }

	@Override
	public void run() {

        String jsonString = "";
        String appKey;
        String accessKey;

        // Only checked for null here; the URL below fetches the visitor id again.
        String visitorId = ChatUtils.getVisitorId();

        if(visitorId==null) {
            return;
        }

	    InputStream in = null;
		try {
			SharedPreferences preferences = AppConfig.sessionPrefs;
            // Parameters are appended in a fixed order, so with category "c1" and limit 10 the
            // query ends with "?app_id=<app id>&category_id=c1&limit=10".
            String urlString = Hosts.getBaseUrl() + String.format("/visitor/v2/%1$s/articles", ChatUtils.getVisitorId()) + "?app_id=" + ChatUtils.getAppId();
            // The filter is skipped for an empty string as well as for null.
            if(categoryId!=null && categoryId.length()>0) {
                urlString = urlString + "&category_id=" + categoryId;
            }
            if(limit != 0) {
                urlString = urlString + "&limit=" + limit;
            }
            URL finalURL = new URL(urlString);
            HttpURLConnection con = (HttpURLConnection)finalURL.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            appKey = preferences.getString("salesiq_appkey", null);
            accessKey = preferences.getString("salesiq_accesskey", null);
            con.addRequestProperty("x-appkey", appKey);
            con.addRequestProperty("x-accesskey", accessKey);
            con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            con.setInstanceFollowRedirects(true);
            // The request is sent here; a non-200 answer takes the else branch and sends no
            // broadcast.
            if(con.getResponseCode() == HttpURLConnection.HTTP_OK){
                in = con.getInputStream();
                BufferedReader response = new BufferedReader(new InputStreamReader(in));
                String responseString = "";
                while((responseString = response.readLine())!=null) {
                    jsonString = jsonString + responseString;
                }

                Hashtable<String, Object> responseTable = (Hashtable<String, Object>) AppUtils.parseJson(jsonString);
                // A body whose "object" is anything other than "list" (case-insensitive) stores
                // nothing but still reaches the pending-id step and the broadcast.
                String object = ChatUtils.asString(responseTable.get("object"));
                if ("list".equalsIgnoreCase(object)) {
                    // This is notified before the articles are written, so work it triggers may
                    // run before the database holds the new rows.
                    ChatUtils.onArticleListReceived(categoryId);
                    // A missing "data" array is tolerated; the list is then treated as empty.
                    ArrayList<Hashtable<String, Object>> articles = (ArrayList<Hashtable<String, Object>>) responseTable.get("data");

                    if(articles != null) {
                        for (int i = 0; i < articles.size(); i++) {
                            Hashtable<String, Object> category = articles.get(i);
                            ArticleData data = new ArticleData(category);
                            // Articles are synced one by one in server order, and each call gets
                            // the content resolver anew.
                            ChatDatabase.INSTANCE.syncArticles(ChatConfig.sdkInstance.context.getContentResolver(), data);
                        }
                    }
                }
                // Null is recorded as "all"; an empty category id is recorded as the empty string,
                // not as "all".
                if(categoryId == null) {
                    AppConfig.pendingIds.add("all");
                } else {
                    AppConfig.pendingIds.add(categoryId);
                }

                Intent intent = new Intent("receivearticles");
                intent.putExtra("message", "articles");
                LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);

            } else {
                // Only the response code decides this branch; the body read here is not parsed.
                InputStream errorStream = con.getErrorStream();
                BufferedReader response = new BufferedReader(new InputStreamReader(errorStream));
                String responseString;
                while ((responseString = response.readLine()) != null) {
                    jsonString = jsonString + responseString;
                }
                response.close();
            }
        } catch(Exception ec){
        } finally {
            // Only the success stream is closed here, since the error branch closes its own
            // reader.
            if (in != null) {
                try { in.close(); } catch (IOException e) {}
            }
        }
	}

}
