/*
 * Checks the stored app key and access key against the server and starts the rest of SDK setup
 * when they are accepted. When both keys are present it fetches the key details, saves the
 * returned screen name, embed name and app id into the session preferences, and then either asks
 * for mobile ids or starts invitation parsing. A response whose objType is "error", a status other
 * than 200, or any exception reports init failure to the registered listener and clears it, so
 * failure is reported at most once per registration. If either key is missing no request is made
 * and no listener is told anything.
 */
package app.chat.transcript;

import app.chat.ChatConfig;

import android.content.SharedPreferences;

import app.launcher2.InitCompleteListener;
import app.chat.transcript.AppConfig;
import app.chat.invitation.InvitationParser;
import app.storage.Hosts;
import app.util.AppUtils;
import app.livechat.LiveChatInitializer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class ErrorParser extends Thread {

    @Override
    public void run() {
        String jsonString = "";
        String keyJsonString = "";
        String appKey;
        String accessKey;
        InputStream in = null;
        InputStream responseStream = null;
        // Declared outside the try so the finally block can disconnect it on every path.
        HttpURLConnection con = null;
        try {
            URL finalURL = new URL(Hosts.getBaseUrl() + "/getappkeydetails.sdk");
            con = (HttpURLConnection) finalURL.openConnection();
            con.setConnectTimeout(30000);
            con.setReadTimeout(30000);

            SharedPreferences preferences = AppConfig.sessionPrefs;
            appKey = preferences.getString("salesiq_appkey", null);
            accessKey = preferences.getString("salesiq_accesskey", null);
            // Opening the connection does not contact the server; only the getResponseCode call
            // below does, so skipping this block means no network traffic at all.
            if(appKey!=null && accessKey!=null) {
                con.addRequestProperty("x-appkey", appKey);
                con.addRequestProperty("x-accesskey", accessKey);
                con.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
                // Concatenating with an empty string turns whatever getSdkVersion returns into a
                // header value, so a null result is sent as the text "null".
                con.addRequestProperty("X-Mobilisten-Version", ChatUtils.getSdkVersion() + "");
                con.addRequestProperty("X-Mobilisten-Version-Name", "3.1");
                con.setInstanceFollowRedirects(true);
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    responseStream = con.getInputStream();
                    BufferedReader response = new BufferedReader(new InputStreamReader(responseStream));
                    String responseString = "";
                    while ((responseString = response.readLine()) != null) {
                        keyJsonString += responseString;
                    }

                    // The response is expected to be a JSON array whose first element holds the
                    // result; an empty array makes get(0) throw, which takes the failure path in
                    // the catch block.
                    ArrayList<Hashtable<String, Object>> keyDetails = (ArrayList<Hashtable<String, Object>>) AppUtils.parseJson(keyJsonString);

                    Hashtable<String, Object> responseTable = keyDetails.get(0);
                    Object objTypeValue = responseTable.get("objType");

                    // objType is compared without regard to case, so "ERROR" and "Error" count as
                    // an error too.
                    String objType = ChatUtils.asString(objTypeValue);
                    if(!objType.equalsIgnoreCase("error")) {
                        // On success objString must be an object of string values; if it is
                        // missing, object.get throws and the listener is told init failed.
                        Hashtable<String, String> object = (Hashtable<String, String>) responseTable.get("objString");
                        String screenName = object.get("screenname");
                        String emdedUname = object.get("embeduname");
                        String accoutId = object.get("app_id");

                        // apply writes these values to memory at once and to disk later, so the
                        // reads that follow on this thread already see them.
                        SharedPreferences.Editor editor = preferences.edit();

                        editor.putString("screenname", screenName);
                        editor.putString("embeduname", emdedUname);
                        editor.putString("app_id", accoutId);
                        editor.apply();

                        // Which follow-up step runs depends on whether an app id is already known:
                        // with none, ids are requested first; with one, invitation parsing starts
                        // right away.
                        if(ChatUtils.getAppId()==null) {
                            ChatUtils.requestIdsForMobileSdk();
                        } else {
                            InvitationParser invitationParser = new InvitationParser();
                            invitationParser.parse();
                        }
                    } else if(objType.equalsIgnoreCase("error")) {
                        // The cast assumes the registered listener is a LiveChatInitializer; any
                        // other implementation throws here, and the catch block tries the same
                        // cast again.
                        InitCompleteListener listener = ChatConfig.sdkInstance.initCompleteListener;
                        if(listener!=null) {
                            ((LiveChatInitializer) listener).onInitFailed();
                            // Clearing the listener after the call keeps a later failure on any
                            // path from calling it a second time.
                            ChatConfig.sdkInstance.setOnInitCompleteListener(null);
                        }
                    }
                } else {
                    in = con.getErrorStream();
                    // The error body is read to the end before failure is reported.
                    BufferedReader response = new BufferedReader(new InputStreamReader(in));
                    String responseString;
                    while ((responseString = response.readLine()) != null) {
                        jsonString = jsonString + responseString;
                    }
                    response.close();

                    InitCompleteListener listener = ChatConfig.sdkInstance.initCompleteListener;
                    if(listener!=null) {
                        ((LiveChatInitializer) listener).onInitFailed();
                        ChatConfig.sdkInstance.setOnInitCompleteListener(null);
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure in the steps above, from parsing to casting, lands here and is reported
            // the same way as a rejected key.
            InitCompleteListener listener = ChatConfig.sdkInstance.initCompleteListener;
            if(listener!=null) {
                ((LiveChatInitializer) listener).onInitFailed();
                ChatConfig.sdkInstance.setOnInitCompleteListener(null);
            }
        } finally {
            // Both streams and the connection are released whatever path was taken, and close
            // errors are ignored.
            if(responseStream != null) {
                try { responseStream.close(); } catch (Exception e){}
            }
            if(in != null) {
                try { in.close(); } catch (Exception e){}
            }
            if(con != null) {
                con.disconnect();
            }
        }
    }
}
