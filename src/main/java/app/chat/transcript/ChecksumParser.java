/*
 * Downloads one article for the current visitor, stores it in the local chat database and then
 * announces it to in-process listeners. Work runs on its own thread: construct with the article id
 * and start it. The request carries the key pair read from the shared session preferences and the
 * app's package name. Nothing is stored or broadcast unless the server answers 200, and any
 * exception ends the thread quietly.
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
import java.util.Hashtable;

public class ChecksumParser extends Thread {

    /**
     * Id placed in the request path and echoed back in the broadcast; a null value makes run
     * return before any network work.
     */
    public String articleId;

    public ChecksumParser(String articleId) {
        this.articleId = articleId;
    }

	@Override
	public void run() {

	    String visitorId = ChatUtils.getVisitorId();
	    // Both the visitor id and the article id are needed to build the path, so either being
	    // null ends the thread with no request sent.
	    if(visitorId == null || articleId == null) {
	        return;
        }
        String jsonString = "";
        InputStream in = null;
		String appKey;
        String accessKey;
        try {
            // The visitor id is read again here rather than taken from the local variable checked
            // above; the two ids fill the first and second placeholders of the path in that order.
            URL finalURL = new URL(Hosts.getBaseUrl() + String.format("/visitor/v2/%1$s/articles/%2$s", ChatUtils.getVisitorId(), articleId));
            HttpURLConnection con = (HttpURLConnection) finalURL.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            // Both keys default to null when absent and are passed to the headers as they are.
            SharedPreferences preferences = AppConfig.sessionPrefs;
            appKey = preferences.getString("salesiq_appkey", null);
            accessKey = preferences.getString("salesiq_accesskey", null);
            con.addRequestProperty("x-appkey", appKey);
            con.addRequestProperty("x-accesskey", accessKey);
            con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            con.setInstanceFollowRedirects(true);
            con.setRequestProperty("Content-Type", "application/json");

            // Reading the response code is what actually sends the request; any other status skips
            // storage and the broadcast.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = con.getInputStream();
                BufferedReader response = new BufferedReader(new InputStreamReader(in));
                String responseString = "";
                // readLine strips line terminators, so the body is joined as one string with no
                // newlines before parsing.
                while ((responseString = response.readLine()) != null) {
                    jsonString = jsonString + responseString;
                }

                // The body must parse to an object whose "data" member is itself an object; any
                // other shape throws and falls into the empty catch.
                Hashtable<String, Object> parsedData = (Hashtable<String, Object>) AppUtils.parseJson(jsonString);
                Hashtable<String, Object> data = (Hashtable<String, Object>) parsedData.get("data");
                ArticleData articleData = new ArticleData(data);
                ChatDatabase.INSTANCE.syncArticles(ChatConfig.sdkInstance.context.getContentResolver(), articleData);

                // Receivers can tell this single-article update apart from list updates through
                // the added article_id extra.
                Intent intent = new Intent("receivearticles");
                intent.putExtra("message", "articles");
                intent.putExtra("article_id", articleId);
                LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            }
        } catch (Exception ex) {
        } finally {
            // Only the response stream is closed here; the connection itself is not disconnected.
            if (in != null) {
                try { in.close(); } catch (IOException e) {}
            }
        }
	}

}
