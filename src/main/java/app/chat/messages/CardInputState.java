/*
 * Shows a chat transcript from a database cursor in a RecyclerView, with one row layout for each
 * message type and side. getItemViewType reads the TYPE, SENDER and MSGMETA columns at a position
 * and packs the side into the hundreds digit of the view type. onCreateViewHolder unpacks that
 * digit to inflate a left or right bubble shell and fill it with a content layout and holder for
 * the type. onBindViewHolder reads the row and its two neighbours to set avatar, sender name, time
 * or state and bottom margin, then hands the row to the holder's bind. Every method moves the one
 * shared cursor, so each one positions it again before reading, and the attach, detach and recycle
 * hooks manage per-holder text watchers and images.
 */
package app.chat.messages;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.livechat.android.R;

import app.chat.bot.ArticlesCardHolder;
import app.chat.bot.AudioMessageViewHolder;
import app.chat.bot.BotMessageViewHolder;
import app.chat.bot.BotPhrasesViewHolder;
import app.chat.bot.CalendarCardViewHolder;
import app.chat.bot.CardMessageViewHolder;
import app.chat.bot.SelectionCardViewHolder;
import app.chat.bot.SingleProductCardHolder;
import app.chat.bot.DropdownCardHolder;
import app.chat.bot.EmailCardHolder;
import app.chat.bot.FeedbackViewHolder;
import app.chat.bot.FileMessageViewHolder;
import app.chat.bot.HappinessRatingViewHolder;
import app.chat.bot.ImageViewHolder;
import app.chat.bot.InfoMessageViewHolder;
import app.chat.bot.LikeRatingViewHolder;
import app.chat.bot.LinkCardHolder;
import app.chat.bot.LocationCardHolder;
import app.chat.bot.LogCardHolder;
import app.chat.bot.MultipleProductCardHolder;
import app.chat.bot.NameInputCardHolder;
import app.chat.bot.PasswordInputCardHolder;
import app.chat.bot.PhoneInputCardHolder;
import app.chat.bot.RatingCardHolder;
import app.chat.bot.LocationMessageHolder;
import app.chat.bot.SliderCardViewHolder;
import app.chat.bot.TextMessageHolder;
import app.chat.bot.TimeslotCardHolder;
import app.chat.bot.TypingViewHolder;
import app.chat.bot.UrlInputCardHolder;
import app.chat.bot.ArticleCardHolder;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.model.ChatMessageMeta;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.chat.ui.CopyMessageClickListener;
import app.chat.ui.DeleteMessageClickListener;
import app.chat.ui.ResendMessageClickListener;
import app.chat.ui.RetryFileClickListener;
import app.util.AppUtils;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import app.chat.text.TextFormatter;

import java.util.Hashtable;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * All fields are public, and the holders built here read several of them, so assign them before
 * the list first lays out rows.
 */
public class CardInputState extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When true, the cursor row after a position counts as the previous message and the row before
     * it as the next one, so grouping runs the other way.
     */
    public boolean reversed;
    /**
     * Tap selection is skipped while this is null. The failure sheet and the long-click path cast
     * it to ChatFragment, so in those paths it must be one.
     */
    public CardClickListener actionListener;
    /**
     * Passed to every holder's bind. Its status also affects the avatar (2 or 4 hides it) and the
     * failure sheet, which reads the fragment's own chat.
     */
    public Chat chat;
    /**
     * One cursor serves every method, and each read moves its position. No method can rely on
     * where another method left it.
     */
    public Cursor cursor;
    public Hashtable<String, String> extras = null;
    /**
     * Built once in the constructor and handed to every ImageViewHolder this adapter creates.
     */
    public DisplayImageOptions imageOptions;
    /**
     * The constructor does not set this. onCreateViewHolder copies it into each new holder, so it
     * must be set before rows are created; a later change does not reach holders that already
     * exist.
     */
    public BotActionListener listener;
    /**
     * Adapter position whose time row is forced visible; -1 means no row is selected. The message
     * tap listener toggles it.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemCount() {
        // A null cursor gives an empty list rather than an exception.
        return cursor == null ? 0 : cursor.getCount();
    }

    /**
     * Only the cursor, chat, direction and card listener are set here. The BotActionListener in
     * the listener field has to be assigned separately.
     */
    public CardInputState(Cursor cursor, Chat chat, boolean reversed, CardClickListener cardActionListener) {
        this.cursor = cursor;
        this.chat = chat;
        this.actionListener = cardActionListener;
        this.reversed = reversed;
        // Images are cached both on disk and in memory. The view is reset before loading, so a
        // recycled image view does not show the previous picture while the new one loads. RGB_565
        // stores 2 bytes per pixel instead of 4 and drops transparency.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheOnDisk(true);
        builder.cacheInMemory(true);
        builder.resetViewBeforeLoading(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        imageOptions = builder.build();
    }

    // View type: 3 for info rows, otherwise message type + 100 (left side) or + 200 (right side)
    @Override
    public int getItemViewType(int i) {
        // Moving here changes the shared cursor. onBindViewHolder calls this again for the same
        // position, so afterwards the cursor still points at the row being bound.
        cursor.moveToPosition(i);
        int type = cursor.getInt(cursor.getColumnIndex("TYPE"));
        int thread = 100;
        // Info rows return 3 at once. Sender and meta are never read for them, and the value stays
        // below 100, so onCreateViewHolder can tell them apart from every bubble type.
        if (type == 5) {
            return 3;
        }
        String sender = cursor.getString(cursor.getColumnIndex("SENDER"));
        // MSGMETA holds JSON that is parsed only when it is non-empty. If parsing throws,
        // msgMetaDetails stays null and the row counts as having no "operation_user" key.
        String meta = cursor.getString(cursor.getColumnIndex("MSGMETA"));
        Hashtable<String, Object> msgMetaDetails = null;
        try {
            if (!TextUtils.isEmpty(meta)) {
                msgMetaDetails = (Hashtable) AppUtils.parseJson(meta);
            }
        } catch (Exception e) {
            boolean logEnabled = AppConfig.debugEnabled;
        }

        // Type 1 always goes on the right. Any other type goes right only when the sender is
        // non-null, starts with "$" and the meta has no "operation_user" key. For example, type 2
        // from "$v1" without meta gives 202, the same row with operation_user gives 102, and type
        // 1 from any sender gives 201.
        if (type == 1) {
            thread = 200;
        } else if (!(sender == null || !sender.startsWith("$")
                || (msgMetaDetails != null && msgMetaDetails.containsKey("operation_user")))) {
            thread = 200;
        }
        // Decoding uses viewType / 100 and viewType % 100, so a message type must stay below 100
        // or it would spill into the side digit.
        return type + thread;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Neighbours are built from their own cursor rows, and null marks a list edge. For
        // example, with 3 rows, reversed and position 0, previous is row 1 and next is null. Not
        // reversed at position 2, previous is row 1 and next is null.
        ChatMessage previous;
        ChatMessage next;
        if (reversed) {
            if (position != getItemCount() - 1) {
                cursor.moveToPosition(position + 1);
                previous = new ChatMessage(cursor);
            } else {
                previous = null;
            }
            if (position != 0) {
                cursor.moveToPosition(position - 1);
                next = new ChatMessage(cursor);
            } else {
                next = null;
            }
        } else {
            if (position != 0) {
                cursor.moveToPosition(position - 1);
                previous = new ChatMessage(cursor);
            } else {
                previous = null;
            }
            if (position != getItemCount() - 1) {
                cursor.moveToPosition(position + 1);
                next = new ChatMessage(cursor);
            } else {
                next = null;
            }
        }

        // The neighbour reads moved the cursor, so it must return to this position before the
        // message is built. The cursor.isFirst() checks below depend on it too.
        cursor.moveToPosition(position);
        ChatMessage message = new ChatMessage(cursor);
        if (holder instanceof InfoMessageViewHolder) {
            InfoMessageViewHolder infoHolder = (InfoMessageViewHolder) holder;
            // Cleared first, so a recycled holder whose mode matches none of the branches shows no
            // leftover text from an earlier row.
            infoHolder.infoText.setText(null);
            ChatMessageMeta msgMeta = message.meta;
            if (msgMeta != null) {
                String msgMode = msgMeta.mode;
                String txt;
                Spannable formattedText;
                // ADDSUPPORTREP takes the display name from userList, and every other named mode
                // takes it from opRuser. The name is normalized, passed through
                // ChatUtils.formatName and formatted to a Spannable, then placed into the string
                // resource. ACCEPT_FORWARD and FORWARD_SUPPORT are compared case-sensitively; the
                // other modes ignore case.
                if ("ADDSUPPORTREP".equalsIgnoreCase(msgMode)) {
                    txt = ChatUtils.normalize(msgMeta.userList.get("dname"));
                    formattedText = TextFormatter.getInstance().format(ChatUtils.formatName(txt));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_operator_joined, formattedText));
                } else if ("ACCEPT_TRANSFER".equalsIgnoreCase(msgMode)) {
                    txt = ChatUtils.normalize(msgMeta.opRuser.get("dname"));
                    formattedText = TextFormatter.getInstance().format(ChatUtils.formatName(txt));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_transfer_accept, formattedText));
                } else if ("ACCEPT_FORWARD".equals(msgMode)) {
                    txt = ChatUtils.normalize(msgMeta.opRuser.get("dname"));
                    formattedText = TextFormatter.getInstance().format(ChatUtils.formatName(txt));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_acceptforward, formattedText));
                } else if ("FORWARD_SUPPORT".equals(msgMode)) {
                    txt = ChatUtils.normalize(msgMeta.opRuser.get("dname"));
                    formattedText = TextFormatter.getInstance().format(ChatUtils.formatName(txt));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_forward, formattedText));
                } else if ("JOIN_SUPPORT".equalsIgnoreCase(msgMode)) {
                    txt = ChatUtils.normalize(msgMeta.opRuser.get("dname"));
                    formattedText = TextFormatter.getInstance().format(ChatUtils.formatName(txt));
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_operator_joined, formattedText));
                } else if ("REOPEN".equalsIgnoreCase(msgMode)) {
                    // REOPEN, END_CHAT and MISSED_CHAT show fixed text with no name argument.
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_reopen));
                } else if ("END_CHAT".equalsIgnoreCase(msgMode)) {
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_endchat));
                } else if ("MISSED_CHAT".equalsIgnoreCase(msgMode)) {
                    infoHolder.infoText.setText(infoHolder.infoText.getContext().getString(R.string.livechat_messages_info_missedchat));
                }
            }
        } else {
            // The cast relies on onCreateViewHolder returning a BotMessageViewHolder for every
            // view type except 3.
            BotMessageViewHolder botMessageViewHolder = (BotMessageViewHolder) holder;
            // Starts as INVISIBLE, which keeps the avatar's space. When the preference is off or
            // the holder is not flagged isBot, it stays hidden.
            botMessageViewHolder.avatarView.setVisibility(View.INVISIBLE);
            // The preference defaults to true, so avatars are considered unless it is stored as
            // false.
            if (AppConfig.sessionPrefs.getBoolean("component_operator_image", true)) {
                if (botMessageViewHolder.isBot) {
                    // The avatar is hidden when the previous row has the same sender, that sender
                    // does not start with "$", and the previous row is not an info row (type 5).
                    // Even then, a previous row carrying operationUser shows it again, unless the
                    // chat status is 2 or 4.
                    if (previous != null && ChatUtils.normalize(previous.sender).equals(message.sender) && !previous.sender.startsWith("$") && previous.type != 5) {
                        if (previous.msgMeta != null) {
                            if (previous.msgMeta.operationUser != null) {
                                int visibility = View.VISIBLE;
                                ImageView imageView = botMessageViewHolder.avatarView;
                                if (chat.getStatus() == 2 || chat.getStatus() == 4) {
                                    visibility = View.INVISIBLE;
                                }
                                imageView.setVisibility(visibility);
                            } else {
                                botMessageViewHolder.avatarView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            botMessageViewHolder.avatarView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        botMessageViewHolder.avatarView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The state row is hidden by default and shown only by the last-row branch below, so
            // recycled holders do not keep it.
            botMessageViewHolder.stateLayout.setVisibility(View.GONE);
            // The order matters, and the first matching case wins. A typing row never shows time.
            // A selected row always shows time. Within a run of the same sender only the last row
            // shows time. The last row on the right side shows the state row instead of time.
            if (holder instanceof TypingViewHolder) {
                botMessageViewHolder.senderTimeContainer.setVisibility(View.GONE);
            } else if (selectedPosition == position) {
                botMessageViewHolder.senderTimeContainer.setVisibility(View.VISIBLE);
            } else if (next != null && ChatUtils.normalize(next.sender).equals(message.sender) && next.type != 5) {
                botMessageViewHolder.senderTimeContainer.setVisibility(View.GONE);
            } else if (next == null && getItemViewType(position) / 100 == 2) {
                botMessageViewHolder.stateLayout.setVisibility(View.VISIBLE);
                botMessageViewHolder.senderTimeContainer.setVisibility(View.GONE);
            } else {
                botMessageViewHolder.senderTimeContainer.setVisibility(View.VISIBLE);
            }

            // The sender name shows on the first row of a run: the list start, a change of sender,
            // or the row right after an info row.
            if (previous == null || !ChatUtils.normalize(previous.sender).equals(message.sender) || previous.type == 5) {
                botMessageViewHolder.senderNameContainer.setVisibility(View.VISIBLE);
            } else {
                botMessageViewHolder.senderNameContainer.setVisibility(View.GONE);
            }
            // A message that carries operationUser shows its name even in the middle of a run,
            // which overrides the grouping above.
            if (!(message.msgMeta == null || message.msgMeta.operationUser == null)) {
                botMessageViewHolder.senderNameContainer.setVisibility(View.VISIBLE);
            }
            // A tap toggles selection. For example, with row 2 selected, tapping row 4 sets
            // selectedPosition to 4 and redraws rows 4 and 2. Tapping row 4 again sets it to -1
            // and redraws row 4. The position is read from the holder at tap time, because the
            // captured position can be out of date after inserts.
            botMessageViewHolder.messageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardInputState cardInputState = CardInputState.this;
                    if (cardInputState.actionListener != null) {
                        int newPos = holder.getAdapterPosition();
                        int oldPos = cardInputState.selectedPosition;
                        cardInputState.selectedPosition = newPos;
                        if (oldPos == newPos) {
                            cardInputState.selectedPosition = -1;
                        }
                        // When the holder has no adapter position (-1), selectedPosition becomes
                        // -1 but no row is redrawn.
                        if (newPos != -1) {
                            cardInputState.notifyItemChanged(newPos);
                            if (oldPos != -1) {
                                cardInputState.notifyItemChanged(oldPos);
                            }
                        }
                    }
                }
            });
            ImageView failedIcon = botMessageViewHolder.statusFailedIcon;
            // Only holders whose layout has a failure icon get this sheet. For the others the
            // field is null and nothing is attached.
            if (failedIcon != null) {
                failedIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CardClickListener adapterListener = CardInputState.this.actionListener;
                        ChatMessage adapterMessage = message;
                        ChatFragment fragment = (ChatFragment) adapterListener;
                        // A null listener throws here, before any dialog is built, because the
                        // sheet needs the fragment's activity.
                        Objects.requireNonNull(fragment);
                        final BottomSheetDialog dialog = new BottomSheetDialog(fragment.getActivity());
                        View messageActionSheetView = fragment.getActivity().getLayoutInflater().inflate(R.layout.siq_bottomsheet_message_faillure,  null);
                        final LinearLayout resendLayout = messageActionSheetView.findViewById(R.id.siq_resend_layout);
                        LinearLayout copyLayout = messageActionSheetView.findViewById(R.id.siq_copy_layout);
                        LinearLayout deleteLayout = messageActionSheetView.findViewById(R.id.siq_delete_layout);
                        ImageView resendImageView = messageActionSheetView.findViewById(R.id.siq_resend_imageview);
                        ImageView copyImageView = messageActionSheetView.findViewById(R.id.siq_copy_imageview);
                        ImageView deleteImageView = messageActionSheetView.findViewById(R.id.siq_delete_imageview);
                        // Only the dark theme tints the resend and copy icons from a theme
                        // attribute. The delete icon is always tinted red.
                        if (AppUtils.getThemeName(resendImageView.getContext()).equalsIgnoreCase("DARK")) {
                            resendImageView.setColorFilter(AppUtils.resolveThemeColor(resendImageView.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
                            copyImageView.setColorFilter(AppUtils.resolveThemeColor(copyImageView.getContext(), R.attr.siq_dropdown_downarrow_iconcolor));
                        }
                        deleteImageView.setColorFilter(Color.RED);
                        TextView siq_resend_textview = messageActionSheetView.findViewById(R.id.siq_resend_textview);
                        siq_resend_textview.setTypeface(AppConfig.regularFont);
                        TextView siq_copy_textview = messageActionSheetView.findViewById(R.id.siq_copy_textview);
                        siq_copy_textview.setTypeface(AppConfig.regularFont);
                        TextView siq_delete_textview = messageActionSheetView.findViewById(R.id.siq_delete_textview);
                        siq_delete_textview.setTypeface(AppConfig.regularFont);
                        // Resend is hidden when the fragment's chat has status 3 or 4. Its click
                        // listener is still attached below, but a hidden view receives no taps.
                        if (fragment.chat != null && (fragment.chat.getStatus() == 4 || fragment.chat.getStatus() == 3)) {
                            resendLayout.setVisibility(View.GONE);
                        }
                        // Text messages (types 1 and 2) can be copied and resent as messages.
                        // Every other type hides copy and retries as a file, and that listener
                        // also gets the resend layout.
                        if (adapterMessage.type == 1 || adapterMessage.type == 2) {
                            copyLayout.setVisibility(View.VISIBLE);
                            resendLayout.setOnClickListener(new ResendMessageClickListener(fragment, adapterMessage, dialog));
                            copyLayout.setOnClickListener(new CopyMessageClickListener(fragment, adapterMessage, dialog));

                        } else {
                            copyLayout.setVisibility(View.GONE);
                            resendLayout.setOnClickListener(new RetryFileClickListener(fragment, adapterMessage, resendLayout, dialog));
                        }
                        deleteLayout.setOnClickListener(new DeleteMessageClickListener(fragment, adapterMessage, dialog));
                        // The content view must be set before show so the sheet opens with these
                        // options.
                        dialog.setContentView(messageActionSheetView);
                        dialog.show();

                    }
                });
            }

            // Rows default to a 16dp bottom gap. It shrinks to 4dp when the next row continues the
            // same sender's run (not an info row), and it is always 4dp for product cards (types
            // 32 and 33).
            int marginBottom = AppConfig.dpToPx(16f);
            if (next != null && ChatUtils.normalize(next.sender).equals(message.sender) && next.type != 5) {
                marginBottom = AppConfig.dpToPx(4f);
            }
            if (message.type == 32 || message.type == 33) {
                marginBottom = AppConfig.dpToPx(4f);
            }
            // The margin is stored on the holder rather than applied to a view here.
            botMessageViewHolder.bottomMargin = marginBottom;
            botMessageViewHolder.messageLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((ChatFragment) CardInputState.this.actionListener).showMessageOptions(message);
                    // Returning true consumes the long press, so the message's tap listener does
                    // not also fire.
                    return true;
                }
            });
            // Only types 1 and 2 are TextMessageHolder here. Other types handled by the default
            // text layout in onCreateViewHolder but not listed below get no bind call, only the
            // shared settings above.
            if (message.type == 1 || message.type == 2) {
                TextMessageHolder textMessageHolder = (TextMessageHolder) holder;
                String str = message.text;
                // Set only for a horizontal-rule text ("***" or "---") that was not sent by a "$" sender
                boolean z = str != null && Pattern.compile("(^|[\\n])(\\*{3,}|\\-{3,})(?=$|[\\n])(.*)").matcher(str).matches() && !message.sender.startsWith("$");
                // The match covers the whole string, and .* does not cross a newline. "***" and
                // "\n---" match. "--- x" fails because the lookahead needs an end or a newline
                // right after the dashes. "---\nhi" fails because .* cannot consume the newline.
                textMessageHolder.hasVisitorName = z;
                // cursor.isFirst() tells whether this row is cursor row 0. It is only correct
                // because the cursor was positioned on this row again after the neighbour reads.
                textMessageHolder.bind(chat, message, cursor.isFirst());
            } else if (message.type == 3 || message.type == 38) {
                ((ImageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 4) {
                ((FileMessageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 7) {
                ((AudioMessageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 24) {
                ((LocationMessageHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 23) {
                ((TypingViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 25) {
                ((FeedbackViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 26) {
                ((LogCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 31) {
                ((LogCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 9 || message.type == 13) {
                ((SelectionCardViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 11) {
                ((HappinessRatingViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 12) {
                ((LikeRatingViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 14 || message.type == 16) {
                ((CalendarCardViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 17 || message.type == 18) {
                ((TimeslotCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 20 || message.type == 21) {
                ((SliderCardViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 15) {
                ((RatingCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 19) {
                ((LocationCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 10) {
                ((LinkCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 8) {
                ((CardMessageViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 22) {
                ((ArticlesCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 27) {
                ((NameInputCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 28) {
                ((EmailCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 30) {
                ((UrlInputCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 29) {
                ((PhoneInputCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 32) {
                ((SingleProductCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 33) {
                ((MultipleProductCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 34) {
                ((DropdownCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 35) {
                ((BotPhrasesViewHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 36) {
                ((PasswordInputCardHolder) holder).bind(chat, message, cursor.isFirst());
            } else if (message.type == 37) {
                ((ArticleCardHolder) holder).bind(chat, message, cursor.isFirst());
            }
        }
    }

    /**
     * Reverses the encoding of getItemViewType. 3 gives an info row. Any other value is split into
     * a side digit and a message type, which picks the inner layout and the holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only the exact value 3 is an info row. Every other value is treated as a bubble.
        if (viewType == 3) {
            View itemView = inflater.inflate(R.layout.siq_item_msg_info, parent, false);
            viewHolder = new InfoMessageViewHolder(itemView);
        } else {
            RelativeLayout msgContentLayout;
            BotMessageViewHolder botMessageViewHolder;
            // For example, 203 gives side 2 (right) and type 3 (image), and 102 gives side 1
            // (left) and type 2, which falls to the default text layout.
            int type = viewType / 100;
            viewType = viewType % 100;
            View baseView;
            // Side 1 uses the left shell with the operator background colour, and every other side
            // uses the right shell with the visitor colour. Both get a rounded rectangle with a
            // 12dp radius.
            if (type == 1) {
                baseView = inflater.inflate(R.layout.siq_item_msg_base_left, parent, false);
                msgContentLayout = baseView.findViewById(R.id.siq_msg_container);
                msgContentLayout.setBackground(AppUtils.createRoundedShape(GradientDrawable.RECTANGLE, AppUtils.resolveThemeColor(baseView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12.0f), 0,0));
            } else {
                baseView = inflater.inflate(R.layout.siq_item_msg_base_right, parent, false);
                msgContentLayout = baseView.findViewById(R.id.siq_msg_container);
                msgContentLayout.setBackground(AppUtils.createRoundedShape(GradientDrawable.RECTANGLE, AppUtils.resolveThemeColor(baseView.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor), AppConfig.dpToPx(12.0f), 0,0));
            }
            msgContentLayout = (RelativeLayout) baseView.findViewById(R.id.siq_msg_container);
            // In Java a switch matches case labels wherever they stand, so the default sitting
            // among the cases still catches only unlisted types, such as 1 and 2. Every holder
            // gets type == 1 to know it is on the left side.
            switch (viewType) {
                case 3:
                case 38:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_img, parent, false));
                    botMessageViewHolder = new ImageViewHolder(baseView, type == 1, this.imageOptions, this.actionListener);
                    break;
                case 4:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_att, parent, false));
                    botMessageViewHolder = new FileMessageViewHolder(baseView, type == 1, this.actionListener);
                    break;
                default:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_text, parent, false));
                    botMessageViewHolder = new TextMessageHolder(baseView, type == 1, this.actionListener);
                    break;
                case 7:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_audio, parent, false));
                    botMessageViewHolder = new AudioMessageViewHolder(baseView, type == 1);
                    break;
                case 8:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_image, parent, false));
                    botMessageViewHolder = new CardMessageViewHolder(baseView, type == 1, this.actionListener);
                    break;
                case 9:
                case 13:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_selection, parent, false));
                    // Types 9 and 13 share one layout and holder, so the holder gets viewType to
                    // tell them apart. The timeslot and slider holders get it for the same reason.
                    botMessageViewHolder = new SelectionCardViewHolder(baseView, type == 1, this.listener, viewType, this.actionListener);
                    break;
                case 10:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_links, parent, false));
                    botMessageViewHolder = new LinkCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 11:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_happiness_rating, parent, false));
                    botMessageViewHolder = new HappinessRatingViewHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 12:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_like_rating, parent, false));
                    botMessageViewHolder = new LikeRatingViewHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 14:
                case 16:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_calendar, parent, false));
                    botMessageViewHolder = new CalendarCardViewHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 15:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_star_rating, parent, false));
                    botMessageViewHolder = new RatingCardHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 17:
                case 18:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_timeslot, parent, false));
                    botMessageViewHolder = new TimeslotCardHolder(baseView, type == 1, this.listener, viewType, this.actionListener);
                    break;
                case 19:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_location, parent, false));
                    botMessageViewHolder = new LocationCardHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 20:
                case 21:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_slider, parent, false));
                    botMessageViewHolder = new SliderCardViewHolder(baseView, type == 1, this.listener, viewType, this.actionListener);
                    break;
                case 22:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_articles, parent, false));
                    botMessageViewHolder = new ArticlesCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 23:
                    // The typing layout follows a theme attribute. A resolved value of 0 selects
                    // the style0 layout, and any other value selects style1.
                    Context context = msgContentLayout.getContext();
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.siq_chat_message_typingIndicator_style, outValue, true);
                    if (outValue.data == 0) {
                        View dotItemLayout = inflater.inflate(R.layout.siq_item_typing_style0, parent, false);
                        msgContentLayout.addView(dotItemLayout);
                    } else {
                        View waveItemLayout = inflater.inflate(R.layout.siq_item_typing_style1, parent, false);
                        msgContentLayout.addView(waveItemLayout);
                    }
                    botMessageViewHolder = new TypingViewHolder(baseView, type == 1);
                    break;
                case 24:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_location, parent, false));
                    botMessageViewHolder = new LocationMessageHolder(baseView, type == 1);
                    break;
                case 25:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_feedback, parent, false));
                    botMessageViewHolder = new FeedbackViewHolder(baseView, type == 1);
                    break;
                case 26:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false));
                    botMessageViewHolder = new LogCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 27:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_input_name, parent, false));
                    // The input card holders also get the adapter itself, unlike the display-only
                    // cards.
                    botMessageViewHolder = new NameInputCardHolder(baseView, type == 1, this.listener, this, this.actionListener);
                    break;
                case 28:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_input_email, parent, false));
                    botMessageViewHolder = new EmailCardHolder(baseView, type == 1, this.listener, this, this.actionListener);
                    break;
                case 30:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_input_url, parent, false));
                    botMessageViewHolder = new UrlInputCardHolder(baseView, type == 1, this.listener, this, this.actionListener);
                    break;
                case 29:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_input_phone, parent, false));
                    botMessageViewHolder = new PhoneInputCardHolder(baseView, type == 1, this.listener, this, this.actionListener);
                    break;
                case 31:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_requestlog, parent, false));
                    botMessageViewHolder = new LogCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 32:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_single_product, parent, false));
                    botMessageViewHolder = new SingleProductCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 33:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_multiple_product, parent, false));
                    botMessageViewHolder = new MultipleProductCardHolder(baseView, type == 1, this.actionListener);
                    break;
                case 34:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_dropdown, parent, false));
                    botMessageViewHolder = new DropdownCardHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 35:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_phrases, parent, false));
                    botMessageViewHolder = new BotPhrasesViewHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
                case 36:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_widget_input_password, parent, false));
                    botMessageViewHolder = new PasswordInputCardHolder(baseView, type == 1, this.listener, this, this.actionListener);
                    break;
                case 37:
                    msgContentLayout.addView(inflater.inflate(R.layout.siq_item_msg_resource_sharing, parent, false));
                    botMessageViewHolder = new ArticleCardHolder(baseView, type == 1, this.listener, this.actionListener);
                    break;
            }
            // Every bubble holder gets the adapter's current listener here, once at creation,
            // including holders whose constructors did not take it.
            botMessageViewHolder.listener = this.listener;
            viewHolder = botMessageViewHolder;
        }
        return viewHolder;
    }




    /**
     * Each input card holder is its own text watcher. It is added on attach and removed on detach,
     * so it only listens while on screen and a reused holder does not pile up watchers. A new
     * input card type needs matching entries in both methods.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof NameInputCardHolder) {
            NameInputCardHolder nameHolder = (NameInputCardHolder) holder;
            nameHolder.editText.addTextChangedListener(nameHolder);
        } else if (holder instanceof EmailCardHolder) {
            EmailCardHolder emailHolder = (EmailCardHolder) holder;
            emailHolder.emailInput.addTextChangedListener(emailHolder);
        } else if (holder instanceof UrlInputCardHolder) {
            UrlInputCardHolder urlHolder = (UrlInputCardHolder) holder;
            urlHolder.editText.addTextChangedListener(urlHolder);
        } else if (holder instanceof PhoneInputCardHolder) {
            PhoneInputCardHolder phoneHolder = (PhoneInputCardHolder) holder;
            phoneHolder.phoneEditText.addTextChangedListener(phoneHolder);
        } else if (holder instanceof PasswordInputCardHolder) {
            PasswordInputCardHolder passwordHolder = (PasswordInputCardHolder) holder;
            passwordHolder.editText.addTextChangedListener(passwordHolder);
        }
    }

    /**
     * Mirrors onViewAttachedToWindow. Each type must remove the watcher from the same field it was
     * added to, or the old watcher stays on the field.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof NameInputCardHolder) {
            NameInputCardHolder nameHolder = (NameInputCardHolder) holder;
            nameHolder.editText.removeTextChangedListener(nameHolder);
        } else if (holder instanceof EmailCardHolder) {
            EmailCardHolder emailHolder = (EmailCardHolder) holder;
            emailHolder.emailInput.removeTextChangedListener(emailHolder);
        } else if (holder instanceof UrlInputCardHolder) {
            UrlInputCardHolder urlHolder = (UrlInputCardHolder) holder;
            urlHolder.editText.removeTextChangedListener(urlHolder);
        } else if (holder instanceof PhoneInputCardHolder) {
            PhoneInputCardHolder phoneHolder = (PhoneInputCardHolder) holder;
            phoneHolder.phoneEditText.removeTextChangedListener(phoneHolder);
        } else if (holder instanceof PasswordInputCardHolder) {
            PasswordInputCardHolder passwordHolder = (PasswordInputCardHolder) holder;
            passwordHolder.editText.removeTextChangedListener(passwordHolder);
        }
    }

    /**
     * Recycling frees the typing holder's resources and drops the card image, so a reused card
     * holder does not show the old picture before its next bind.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof TypingViewHolder) {
            ((TypingViewHolder) holder).releaseResources();
        } else if (holder instanceof CardMessageViewHolder) {
            ((CardMessageViewHolder) holder).cardImage.setImageDrawable(null);
        }
    }
}
