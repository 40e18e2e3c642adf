/*
 * Handles a tap on a client-action row by scanning HashtableCache.hashtables for a stored ChatInfo
 * under the message id whose attenderId, attenderEmail and attenderName equal actionType,
 * actionLabel and actionName. CardMessageViewHolder passes the client action name, the label and
 * the row's name in that order, so actionType holds the client action name. Any such entry marks
 * the tap as not new; a new tap reads the registered listener list.
 */
package app.chat.bot;

import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatInfo;
import app.chat.ChatConfig;
import app.launcher2.HashtableCache;
import app.chat.model.ChatMessage;

public class ClientActionClickListener implements View.OnClickListener {

    public final CardMessageViewHolder.ActionsAdapter adapter;
    public final ChatMessage message;
    public final String actionType;
    public final String actionLabel;
    public final String actionName;

    public ClientActionClickListener(CardMessageViewHolder.ActionsAdapter actionsAdapter, ChatMessage chatMessage, String actionType, String actionLabel, String actionName){
                this.adapter = actionsAdapter;
                this.message = chatMessage;
                this.actionType = actionType;
                this.actionLabel = actionLabel;
                this.actionName = actionName;
    }

    @Override
    public void onClick(View view) {
        boolean isNew = true;
        ArrayList<Hashtable> actionItems = HashtableCache.hashtables;
        if (actionItems != null && actionItems.size() > 0) {

            Hashtable storedAction;
            ChatInfo action = null;
            // The loop has no break, so it visits every entry, and any match clears isNew; null
            // entries and entries without this message id are skipped.
            for (int i = 0; i < actionItems.size(); i++) {
                storedAction = actionItems.get(i);
                if (storedAction == null) {
                    continue;
                }
                action = (ChatInfo) storedAction.get(message.msgId);
                if (action == null) {
                    continue;
                }
                if (action.attenderId.equals(actionType) && action.attenderEmail.equals(actionLabel) && action.attenderName.equals(actionName)) {
                    isNew = false;
                }
            }
        }
        if (isNew) {
            // the allowed client actions are only looked up; no action is started here
            ArrayList allowedActions = ChatConfig.ListenerRegistry.listeners;
        }
    }

}
