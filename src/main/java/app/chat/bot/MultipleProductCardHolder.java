/*
 * Renders a bot message that carries several product cards. bind draws the message's rich text,
 * then reads the elements of message.msgMeta.displayCard, computes maxActionCount and installs a
 * horizontal ProductsAdapter with one item per element. Each product item shows an image, title
 * and subtitle plus a vertical ActionsAdapter of its actions, after client actions without a
 * registered listener are dropped. ActionsAdapter pads every card to maxActionCount rows. For
 * client actions it reads and rewrites ChatInfo state in the shared HashtableCache.hashtables list
 * and runs LoaderTimer countdowns, whose onFinish marks the entry timed out and rebinds the
 * product list.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;
import java.util.Hashtable;

import app.chat.ChatInfo;
import app.chat.ChatConfig.ListenerRegistry;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.launcher2.HashtableCache;
import app.launcher2.LoaderTimer;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;

@SuppressWarnings("unused")
public class MultipleProductCardHolder extends BotMessageViewHolder {
    public LinearLayout productLayout;
    public RecyclerView imagesList;
    public LinearLayoutManager imagesLayoutManager;
    public LinearLayout textParent;
    public TextView textView;
    public LinearLayout imagesParent;
    /**
     * Overwritten by every product bind that still has actions, so it refers to the ActionsAdapter
     * of the most recently bound product rather than of any particular card.
     */
    public ActionsAdapter actionsAdapter;
    /**
     * Largest number of displayable actions across the current message's elements. bind resets and
     * recomputes it, and every ActionsAdapter reads it both as its row count and to compute its
     * blank-row offset.
     */
    public int maxActionCount = 0;
    
    /**
     * Like actionsAdapter, replaced on each product bind that installs an action list.
     */
    public LinearLayoutManager innerLayoutManager;
    public LinearLayout productParent;
    /**
     * Adapter installed by the last bind; ActionsAdapter.onFinish calls notifyDataSetChanged on it
     * to redraw all products after a timeout.
     */
    public ProductsAdapter productsAdapter;
    public CardClickListener actionListener;
    
    public MultipleProductCardHolder(View v, boolean isBot, CardClickListener actionListener) {
        super(v, isBot);
        this.actionListener = actionListener;
        productParent = v.findViewById(R.id.siq_chat_card_type_multiple_product_parent);
        RelativeLayout.LayoutParams cardParentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        productParent.setLayoutParams(cardParentParams);
        // Background is a rounded shape built from the operator message background theme color
        // with a 12dp value; the text parent and each product item use the same shape.
        productParent.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(productParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
        
        productLayout = v.findViewById(R.id.siq_chat_card_type_multiple_product_layout);
        FrameLayout.LayoutParams productParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        productLayout.setLayoutParams(productParams);
    
        textParent = v.findViewById(R.id.siq_chat_card_text_parent);
        // The text bubble is limited to getMaxWidth() from the base holder, while the product and
        // image containers span the full width.
        LinearLayout.LayoutParams textParentParams = new LinearLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        textParent.setLayoutParams(textParentParams);
        textParent.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
        textView = v.findViewById(R.id.siq_chat_card_text);
        textView.setTypeface(AppConfig.regularFont);
        
        imagesParent = v.findViewById(R.id.siq_chat_card_images_recyclerview_parent);
        LinearLayout.LayoutParams imagesParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imagesParentParams.setMargins(0, AppConfig.dpToPx(4), 0, AppConfig.dpToPx(16));
        imagesParent.setLayoutParams(imagesParentParams);
        imagesList = v.findViewById(R.id.siq_chat_card_images_list);
        // Horizontal, non-reversed layout, so products sit side by side and scroll sideways.
        imagesLayoutManager = new LinearLayoutManager(imagesList.getContext(), RecyclerView.HORIZONTAL, false);
        imagesList.setLayoutManager(imagesLayoutManager);
    }
    
    @Override
    public void bind(Chat chat, ChatMessage message, boolean isContinuous) {
        // The base class binds its shared parts first; everything below touches only this holder's
        // own views.
        super.bind(chat, message, isContinuous);
        
        Context context = itemView.getContext();
        // Message text is formatted by ChatUtils, then styled with the theme's link, quote and
        // bullet colors, before AppUtils handles the runs of underscores used as separator lines.
        SpannableStringBuilder messageText = AppUtils.applyRichText(context, new SpannableStringBuilder(ChatUtils.formatMessageText(message.text)), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(messageText, "__________");
        textView.setText(messageText);
    
        CardMessage cardMessage = null;
        // Both resets are needed because holders are recycled. Without them, a message lacking
        // meta or elements would keep the previous message's products and action count.
        maxActionCount = 0;
        imagesList.setAdapter(null);
        
        // Without meta or elements, the list is left without an adapter.
        if (message.msgMeta != null) {
            cardMessage = message.msgMeta;
            if (cardMessage != null && cardMessage.displayCard != null) {
                CardMessage.DisplayCard card = cardMessage.displayCard;
                if (card != null && card.elements != null && card.elements.size() > 0) {
                    // Largest number of displayable actions over all elements
                    for (int k = 0; k < card.elements.size(); k++) {
                        Hashtable elementMap = (Hashtable) card.elements.get(k);
                        // An element without an actions entry does not change the maximum.
                        ArrayList<Hashtable> actionList = (ArrayList<Hashtable>) elementMap.get("actions");
                        if (actionList != null) {
                            int actionCount = 0;
                            for (int j = 0; j < actionList.size(); j++) {
                                Hashtable actionMap = actionList.get(j);
                                String type = ChatUtils.getStringValue(actionMap.get("type"));
                                // This client-action check mirrors the filter in
                                // ProductsAdapter.onBindViewHolder, so the count here matches the
                                // rows that adapter later keeps. For example, actions of types
                                // url, client_action a (not registered) and client_action b
                                // (registered) count as 2.
                                if("client_action".equalsIgnoreCase(type)) {
                                    String clientActionName = ChatUtils.getStringValue(actionMap.get("clientaction_name"));
                                    if(!ListenerRegistry.listeners.contains(clientActionName)) {
                                        continue;
                                    }
                                }
                                actionCount++;
                            }
                            // With elements holding 1, 3 and 2 counted actions, maxActionCount
                            // ends at 3.
                            if (maxActionCount < actionCount) {
                                maxActionCount = actionCount;
                            }
                        }
                    }
                    // Each pass builds an adapter over the whole element list and replaces the
                    // previous one, so the list keeps the adapter from the final pass.
                    for(int k = 0; k < card.elements.size(); k++) {
                        productsAdapter = new ProductsAdapter(card.elements, message);
                        imagesList.setAdapter(productsAdapter);
                        productsAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    
    /**
     * Adapter over the card's element tables, with one horizontal item per element. Each element
     * is a Hashtable read for image, title, subtitle, actions and id.
     */
    public class ProductsAdapter extends RecyclerView.Adapter {
        public ArrayList data;
        public final ChatMessage message;
        /**
         * Reference to the enclosing holder, used by ProductClickListener to reach its
         * actionListener.
         */
        public final MultipleProductCardHolder cardHolder = MultipleProductCardHolder.this;
        
        public ProductsAdapter(ArrayList cards, ChatMessage message) {
            data = cards;
            this.message = message;
        }
        
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_item_innerview_mutiple_product, parent, false);
            return new ProductsAdapter.ProductViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
            ProductViewHolder holder = (ProductViewHolder) rawHolder;
            // Only the first position shows paddingLayer. Both branches set visibility because a
            // recycled holder may arrive in either state.
            if (holder.getAdapterPosition() == 0) {
                holder.paddingLayer.setVisibility(View.VISIBLE);
            } else {
                holder.paddingLayer.setVisibility(View.GONE);
            }
            Hashtable cardContent = (Hashtable) data.get(position);
            // When "image" is null, no load is started and the recycled holder's image is cleared.
            String imgUrl = (String) cardContent.get("image");
            if (imgUrl != null) {
                ImageLoader.getInstance().displayImage(imgUrl, holder.image);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(holder.image);
                holder.image.setImageDrawable(null);
            }
            // Title and subtitle go through ChatUtils.getStringValue rather than a direct cast,
            // unlike the image URL.
            String titleText = ChatUtils.getStringValue(cardContent.get("title"));
            holder.titleView.setText(titleText);
            String subtitleText = ChatUtils.getStringValue(cardContent.get("subtitle"));
            holder.subtitleView.setText(subtitleText);
            ArrayList<Hashtable> actionList = (ArrayList<Hashtable>) cardContent.get("actions");
            // The action list adapter is cleared first, so a recycled holder for a product without
            // actions shows no stale buttons.
            holder.actionsList.setAdapter(null);
            if (actionList != null) {
                // Drop client actions that have no registered listener
                for (int j = 0; j < actionList.size(); j++) {
                    Hashtable actionMap = actionList.get(j);
                    if(actionMap != null) {
                        String type = ChatUtils.getStringValue(actionMap.get("type"));
                        if("client_action".equalsIgnoreCase(type)) {
                            String clientActionName = ChatUtils.getStringValue(actionMap.get("clientaction_name"));
                            if(!ListenerRegistry.listeners.contains(clientActionName)) {
                                // Removing shifts later entries down one index, so j is stepped
                                // back to examine the entry that moved into this slot. For
                                // example, removing index 1 of 3 leaves the old index 2 at index 1
                                // for the next pass. The removal edits the element's own list, so
                                // later binds of the same message see it already filtered.
                                actionList.remove(actionMap);
                                j--;
                            }

                        }
                    }
                }
                // An action list emptied by the filter gets no layout manager or adapter, leaving
                // the actions area empty.
                if(actionList.size() > 0) {
                    innerLayoutManager = new LinearLayoutManager(holder.actionsList.getContext());
                    holder.actionsList.setLayoutManager(innerLayoutManager);
                    // The element's id becomes the ActionsAdapter messageId, which is matched
                    // against ChatInfo.question in the cache.
                    String messageId = ChatUtils.getStringValue(cardContent.get("id"));
                    actionsAdapter = new MultipleProductCardHolder.ActionsAdapter(messageId, actionList, message);
                    holder.actionsList.setAdapter(actionsAdapter);
                }
            }
            // A fresh ProductClickListener is attached on every bind, so it holds the holder now
            // showing this position.
            holder.image.setOnClickListener(new ProductClickListener(this, holder));
        }
        
        @Override
        public int getItemCount() {
            // A null list yields zero items.
            return data == null ? 0 : data.size();
        }
        
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout imagesParent;
            public ImageView image;
            public TextView titleView, subtitleView;
            public LinearLayout paddingLayer;
            public RecyclerView actionsList;
            
            public ProductViewHolder(View v) {
                super(v);
                imagesParent = v.findViewById(R.id.siq_chat_card_images_parent);
                // Each product item is 30dp wider than getMaxWidth() and keeps an 8dp gap on its
                // right before the next item.
                LinearLayout.LayoutParams maxWidth = new LinearLayout.LayoutParams(getMaxWidth()+AppConfig.dpToPx(30), LinearLayout.LayoutParams.WRAP_CONTENT);
                maxWidth.setMargins(0,0, AppConfig.dpToPx(8),0);
                imagesParent.setLayoutParams(maxWidth);
                imagesParent.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
                paddingLayer = v.findViewById(R.id.paddingLayer);
                image = v.findViewById(R.id.siq_chat_card_image);

                titleView = v.findViewById(R.id.siq_chat_card_title_text);
                titleView.setTypeface(AppConfig.mediumFont);

                subtitleView = v.findViewById(R.id.siq_chat_card_subtitle_text);
                subtitleView.setTypeface(AppConfig.regularFont);

                actionsList = v.findViewById(R.id.siq_chat_card_actions_list);
                // The action list's existing background is tinted with the card button theme color
                // using SRC_ATOP.
                actionsList.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
    
    /**
     * Lists one product's actions as vertical rows padded to maxActionCount. It also acts as the
     * LoaderTimer listener for the countdowns it starts, so timer completion comes back to
     * onFinish here.
     */
    public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener<ChatInfo> {
        public ArrayList actions;
        public String messageId;
        public ChatMessage message;
        /**
         * Holds the timer last read from, or stored into, a matching ChatInfo during binding.
         */
        public LoaderTimer countDownTimer;
        
        public ActionsAdapter(String messageId, ArrayList actions, ChatMessage message) {
            this.messageId = messageId;
            this.actions = actions;
            this.message = message;
        }
        
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false);
            return new ActionViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
            ActionViewHolder holder = (ActionViewHolder) rawHolder;
            try {
                // Rows before the offset stay empty so all cards show the same number of rows
                if (holder.getAdapterPosition() >= (maxActionCount - actions.size())) {
                    // With maxActionCount 3 and 2 actions, the offset is 1: position 0 stays
                    // blank, and positions 1 and 2 map to actions 0 and 1.
                    int actionIndex = position - (maxActionCount - actions.size());
                    
                    Hashtable<String, Object> action = (Hashtable) actions.get(actionIndex);
                    
                    // The name value is used as sub_label. A missing type makes the
                    // equalsIgnoreCase calls below throw; the catch at the end absorbs this and
                    // leaves the row partly bound.
                    String label = (String) action.get((Object) "label");
                    String sub_label = (String) action.get((Object) "name");
                    String type = (String) action.get((Object) "type");
                    ChatMessage message = this.message;
                    String messageId = this.messageId;
                    
                    holder.labelView.setText(label);
                    holder.labelView.setVisibility(View.VISIBLE);
                    // Label text, visibility and accent color, and the hidden progress bar, are
                    // reset before the cache check because the holder may be recycled from a row
                    // that showed a result or a spinner.
                    holder.labelView.setTextColor(AppUtils.resolveThemeColor(holder.labelView.getContext(), R.attr.colorAccent));
                    holder.progressBar.setVisibility(View.GONE);
                    if (type.equalsIgnoreCase("url")) {
                        String url = (String) action.get((Object) "link");
                        // URL actions get a MailClickListener carrying the action's link.
                        holder.actionsParent.setOnClickListener(new MailClickListener(this, url));
                    } else if (type.equalsIgnoreCase("client_action")) {
                        String id = (String) action.get((Object) "clientaction_name");
                        // A cached entry matches only when it sits under message.msgId and its
                        // question, attenderId, attenderEmail and attenderName equal, in that
                        // order, this element's id, the clientaction_name, the label and the name.
                        ArrayList<Hashtable> temp = HashtableCache.hashtables;
                        if(temp != null && temp.size() > 0) {
                            for (int k = 0; k < temp.size(); k++) {
                                Hashtable<String, ChatInfo> chatObj = (Hashtable<String, ChatInfo>) temp.get(k);
                                if(chatObj != null) {
                                    ChatInfo tempChatObj = chatObj.get(message.msgId);
                                    if (tempChatObj != null && tempChatObj.question.equals(messageId) && tempChatObj.attenderId.equals(id) && tempChatObj.attenderEmail.equals(label) && tempChatObj.attenderName.equals(sub_label)) {
                                        int remainingSeconds = 0;
                                        long millis = tempChatObj.timeMillis;
                                        boolean updateTimer = false;
                                        countDownTimer = tempChatObj.timer;
                                        // A timeMillis of 0 means no countdown. A positive value
                                        // is a start time on the TimeUtils.getElapsedTime clock,
                                        // and the remaining time is the stored timeout preference
                                        // minus the elapsed whole seconds. Example: a timeout of
                                        // 30000 ms gives 30 s; a start 12500 ms ago gives diff 12,
                                        // so remainingSeconds is 18 and an 18000 ms timer starts.
                                        // A negative timeMillis leaves remainingSeconds at 0, so
                                        // no timer starts.
                                        if (millis != 0) {
                                            int defTimeLeft = (int) AppConfig.sessionPrefs.getLong("timeout", 30000) / 1000;
                                            if(millis>0) {
                                                long diff = TimeUtils.getElapsedTime() - millis;
                                                diff = diff / 1000;
                                                remainingSeconds = defTimeLeft - (int) diff;
                                            }
                                            if(remainingSeconds != 0) {
                                                updateTimer = true;
                                            }
                                        }
                                        if(updateTimer) {
                                            // Any timer already stored on the entry is cancelled
                                            // before the replacement starts, so the old countdown
                                            // does not keep running alongside the new one.
                                            if(countDownTimer != null) {
                                                countDownTimer.cancel();
                                            }
                                            countDownTimer = new LoaderTimer(remainingSeconds * 1000, 1000, tempChatObj);
                                            // The new timer ticks every 1000 ms and reports to
                                            // this adapter. It is written back to the ChatInfo so
                                            // the next bind finds it and can cancel it.
                                            countDownTimer.listeners.add(this);
                                            countDownTimer.start();
                                            tempChatObj.timer = countDownTimer;
                                        }
                                        // A null isBotAttender marks a client action still waiting
                                        // for its result, which is shown as a spinner in place of
                                        // the label.
                                        if (tempChatObj.isBotAttender == null) {
                                            holder.progressBar.setVisibility(View.VISIBLE);
                                            holder.labelView.setVisibility(View.GONE);
                                            
                                        } else {
                                            holder.labelView.setVisibility(View.VISIBLE);
                                            if(tempChatObj.departmentName != null) {
                                                // departmentName holds the text to show; the value
                                                // Timeout, as set by onFinish, is replaced by the
                                                // localized timed-out string. Text color changes
                                                // only when departmentName is present: green for
                                                // success, red for failure or timeout.
                                                if (tempChatObj.departmentName.equalsIgnoreCase("Timeout")) {
                                                    holder.labelView.setText(holder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout));
                                                } else {
                                                    holder.labelView.setText(tempChatObj.departmentName);
                                                }

                                                if (tempChatObj.isBotAttender.equalsIgnoreCase("success")) {
                                                    holder.labelView.setTextColor(Color.GREEN);
                                                } else if (tempChatObj.isBotAttender.equalsIgnoreCase("failure") || tempChatObj.isBotAttender.equalsIgnoreCase("timeout")) {
                                                    holder.labelView.setTextColor(Color.RED);
                                                }
                                            }
                                            // Once a result is shown, updateActionStore is called
                                            // with isFailure true, which removes the matching
                                            // entry from the shared cache without adding a
                                            // replacement.
                                            tempChatObj = new ChatInfo(message.msgId, messageId, sub_label, label, id, false, null, null, 0, updateTimer ? countDownTimer : null);
                                            Hashtable<String, ChatInfo> updatedObj = new Hashtable<>();
                                            updatedObj.put(message.msgId, tempChatObj);
                                            updateActionStore(updatedObj, message, messageId, sub_label, label, id, true);
                                        }
                                        // Stops at the first matching entry; non-matching entries
                                        // only hide the progress bar.
                                        break;
                                    }
                                    else {
                                        holder.progressBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                        // Client actions are wired to a CardDuplicateCheckListener with the
                        // message, action name, label and name, whether or not a cache entry
                        // matched.
                        holder.actionsParent.setOnClickListener(new CardDuplicateCheckListener(this, message, id, label, sub_label));
                    }


                    // The last row has no divider below it.
                    if (position == getItemCount() - 1) {
                        holder.divider.setVisibility(View.GONE);
                    } else {
                        holder.divider.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Blank padding rows hide the divider and take the operator message background
                    // color, so they blend with the card.
                    holder.divider.setVisibility(View.GONE);
                    holder.actionsParent.setBackgroundColor(AppUtils.resolveThemeColor(holder.actionsParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                }
            }
            catch (Exception ignored) {
                // Any exception while binding a row is swallowed, so a malformed action leaves
                // that row partly bound instead of failing the whole list.
                boolean errorFlag = app.chat.transcript.AppConfig.errorFlag;
            }
        }
        
        /**
         * Finds the first cache table whose entry under message.msgId matches all five fields and
         * removes it. When isFailure is false, chatObj is appended to the end of the list. The
         * break after removal means the index shift cannot skip entries. With no match, the list
         * is left as it is.
         */
        public final void updateActionStore(Hashtable chatObj, ChatMessage message, String messageId, String sub_label, String label, String id, boolean isFailure) {
            ArrayList<Hashtable> temp = HashtableCache.hashtables;
            for (int k = 0; k < temp.size(); k++) {
                Hashtable<String, ChatInfo> object = (Hashtable<String, ChatInfo>) temp.get(k);
                if(object != null) {
                    ChatInfo tempChatObj = object.get(message.msgId);
                    if (tempChatObj != null && tempChatObj.question.equals(messageId) && tempChatObj.attenderId.equals(id) && tempChatObj.attenderEmail.equals(label) && tempChatObj.attenderName.equals(sub_label)) {
                        temp.remove(k);
                        if (!isFailure) {
                            temp.add(chatObj);
                        }
                        HashtableCache.hashtables = temp;
                        break;
                    }
                }
            }
        }
        
        @Override
        public int getItemCount() {
            // The count is maxActionCount, not the number of actions, so every card in the message
            // gets the same number of rows. A card with 1 action under a maximum of 3 shows 2
            // blank rows and then its action.
            return actions == null ? 0 : maxActionCount;
        }
        
        @Override
        public void onTick(int millisUntilFinished) {
        
        }
        
        @Override
        public void onFinish(ChatInfo action) {
            // These values make the next bind show the localized timed-out text in red, and the
            // timeMillis of 0 stops that bind from starting a new countdown.
            action.isBotAttender = "timeout";
            action.departmentName = "Timeout";
            action.timeMillis = 0;
            
            // The cached entry that matches on the same five fields is replaced by a new table
            // holding this ChatInfo, which moves it to the end of the list.
            Hashtable<String, ChatInfo> table = new Hashtable<>();
            table.put(action.chatId, action);
            ArrayList<Hashtable> actionItems = HashtableCache.hashtables;
            if (actionItems != null) {
                for (int i = 0; i < actionItems.size(); i++) {
                    Hashtable<String, ChatInfo> storedTable = (Hashtable<String, ChatInfo>) actionItems.get(i);
                    if(storedTable != null) {
                        ChatInfo storedAction = storedTable.get(action.chatId);
                        if (storedAction != null && storedAction.question.equals(action.question) && storedAction.attenderId.equals(action.attenderId) && storedAction.attenderEmail.equals(action.attenderEmail) && storedAction.attenderName.equals(action.attenderName)) {
                            actionItems.remove(i);
                            actionItems.add(table);
                            HashtableCache.hashtables = actionItems;
                            break;
                        }
                    }
                }
            }
            
            // Rebinding all products rebuilds their action adapters, which picks up the timed-out
            // state just stored.
            productsAdapter.notifyDataSetChanged();
        }
        
        public class ActionViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout actionsParent;
            public TextView labelView;
            public View divider;
            public ProgressBar progressBar;
            
            public ActionViewHolder(View v) {
                super(v);
                actionsParent = v.findViewById(R.id.siq_chat_card_actions_parent);
                labelView = v.findViewById(R.id.siq_chat_card_action_label);
                labelView.setTypeface(AppConfig.mediumFont);
                divider = v.findViewById(R.id.siq_chat_card_actions_divider);
                progressBar = v.findViewById(R.id.siq_chat_card_action_progressbar);
            }
        }
        
    }
}
