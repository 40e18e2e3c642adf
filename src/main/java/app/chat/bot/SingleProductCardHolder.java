/*
 * Renders a bot chat message as a single product card: formatted text, a title and subtitle, a
 * horizontally paged strip of images with a dot indicator, and a vertical list of action buttons.
 * The constructor finds and styles the views once. Because the holder is reused, bind resets and
 * then refills them for each message. Client actions are checked against the registered listener
 * names before the actions adapter receives them. Action rows read and rewrite shared ChatInfo
 * entries in HashtableCache.hashtables and restart a countdown LoaderTimer for a pending action;
 * when it runs out, the adapter's onFinish marks the entry as timed out and redraws the rows.
 */
package app.chat.bot;

import androidx.recyclerview.widget.PagerSnapHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.commons.PagerScrollingIndicator;
import com.zoho.livechat.android.R;
import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;

import app.util.AppUtils;
import app.chat.ChatConfig;
import app.chat.ChatInfo;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.launcher2.HashtableCache;
import app.launcher2.LoaderTimer;
import app.launcher2.RecyclerDotHelper;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import app.livechat.sync.TimeUtils;

/**
 * View holder for the single-product card. Its fields are public so the nested adapters and their
 * listeners can reach the views and the current adapters.
 */
public class SingleProductCardHolder extends BotMessageViewHolder {

	public ImagesAdapter imagesAdapter;
	public ActionsAdapter actionsAdapter;
	public CardClickListener callback;
	/**
	 * Index into the card's elements that the actions adapter uses to pick the element id recorded
	 * with a client action. It starts at 0.
	 */
	public int selectedPosition = 0;

	public TextView titleView, textView, subtitleView;
	public LinearLayout textParent, imagesParent, productLayout, scrollingIndicatorParent;
	public RecyclerView actionsList, imagesList;
	public LinearLayoutManager actionsLayoutManager, imagesLayoutManager;
	/**
	 * Kept so that each image bind can detach the previous scroll listener before adding its own.
	 */
	private RecyclerView.OnScrollListener imagesScrollListener;

	public SingleProductCardHolder(View itemView, boolean roundedCorners, CardClickListener callback) {
		super(itemView, roundedCorners);
		this.callback = callback;
		productLayout = itemView.findViewById(R.id.siq_chat_card_type_single_product);
		// This width is replaced a few steps below by a wider one.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RecyclerView.LayoutParams.WRAP_CONTENT);
		productLayout.setLayoutParams(params);
		textParent = itemView.findViewById(R.id.siq_chat_card_text_parent);
		textParent.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(textParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
		imagesParent = itemView.findViewById(R.id.siq_chat_card_images_list_parent);
		imagesParent.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(imagesParent.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), AppConfig.dpToPx(12), 0, 0));
		// The final card width is the bubble's maximum width plus 20dp, and these params overwrite
		// the earlier ones. For example, a 260px maximum width at density 2 gives 260 + 40 =
		// 300px.
		int width = getMaxWidth() + AppConfig.dpToPx(20);
		params = new RelativeLayout.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT);
		productLayout.setLayoutParams(params);
		FrameLayout imagesListLayout = itemView.findViewById(R.id.siq_chat_card_images_list_layout);
		scrollingIndicatorParent = itemView.findViewById(R.id.scrollingIndicatorParent);
		scrollingIndicatorParent.setBackground(AppUtils.createRoundedShape(0, AppUtils.resolveThemeColor(scrollingIndicatorParent.getContext(), R.attr.siq_scrollingindicator_backgroundcolor), AppConfig.dpToPx(12), 0, 0));
		imagesList = itemView.findViewById(R.id.siq_chat_card_images_list);
		// This manager is attached in bind, and only when the card has image elements.
		imagesLayoutManager = new LinearLayoutManager(imagesList.getContext(), RecyclerView.HORIZONTAL, false);
		// The snap helper makes the image strip settle on one image per swipe, like a pager.
		PagerSnapHelper snapHelper = new PagerSnapHelper();
		snapHelper.attachToRecyclerView(imagesList);
		textView = itemView.findViewById(R.id.siq_chat_card_text);
		textView.setTypeface(AppConfig.regularFont);
		titleView = itemView.findViewById(R.id.siq_chat_card_title_text);
		titleView.setTypeface(AppConfig.mediumFont);
		subtitleView = itemView.findViewById(R.id.siq_chat_card_subtitle_text);
		subtitleView.setTypeface(AppConfig.regularFont);
		actionsList = itemView.findViewById(R.id.siq_chat_card_actions_list);
		// SRC_ATOP tints the existing background drawable with the theme button color and keeps
		// its shape.
		actionsList.getBackground().setColorFilter(AppUtils.resolveThemeColor(actionsList.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
		// Uses the default vertical orientation for the action rows.
		actionsLayoutManager = new LinearLayoutManager(actionsList.getContext());
	}

	@Override
	public void bind(Chat successObject, ChatMessage message, boolean isAppend) {
		super.bind(successObject, message, isAppend);
		Context context = itemView.getContext();
		String text = message.text;
		// The text is formatted, then rich-text spans for links, quotes and bullets are applied in
		// theme colors, and separator markers of ten underscores are replaced in place.
		text = ChatUtils.formatText(text);
		int textcolor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
		int quotecolor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
		int bulletcolor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
		SpannableStringBuilder builder = AppUtils.applyRichText(context, new SpannableStringBuilder(text), textcolor, quotecolor, bulletcolor, false);
		AppUtils.replaceSeparatorLines(builder, "__________");
		textView.setText(builder);
		// These are cleared because the holder is recycled. A card without a title, subtitle,
		// images or actions must not keep the previous message's content.
		titleView.setText(null);
		subtitleView.setText(null);
		imagesList.setAdapter(null);
		actionsList.setAdapter(null);
		CardMessage msgMeta = message.msgMeta;
		if (msgMeta != null) {
			CardMessage.DisplayCard displayCard = msgMeta.displayCard;
			if (displayCard != null) {
				// A missing or empty elements list leaves the image strip without an adapter.
				if (displayCard.elements != null && displayCard.elements.size() > 0) {
					imagesList.setLayoutManager(imagesLayoutManager);
					imagesAdapter = new ImagesAdapter(msgMeta.displayCard, message);
					imagesList.setAdapter(imagesAdapter);
					PagerScrollingIndicator scrollingIndicator = itemView.findViewById(R.id.scrollingIndicator);
					RecyclerDotHelper dotHelper = new RecyclerDotHelper();
					// The indicator is attached on every bind, each time with a new dot helper.
					scrollingIndicator.attach(imagesList, dotHelper);
				}
				String title = displayCard.title;
				titleView.setText(title);
				String subtitle = displayCard.subtitle;
				subtitleView.setText(subtitle);
				// This local shadows the field of the same name, so the field is written as
				// this.actionsList below.
				ArrayList<Hashtable> actionsList = displayCard.actions;
				if (actionsList != null) {
					// Drop the client actions that are not in the allowed list
					for (int j = actionsList.size() - 1; j >= 0; j--) {
						Hashtable action = actionsList.get(j);
						if (action != null) {
							String actionType = ChatUtils.getStringValue(action.get("type"));
							// Entries of any other type, and null entries, are kept.
							if ("client_action".equalsIgnoreCase(actionType)) {
								String clientActionName = ChatUtils.getStringValue(action.get("clientaction_name"));
								List<String> actions = ChatConfig.ListenerRegistry.listeners;
								if (!actions.contains(clientActionName)) {
									actionsList.remove(j);
								}
							}
						}
					}
				}
				// If filtering removed every entry, the actions list is left without an adapter.
				if (actionsList != null && actionsList.size() > 0) {
					this.actionsList.setLayoutManager(actionsLayoutManager);
					actionsAdapter = new ActionsAdapter(actionsList, msgMeta.displayCard, message);
					this.actionsList.setAdapter(actionsAdapter);
				}
			}
		}
	}

	/**
	 * Adapter over the card's elements. Each row loads the element's "image" value through the
	 * Universal Image Loader singleton.
	 */
	public class ImagesAdapter extends RecyclerView.Adapter {

		public ChatMessage message;
		public ArrayList<Hashtable> images;

		public ImagesAdapter(CardMessage.DisplayCard displayCard, ChatMessage message) {
			images = displayCard.elements;
			this.message = message;
		}

		public SingleProductCardHolder getOwner() {
			return SingleProductCardHolder.this;
		}

		@Override
		public int getItemCount() {
			return images == null ? 0 : images.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_images_item, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ImageViewHolder imageHolder = (ImageViewHolder) holder;
			try {
				// The holder's adapter position is read instead of the position argument. A failed
				// lookup or cast is caught, leaving the row as far as it was bound.
				String image = (String) images.get(imageHolder.getAdapterPosition()).get("image");
				imageHolder.imageView.setVisibility(View.VISIBLE);
				if (image != null) {
					ImageLoader.getInstance().displayImage(image, imageHolder.imageView);
				}
				// Removing before adding keeps a single ImagesScrollListener on the strip, even
				// though every row bind creates a new one.
				imagesList.removeOnScrollListener(imagesScrollListener);
				imagesScrollListener = new ImagesScrollListener(this);
				imagesList.addOnScrollListener(imagesScrollListener);
			} catch (Exception e) {
				boolean debugEnabled = AppConfig.debugEnabled;
			}
			// This sits outside the try, so the click listener is set even when reading the image
			// failed.
			imageHolder.imageView.setOnClickListener(new AdapterItemClickListener(this, imageHolder));
		}

		public class ImageViewHolder extends RecyclerView.ViewHolder {

			public ImageView imageView;
			public CardView cardView;
			public LinearLayout imageParent;

			public ImageViewHolder(View view) {
				super(view);
				imageParent = view.findViewById(R.id.siq_chat_card_type_image);
				imageParent.setBackgroundColor(AppUtils.resolveThemeColor(imageParent.getContext(), R.attr.siq_backgroundcolor));
				cardView = view.findViewById(R.id.siq_chat_card_type_image_layout);
				cardView.getBackground().setColorFilter(AppUtils.resolveThemeColor(cardView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator), PorterDuff.Mode.SRC_ATOP);
				ProgressBar progressBar = view.findViewById(R.id.siq_chat_card_image_progressBar);
				imageView = view.findViewById(R.id.siq_chat_card_image);
			}
		}
	}

	/**
	 * Adapter over the filtered action entries. It also listens to the LoaderTimers it starts, so
	 * a finished countdown updates the stored ChatInfo and redraws the rows.
	 */
	public class ActionsAdapter extends RecyclerView.Adapter implements LoaderTimerListener<ChatInfo> {

		public ArrayList<Hashtable> items;
		public CardMessage.DisplayCard card;
		public ChatMessage message;
		/**
		 * Holds the last timer taken from, or started for, a matching cache entry.
		 */
		public LoaderTimer timer;

		public ActionsAdapter(ArrayList<Hashtable> items, CardMessage.DisplayCard card, ChatMessage message) {
			this.items = items;
			this.card = card;
			this.message = message;
		}

		/**
		 * Finds the first cached table whose ChatInfo under message.msgId has attenderId equal to
		 * chatName, attenderEmail equal to id, and attenderName equal to chatId. It removes that
		 * table, and when b is false it appends table to the end of the list. With b true the
		 * entry is only removed, and if nothing matches the cache is left unchanged.
		 */
		public final void replaceStoredAction(Hashtable table, ChatMessage message, String chatId, String id, String chatName, boolean b) {
			//noinspection unchecked
			ArrayList<Hashtable> hashtables = HashtableCache.hashtables;
			for (int i = 0; i < hashtables.size(); i++) {
				Hashtable hashtable = hashtables.get(i);
				if (hashtable != null) {
					ChatInfo chatInfo = (ChatInfo) hashtable.get(message.msgId);
					if (chatInfo != null && chatInfo.attenderId.equals(chatName) && chatInfo.attenderEmail.equals(id) && chatInfo.attenderName.equals(chatId)) {
						hashtables.remove(i);
						if (!b) {
							hashtables.add(table);
						}
						HashtableCache.hashtables = hashtables;
						return;
					}
				}
			}
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ActionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.siq_widget_actions_item, parent, false));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ActionViewHolder actionHolder = (ActionViewHolder) holder;
			try {
				// Cleared first because a recycled row may still hold the listener of a different
				// action type.
				actionHolder.actionsParent.setOnClickListener(null);
				Hashtable item = items.get(position);
				String name = (String) item.get("label");
				String email = (String) item.get("name");
				String type = (String) item.get("type");
				ChatMessage chatMessage = this.message;
				CardMessage.DisplayCard card = this.card;
				// If the card has no element at selectedPosition, no element id is recorded.
				String elementId = card.elements != null && selectedPosition < card.elements.size() ? (String) ((Hashtable) card.elements.get(selectedPosition)).get("id") : null;
				actionHolder.labelView.setText(name);
				actionHolder.labelView.setVisibility(View.VISIBLE);
				actionHolder.labelView.setTextColor(AppUtils.resolveThemeColor(actionHolder.labelView.getContext(), R.attr.colorAccent));
				actionHolder.progressBar.setVisibility(View.GONE);
				// A missing type matches no branch, so that row gets no click listener.
				if ("url".equalsIgnoreCase(type)) {
					String link = (String) item.get("link");
					actionHolder.actionsParent.setOnClickListener(new StringClickListener(this, link));
				} else if ("client_action".equalsIgnoreCase(type)) {
					// Used as the attenderId when looking up this row's cache entry.
					String botName = (String) item.get("clientaction_name");
					//noinspection unchecked
					ArrayList<Hashtable> hashtables = HashtableCache.hashtables;
					if (hashtables != null && hashtables.size() > 0) {
						for (int i = 0; i < hashtables.size(); i++) {
							Hashtable hashtable = hashtables.get(i);
							if (hashtable != null) {
								ChatInfo chatInfo = (ChatInfo) hashtable.get(chatMessage.msgId);
								// A cached entry belongs to this row when, under this message's
								// msgId key, its attenderId is the client action name, its
								// attenderEmail is the "label" value and its attenderName is the
								// "name" value.
								if (chatInfo != null && chatInfo.attenderId.equals(botName) && chatInfo.attenderEmail.equals(name) && chatInfo.attenderName.equals(email)) {
									timer = chatInfo.timer;
									boolean f = false;
									// Restart the countdown with the seconds left of the action timeout
									long timeLong = chatInfo.timeMillis;
									if (timeLong != 0) {
										// The timeout comes from session preferences and defaults
										// to 30000 ms, which the integer division turns into 30
										// seconds.
										long milliseconds = AppConfig.sessionPrefs.getLong("timeout", 30000);
										int currentTimeTimeStamp = (int) milliseconds / 1000;
										// For a positive timestamp, seconds left equals the
										// timeout minus the seconds elapsed since it. For example,
										// a 30000 ms timeout stored 12 s ago gives 30 - 12 = 18,
										// which starts an 18000 ms timer with 1 s ticks. A
										// negative timestamp gives 0, and a zero timestamp skips
										// the restart entirely.
										if (timeLong > 0) {
											long elapsedTime = TimeUtils.getElapsedTime();
											long elapsed = elapsedTime - timeLong;
											long elapsedSeconds = elapsed / 1000;
											currentTimeTimeStamp = currentTimeTimeStamp - (int) (elapsedSeconds);
										} else {
											currentTimeTimeStamp = 0;
										}
										if (currentTimeTimeStamp != 0) {
											f = true;
											// The previous timer is cancelled so that only the new
											// one reports onFinish to this adapter.
											if (timer != null) {
												timer.cancel();
											}
											timer = new LoaderTimer(1000 * currentTimeTimeStamp, 1000, chatInfo);
											timer.listeners.add(this);
											timer.start();
											// Storing the timer on the ChatInfo lets the next bind
											// of this row find it and cancel it.
											chatInfo.timer = timer;
										}
									}
									// A non-null isBotAttender means the action has a result. The
									// label shows departmentName, with "Timeout" replaced by the
									// localized timed-out text. It turns green for "success" and
									// red for "failure" or "timeout"; any other result keeps the
									// accent color.
									if (chatInfo.isBotAttender != null) {
										actionHolder.labelView.setVisibility(View.VISIBLE);
										if (chatInfo.departmentName != null) {
											if (chatInfo.departmentName.equalsIgnoreCase("Timeout")) {
												String str = actionHolder.labelView.getContext().getResources().getString(R.string.livechat_message_timedout);
												actionHolder.labelView.setText(str);
											} else {
												actionHolder.labelView.setText(chatInfo.departmentName);
											}
											if (chatInfo.isBotAttender.equalsIgnoreCase("success")) {
												actionHolder.labelView.setTextColor(Color.GREEN);
											} else if (chatInfo.isBotAttender.equalsIgnoreCase("failure") || chatInfo.isBotAttender.equalsIgnoreCase("timeout")) {
												actionHolder.labelView.setTextColor(Color.RED);
											}
										}
										// The new ChatInfo carries the restarted timer only when f
										// is set. The arguments are ordered so that
										// replaceStoredAction matches the same entry (chatName is
										// botName, id is name, chatId is email). With true as the
										// last argument, that entry is removed from the cache and
										// hash is not stored.
										chatInfo = new ChatInfo(chatMessage.msgId, elementId, email, name, botName, false, null, null, 0, f ? timer : null);
										Hashtable hash = new Hashtable();
										hash.put(chatMessage.msgId, chatInfo);
										replaceStoredAction(hash, chatMessage, email, name, botName, true);
									} else {
										// Without a result the action is still pending, so a
										// spinner replaces the label.
										actionHolder.progressBar.setVisibility(View.VISIBLE);
										actionHolder.labelView.setVisibility(View.GONE);
									}
									// Only the first matching entry is used.
									break;
								} else {
									actionHolder.progressBar.setVisibility(View.GONE);
								}
							}
						}
					}
					// Every client action row gets the duplicate-check listener, whether or not a
					// cache entry matched.
					actionHolder.actionsParent.setOnClickListener(new CardDuplicateCheckListener(this, chatMessage, botName, name, email));
				}
				// The divider under the last row is hidden. With three actions, positions 0 and 1
				// show it and position 2 does not.
				if (position == getItemCount() - 1) {
					actionHolder.divider.setVisibility(View.GONE);
				} else {
					actionHolder.divider.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				boolean debugEnabled = AppConfig.debugEnabled;
			}
		}

		@Override
		public void onFinish(ChatInfo chatInfo) {
			Objects.requireNonNull(chatInfo);
			// onBindViewHolder reads these values: "timeout" paints the label red, "Timeout"
			// becomes the localized timed-out text, and a timeMillis of 0 prevents another
			// restart.
			chatInfo.isBotAttender = "timeout";
			chatInfo.departmentName = "Timeout";
			chatInfo.timeMillis = 0;
			Hashtable hash = new Hashtable();
			hash.put(chatInfo.chatId, chatInfo);
			//noinspection unchecked
			ArrayList<Hashtable> hashtables = HashtableCache.hashtables;
			if (hashtables != null) {
				// The first entry under chatInfo.chatId that matches on all three attender fields
				// is replaced by the updated one and moved to the end of the list. If nothing
				// matches, the list is unchanged.
				for (int i = 0; i < hashtables.size(); i++) {
					Hashtable hashtable = hashtables.get(i);
					if (hashtable != null) {
						ChatInfo storedInfo = (ChatInfo) hashtable.get(chatInfo.chatId);
						if (storedInfo != null && storedInfo.attenderId.equals(chatInfo.attenderId) && storedInfo.attenderEmail.equals(chatInfo.attenderEmail) && storedInfo.attenderName.equals(chatInfo.attenderName)) {
							hashtables.remove(i);
							hashtables.add(hash);
							break;
						}
					}
				}
			}
			HashtableCache.hashtables = hashtables;
			// This is the holder's current actionsAdapter field, which redraws every row so the
			// timeout label appears.
			actionsAdapter.notifyDataSetChanged();
		}

		@Override
		public void onTick(int millisUntilFinished) {

		}

		public class ActionViewHolder extends RecyclerView.ViewHolder {

			public TextView labelView;
			public LinearLayout actionsParent;
			public ProgressBar progressBar;
			public View divider;

			public ActionViewHolder(View view) {
				super(view);
				actionsParent = view.findViewById(R.id.siq_chat_card_actions_parent);
				labelView = view.findViewById(R.id.siq_chat_card_action_label);
				labelView.setTypeface(AppConfig.mediumFont);
				divider = view.findViewById(R.id.siq_chat_card_actions_divider);
				progressBar = view.findViewById(R.id.siq_chat_card_action_progressbar);
			}
		}
	}
}
