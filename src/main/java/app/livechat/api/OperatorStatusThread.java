/*
 * Polls the server on a background thread for operator availability per chat department, then
 * merges each returned status into the cached channel JSON held in session preferences. The
 * request is built from the base host, the portal key and the session id given at construction,
 * and the whole response body is read before parsing. The merged channel and one overall
 * availability flag are saved, an "appstatus" message is broadcast locally, and the online or
 * offline callback is posted to the SDK handler. Exceptions are logged, and the stream is closed
 * in finally.
 */
package app.livechat.api;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.listeners.SalesIQListener;

import app.chat.ChatConfig;
import app.chat.transcript.AppConfig;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.storage.Hosts;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class OperatorStatusThread extends Thread {
    /**
     * Session id sent as the lsid query parameter; it is read only when run() builds the URL.
     */
    public String lsid;

    public OperatorStatusThread(String s)
    {
        lsid = s;
    }

    @Override
    public void run()
    {
        InputStream inputstream = null;
        try
        {
            // For example, base B, portal key K and lsid 42 give B/K/isavail.ls?lsid=42&version=1.
            String s = new StringBuilder(Hosts.getBaseUrl()).append("/").append(ChatUtils.getPortalKey()).append("/isavail.ls?").append("lsid").append("=").append(lsid).append("&").append("version").append("=1").toString();
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(s)).openConnection();
            httpurlconnection.setConnectTimeout(30000);
            httpurlconnection.setReadTimeout(30000);
            httpurlconnection.setInstanceFollowRedirects(true);
            // Any code other than 200 ends the run with no preference write, broadcast or
            // callback, so listeners keep the last known state.
            if(httpurlconnection.getResponseCode() != 200)
            {
                httpurlconnection.disconnect();
                return;
            }
            StringBuilder stringbuilder = new StringBuilder();
            inputstream = httpurlconnection.getInputStream();
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
            // readLine strips line terminators, so the lines are joined with no separators before
            // the JSON is parsed.
            while((s = bufferedreader.readLine()) != null)
                stringbuilder.append(s);
            Hashtable hashtable = new Hashtable();
            // If these preferences are null, the merge still runs but nothing is saved.
            SharedPreferences sharedpreferences = AppConfig.sessionPrefs;
            ArrayList arraylist = new ArrayList();
            new ArrayList();
            // Load the stored channel so department statuses can be updated in place
            if(sharedpreferences != null)
            {
                s = sharedpreferences.getString("android_channel", null);
                if(s != null)
                {
                    hashtable = (Hashtable)AppUtils.parseJson(s);
                    if(hashtable != null && hashtable.get("departments") != null)
                        arraylist = (ArrayList)hashtable.get("departments");
                }
            }
            // The response is read as a JSON array whose first element holds objString.department,
            // a list of maps carrying id and status.
            ArrayList response = (ArrayList)AppUtils.parseJson(stringbuilder.toString());
            // Becomes true if at least one department reports status "true" in any letter case,
            // and is saved as the overall embedstatus.
            boolean flag = false;
            Hashtable firstResult;
            Hashtable objString;
            ArrayList departments;
            if(response != null
                    && (firstResult = (Hashtable)response.get(0)).containsKey("objString")
                    && (objString = (Hashtable)firstResult.get("objString")).containsKey("department")
                    && (departments = (ArrayList)objString.get("department")) != null)
            {
                for(int i = 0; i < departments.size(); i++)
                {
                    Hashtable department = (Hashtable)departments.get(i);
                    if(!department.containsKey("status"))
                        continue;
                    String status = ChatUtils.toStringValue(department.get("status"));
                    if(status.equalsIgnoreCase("true"))
                        flag = true;
                    String departmentId = ChatUtils.toStringValue(department.get("id"));
                    // Only departments already in the stored list are updated; an id from the
                    // server that is not stored is not added. Ids are compared case-insensitively
                    // as strings, and the first match wins.
                    for(int j = 0; j < arraylist.size(); j++)
                    {
                        Hashtable stored = (Hashtable)arraylist.get(j);
                        if(departmentId.equalsIgnoreCase(ChatUtils.toStringValue(stored.get("id"))))
                        {
                            stored.put("status", status);
                            arraylist.set(j, stored);
                            break;
                        }
                    }
                }
            }
            // The list is written back even when the response held no departments, so a channel
            // with none stored gains an empty departments list.
            hashtable.put("departments", arraylist);
            if(sharedpreferences != null)
            {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Saved before the broadcast; apply updates the in-memory preferences at once, so
                // receivers reading them see the new values.
                editor.putBoolean("embedstatus", flag);
                editor.putString("android_channel", AppUtils.toJson(hashtable));
                editor.apply();
            }
            Intent intent = new Intent("receivelivechat");
            intent.putExtra("message", "appstatus");
            LocalBroadcastManager.getInstance(ChatConfig.sdkInstance.context).sendBroadcast(intent);
            try
            {
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean online = flag;
                // The listener callback runs later on the handler's thread, not on this background
                // thread.
                ChatConfig.sdkInstance.handler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        try
                        {
                            SalesIQListener listener = ChatConfig.salesIQListener;
                            if(listener != null)
                            {
                                if(!online)
                                    listener.handleOperatorsOffline();
                                else
                                    listener.handleOperatorsOnline();
                            }
                        }
                        catch(Exception exception)
                        {
                            boolean debug = AppConfig.debugEnabled;
                        }
                    }
                });
            }
            catch(Exception exception)
            {
                boolean debug = AppConfig.debugEnabled;
            }
        }
        catch(Exception exception)
        {
            // Parse and cast failures also land here, such as a body that is not an array of maps;
            // if one is thrown before saving, no preference write or broadcast happens.
            Log.e("Mobilisten", exception.getMessage(), exception);
        }
        finally
        {
            // Closing in finally covers both the success path and any exception thrown after the
            // stream was opened.
            if(inputstream != null)
                try
                {
                    inputstream.close();
                }
                catch(Exception exception1)
                {
                    Log.e("Mobilisten", exception1.getMessage(), exception1);
                }
        }
    }
}
