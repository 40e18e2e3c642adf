/*
 * Click handler that checks whether any conversation table in HashtableCache.hashtables holds a
 * ChatInfo, stored under the card's msgId, whose attender id, email and name equal the three
 * strings given at construction.
 */
package app.chat.bot;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import android.view.View;

import app.chat.ChatConfig;
import app.chat.ChatInfo;
import app.chat.model.ChatMessage;
import app.launcher2.HashtableCache;

import java.util.ArrayList;
import java.util.Hashtable;

public class CardDuplicateCheckListener implements View.OnClickListener {

    public final LoaderTimerListener host;

    public final ChatMessage card;

    public final String nameValue;
    public final String typeValue;
    public final String groupValue;

    public CardDuplicateCheckListener(LoaderTimerListener host, ChatMessage cardMessage, String need_name, String need_email, String need_department) {
        this.host = host;
        this.card = cardMessage;
        this.nameValue = need_name;
        this.typeValue = need_email;
        this.groupValue = need_department;
    }
    @Override
    public void onClick(View view) {
        // Stays true when the cache is null or empty, or when no table has a matching entry.
        boolean notFound= true;

        // The shared static list is read directly, and null tables in it are skipped.
        final ArrayList<Hashtable> convoArr = HashtableCache.hashtables;
        if (convoArr != null && convoArr.size() > 0) {
            for (int sid = 0; sid < convoArr.size(); sid++) {
                Hashtable ht = convoArr.get(sid);
                if(ht != null) {
                    ChatInfo cd= (ChatInfo) ht.get(card.msgId);
                    // Values are paired by position: nameValue is compared with attenderId,
                    // typeValue with attenderEmail and groupValue with attenderName.
                    if (cd != null && cd.attenderId.equals(nameValue) && cd.attenderEmail.equals(typeValue) && cd.attenderName.equals(groupValue)) {
                        notFound = false;
                        // The first match ends the scan.
                        break;
                    }
                }
            }
        }

        // no chat matched the card's values
        if(notFound) {
            ArrayList listeners = ChatConfig.ListenerRegistry.listeners;
        }
    }
}
