/*
 * Renders a bot chat message as an articles card: bind fills the headline, optional description,
 * image, a list of article links and a list of action buttons from the message's display card, and
 * hides each part whose data is missing. Two nested adapters feed the two RecyclerViews, and their
 * rows hand clicks to separate listener classes. Client actions keep their progress in ChatInfo
 * entries in the shared HashtableCache.hashtables list, found by message id and matched on the
 * action's clientaction name, label and name. A LoaderTimer for each pending action reports to
 * onFinish, which marks the entry as timed out and refreshes the action list.
 */
package app.chat.bot;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import app.chat.ChatConfig;
import app.chat.ChatInfo;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.launcher2.HashtableCache;
import app.launcher2.LoaderTimer;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;

/**
 * One card row. The constructor looks up and styles the views once, and bind runs again each time
 * the row is reused for another message.
 */
public class ArticlesCardHolder extends BotMessageViewHolder {

    public LinearLayout cardTypeParent;
    public ImageView cardImage;
    public TextView cardText;
    public TextView cardDescription;
    public LinearLayout articlesListParent;
    public TextView articlesTitle;
    public RecyclerView articlesList;
    public RecyclerView actionsList;
    public LinearLayout actionsParent;
    public LinearLayoutManager articlesLayoutManager;
    public LinearLayoutManager actionsLayoutManager;
    public ActionsAdapter actionsAdapter;
    /**
     * bind casts this to ChatFragment when the image is tapped, so the listener passed in has to
     * be that fragment.
     */
    public CardClickListener listener;

    public ArticlesCardHolder(View itemView, boolean isBot, CardClickListener listener) {
        super(itemView, isBot);

        this.listener = listener;

        cardTypeParent = itemView.findViewById(R.id.siq_chat_card_type_articles);
        // Sets the card width to getMaxWidth() and lets the height follow the content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        cardTypeParent.setLayoutParams(params);

        cardImage = itemView.findViewById(R.id.siq_chat_card_image);

        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.mediumFont);

        cardDescription = itemView.findViewById(R.id.siq_chat_card_description);
        cardDescription.setTypeface(AppConfig.regularFont);

        articlesListParent = itemView.findViewById(R.id.siq_chat_card_articles_list_parent);

        articlesTitle = itemView.findViewById(R.id.siq_chat_card_articles_title);
        articlesTitle.setTypeface(AppConfig.mediumFont);

        articlesList = itemView.findViewById(R.id.siq_chat_card_articles_list);

        // Created once per holder and set on the list in bind, so every rebind reuses the same
        // manager.
        articlesLayoutManager = new LinearLayoutManager(articlesList.getContext());

        actionsParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        // SRC_ATOP keeps the drawable's shape and paints it in the theme's card button colour.
        actionsParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionsParent.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        actionsList = (RecyclerView) itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsList.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean isVisible) {
        super.bind(chat, message, isVisible);

        // The message text goes through ChatUtils.formatText and then buildText, which adds the
        // rich-text spans.
        cardText.setText(buildText(itemView.getContext(), ChatUtils.formatText(message.text)));

        final CardMessage meta = message.msgMeta;

        String description = meta.displayCard.description;
        // Only a null description hides the view; an empty string still leaves it visible.
        if(description != null) {
            cardDescription.setVisibility(View.VISIBLE);
            cardDescription.setText(buildText(itemView.getContext(), ChatUtils.formatText(description)));
        } else {
            cardDescription.setVisibility(View.GONE);
        }

        ArrayList<Hashtable> articles = meta.displayCard.articles;
        // The article block shows only for a non-empty list. A new ArticlesAdapter is made on
        // every bind, so a reused row does not keep the previous message's articles.
        if(articles != null && articles.size() > 0) {
            articlesListParent.setVisibility(View.VISIBLE);
            // hideLabel hides only the heading; the article list itself still shows.
            if(meta.displayCard.hideLabel) {
                articlesTitle.setVisibility(View.GONE);
            } else {
                articlesTitle.setVisibility(View.VISIBLE);
            }
            articlesList.setLayoutManager(articlesLayoutManager);
            ArticlesAdapter adapter = new ArticlesAdapter(articles);
            articlesList.setAdapter(adapter);
        } else {
            articlesListParent.setVisibility(View.GONE);
        }

        if(meta.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(meta.displayCard.image, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
        }

        // This is the list held in the message metadata, so the removal below changes it for later
        // binds too. For example, with [url, client action A, client action B] and neither A nor B
        // registered, the first bind removes A and a rebind of the same message then removes B.
        ArrayList<Hashtable> actions = meta.displayCard.actions;
        if(actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                Hashtable details = actions.get(i);
                if (details != null) {
                    String type = ChatUtils.safeString(details.get("type"));
                    if ("client_action".equalsIgnoreCase(type)) {
                        String actionName = ChatUtils.safeString(details.get("clientaction_name"));
                        if (!ChatConfig.ListenerRegistry.listeners.contains(actionName)) {
                            // only the first client action without a registered listener is dropped
                            actions.remove(i);
                            break;
                        }
                    }
                }
            }

            // If the removal leaves the list empty, the action area is hidden, the same as for a
            // null list.
            if (actions.size() > 0) {
                actionsParent.setVisibility(View.VISIBLE);
                actionsList.setLayoutManager(actionsLayoutManager);

                actionsAdapter = new ActionsAdapter(actions, meta.displayCard, message);
                actionsList.setAdapter(actionsAdapter);
            } else {
                actionsParent.setVisibility(View.GONE);
            }
        } else {
            actionsParent.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so a tap reports the message that is bound now
        // and not the one the row first showed.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatFragment) listener).onCardClick(message);
            }
        });
    }

    /**
     * Resolves the link, quote and bullet colours from the current theme and has
     * AppUtils.applyRichText add the spans. The builder it returns is passed to
     * replaceSeparatorLines with the underscore marker. That call's return value is dropped, so
     * only changes it makes to ssb itself reach the result.
     */
    public final SpannableStringBuilder buildText(Context context, String text) {
        int linkColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        int quoteColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        int bulletColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb = AppUtils.applyRichText(context, ssb, linkColor, quoteColor, bulletColor, false);
        AppUtils.replaceSeparatorLines(ssb, "__________");

        return ssb;
    }

    /**
     * Lists the article links. Each element is a Hashtable whose first key, in iteration order,
     * gives the click target and whose value is the text shown.
     */
    public class ArticlesAdapter extends RecyclerView.Adapter {

        public ArrayList articles;
        /** The card the list is in, for the click listeners. */
        public final ArticlesCardHolder holder = ArticlesCardHolder.this;

        public ArticlesAdapter(ArrayList articles) {
            this.articles = articles;
        }

        public class ArticleViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout itemParent;
            public ImageView image;
            public TextView name;

            public ArticleViewHolder(View itemView) {
                super(itemView);
                itemParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_article_item_parent);
                image = (ImageView) itemView.findViewById(R.id.siq_chat_card_article_image);
                // Every row gets the same article icon, whatever image the item layout sets.
                image.setImageDrawable(image.getContext().getResources().getDrawable(R.drawable.salesiq_widget_article));
                name = (TextView) itemView.findViewById(R.id.siq_chat_card_article_name);
                name.setTypeface(AppConfig.regularFont);
                name.setTextColor(AppUtils.resolveThemeColor(name.getContext(), R.attr.colorAccent));
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            if(articles == null) {
                return 0;
            }
            return articles.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;

            Hashtable articlesTable = (Hashtable)articles.get(position);
            // Only the first entry from the table's iterator is used. Hashtable has no fixed
            // order, so a table with several keys may show any one of them.
            Iterator keys = articlesTable.keySet().iterator();
            while (keys.hasNext()) {
                String key = (String)keys.next();
                String value = (String)articlesTable.get(key);

                articleViewHolder.name.setText(value);
                // The click listener gets this adapter and the entry's key.
                articleViewHolder.itemParent.setOnClickListener(new ArticleIdClickListener(this, key));
                break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_widget_articles_item, viewGroup, false);
            return new ArticleViewHolder(itemView);
        }
    }

    /**
     * Lists the action buttons. URL actions open their link. Client actions show their label, a
     * progress bar or a result status taken from the shared HashtableCache entry for this message.
     * As LoaderTimerListener, the adapter is told when a pending action's countdown finishes.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener<ChatInfo> {

        public ArrayList actions;
        public ChatMessage message;
        /**
         * The timer of the last matched entry in onBindViewHolder. All rows of this adapter share
         * it, so it refers to whichever client action was bound most recently.
         */
        public LoaderTimer timer;

        public ActionsAdapter(ArrayList actions, CardMessage.DisplayCard card, ChatMessage message) {
            this.actions = actions;
            this.message = message;
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout actionParent;
            public TextView label;
            public ProgressBar progressBar;
            public View divider;

            public ActionViewHolder(View itemView) {
                super(itemView);
                actionParent = itemView.findViewById(R.id.siq_chat_card_actions_parent);
                label = itemView.findViewById(R.id.siq_chat_card_action_label);
                label.setTypeface(AppConfig.mediumFont);
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }

        @Override
        public int getItemCount() {
            if(actions == null) {
                return 0;
            }
            return actions.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;

            // Any exception, including one from an action without a type, ends the bind for this
            // row early. The click listener and divider steps after it are then skipped.
            try {
                Hashtable action = (Hashtable) actions.get(position);
                final String label = (String) action.get("label");
                final String name = (String) action.get("name");
                final String type = (String) action.get("type");

                final ChatMessage message = this.message;
                actionViewHolder.label.setText(label);
                actionViewHolder.label.setVisibility(View.VISIBLE);
                actionViewHolder.label.setTextColor(AppUtils.resolveThemeColor(actionViewHolder.label.getContext(), R.attr.colorAccent));
                // Resets what a reused row may carry over from an earlier bind: the label is shown
                // in the accent colour and the progress bar is hidden.
                actionViewHolder.progressBar.setVisibility(View.GONE);

                if (type.equalsIgnoreCase("url")) {
                    String link = (String) action.get("link");
                    actionViewHolder.actionParent.setOnClickListener(new ArticlesCardUrlClickListener(this, link));
                } else if (type.equalsIgnoreCase("client_action")) {
                    String clientActionName = (String) action.get("clientaction_name");
                    ArrayList hashtablesCopy = HashtableCache.hashtables;
                    boolean actionAlreadyInProgress = false;
                    // Scans every stored table for an entry under this message id whose
                    // attenderId, attenderEmail and attenderName equal this action's clientaction
                    // name, label and name. The first match ends the scan.
                    if(hashtablesCopy != null && hashtablesCopy.size() > 0){
                        for(int j=0; j<hashtablesCopy.size(); j++){
                            Hashtable storeHash = (Hashtable)hashtablesCopy.get(j);
                            if(storeHash != null){
                                ChatInfo chatInfo = (ChatInfo)storeHash.get(message.msgId);
                                if(chatInfo != null && chatInfo.attenderId.equals(clientActionName) && chatInfo.attenderEmail.equals(label) && chatInfo.attenderName.equals(name)) {
                                    timer = chatInfo.timer;
                                    // A timeMillis of 0, which onFinish leaves behind, means no
                                    // countdown is pending, so no timer is restarted.
                                    if (chatInfo.timeMillis != 0) {
                                        // The stored timeout defaults to 30000 ms, which gives 30
                                        // seconds.
                                        long appTimeout = (int) AppConfig.sessionPrefs.getLong("timeout", 30000);
                                        int timeout = (int) (appTimeout / 1000);
                                        boolean exceedsTimeMillis = false;

                                        if (chatInfo.timeMillis > 0) {
                                            long currentTime = TimeUtils.getElapsedTime();
                                            long exceedsDifference = currentTime - chatInfo.timeMillis;
                                            int exceedsTime = (int) (exceedsDifference / 1000);

                                            // Example: with a 30 s timeout and timeMillis stamped
                                            // 12 s ago, timeout becomes 18, so an 18000 ms timer
                                            // with one-second ticks starts. If exactly 30 s have
                                            // passed, timeout is 0 and no timer starts.
                                            timeout = timeout - exceedsTime;
                                            if (timeout != 0) {
                                                exceedsTimeMillis = true;
                                            }
                                        }

                                        // restart the countdown for the remaining time
                                        if (exceedsTimeMillis) {
                                            if (timer != null) {
                                                // The previous timer is cancelled before chatInfo is
                                                // pointed at the new one.
                                                timer.cancel();
                                            }
                                            // The new timer counts down the remaining seconds and
                                            // carries chatInfo. It is stored back on chatInfo so
                                            // the next bind finds it, and it reports to this
                                            // adapter.
                                            timer = new LoaderTimer(timeout * 1000, 1000, chatInfo);
                                            chatInfo.timer = timer;
                                            timer.listeners.add(this);
                                            timer.start();
                                            actionAlreadyInProgress = true;
                                        }
                                    }
                                    // A non-null isBotAttender means the action has a result.
                                    // departmentName becomes the label, except that the literal
                                    // Timeout set by onFinish is replaced by the localized
                                    // timed-out text. The label is green on success and red on
                                    // failure or timeout. A null value means the action is still
                                    // pending, so the progress bar replaces the label.
                                    if (chatInfo.isBotAttender != null) {
                                        actionViewHolder.label.setVisibility(View.VISIBLE);
                                        if (chatInfo.departmentName != null) {
                                            if (chatInfo.departmentName.equalsIgnoreCase("Timeout")) {
                                                actionViewHolder.label.setText(actionViewHolder.label.getContext().getResources().getString(R.string.livechat_message_timedout));
                                            } else {
                                                actionViewHolder.label.setText(chatInfo.departmentName);
                                            }

                                            if (chatInfo.isBotAttender.equalsIgnoreCase("success")) {
                                                actionViewHolder.label.setTextColor(Color.GREEN);
                                            } else if (chatInfo.isBotAttender.equalsIgnoreCase("failure") || chatInfo.isBotAttender.equalsIgnoreCase("timeout")) {
                                                actionViewHolder.label.setTextColor(Color.RED);
                                            }
                                        }

                                        // After a result is shown, updateChatInfo removes the
                                        // matching stored entry. Because isBrowserRefresh is true,
                                        // the table built here is passed along but not added back.
                                        ChatInfo info = new ChatInfo(message.msgId,
                                                message.msgId,
                                                name, label, clientActionName, false, null,
                                                null, 0,
                                                actionAlreadyInProgress ? timer : null);

                                        Hashtable ht = new Hashtable();
                                        ht.put(message.msgId, info);
                                        updateChatInfo(ht, message, name, label, clientActionName, true);
                                    } else {
                                        actionViewHolder.progressBar.setVisibility(View.VISIBLE);
                                        actionViewHolder.label.setVisibility(View.GONE);
                                    }
                                    break;
                                } else {
                                    // A non-matching entry hides the progress bar, and the scan
                                    // goes on to the next table.
                                    actionViewHolder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // Set for every client action, matched or not, with the same names the next
                    // bind uses to find its entry.
                    actionViewHolder.actionParent.setOnClickListener(new ClientActionStatusListener(this, message, clientActionName, label, name));
                }
                // Only the last row hides its divider, so a single action shows none.
                if (position == getItemCount() - 1) {
                    actionViewHolder.divider.setVisibility(View.GONE);
                } else {
                    actionViewHolder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // the exception is not reported; only the logging flag is read
                boolean logEnabled = AppConfig.debugEnabled;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_widget_actions_item, viewGroup, false);
            return new ActionViewHolder(itemView);
        }

        @Override
        public void onTick(int currentCount) {

        }

        @Override
        public void onFinish(ChatInfo info) {
            // Marks the entry timed out in the form onBindViewHolder reads. Status timeout turns
            // the label red, departmentName Timeout shows the localized timed-out text, and
            // timeMillis 0 stops any restart of the countdown.
            info.isBotAttender = "timeout";
            info.departmentName = "Timeout";
            info.timeMillis = 0L;
            Hashtable hashtable = new Hashtable();
            hashtable.put(info.chatId, info);
            // Replaces the first stored table whose entry matches info on chat id and the three
            // attender fields with a one-entry table holding info. The replacement goes to the end
            // of the list. If nothing matches, the list is left as it is.
            ArrayList hashtablesCopy = HashtableCache.hashtables;
            if(hashtablesCopy != null) {
                for (int j = 0; j < hashtablesCopy.size(); j++) {
                    Hashtable storeHash = (Hashtable) hashtablesCopy.get(j);
                    if (storeHash != null) {
                        ChatInfo chatInfo = (ChatInfo) storeHash.get(info.chatId);
                        if (chatInfo != null && chatInfo.attenderId.equals(info.attenderId) && chatInfo.attenderEmail.equals(info.attenderEmail) && chatInfo.attenderName.equals(info.attenderName)) {
                            hashtablesCopy.remove(j);
                            hashtablesCopy.add(hashtable);
                            break;
                        }
                    }
                }
            }
            // This assigns the same list object back, so readers of HashtableCache.hashtables
            // already saw the change.
            HashtableCache.hashtables = hashtablesCopy;
            // Refreshes the holder's current actions adapter. If the row has been rebound since
            // this timer started, that can be a newer adapter than this one.
            if(actionsAdapter !=null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Removes the first stored table whose entry for the message id matches the action's three
         * names. It adds hashtable at the end unless isBrowserRefresh is true. Unlike onFinish, it
         * needs HashtableCache.hashtables to be non-null.
         */
        public final void updateChatInfo(Hashtable hashtable, ChatMessage message, String name, String email, String clientActionName, boolean isBrowserRefresh){
            ArrayList hashtablesCopy = HashtableCache.hashtables;
            // Breaking right after remove(j) keeps the index loop valid. Continuing would skip the
            // element that shifts down into position j.
            for(int j=0; j<hashtablesCopy.size(); j++){
                Hashtable storeHash = (Hashtable)hashtablesCopy.get(j);
                if(storeHash != null){
                    ChatInfo chatInfo = (ChatInfo)storeHash.get(message.msgId);
                    if(chatInfo != null && chatInfo.attenderId.equals(clientActionName) && chatInfo.attenderEmail.equals(email) && chatInfo.attenderName.equals(name)) {
                        hashtablesCopy.remove(j);
                        if(!isBrowserRefresh) {
                            hashtablesCopy.add(hashtable);
                        }
                        break;
                    }
                }
            }
            HashtableCache.hashtables = hashtablesCopy;
        }
    }
}
