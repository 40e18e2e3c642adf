package app.chat.messages;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.chat.bot.ChatLaunchClickListener;
import app.chat.bot.ConversationViewHolder;
import app.chat.bot.ImageLoadTask;
import app.chat.model.Chat;
import app.chat.text.TextFormatter;
import app.chat.transcript.ChatUtils;
import app.chat.transcript.FileStorage;
import app.chat.transcript.TaskExecutor;
import app.chat.transcript.TimeLabels;
import app.chat.ui.ChatCardView;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;
import app.storage.Hosts;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists conversations with avatar, title, subtitle, status badge, unread count or end-chat timer,
 * and the relative time of the last message.
 */
public class ConversationAdapter
        extends RecyclerView.Adapter {


    public ChatCardView listener;


    /**
     * This is null until assigned, and getItemCount reports 0 until then.
     */
    public ArrayList<Chat> items = null;

        /**
         * 
         * CONSTRUCTOR.
         * 
         * @param | ArrayList<Chat> | chats | Arraylist of chats history
         * @param | ChatCardView | listener | Told of the tapped conversation
         */
        public ConversationAdapter(ArrayList<Chat> chats, ChatCardView listener) {
            this.listener = listener;
        }


    /**
     * Inflates the conversation item view.
     * 
     * @param | ViewGroup | parent | View Container of a Given Adapter View
     * @param | int | viewType | Determine the view
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationViewHolder holder = new ConversationViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.siq_item_conversation, parent, false), listener);
        return holder;
    }


    /**
     * Return the total number of conversations in the List
     * 
     * @return return the Item size , otherwise returns zero
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    /**
     * Bind the views for the conversation Item.
     * 
     * @param holderObj the Associated View
     * @param position Position of the RecyclerView
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        ConversationViewHolder holder = (ConversationViewHolder) holderObj;
        Chat chat = items.get(position);

        // Bot attenders get the bot placeholder. Otherwise the operator placeholder follows the
        // theme, and only "DARK" selects the dark one.
        Drawable placeholder = chat.isBotAttender()
                ? androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.avatarImage.getContext(), R.drawable.salesiq_vector_bot_default)
                : "DARK".equalsIgnoreCase(AppUtils.getThemeName(holder.avatarImage.getContext()))
                ? androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.avatarImage.getContext(), R.drawable.salesiq_operator_default_dark)
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(holder.avatarImage.getContext(), R.drawable.salesiq_operator_default_light);
        GradientDrawable avatarBackground = new GradientDrawable();
        avatarBackground.setShape(GradientDrawable.OVAL);
        holder.avatarImage.setBackground(avatarBackground);
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(false);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new SimpleBitmapDisplayer());
        DisplayImageOptions imageOptions = optionsBuilder.build();
        // The placeholder is set first so a recycled row does not keep the previous chat's avatar.
        // It stays in place when attenderid is null.
        holder.avatarImage.setImageDrawable(placeholder);
        String attenderid = chat.getAttenderid();
        if (attenderid != null) {
            File imageFile = FileStorage.INSTANCE.getFileFromDisk(attenderid);
            // The cached file is used only when its cache entry is valid and the file exists.
            // Otherwise a load task is queued with the image URL and the file.
            if (AppConfig.isAllowed(attenderid) && imageFile.exists()) {
                ImageLoader.getInstance().displayImage(ChatUtils.getFileUri(imageFile), holder.avatarImage, imageOptions);
            } else {
                TaskExecutor.getInstance().enqueue(Hosts.getImageUrl(attenderid), attenderid, 0L,
                        new ImageLoadTask(holder, imageFile, imageOptions, attenderid));
            }
        }

        // Recycled rows keep their old subtitle and loader state, so both are reset before the
        // branches below set only what they need.
        holder.subtextView.setText(null);
        holder.progressBar.setVisibility(View.GONE);

        // Statuses 3 and 4 use the question layout below. Every other status shows the badge, the
        // last message and either the timer or the unread count.
        boolean isLastMessageShowNeeded = (chat.getStatus() != 4 && chat.getStatus() != 3);
        if (isLastMessageShowNeeded) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setBackground(AppUtils.createRoundedShape(Color.TRANSPARENT, AppUtils.resolveThemeColor(holder.statusView.getContext(), R.attr.siq_conversation_status_backgroundcolor), AppConfig.dpToPx(10), 0, 0));
            holder.statusView.setText(R.string.livechat_conversation_status);

            if (chat.getStatus() == 2) {
                holder.titleView.setText(ChatUtils.formatText(chat.getAttenderName()));
                holder.bindLastMessage(holder.subtextView, chat);
            } else if (chat.getStatus() == 1 || chat.getStatus() == 5) {
                // For statuses 1 and 5, the last message goes in the title and the subtitle shows
                // a waiting text.
                holder.bindLastMessage(holder.titleView, chat);
                String proactiveid = AppConfig.sessionPrefs.getString("proactive_chid", null);
                boolean showloader = true;
                // The loader shows for the two temporary chat ids. For any other id, it shows only
                // when the id equals the stored proactive chat id and proactive chat is enabled.
                if(!chat.getChid().equalsIgnoreCase("temp_chid") && !chat.getChid().equalsIgnoreCase("trigger_temp_chid")) {
                    if(proactiveid != null && chat.getChid().equalsIgnoreCase(proactiveid) && ChatUtils.isProactiveChatEnabled()){
                        showloader = true;
                    }else{
                        showloader = false;
                    }
                }
                if (showloader) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.subtextView.setText(holder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_waiting_details));
                } else {
                    holder.subtextView.setText(holder.subtextView.getContext().getString(R.string.livechat_operator_waiting_response));
                }
            } else {
                holder.bindLastMessage(holder.subtextView, chat);
                if (chat.getAttenderName() != null && chat.getAttenderName().length() > 0) {
                    holder.titleView.setText(ChatUtils.formatText(chat.getAttenderName()));
                } else if (chat.getDeptname() != null && chat.getDeptname().length() > 0) {
                    int boldPortionStart = 0;
                    int boldPortionEnd = 0;

                    SpannableStringBuilder finalString = new SpannableStringBuilder();
                    String dept = chat.getDeptname();
                    String attenderName = chat.getAttenderName();
                    if (dept != null) {
                        // Start and end both become the dept length, so the span below bolds the
                        // last dept.length() characters of the formatted text. For example,
                        // "Sales" bolds the final 5, which matches the name only if the string
                        // resource ends with it.
                        boldPortionEnd += (boldPortionStart = dept.length());
                    }

                    if(boldPortionEnd > 0) {
                        finalString.append(holder.titleView.getContext().getString(R.string.livechat_conversation_in_dept,dept));
                        finalString.setSpan(new StyleSpan(Typeface.BOLD), finalString.length() - boldPortionStart, finalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    if (!TextUtils.isEmpty(attenderName)) {
                        finalString.append(holder.titleView.getContext().getString(R.string.livechat_conversation_with_attender,attenderName));
                        finalString.setSpan(new StyleSpan(Typeface.BOLD), finalString.length() - chat.getAttenderName().length(), finalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    holder.titleView.setText(finalString);
                } else {
                    holder.bindLastMessage(holder.subtextView,chat);
                }
            }

            // The timer takes priority over the unread badge. With status 2 and seconds left, the
            // badge is hidden.
            if ((chat.getStatus() == 2)
                    && ChatUtils.getChatTimerSeconds(chat.getChid()) > 0) {
                holder.clockIcon.setVisibility(View.VISIBLE);
                holder.clockIcon.setColorFilter(AppUtils.resolveThemeColor(holder.clockIcon.getContext(), R.attr.siq_conversation_timer_iconcolor));
                holder.subtextView.setText(holder.subtextView.getContext().getString(R.string.livechat_conversation_endchat_timer,
                        ChatUtils.getChatTimerSeconds(chat.getChid()) + " " + TimeLabels.timeLabels[12]));
                holder.subtextView.setTextColor(AppUtils.resolveThemeColor(holder.subtextView.getContext(), R.attr.siq_conversation_timer_textcolor));
                holder.badgeView.setVisibility(View.GONE);
            } else if (chat.getUnreadCount() > 0) {
                holder.clockIcon.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.VISIBLE);
                holder.badgeView.setText(String.valueOf(chat.getUnreadCount()));
                // Each branch sets the subtitle color, so a row that showed the timer color gets
                // the normal color back.
                holder.subtextView.setTextColor(AppUtils.resolveThemeColor(holder.subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
            } else {
                holder.clockIcon.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.GONE);
                holder.subtextView.setTextColor(AppUtils.resolveThemeColor(holder.subtextView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
            }

        } else {
            holder.statusView.setVisibility(View.GONE);
            Spannable questionText = TextFormatter.getInstance().format(ChatUtils.formatText(chat.getQuestion()));
            CharSequence text = questionText;
            if (chat.getVisitid() != null && chat.getVisitid().length() > 0)
                text = new StringBuilder("#").append(chat.getVisitid()).append(" | ").append((Object) questionText);
            String title = "" + text;
            holder.titleView.setText(title);


            // Status 3 always reads as missed. Other statuses read as missed only when no attender
            // name is set.
            if (chat.getStatus() == 3) {
                holder.subtextView.setText(holder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_missed));
            } else {
                if (chat.getAttenderName() != null && chat.getAttenderName().length() > 0) {
                    Spannable agentName = TextFormatter.getInstance().format(ChatUtils.formatText(chat.getAttenderName()));
                    holder.subtextView.setText(ChatUtils.getPreviewText(agentName));
                } else {
                    holder.subtextView.setText(holder.subtextView.getContext().getString(R.string.livechat_conversation_subtitle_missed));
                }
            }

            holder.badgeView.setVisibility(View.GONE);
            holder.clockIcon.setVisibility(View.GONE);
        }

        // The time view is only updated when the last-message time is positive.
        if (chat.getLastmsgtime() > 0) {
            String timeDisplay = "";
            long secsSinceLastChat = chat.getLastmsgtime();

            // The difference is treated as milliseconds and divided by 1000 to give seconds. A
            // negative result means the time lies in the future.
            long timeInSecs = (TimeUtils.getElapsedTime() - secsSinceLastChat) / 1000;

            // These are ascending upper bounds in seconds, and the loop stops at the first bound
            // above the value. For scale, 3600 is 1 hour, 86400 is 1 day, 604800 is 1 week and
            // 29030400 is 48 weeks.
            long maxLimitSecs[] = new long[]{60L, 120L, 3600L, 7200L, 86400L, 172800L, 604800L, 1209600L,
                    2419200L, 4838400L, 29030400L, 58060800L};

            String appconstant = "from now";
            String preFix[] = new String[]{"", "1 minute from now", "", "1 hour from now", "", "Tomorrow", "", "Next week", "", "Next month", "", "Next year"};
            // This is the divisor for each even slot. Odd slots hold 0 and are never divided by.
            long secsInThisUnit[] = new long[]{1, 0, 60, 0, 3600, 0, 86400, 0, 604800, 0, 2419200, 0};

            // 0 to 59 seconds in the past shows "Just now". The same range in the future goes to
            // the loop after abs(), so 30 s ahead shows 30 units "from now".
            if (timeInSecs >= 0 && timeInSecs < 60) {
                timeDisplay = "Just now";
            } else {
                if (timeInSecs < 0) {
                    timeInSecs = Math.abs(timeInSecs);
                    appconstant = "from now";
                } else {
                    appconstant = "ago";
                }

                // Even slots count whole units, odd slots use a fixed phrase
                boolean isfound = false;
                // For example, 150 s ago stops at slot 2 (150 < 3600) and shows floor(150 / 60) =
                // 2, then timeLabels[2] and "ago". 90 s ago stops at slot 1 and shows
                // timeLabels[1], while 90 s ahead shows "1 minute from now".
                for (int i = 0; i < 12; i++) {

                    if (timeInSecs < maxLimitSecs[i]) {
                        if ((i % 2) == 0) {
                            int units = (int) Math.floor(timeInSecs / (double) secsInThisUnit[i]);
                            timeDisplay = units + TimeLabels.timeLabels[i] + " " + appconstant;
                        } else {
                            if (appconstant.equalsIgnoreCase("from now")) {
                                timeDisplay = preFix[i];
                            } else {
                                timeDisplay = TimeLabels.timeLabels[i];
                            }
                        }
                        isfound = true;
                        break;
                    }
                }

                // At 58060800 s or more, past or future, the time is left blank.
                if (!isfound) {
                    timeDisplay = "";
                }
            }
            holder.timeView.setText(timeDisplay);
        }

        // A new listener is made on every bind, so the row opens the chat it currently shows.
        holder.itemView.setOnClickListener(new ChatLaunchClickListener(holder, chat));
    }
}
