/*
 * Sends the visitor's vote on one article to the server and broadcasts the outcome locally. run
 * posts the action as JSON and reads the reply. When the reply names the same article with a type
 * other than 2, it writes the rated type, plus a raised like or dislike count, into the local FAQ
 * table. A request with no screen name does nothing and sends no broadcast. Any network or parse
 * failure ends in a false status, and an action of "viewed" is never broadcast.
 */
package app.chat.transcript;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

import app.chat.ChatConfig;
import app.chat.database.ChatContract.FaqTable;
import app.util.AppUtils;
import app.storage.Hosts;

public class ArticleVoteTask extends Thread {

    /**
     * action is sent as the request body and echoed in the broadcast. likeCount is the count
     * before this vote; the stored value is built from it.
     */
    public String action, articleId;
    public int likeCount;

    public ArticleVoteTask(String _articleId, String _action, int _likeCount) {
        articleId = _articleId;
        action = _action;
        likeCount = _likeCount;
    }

    @Override
    public void run() {
        // With no screen name the request path cannot be built, so the thread ends silently and no
        // listener is told.
        if (ChatUtils.getScreenName() == null) {
            return;
        }
        HttpURLConnection con = null;
        try {
            // The screen name and article id fill the two path slots, giving
            // "/visitor/v2/<screen>/articles/<id>/vote" after the server base URL.
            String url = Hosts.getServerUrl() + String.format("/visitor/v2/%1$s/articles/%2$s/vote", ChatUtils.getScreenName(), articleId);
            URL requestUrl = new URL(url);
            con = (HttpURLConnection) requestUrl.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod("POST");
            con.setConnectTimeout(10 * 1000);
            con.addRequestProperty("x-appkey", ChatUtils.getAppKey());
            con.addRequestProperty("x-accesskey", ChatUtils.getAccessKey());
            con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            con.setReadTimeout(30 * 1000);
            con.setRequestProperty("Content-Type", "application/json");

            // The body carries only the action, for example {"action":"like"} when action is
            // "like".
            JSONObject json = new JSONObject();
            json.put("action", action);
            OutputStreamWriter osw = new OutputStreamWriter(con.getOutputStream());
            osw.write(json.toString());
            osw.flush();
            osw.close();

            boolean status = false;
            int votedType = 0;

            // Any other response code leaves status false and drops to the broadcast below, so the
            // listener still hears back.
            if (con.getResponseCode() == 200) {
                // A malformed reply is swallowed here, so parse errors become a false status
                // rather than reaching the outer catch.
                try {
                    InputStream inputStream = con.getInputStream();
                    StringBuilder responseString = new StringBuilder();
                    int b;
                    while ((b = inputStream.read()) != -1) {
                        responseString.append((char) b);
                    }
                    inputStream.close();
                    if (responseString.toString().trim().length() > 0) {
                        // The reply must parse to a map. "type" holds a list whose first item is
                        // the voted type. "id" holds a string that is itself JSON for a list of
                        // article ids.
                        Hashtable responseHashtable = (Hashtable) AppUtils.parseJson(responseString.toString().trim());
                        if (responseHashtable != null) {
                            ArrayList type = (ArrayList) responseHashtable.get("type");
                            if (type != null) {
                                votedType = ChatUtils.toInt(type.get(0));
                            }
                            ArrayList response = (ArrayList) AppUtils.parseJson(ChatUtils.toStringValue(responseHashtable.get("id")));
                            if (response != null) {
                                String likedArticleId = String.valueOf(response.get(0));
                                // type 2 means the article was only viewed
                                if (likedArticleId.equals(articleId) && votedType != 2) {
                                    status = true;
                                    try {
                                        ContentResolver cr = ChatConfig.sdkInstance.context.getContentResolver();
                                        ContentValues values = new ContentValues();
                                        values.put("RATED_TYPE", votedType);
                                        if (votedType == 3) {
                                            // Type 3 stores likeCount + 1 in LIKES (5 becomes 6),
                                            // and type 4 does the same in DISLIKES. Other types
                                            // update only RATED_TYPE.
                                            values.put("LIKES", likeCount + 1);
                                        } else if (votedType == 4) {
                                            values.put("DISLIKES", likeCount + 1);
                                        }
                                        // Only rows whose ARTICLE_ID equals this article are
                                        // changed. No match leaves the table unchanged.
                                        cr.update(FaqTable.CONTENT_URI, values, "ARTICLE_ID =? ", new String[]{articleId});
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            broadcastVote(status);
        } catch (Exception e) {
            // The failure broadcast is wrapped as well, so a missing context cannot end the thread
            // with an exception.
            try {
                broadcastVote(false);
            } catch (Exception ignored) {
            }
        } finally {
            if (con != null) {
                // disconnect runs on every path, including after the early return is skipped and
                // after exceptions.
                con.disconnect();
            }
        }
    }

    /**
     * Sends on "receivearticles" with message "articles_vote", carrying the article id, the action
     * and the status.
     */
    private void broadcastVote(boolean status) {
        if (!action.equalsIgnoreCase("viewed")) {
            Intent intent = new Intent("receivearticles");
            intent.putExtra("message", "articles_vote");
            intent.putExtra("articleId", articleId);
            intent.putExtra("action", action);
            intent.putExtra("status", status);
            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
        }
    }

}
