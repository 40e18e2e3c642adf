/*
 * Runs on a worker thread to fetch the visitor's chat configuration from the portal over HTTP and
 * store the parsed form setup in static AppConfig fields. The run method builds the query URL from
 * the visitor and live-session ids, sends identifying headers, and reads the body only on status
 * 200. An empty form sets the muted flag. Otherwise, blank form messages get localized prompts,
 * and either the last message or the whole config is saved. A listener is then notified through
 * the SDK handler, and any exception ends the run without a callback.
 */
package app.chat.task;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import app.chat.ChatConfig;
import app.chat.model.FieldConfig;
import app.chat.model.FormField;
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

public class VisitorConfigFetcher extends Thread {
    /**
     * Read only when the posted callback runs, so it can be set after start() as long as that
     * happens before the fetch finishes.
     */
    public CompleteListener listener;
    public String visitorId;
    public String liveSessionId;

    public void setOnCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Declares no methods; the callback is reached by casting the listener to ChatActivity.
     */
    public interface CompleteListener {

    }

    public VisitorConfigFetcher(String visitorId, String liveSessionId) {
        this.visitorId = visitorId;
        this.liveSessionId = liveSessionId;
    }

    @Override
    public void run() {


        // Resulting form: base + "/" + portal + "/fetchvisitorconfigurations.ls?avuid=" +
        // visitorId + "&lsid=" + liveSessionId, with ids appended as given.
        String urlString = Hosts.getBaseUrl() + "/" + ChatUtils.getPortalName() + "/fetchvisitorconfigurations.ls";
        StringBuilder stringBuilder = AppUtils.concatToBuilder(urlString, "?avuid=");
        stringBuilder.append(visitorId);
        stringBuilder.append("&lsid=");
        stringBuilder.append(liveSessionId);
        urlString = stringBuilder.toString();
        // The extra clear_context=true parameter is appended only when ChatUtils reports that
        // context is not preserved.
        if (!ChatUtils.isContextPreserved()) {
            urlString = AppUtils.concatTwoStrings(urlString, "&clear_context=true");
        }


        boolean errorFlag = AppConfig.errorFlag;
        try {
            URL url = new URL(urlString);

            final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.addRequestProperty("X-Mobilisten-Version", ChatUtils.getSdkVersion() + "");
            connection.addRequestProperty("x-appkey", ChatUtils.getAppKey());
            connection.addRequestProperty("x-accesskey", ChatUtils.getAccessKey());
            connection.addRequestProperty("x-bundleid", ChatConfig.sdkInstance.context.getPackageName());
            // A connect or read stall over 30 seconds throws, which lands in the catch below, so
            // no callback fires.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);

            // This call sends the request; any status other than 200 skips parsing and the
            // callback entirely.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                final InputStream inputStream = connection.getInputStream();
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                final StringBuilder responseBuilder = new StringBuilder();
                String line;
                // Lines are joined without separators, which JSON parsing tolerates; finally
                // closes the reader even if reading throws.
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        responseBuilder.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }

                final String responseString = responseBuilder.toString();
                boolean errorFlag2 = AppConfig.errorFlag;
                // Expects a JSON array whose first element holds "objString" with a "form" object.
                // A missing piece throws a cast or null error that the catch swallows.
                final ArrayList<Hashtable<String, Object>> resultArr = (ArrayList<Hashtable<String, Object>>) AppUtils.parseJson(responseString);
                final Hashtable<String, Object> config = (Hashtable<String, Object>) (resultArr.get(0)).get("objString");
                final Hashtable<String, Object> formStr = (Hashtable<String, Object>) config.get("form");

                // Only an empty form object mutes. A null form falls to the else branch and is
                // handed to the ChatConfig model.
                if(formStr != null && formStr.isEmpty()) {
                    AppConfig.muted = true;
                } else {
                    AppConfig.muted = false;
                    final app.chat.model.ChatConfig chatConfig = new app.chat.model.ChatConfig(formStr);
                    final ArrayList<FormField> messages = chatConfig.messages;

                    for(FormField messageObj : messages) {
                        // Only messages with meta and blank text get a default prompt. For
                        // example, text "  " with input card type "Visitor_Email" matches
                        // case-insensitively and becomes the email prompt. An unrecognized type
                        // leaves an empty string.
                        if(messageObj.meta != null && messageObj.msg.trim().length() == 0) {
                            String message = "";
                            final FieldConfig.InputCard inputCard = messageObj.meta.inputCard;
                            if(inputCard != null) {
                                final String type = inputCard.type;
                                if(type.equalsIgnoreCase("visitor_name")) {
                                    message = ChatConfig.sdkInstance.context.getString(R.string.livechat_messages_prechatform_conversation_name);
                                } else if(type.equalsIgnoreCase("visitor_email")) {
                                    message = ChatConfig.sdkInstance.context.getString(R.string.livechat_messages_prechatform_conversation_email);
                                } else if(type.equalsIgnoreCase("visitor_phone")) {
                                    message = ChatConfig.sdkInstance.context.getString(R.string.livechat_messages_prechatform_conversation_phone);
                                } else if(type.equalsIgnoreCase("campaign")) {
                                    message = ChatConfig.sdkInstance.context.getString(R.string.livechat_messages_prechatform_conversation_campaign);
                                }
                            } else {
                                // Without an input card, a meta carrying suggestions is treated as
                                // the department question.
                                if (messageObj.meta.suggestions != null) {
                                    message = ChatConfig.sdkInstance.context.getString(R.string.livechat_messages_prechatform_conversation_dept);
                                }
                            }

                            messageObj.msg = message;
                        }
                    }

                    // For conversation forms, only the final message is kept; an empty message
                    // list throws here and is caught. Other form types store the whole config.
                    if(chatConfig.formType.equalsIgnoreCase("conversation")) {
                        AppConfig.sessionListener = messages.get(messages.size() - 1);
                    } else {
                        AppConfig.chatConfig = chatConfig;
                    }
                }

                // Callback
                ChatConfig.sdkInstance.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the handler's thread after the static fields above are set, so
                        // the listener sees the updated configuration.
                        if (listener != null) {
                            ((ChatActivity)listener).onConfigFetched();
                        }
                    }
                });
            }

        } catch (Exception e) {
            // The failure is dropped: statics keep whatever was set before the throw, and the
            // listener is never called.
            boolean errorFlag3 = AppConfig.errorFlag;
        }
    }
}
