package app.livechat.api;

import android.util.Log;

import app.chat.transcript.ChatUtils;
import app.storage.Hosts;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Posts the join request on its own thread. The response code is never checked, and any failure is
 * only logged, so callers get no result.
 */
public class JoinChatTask extends Thread {
    public String sessionId;
    public String chatId, visitorId, wmsId;

    public JoinChatTask(String sessionId, String chatId, String visitorId, String wmsId) {
        this.sessionId = sessionId;
        this.chatId = chatId;
        this.visitorId = visitorId;
        this.wmsId = wmsId;
    }

    @Override
    public void run(){
        HttpURLConnection con = null;
        OutputStream os = null;
        try {
            String serverUrl = Hosts.getBaseUrl() + "/"+ChatUtils.getServicePath()+"/joinchat.ls";
            URL url = new URL(serverUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("sid", this.sessionId);
            params.put("chid", this.chatId);
            params.put("visitorid", this.visitorId);
            params.put("wmsid", this.wmsId);

            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The declared length must equal the bytes written at line 54. The form body is built
            // a second time there, and both builds must give the same string.
            con.setRequestProperty("Content-Length", "" + Integer.toString(ChatUtils.buildFormBody(params).getBytes().length));

            os = con.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(ChatUtils.buildFormBody(params));

            writer.flush();
            writer.close();

            // This waits for the server's reply so the request completes. The code itself is not
            // used.
            int responseCode=con.getResponseCode();
        }
        catch(Exception ex) {
            Log.e("Mobilisten", ex.getMessage(), ex);
        }
        finally {
            // Closing here also covers the case where writing fails before writer.close() is
            // reached.
            if(os != null) {
                try {
                    os.close();
                }
                catch(IOException ex) {
                    Log.e("Mobilisten", ex.getMessage(), ex);
                }
            }
            if(con != null) {
                con.disconnect();
            }
        }
    }
}
