/*
 * Click handler for a client action on a card. It checks whether the shared
 * HashtableCache.hashtables list already records this action for the message, using the message's
 * msgId as the key and comparing the stored attender fields with this listener's values.
 */
package app.chat.bot;

import android.view.View;

import app.chat.ChatInfo;
import app.chat.ChatConfig.ListenerRegistry;
import app.chat.model.ChatMessage;
import app.launcher2.HashtableCache;

import java.util.ArrayList;
import java.util.Hashtable;

public class ClientActionStatusListener implements View.OnClickListener {
    public final ChatMessage message;
    public final String messageId;
    public final String label;
    public final String actionName;
    public final ArticlesCardHolder.ActionsAdapter cardHolder;
    
    public ClientActionStatusListener(ArticlesCardHolder.ActionsAdapter actionsAdapter, ChatMessage message, String messageId, String label, String actionName) {
        this.cardHolder = actionsAdapter;
        this.message = message;
        this.messageId = messageId;
        this.label = label;
        this.actionName = actionName;
    }
    
    @Override
    public void onClick(View view) {
        // isNew stays true when the cache is null or empty, or when no table holds an entry under
        // message.msgId whose attenderId equals messageId, attenderEmail equals label and
        // attenderName equals actionName. The scan does not stop at the first match.
        boolean isNew = true;
        ArrayList<Hashtable> temp = HashtableCache.hashtables;

        if(temp != null && temp.size() > 0) {
            for (int k = 0; k < temp.size(); k++) {
                Hashtable<String, ChatInfo> chatObj = (Hashtable<String, ChatInfo>) temp.get(k);
                if(chatObj != null) {
                    ChatInfo tempChatObj = chatObj.get(message.msgId);
                    if (tempChatObj != null && tempChatObj.attenderId.equals(messageId) && tempChatObj.attenderEmail.equals(label) && tempChatObj.attenderName.equals(actionName)) {
                        isNew = false;
                    }
                }
            }
        }
        if(isNew) {
            ArrayList registeredActions = ListenerRegistry.listeners;
        }
    }
}
