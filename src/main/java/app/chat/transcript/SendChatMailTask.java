/*
 * Asks the server to email a chat transcript and reports the result locally as a "refreshchat"
 * broadcast on "receivelivechat". The broadcast carries the chat id and a sentmail flag. run
 * builds a form-encoded POST of the chat, visitor, address, user and time-zone details with
 * buildQuery. Success means a 200 reply whose JSON list starts with a map holding "objString". A
 * non-200 code, an empty or differently shaped reply, or any exception reports false.
 */
package app.chat.transcript;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TimeZone;

import app.chat.ChatConfig;
import app.util.AppUtils;
import app.storage.Hosts;

public class SendChatMailTask extends Thread {
    public String chatId, visitorId, toEmail;

    public SendChatMailTask(String chid, String visid, String email) {
        this.chatId = chid;
        this.visitorId = visid;
        this.toEmail = email;
    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding only the values. For
     * example, {a:"x y"} becomes "a=x+y". HashMap order is unspecified, but the same unchanged map
     * gives the same string on both calls in run. A null value makes URLEncoder.encode throw,
     * which run reports as a false result.
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (String key : params.keySet()) {
            if (!first) result.append('&');
            result.append(key).append('=').append(URLEncoder.encode(params.get(key)));
            first = false;
        }
        return result.toString();
    }

    @Override
    public void run() {
        boolean status = false;
        try {
            String url = Hosts.getServerUrl() + "/" + ChatUtils.getScreenName() + "/visdataexport.ls";
            URL requestUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setConnectTimeout(30 * 1000);
            con.addRequestProperty("x-appkey", ChatUtils.getAppKey());
            con.addRequestProperty("x-accesskey", ChatUtils.getAccessKey());
            con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            con.setReadTimeout(30 * 1000);

            Map<String, String> urlParameters = new HashMap<String, String>();
            urlParameters.put("chid", chatId);
            urlParameters.put("fformat", "mail");
            urlParameters.put("toemail", toEmail);
            urlParameters.put("visitorid", visitorId);
            urlParameters.put("oprname", "chat");
            urlParameters.put("user", ChatUtils.getUserName());
            // The offset is the device's current offset from UTC, in minutes (e.g. "330").
            urlParameters.put("tzoffset", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (60 * 1000)));

            // The declared length must equal the bytes written next, or the connection fails. It
            // is computed from the same query and the same default charset that the PrintWriter
            // uses.
            con.setFixedLengthStreamingMode(buildQuery(urlParameters).getBytes().length);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            PrintWriter out = new PrintWriter(con.getOutputStream());
            out.print(buildQuery(urlParameters));
            out.flush();
            out.close();

            int responseCode = con.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // open data input stream
                InputStream input = con.getInputStream();
                // read bytes
                StringBuffer buffer = new StringBuffer();
                int count;
                while ((count = input.read()) != -1) {
                    buffer.append((char) count);
                }

                // A blank body leaves status false without parsing. A body that is not a JSON list
                // fails the cast and goes to the catch.
                if (buffer.toString().trim().length() > 0) {
                    ArrayList<Hashtable> list = (ArrayList<Hashtable>) AppUtils.parseJson(buffer.toString());
                    if (list != null && list.size() > 0) {
                        Hashtable temp = list.get(0);
                        if (temp.containsKey("objString")) {
                            status = true;
                        }

                    }
                }
            }

            // This goes out for any response code. An exception thrown earlier skips it, and the
            // catch below then sends the same message with a false status.
            broadcastResult(status);


        } catch (Exception e) {
            try {
                broadcastResult(false);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * sentMail is true only when the reply confirmed the mail. The chat id lets listeners tell
     * which chat the result belongs to.
     */
    private void broadcastResult(boolean sentMail) {
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        intent.putExtra("sentmail", sentMail);
        LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
    }
}
