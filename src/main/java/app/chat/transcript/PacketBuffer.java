/*
 * Downloads the visitor's article categories and replaces the locally stored category list with
 * them. On a 200 answer whose nested "data" array is present, every stored category row is deleted
 * first and each received category is then written one at a time. After any answered request,
 * success or not, it marks the shared config as connected and broadcasts the articles update. An
 * exception at any step skips the connected flag and the broadcast.
 */
package app.chat.transcript;

import app.chat.ChatConfig;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.transcript.AppConfig;
import app.chat.database.ChatContract;
import app.chat.sdk.core.database.ChatDatabase;
import app.chat.model.ArticleCategoryData;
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

public class PacketBuffer extends Thread {
    @Override
    public void run() {

        String visitorId = ChatUtils.getVisitorId();
        // The visitor id forms part of the request path, so without it no request is made.
        if(visitorId==null) {
            return;
        }
        String jsonString = "";
        String keyJsonString = "";
        String appKey;
        String accessKey;
        InputStream in = null;
        InputStream responseStream = null;
        try {
            // The path targets the count endpoint, with the app id as a query parameter; a null
            // app id is appended as the text "null".
            URL finalURL = new URL(Hosts.getBaseUrl() + String.format("/visitor/v2/%1$s/articles/count", ChatUtils.getVisitorId()) + "?app_id=" + ChatUtils.getAppId());
            HttpURLConnection con = (HttpURLConnection) finalURL.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            SharedPreferences preferences = AppConfig.sessionPrefs;
            appKey = preferences.getString("salesiq_appkey", null);
            accessKey = preferences.getString("salesiq_accesskey", null);
            con.addRequestProperty("x-appkey", appKey);
            con.addRequestProperty("x-accesskey", accessKey);
            con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            con.setInstanceFollowRedirects(true);
            // The request goes out on this call; timeouts and connection errors throw and skip the
            // rest of the block.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                responseStream = con.getInputStream();
                BufferedReader response = new BufferedReader(new InputStreamReader(responseStream));
                String responseString = "";
                while ((responseString = response.readLine()) != null) {
                    keyJsonString += responseString;
                }

                Hashtable<String, Object> responseHashtable = (Hashtable<String, Object>) AppUtils.parseJson(keyJsonString);

                // Categories sit two levels deep: the top-level "data" object holds its own "data"
                // array.
                Hashtable<String, Object> dataTable = (Hashtable<String, Object>) responseHashtable.get("data");

                // A missing inner array leaves the stored categories untouched instead of clearing
                // them.
                ArrayList<Hashtable<String, Object>> categories = (ArrayList<Hashtable<String, Object>>) dataTable.get("data");

                if(categories!=null) {
                    ContentResolver resolver = ChatConfig.sdkInstance.context.getContentResolver();
                    // Deleting with null selection and arguments removes every row in the
                    // categories table, so the loop below rebuilds it from scratch and categories
                    // no longer sent by the server disappear.
                    ChatDatabase.INSTANCE.delete(resolver, ChatContract.ArticleCategories.CONTENT_URI, null, null);

                    // Rows are synced in the order the server lists them; if one fails mid-way the
                    // table is left with only the rows written so far, since the delete has
                    // already run.
                    for (int i = 0; i < categories.size(); i++) {
                        Hashtable<String, Object> category = categories.get(i);
                        ArticleCategoryData data = new ArticleCategoryData(category);
                        ChatDatabase.INSTANCE.syncArticleCategories(resolver, data);
                    }
                }
            } else {
                in = con.getErrorStream();
                // getErrorStream can return null when there is no error body, so reading is
                // guarded here.
                if (in != null) {
                    BufferedReader response = new BufferedReader(new InputStreamReader(in));
                    String responseString;
                    while ((responseString = response.readLine()) != null) {
                        jsonString = jsonString + responseString;
                    }
                    response.close();
                }
            }

            // Set after both the success and the error branch, so it records that the server
            // answered rather than that the categories were accepted.
            AppConfig.connected = true;

            // The broadcast carries no id extra, so receivers treat it as a general article
            // refresh.
            Intent intent = new Intent("receivearticles");
            intent.putExtra("message", "articles");
            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
        } catch (Exception ex) {
        } finally {
            // Only the streams are closed; the connection is not disconnected.
            if(responseStream != null) {
                try { responseStream.close(); } catch (IOException e){}
            }
            if(in != null) {
                try { in.close(); } catch (IOException e){}
            }
        }
    }
}
