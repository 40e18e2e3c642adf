/*
 * Downloads a chat transcript on a background thread and hands the parsed result to the sync
 * thread for storage. Callers set the fields through the constructor and call start(). run() then
 * builds a query URL from those fields, sends a request with 30-second timeouts, reads the body
 * into one string, parses it as JSON and passes the list to storeTranscript under chatId. Non-200
 * bodies are read and dropped, and exceptions are caught inside run().
 */
package app.chat.transcript;

import app.livechat.sync.TimeUtils;
import app.storage.Hosts;
import app.util.AppUtils;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Transcript Fetcher
 * ===================
 * Background thread that downloads conversation transcript from the server.
 * Supports both JSON and mobile transcript formats.
 */
public class TranscriptFetcher extends Thread {

    /**
     * Zero means no lower time bound, so the ftime parameter is left out.
     */
    public long fromTime;
    public String visitorId;
    public String uvid;
    public String chatId;
    public boolean conversation;

    // The third argument sets uvid; it may be null.
    public TranscriptFetcher(String chatId, String visitorId, String uvid,
                             long fromTime, boolean conversation) {
        this.chatId = chatId;
        this.visitorId = visitorId;
        // The uvid query parameter below is added only when uvid is non-null at start().
        this.uvid = uvid;
        this.fromTime = fromTime;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        InputStream inputStream = null;

        try {
            // The query built next sends the current UTC offset in minutes. For example, 19800000
            // ms for UTC+5:30 divided by 60000 gives tzoffset=330.
            String annonId = AppConfig.sessionPrefs.getString("annonid", null);

            // Build transcript URL
            String url = Hosts.getChatHost() + "/" + ChatUtils.getBasePath() + "/getvisitortranscript.ls?tzoffset=" + TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000 + "&uid=" + annonId;
            // The mobile format is requested only when conversation is false; otherwise the
            // conversation flag asks for the JSON format.
            if (!conversation) {
                url += "&type=mobile";
            } else {
                url += "&conversation=true";
            }
            if (visitorId != null) {
                url += "&visitorid=" + visitorId;
            }
            if (uvid != null) {
                url += "&uvid=" + uvid;
            }
            if (fromTime != 0L) {
                url += "&ftime=" + fromTime;
            }

            URL urlObj = new URL(url);
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlObj.openConnection();
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setInstanceFollowRedirects(true);
            // The JSON Accept header is set only for the conversation format.
            if (conversation) {
                httpURLConnection.setRequestProperty("Accept", "application/json");
            }

            int responseCode = httpURLConnection.getResponseCode();
            String result = "";

            boolean inbuiltConsole = AppConfig.debugEnabled;

            if (responseCode == 200) {
                inputStream = httpURLConnection.getInputStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = rd.readLine()) != null) {
                    // Lines are joined without separators, so any line breaks in the body are lost
                    // before parsing.
                    result += line;
                }
                inbuiltConsole = AppConfig.debugEnabled;
                // The cast assumes the top-level JSON value is an array; any other type throws and
                // ends the run through the catch below.
                ArrayList transcripts = (ArrayList) AppUtils.parseJson(result);
                if (transcripts != null) {
                    TimeUtils.syncThread.storeTranscript(chatId, transcripts, false);
                }
            } else {
                // The error body is read fully and then discarded, so a failed request stores
                // nothing.
                InputStream errorStream = httpURLConnection.getErrorStream();
                BufferedReader rd = new BufferedReader(new InputStreamReader(errorStream));
                String line;
                while ((line = rd.readLine()) != null) {
                    result += line;
                }
                rd.close();
                inbuiltConsole = AppConfig.debugEnabled;
            }

        } catch (Exception e) {
            boolean inbuiltConsole = AppConfig.debugEnabled;
        } finally {
            // Only the success stream is closed here; the error reader is closed in its own
            // branch.
            if (inputStream != null) {
                try { inputStream.close(); }
                catch (Exception e) { boolean inbuiltConsole = AppConfig.debugEnabled; }
            }
        }
    }
}
