/*
 * Binds a bot card message: the message text gets rich-text styling, the card image loads when
 * present, and the card's action maps become rows of a RecyclerView. bind filters the card's own
 * action list in place before handing it to ActionsAdapter, so dropped client actions stay dropped
 * on later binds of the same message. Client-action rows read and rewrite
 * HashtableCache.hashtables, a shared list of tables keyed by message id that hold ChatInfo
 * records. A row may start a LoaderTimer whose onFinish marks the record as timed out and
 * refreshes the adapter.
 */
package app.chat.bot;

import android.graphics.Color;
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

import app.chat.ChatInfo;
import app.chat.ChatConfig;
import app.launcher2.HashtableCache;
import app.launcher2.LoaderTimer;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.listener2.CardClickListener;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Shows a bot card message: rich text, an optional image and a list of action buttons, with client
 * actions filtered against ChatConfig.ListenerRegistry.listeners before display.
 */
public class CardMessageViewHolder extends BotMessageViewHolder {
    public LinearLayout typeImageLayout;
    public ImageView cardImage;
    public TextView cardText;

    public LinearLayout actionsContainer;
    public RecyclerView actionsRecyclerView;
    public LinearLayoutManager actionsLayoutManager;
    /**
     * Replaced on every bind that has actions; ActionsAdapter.onFinish refreshes whichever adapter
     * this field holds at that moment.
     */
    public ActionsAdapter actionsAdapter;

    /**
     * Cast to ChatFragment when the card image is clicked, so a non-null value must be that type.
     */
    public CardClickListener actionListener;

    /**
     * Fixes the image layout to getMaxWidth once per holder; the layout manager is made here but
     * attached to the list only when a bind finds actions.
     */
    public CardMessageViewHolder(View view, boolean isMobileBot, CardClickListener actionListener) {
        super(view, isMobileBot);
        this.actionListener = actionListener;

        typeImageLayout = (LinearLayout) view.findViewById(R.id.siq_chat_card_type_image);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        typeImageLayout.setLayoutParams(imageLayoutParams);
        cardImage = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        cardText = (TextView) view.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);

        actionsContainer = (LinearLayout) view.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        actionsRecyclerView = (RecyclerView) view.findViewById(R.id.siq_chat_card_links_actionlist);
        actionsLayoutManager = new LinearLayoutManager(actionsRecyclerView.getContext());
    }

    @Override
    public void bind(final Chat chat, final ChatMessage message, boolean isGreetings) {
        super.bind(chat, message, isGreetings);

        // Link, quote and bullet colors are resolved from theme attributes on each bind, so they
        // follow the theme of the item's context.
        SpannableStringBuilder cardTextBuilder = AppUtils.applyRichText(itemView.getContext(), new SpannableStringBuilder(ChatUtils.formatText(message.text)), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        // The ten-underscore marker goes to replaceSeparatorLines, whose result is unused, so any
        // change it makes lands in the builder set below.
        AppUtils.replaceSeparatorLines(cardTextBuilder, "__________");
        cardText.setText(cardTextBuilder);
        CardMessage card = message.msgMeta;
        // The image shows only when the card, its displayCard and its image are all non-null;
        // otherwise it is set GONE so a recycled holder drops an earlier card's image.
        if (card != null && card.displayCard != null && card.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(card.displayCard.image, cardImage);
        }else {
            cardImage.setVisibility(View.GONE);
        }

        if (card != null && card.displayCard != null) {
            ArrayList<Hashtable> actions = card.displayCard.actions;
            if (actions != null) {
                // drops every client action that is not in the allowed list
                for (int i = actions.size() - 1; i >= 0; i--) {
                    Hashtable action = actions.get(i);
                    if (action == null) {
                        continue;
                    }
                    // The type is compared ignoring case after ChatUtils.toStringValue, and the
                    // client action name from the same helper is looked up in the listener
                    // registry.
                    if ("client_action".equalsIgnoreCase(ChatUtils.toStringValue(action.get("type")))) {
                        String actionType = ChatUtils.toStringValue(action.get("clientaction_name"));
                        if (!ChatConfig.ListenerRegistry.listeners.contains(actionType)) {
                            // Removal edits the card's own list, so a dropped action stays gone on
                            // later binds of this message.
                            actions.remove(i);
                        }
                    }
                }
            }
            // Checked after filtering, so a card whose only actions were unregistered client
            // actions shows no action container.
            if(actions!=null && actions.size()>0) {
                actionsContainer.setVisibility(View.VISIBLE);
                actionsRecyclerView.setLayoutManager(actionsLayoutManager);
                // A new adapter is built on each bind over the filtered list itself, and stored in
                // actionsAdapter for onFinish to refresh.
                actionsAdapter = new ActionsAdapter(actions, card.displayCard, message);
                actionsRecyclerView.setAdapter(actionsAdapter);
            }else{
                actionsContainer.setVisibility(View.GONE);
            }
        }else{
            actionsContainer.setVisibility(View.GONE);
        }

        // Re-set on each bind so the click reports the message bound now; with a null
        // actionListener the click does nothing.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    ((ChatFragment) actionListener).onCardClick(message);
                }
            }
        });
    }

    /**
     * Binds one row per action map. A client action is matched to its stored state in
     * HashtableCache.hashtables by message key, action name, label and client action name; rows also
     * restart any countdown still pending.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener<ChatInfo> {

        public ArrayList items;
        /**
         * Shared by every row of this adapter: each row that finds a stored record overwrites it
         * with that record's timer or a newly started one.
         */
        public LoaderTimer countDownTimer;
        public ChatMessage message;

        public ActionsAdapter(ArrayList items, CardMessage.DisplayCard displayCard, ChatMessage message){
                this.items = items;
                this.message = message;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(view);
        }

        /**
         * Each row is first reset to a visible accent-colored label with no progress bar, since
         * holders are recycled; then the action type picks the click behaviour and the row state.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ActionViewHolder view = (ActionViewHolder) holder;
            try {
                // Values are cast to String, so a non-String entry or a missing type (null on
                // equalsIgnoreCase) throws and lands in the catch block.
                final Hashtable hashtable = (Hashtable) items.get(position);
                final String label = (String) hashtable.get("label");
                final String name = (String) hashtable.get("name");
                String actionType = (String) hashtable.get("type");

                view.labelText.setText(label);
                view.labelText.setVisibility(View.VISIBLE);
                final View.OnClickListener viewClickListener;
                view.labelText.setTextColor(AppUtils.resolveThemeColor(view.labelText.getContext(), R.attr.colorAccent));
                view.progressBar.setVisibility(View.GONE);
                ChatMessage cardMessage = message;

                // url rows open their link, client_action rows restore stored state, and any other
                // type gets a null click listener.
                if (actionType.equalsIgnoreCase("url")) {
                    final String link = (String) hashtable.get("link");
                    viewClickListener = new UrlClickListener(this, link);
                } else if (actionType.equalsIgnoreCase("client_action")) {

                    final String actionName = (String) hashtable.get("clientaction_name");
                    // With a null or empty cache the row keeps its reset look and only gets a
                    // click listener.
                    ArrayList<Hashtable> actionItems = HashtableCache.hashtables;
                    if (actionItems != null && actionItems.size() > 0) {

                        long timeoutLeft = 0L;
                        Hashtable storedAction = null;
                        ChatInfo chatAction = null;
                        // Looks for the entry whose ChatInfo under this message id has attenderId
                        // equal to the client action name, attenderEmail equal to the label and
                        // attenderName equal to the name, and breaks on the first such entry.
                        for (int i = 0; i < actionItems.size(); i++) {
                            storedAction = actionItems.get(i);
                            if (storedAction == null) {
                                continue;
                            }
                            chatAction = (ChatInfo) storedAction.get(cardMessage.msgId);
                            if (chatAction == null) {
                                continue;
                            }
                            if (chatAction.attenderId.equals(actionName) && chatAction.attenderEmail.equals(label) && chatAction.attenderName.equals(name)) {
                                break;
                            } else {
                                view.progressBar.setVisibility(View.GONE);
                            }
                        }
                        // The match is tested again because the loop also ends without a match,
                        // leaving the last non-null entry in storedAction and chatAction.
                        if (storedAction != null && chatAction != null && chatAction.attenderId.equals(actionName) && chatAction.attenderEmail.equals(label) && chatAction.attenderName.equals(name)) {
                            countDownTimer = chatAction.timer;
                            // A nonzero timeMillis marks a countdown as started; onFinish resets
                            // it to 0.
                            boolean isRunning = chatAction.timeMillis != 0;
                            if (isRunning) {
                                String key = "timeout";
                                // The total timeout comes from the timeout session preference, or
                                // 30 000 when it is absent.
                                timeoutLeft = AppConfig.sessionPrefs.getLong(key, 30 * 1000L);
                                int actionTimeout = (int) timeoutLeft / 1000;
                                if (chatAction.timeMillis > 0) {
                                    // Remaining seconds are the total seconds minus the whole
                                    // seconds since timeMillis; e.g. a total of 30 000 and a
                                    // difference of 12 400 give 30 - 12 = 18.
                                    actionTimeout = actionTimeout - (int) ((TimeUtils.getElapsedTime() - chatAction.timeMillis) / 1000);
                                } else {
                                    actionTimeout = 0;
                                }
                                // A result of exactly 0 ends the countdown here; any other value
                                // restarts it.
                                if (actionTimeout == 0) {
                                    isRunning = false;
                                } else {
                                    // The record's previous timer is cancelled first, so this path
                                    // leaves only the new timer counting for the record.
                                    if (countDownTimer != null) {
                                        countDownTimer.cancel();
                                    }
                                    // The new timer counts the remaining seconds in 1000 ms steps,
                                    // reports to this adapter, and is stored back on the record.
                                    countDownTimer = new LoaderTimer(actionTimeout * 1000, 1000, chatAction);
                                    countDownTimer.listeners.add(this);
                                    countDownTimer.start();
                                    chatAction.timer = countDownTimer;
                                }
                            }
                            // isBotAttender holds the outcome. When departmentName is set the
                            // label shows it, with the literal Timeout replaced by the localized
                            // timed-out text, in green on success and in red on failure or
                            // timeout. Without an outcome the row shows only its progress bar.
                            if (chatAction.isBotAttender != null) {
                                view.labelText.setVisibility(View.VISIBLE);
                                if (chatAction.departmentName != null) {
                                    if (chatAction.departmentName.equalsIgnoreCase("Timeout")) {
                                        view.labelText.setText(view.labelText.getContext().getResources().getString(R.string.livechat_message_timedout));
                                    } else {
                                        view.labelText.setText(chatAction.departmentName);
                                    }
                                    if (chatAction.isBotAttender.equalsIgnoreCase("success")) {
                                        view.labelText.setTextColor(Color.GREEN);
                                    } else if (chatAction.isBotAttender.equalsIgnoreCase("failure") || chatAction.isBotAttender.equalsIgnoreCase("timeout")) {
                                        view.labelText.setTextColor(Color.RED);
                                    }
                                }
                                // The record is rebuilt from the row's own values with a zero
                                // timestamp, keeping the timer only while it is running.
                                ChatInfo action = new ChatInfo(cardMessage.msgId, cardMessage.msgId, name, label, actionName, false, null, null, 0L, isRunning ? countDownTimer : null);
                                Hashtable table = new Hashtable();
                                table.put(cardMessage.msgId, action);
                                // removeOnly is true, so the matching entry is taken out of the
                                // cache and the rebuilt table is not added back.
                                replaceStoredAction(table, cardMessage, name, label, actionName, true);
                            } else {
                                view.progressBar.setVisibility(View.VISIBLE);
                                view.labelText.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Every client-action row gets this listener, whether or not a stored record
                    // was found.
                    viewClickListener = new ClientActionClickListener(this, cardMessage, actionName, label, name);
                }else{
                   viewClickListener = null;
                }
                view.actionsParent.setOnClickListener(viewClickListener);
                // Only the last row hides its divider; both branches are needed because recycled
                // holders keep their previous state.
                if(position == getItemCount()-1){
                    view.divider.setVisibility(View.GONE);
                }else{
                    view.divider.setVisibility(View.VISIBLE);
                }
            }catch(Exception e) {
                // a malformed action entry leaves the row empty and inactive
                view.labelText.setVisibility(View.GONE);
                view.progressBar.setVisibility(View.GONE);
                view.divider.setVisibility(View.GONE);
                view.actionsParent.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Ticks are ignored; rows change only when onFinish refreshes the adapter.
         */
        @Override
        public void onTick(int remaining) {}

        /**
         * Called by LoaderTimer when a countdown ends. Marks the action as timed out and clears
         * its timestamp so later binds do not restart it. The stored entry is moved to the end of
         * HashtableCache.hashtables.
         */
        @Override
        public void onFinish(ChatInfo action) {
            action.isBotAttender = "timeout";
            action.departmentName = "Timeout";
            action.timeMillis = 0L;
            Hashtable table = new Hashtable();
            table.put(action.chatId, action);
            ArrayList<Hashtable> actionItems = HashtableCache.hashtables;
            if (actionItems != null) {
                for (int i = 0; i < actionItems.size(); i++) {
                    Hashtable storedTable = actionItems.get(i);
                    if (storedTable == null) {
                        continue;
                    }
                    ChatInfo storedAction = (ChatInfo) storedTable.get(action.chatId);
                    if (storedAction == null) {
                        continue;
                    }
                    // Same three-field match as onBindViewHolder; the first match is replaced by
                    // the updated table at the list's end and the loop stops.
                    if (storedAction.attenderId.equals(action.attenderId)
                            && storedAction.attenderEmail.equals(action.attenderEmail)
                            && storedAction.attenderName.equals(action.attenderName)) {
                        actionItems.remove(i);
                        actionItems.add(table);
                        HashtableCache.hashtables = actionItems;
                        break;
                    }
                }
            }
            // Refreshing the holder's current adapter rebinds the rows, so when the record is
            // found again under the message id, the finished action shows the timed-out text in
            // red.
            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Removes the first stored entry for this message that matches the name, label and client
         * action name, and appends actionTable unless removeOnly is true. HashtableCache.hashtables must
         * be non-null here.
         */
        public final void replaceStoredAction(Hashtable actionTable, ChatMessage cardMessage, String actionTypeName, String actionTypeLabel, String actionTypeClientActionName, boolean removeOnly){
                    ArrayList<Hashtable> actionItems = HashtableCache.hashtables;
                    // The loop breaks right after remove, so the index shift from removal never
                    // reaches a later iteration; a null cache throws here.
                    for ( int i = 0; i < actionItems.size(); i++) {
                        Hashtable storedTable = actionItems.get(i);
                        if (storedTable == null) {
                            continue;
                        }
                        ChatInfo storedAction = (ChatInfo) storedTable.get(cardMessage.msgId);
                        if (storedAction == null) {
                            continue;
                        }
                        if (storedAction.attenderId.equals(actionTypeClientActionName)
                                && storedAction.attenderEmail.equals(actionTypeLabel)
                                && storedAction.attenderName.equals(actionTypeName) ) {
                            actionItems.remove(i);
                            if(!removeOnly) {
                                actionItems.add(actionTable);
                            }
                            HashtableCache.hashtables = actionItems;
                            break;
                        }
                    }
        }

        /**
         * Row views are looked up once per inflated item layout, and the label gets the medium
         * font.
         */
        public class ActionViewHolder extends RecyclerView.ViewHolder{
            public LinearLayout actionsParent;
            public TextView labelText;
            public View divider;
            public ProgressBar progressBar;

            public ActionViewHolder(final View view) {
                super(view);
                actionsParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_actions_parent);
                labelText = (TextView) view.findViewById(R.id.siq_chat_card_action_label);
                labelText.setTypeface(AppConfig.mediumFont);
                divider = view.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = (ProgressBar) view.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
