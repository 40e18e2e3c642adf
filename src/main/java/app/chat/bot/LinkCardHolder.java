/*
 * Renders a bot card message that combines formatted text, an optional image, a list of links and
 * a list of action buttons inside one chat row. bind formats the text, then builds a LinksAdapter
 * and an ActionsAdapter from the card's displayCard, hiding each list when it has nothing to show.
 * Link rows and url actions open their address through LinkCardUrlClickListener, while client
 * actions look up their progress in the shared HashtableCache.hashtables list of ChatInfo tables
 * keyed by message id. A LoaderTimer counts down a pending client action; when it finishes,
 * onFinish rewrites that cache entry as timed out and refreshes the action list, and the next bind
 * shows the result and drops the entry.
 */
package app.chat.bot;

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

import app.chat.ChatConfig;
import app.chat.ChatInfo;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.log.LogUtil;
import app.util.AppUtils;
import app.launcher2.HashtableCache;
import app.launcher2.LoaderTimer;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.chat.ui.ChatFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

public class LinkCardHolder extends BotMessageViewHolder {

    /**
     * Must be the ChatFragment hosting the chat: the image click handler casts it to ChatFragment,
     * so any other CardClickListener fails with a ClassCastException on click.
     */
    public CardClickListener listener3;
    public LinearLayout linksContainer;
    public LinearLayout linksLayout;
    public RecyclerView linksList;
    public LinearLayoutManager linksLayoutManager;
    public LinearLayout actionListParent, actionListLayout;
    public RecyclerView actionList;
    public LinearLayoutManager actionListManager;
    /**
     * Adapter created by the latest bind that showed actions; ActionsAdapter.onFinish refreshes
     * the adapter held in this field.
     */
    public ActionsAdapter actionsAdapter;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout linksHolder;

    public LinkCardHolder(View itemView, boolean isBot, CardClickListener listener) {
        super(itemView, isBot);
        this.listener3 = listener;
        linksContainer = itemView.findViewById(R.id.siq_chat_card_type_links);
        // Caps the card's width at getMaxWidth() from the base holder while letting its height
        // follow the content.
        RelativeLayout.LayoutParams layoutParamsPrimary = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        linksContainer.setLayoutParams(layoutParamsPrimary);

        linksLayout = itemView.findViewById(R.id.siq_chat_card_type_links_layout);
        // Each card background gets a theme-resolved tint; SRC_ATOP paints the color only over the
        // drawable's opaque pixels, so the drawable's shape is kept.
        linksLayout.setBackground(linksLayout.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        linksLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(linksLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);

        cardImage = itemView.findViewById(R.id.siq_chat_card_image);
        cardText = itemView.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);

        linksList = itemView.findViewById(R.id.siq_chat_card_links_list);
        // The list backgrounds use the card button color rather than the message color, so the
        // link and action rows are set apart from the card body.
        linksList.getBackground().setColorFilter(AppUtils.resolveThemeColor(linksList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        // Created once here and attached on each bind that shows links, so rebinding a recycled
        // row reuses the same manager.
        linksLayoutManager = new LinearLayoutManager(linksList.getContext());

        actionListParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_links_actionlist_parent);
        actionListParent.setBackground(actionListParent.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        actionListParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionListParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionListLayout = itemView.findViewById(R.id.siq_chat_card_links_actionlist_layout);
        actionListLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionListLayout.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
        actionList = (RecyclerView) itemView.findViewById(R.id.siq_chat_card_links_actionlist);
        actionList.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        actionListManager = new LinearLayoutManager(actionList.getContext());

        linksHolder = (LinearLayout) itemView.findViewById(R.id.siq_links_holder);
        linksHolder.setBackground(linksHolder.getContext().getResources().getDrawable(R.drawable.salesiq_actions_card_bg));
        linksHolder.getBackground().setColorFilter(AppUtils.resolveThemeColor(linksHolder.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(Chat chat, ChatMessage message, boolean isContinued) {

        super.bind(chat, message, isContinued);

        // The message text is formatted by ChatUtils, then link, quote and bullet spans are
        // colored with colors resolved from the current theme.
        SpannableStringBuilder ssb = AppUtils.applyRichText(itemView.getContext(),
                new SpannableStringBuilder(ChatUtils.formatMessage(message.text)),
                AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor),
                AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor),
                AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        // Runs after the spans are applied, so the separator replacement works on the already
        // styled builder that is then shown.
        AppUtils.replaceSeparatorLines(ssb, "__________");
        cardText.setText(ssb);

        CardMessage cardMsg = message.msgMeta;
        // Hidden first so a recycled row from a card with links or actions does not keep showing
        // them when this card has none.
        linksList.setVisibility(View.GONE);
        actionListParent.setVisibility(View.GONE);
        if (cardMsg != null && cardMsg.displayCard != null) {
            // A new LinksAdapter is built on every bind over this card's own list, so the rows
            // always belong to the message being bound.
            ArrayList linkList = cardMsg.displayCard.links;
            if (linkList != null && linkList.size() > 0) {
                linksList.setVisibility(View.VISIBLE);
                linksList.setLayoutManager(linksLayoutManager);
                LinksAdapter adapter = new LinksAdapter(linkList);
                linksList.setAdapter(adapter);
            }
            ArrayList actionHashList = cardMsg.displayCard.actions;
            if (actionHashList != null) {
                // drop client actions that have no registered handler
                for (int i = 0; i < actionHashList.size(); i++) {
                    Hashtable action = (Hashtable) actionHashList.get(i);
                    // Null entries and actions of any other type are kept as they are.
                    if (action != null) {
                        String type = ChatUtils.getStringValue(action.get("type"));
                        if ("client_action".equalsIgnoreCase(type)) {
                            String clientactionTitle = ChatUtils.getStringValue(action.get("clientaction_name"));
                            if (!ChatConfig.ListenerRegistry.listeners.contains(clientactionTitle)) {
                                // Removal is in place on the card message's own actions list, so
                                // filtered entries stay gone on later binds; i-- re-checks the
                                // element that shifted into slot i. Example: removing index 1 of
                                // [a, b, c] moves c to index 1, which the next pass then examines.
                                actionHashList.remove(i);
                                i--;
                            }
                        }
                    }
                }
                // Only the remaining actions decide visibility: a card whose every action was a
                // filtered client action shows no action section.
                if (actionHashList.size() > 0) {
                    actionListParent.setVisibility(View.VISIBLE);
                    actionList.setLayoutManager(actionListManager);
                    actionsAdapter = new ActionsAdapter(actionHashList, cardMsg.displayCard, message);
                    actionList.setAdapter(actionsAdapter);
                } else {
                    actionListParent.setVisibility(View.GONE);
                }
            }
        }

        if (cardMsg != null && cardMsg.displayCard != null && cardMsg.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            // The image URL is handed to the shared ImageLoader instance, which fills cardImage.
            ImageLoader.getInstance().displayImage(cardMsg.displayCard.image, cardImage);
        } else {
            cardImage.setVisibility(View.GONE);
        }

        // Reattached on every bind so a recycled holder reports the message now bound rather than
        // the one it showed before.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) listener3).onCardClick(message);
            }
        });
    }

    /**
     * Each item is a Hashtable with optional text, url and icon strings; rows are inflated from
     * siq_widget_links_item.
     */
    public class LinksAdapter extends RecyclerView.Adapter {

        public ArrayList items;

        public LinksAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
            Hashtable link = (Hashtable) items.get(position);
            String text = (String) link.get("text");
            String url = (String) link.get("url");
            String icon = (String) link.get("icon");

            // Blank or missing text falls back to the url: text of only spaces shows the url
            // instead, and if both are null the row text is empty.
            if (text != null && text.trim().length() > 0) {
                linkViewHolder.text.setText(text);
            } else {
                linkViewHolder.text.setText(url);
            }
            if (icon != null) {
                // A remote icon is shown untinted; clearing the filter stops a tint left by a
                // recycled row that showed the default icon from coloring it.
                linkViewHolder.icon.clearColorFilter();
                ImageLoader.getInstance().displayImage(icon, linkViewHolder.icon);
            } else {
                // Without an icon the default link drawable is shown, tinted with the theme's link
                // icon color.
                linkViewHolder.icon.setImageDrawable(linkViewHolder.icon.getContext().getResources().getDrawable(R.drawable.salesiq_linkicon_default));
                linkViewHolder.icon.setColorFilter(AppUtils.resolveThemeColor(linkViewHolder.icon.getContext(), R.attr.siq_chat_card_links_iconcolor));
            }
            if (url != null) {
                linkViewHolder.container.setOnClickListener(new LinkCardUrlClickListener(this, url));
            } else {
                // Clearing the listener keeps a recycled row from opening the previous link's URL
                // when this one has none.
                linkViewHolder.container.setOnClickListener(null);
            }
            // The divider separates rows, so it is hidden on the last one: with three links,
            // positions 0 and 1 show it and position 2 does not.
            if (position == getItemCount() - 1) {
                linkViewHolder.divider.setVisibility(View.GONE);
            } else {
                linkViewHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_links_item, parent, false));
        }

        public class LinkViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public ImageView icon;
            public TextView text;
            public View divider;

            public LinkViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_link_parent);
                icon = itemView.findViewById(R.id.siq_chat_card_link_image);
                text = itemView.findViewById(R.id.siq_chat_card_link_text);
                text.setTypeface(AppConfig.mediumFont);
                divider = itemView.findViewById(R.id.siq_chat_card_link_divider);
            }
        }
    }

    /**
     * Shows card action buttons and also acts as the LoaderTimer listener for pending client
     * actions, whose countdown state lives in HashtableCache.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener<ChatInfo> {

        /**
         * Timer of the most recently matched pending client action; it is also stored on that
         * entry's ChatInfo so a later bind can cancel and replace it.
         */
        public LoaderTimer countDownTimer;
        public ArrayList items;
        public ChatMessage message;

        public ActionsAdapter(ArrayList items, CardMessage.DisplayCard displayCard, ChatMessage message) {
            this.items = items;
            this.message = message;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ActionViewHolder linkViewHolder = (ActionViewHolder) holder;

            try {
                Hashtable action = (Hashtable) items.get(position);
                String label = (String) action.get("label");
                String labelFinal = label;
                String handlerName = (String) action.get("name");
                String handlerNameFinal = handlerName;
                String type = (String) action.get("type");
                ChatMessage messageFinal = message;
                // Label, color and spinner are reset first because holders are recycled; a row
                // left showing a spinner or a red result would otherwise carry it into an
                // unrelated action.
                linkViewHolder.label.setText(label);
                linkViewHolder.label.setVisibility(View.VISIBLE);
                linkViewHolder.label.setTextColor(AppUtils.resolveThemeColor(linkViewHolder.label.getContext(), R.attr.colorAccent));
                linkViewHolder.progressBar.setVisibility(View.GONE);

                // Actions are dispatched by type, compared case-insensitively; types other than
                // url and client_action get no click handler.
                if (type.equalsIgnoreCase("url")) {
                    // A url action keeps its address under link, unlike link rows, which use url.
                    String url = (String) action.get("link");
                    linkViewHolder.container.setOnClickListener(new LinkCardUrlClickListener(this, url));
                } else if (type.equalsIgnoreCase("client_action")) {
                    // A cache entry matches this action when, under this message's id, its
                    // attenderId equals clientaction_name, its attenderEmail equals the label and
                    // its attenderName equals the action's name.
                    String botAttender = (String) action.get("clientaction_name");
                    String attenderEmail = label;
                    String attenderId = botAttender;
                    boolean hasTimer = false;
                    // Shared list of tables keyed by message id that hold ChatInfo entries; it is
                    // read here and rewritten by onFinish and updateAction.
                    ArrayList<Hashtable> tables = HashtableCache.hashtables;
                    if (tables != null && tables.size() > 0) {
                        Hashtable table;
                        ChatInfo chatInfo;
                        for (int j = 0; j < tables.size(); j++) {
                            table = tables.get(j);
                            if (table != null) {
                                chatInfo = (ChatInfo) table.get(messageFinal.msgId);
                                if (chatInfo != null && chatInfo.attenderId.equals(attenderId) && chatInfo.attenderEmail.equals(attenderEmail) && chatInfo.attenderName.equals(handlerNameFinal)) {
                                    countDownTimer = chatInfo.timer;
                                    int millis = 0;
                                    // A timeMillis of 0 means no countdown is pending for this
                                    // entry.
                                    if (chatInfo.timeMillis != 0) {
                                        // timeout is the stored timeout preference divided by
                                        // 1000, 30 with the default 30000, and millis holds the
                                        // seconds still left. Example: timeout 30 and an elapsed
                                        // difference of 12000 give millis 18, so the new timer
                                        // runs for 18000 with a step of 1000; a negative
                                        // timeMillis gives millis 0 and no timer.
                                        int timeout = ((int) AppConfig.sessionPrefs.getLong("timeout", 30000)) / 1000;
                                        millis = (chatInfo.timeMillis > 0) ? timeout - (int) ((TimeUtils.getElapsedTime() - chatInfo.timeMillis) / 1000) : 0;
                                        if (millis != 0) {
                                            // Any timer already stored on the entry is cancelled
                                            // before a fresh one replaces it, so rebinding the row
                                            // does not leave two countdowns running for the same
                                            // action.
                                            if (countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                            countDownTimer = new LoaderTimer(millis * 1000, 1000, chatInfo);
                                            chatInfo.timer = countDownTimer;
                                            // Registering this adapter makes onFinish run when the
                                            // countdown ends.
                                            countDownTimer.listeners.add(this);
                                            countDownTimer.start();
                                            hasTimer = true;
                                        }
                                    }
                                    // A non-null isBotAttender means the action has a result:
                                    // departmentName becomes the label, with Timeout swapped for
                                    // the localized timed-out text, and success turns it green
                                    // while failure or timeout turns it red.
                                    if (chatInfo.isBotAttender != null) {
                                        linkViewHolder.label.setVisibility(View.VISIBLE);
                                        if (chatInfo.departmentName != null) {
                                            if (chatInfo.departmentName.equalsIgnoreCase("Timeout")) {
                                                linkViewHolder.label.setText(linkViewHolder.label.getContext().getResources().getString(R.string.livechat_message_timedout));
                                            } else {
                                                linkViewHolder.label.setText(chatInfo.departmentName);
                                            }
                                            if (chatInfo.isBotAttender.equalsIgnoreCase("success")) {
                                                linkViewHolder.label.setTextColor(Color.GREEN);
                                            } else if (chatInfo.isBotAttender.equalsIgnoreCase("failure") || chatInfo.isBotAttender.equalsIgnoreCase("timeout")) {
                                                linkViewHolder.label.setTextColor(Color.RED);
                                            }
                                        }
                                        chatInfo = new ChatInfo(message.msgId, message.msgId, handlerNameFinal, labelFinal, botAttender, false, null, null, 0, hasTimer ? countDownTimer : null);
                                        table = new Hashtable();
                                        table.put(message.msgId, chatInfo);
                                        // With isRemove true, updateAction only deletes the
                                        // matching cache entry; the result stays on screen for
                                        // this bind, but the next bind finds no entry and shows
                                        // the plain label again.
                                        updateAction(table, message, handlerNameFinal, labelFinal, botAttender, true);
                                    } else {
                                        // No result yet means the action is pending, so the
                                        // spinner replaces the label.
                                        linkViewHolder.progressBar.setVisibility(View.VISIBLE);
                                        linkViewHolder.label.setVisibility(View.GONE);
                                    }
                                    // Only the first matching entry is used.
                                    break;
                                } else {
                                    linkViewHolder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    final ChatMessage msgf = message;
                    final String caname = botAttender;
                    final String caHandler = handlerNameFinal;
                    final String labelf = labelFinal;
                    // Every client action is clickable whether or not it is pending;
                    // ItemClickListener receives the message, action name, label and handler name
                    // that identify its cache entry.
                    linkViewHolder.container.setOnClickListener(new ItemClickListener(this, msgf, caname, labelf, caHandler));
                }

                if (position == getItemCount() - 1) {
                    linkViewHolder.divider.setVisibility(View.GONE);
                } else {
                    linkViewHolder.divider.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                boolean debug = LogUtil.debugEnabled;
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
        }

        @Override
        public void onTick(int timeLeft) {

        }

        @Override
        public void onFinish(ChatInfo chatInfo) {
            // Marks the entry as timed out in the form bind reads back: isBotAttender timeout
            // gives red text, departmentName Timeout gives the localized timed-out label, and
            // timeMillis 0 keeps the next bind from restarting a countdown.
            chatInfo.isBotAttender = "timeout";
            chatInfo.departmentName = "Timeout";
            chatInfo.timeMillis = 0;
            // The updated info goes into a fresh table keyed by its chatId, which replaces the
            // first cached table holding a matching entry; the replacement is appended at the end
            // of the list.
            Hashtable table = new Hashtable();
            table.put(chatInfo.chatId, chatInfo);

            ArrayList<Hashtable> tables = HashtableCache.hashtables;
            if (tables != null) {
                Hashtable t;
                ChatInfo info;

                for (int i = 0; i < tables.size(); i++) {
                    t = tables.get(i);
                    if (t != null) {
                        info = (ChatInfo) t.get(chatInfo.chatId);
                        if (info != null && info.attenderId.equals(chatInfo.attenderId) && info.attenderEmail.equals(chatInfo.attenderEmail) && info.attenderName.equals(chatInfo.attenderName)) {
                            tables.remove(i);
                            tables.add(table);
                            HashtableCache.hashtables = tables;
                            break;
                        }
                    }
                }
            }
            // actionsAdapter is the enclosing holder's field, so the refresh reaches the adapter
            // bound most recently for that row, which rebinds and shows the timeout.
            if (actionsAdapter != null) {
                actionsAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Finds the first cached table whose entry under the message id matches the attender id,
         * label and handler name, removes it and, when isRemove is false, appends table at the end
         * in its place. Unlike onFinish, it expects HashtableCache.hashtables to be non-null.
         */
        public final void updateAction(Hashtable table, ChatMessage message, String handlerName, String label, String attenderId, boolean isRemove) {
            ArrayList<Hashtable> tables = HashtableCache.hashtables;
            Hashtable t;
            ChatInfo info;

            for (int i = 0; i < tables.size(); i++) {
                t = tables.get(i);
                if (t != null) {
                    info = (ChatInfo) t.get(message.msgId);
                    if (info != null && info.attenderId.equals(attenderId) && info.attenderEmail.equals(label) && info.attenderName.equals(handlerName)) {
                        tables.remove(i);
                        if (!isRemove) {
                            tables.add(table);
                        }
                        HashtableCache.hashtables = tables;
                        break;
                    }
                }
            }
        }

        public class ActionViewHolder extends RecyclerView.ViewHolder {

            public LinearLayout container;
            public TextView label;
            public ProgressBar progressBar;
            public View divider;

            public ActionViewHolder(View itemView) {
                super(itemView);
                container = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_actions_parent);
                label = itemView.findViewById(R.id.siq_chat_card_action_label);
                label.setTypeface(AppConfig.mediumFont);
                divider = itemView.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = itemView.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
    }
}
