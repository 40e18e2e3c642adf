/*
 * Click handler that scans the tables cached in HashtableCache for the bound message's chat and
 * checks whether its ChatInfo already names the given attender. itemId is compared with
 * attenderId, itemType with attenderEmail and itemKey with attenderName.
 */
package app.chat.bot;

import android.view.View;

import app.chat.ChatConfig;
import app.chat.ChatInfo;
import app.chat.model.ChatMessage;
import app.launcher2.HashtableCache;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;
import java.util.Hashtable;

public class ItemClickListener implements View.OnClickListener{

    public final LoaderTimerListener holder;
    public final ChatMessage message;
    public final String itemId, itemType, itemKey;

    public  ItemClickListener(LoaderTimerListener holder, ChatMessage message, String itemId, String itemType, String itemKey) {
        this.holder = holder;
        this.message = message;
        this.itemId = itemId;
        this.itemType = itemType;
        this.itemKey = itemKey;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Hashtable> items = HashtableCache.hashtables;
        // flag stays true unless some table holds an entry matching all three values; a null or
        // empty list leaves it true.
        boolean flag = true;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                Hashtable entries = items.get(i);
                if (entries != null) {
                    ChatInfo entry = (ChatInfo) entries.get(message.chatId);
                    // All three fields must match. Every table is scanned, even after a match has
                    // been found.
                    if (entry != null && entry.attenderId.equals(itemId) && entry.attenderEmail.equals(itemType) && entry.attenderName.equals(itemKey)) {
                        flag = false;
                    }
                }
            }
        }
        if (flag) {
            ArrayList queue = ChatConfig.ListenerRegistry.listeners;
        }
    }
}
