/*
 * Shows a bot message that asks the visitor for a location: rich message text, an optional map
 * image from the card, and a select button. The button opens LocationFragment over the activity
 * content and passes it the card metadata as a string. The fragment's pick is sent back through
 * the BotActionListener as a location action. Tapping the image forwards the message to
 * ChatFragment's card handler. The card's width depends on whether the button or the image is
 * shown.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import java.util.Hashtable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zoho.livechat.android.R;

import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.listeners.LocationSelectListener;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.chat.ui.LocationFragment;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

public class LocationCardHolder extends BotMessageViewHolder implements View.OnClickListener {

    public LinearLayout locationContainer;
    public TextView text, buttonText;
    public LinearLayout button;
    public ImageView locationImage, buttonIcon;

    /**
     * Holds the message from the last bind. onClick reads its metadata, so bind must run before
     * the button can be tapped.
     */
    public ChatMessage message;
    public CardClickListener actionListener;
    /**
     * The same object as the inherited listener; onSelect calls onBotAction on it.
     */
    public BotActionListener adapter;

    /**
     * Finds and styles the views once. The button background is tinted with the theme's card
     * button color and the icon with the accent color.
     */
    public LocationCardHolder(View itemView, boolean isBot, BotActionListener listener, CardClickListener actionListener) {
        super(itemView, isBot);
        this.listener = listener;
        this.adapter = listener;
        this.actionListener = actionListener;

        locationContainer = itemView.findViewById(R.id.siq_chat_card_type_location);
        locationImage = itemView.findViewById(R.id.siq_chat_card_image);
        text = itemView.findViewById(R.id.siq_chat_card_text);
        text.setTypeface(AppConfig.regularFont);

        button = itemView.findViewById(R.id.siq_chat_card_button);
        button.getBackground().setColorFilter(AppUtils.resolveThemeColor(button.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText = itemView.findViewById(R.id.siq_chat_card_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
        buttonIcon = itemView.findViewById(R.id.siq_chat_card_button_icon);
        buttonIcon.setColorFilter(AppUtils.getAccentColor(itemView.getContext()));
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean showIcon) {
        super.bind(chat, message, showIcon);
        this.message = message;
        String messageText = message.text;
        Context context = itemView.getContext();

        messageText = ChatUtils.processMessage(messageText);

        final int linkColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_linkcolor);
        final int quoteColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_quotecolor);
        final int bulletColor = AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_bulletcolor);
        SpannableStringBuilder span = new SpannableStringBuilder(messageText);
        // The span returned by applyRichText replaces the builder, and separator lines are then
        // handled on that result.
        span = AppUtils.applyRichText(context,span,linkColor, quoteColor, bulletColor, false);
        AppUtils.replaceSeparatorLines(span,"__________");
        text.setText(span);
        // The text is capped 28dp below the bubble's max width. For example, at density 3 with an
        // 800px max width, 800 − 84 = 716px.
        text.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28F));

        boolean noImage = true;
        CardMessage card = message.msgMeta;
        CardMessage.DisplayCard dp;
        // The image is shown only when the card, its display card and the image URL are all
        // present; otherwise it is hidden.
        if (card != null && (dp = card.displayCard) != null && dp.image != null) {
            locationImage.setVisibility(View.VISIBLE);
            // Unlike the avatar options in ArticleCardHolder, map images are also cached on disk
            // and scaled EXACTLY to the view.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
            ImageLoader.getInstance().displayImage(card.displayCard.image, locationImage, options);
            noImage = false;
        } else {
            locationImage.setVisibility(View.GONE);
        }

        // The listener is set even when the image is hidden. It casts actionListener to
        // ChatFragment, so the holder must be built with one.
        locationImage.setOnClickListener(v -> ((ChatFragment) actionListener).onCardClick(message));

        // the card only wraps its content when neither the button nor the image is shown
        boolean wrapContent = false;
        // showIcon controls the button. card.inputCard.label is read without a null check, so when
        // showIcon is true the message must carry card metadata with an input card.
        if (showIcon) {
            button.setVisibility(View.VISIBLE);
            String btnTitle = card.inputCard.label;
            if (btnTitle == null) {
                buttonText.setText(R.string.livechat_widgets_location_select);
            } else {
                buttonText.setText(btnTitle);
            }

            // With a null chat, or a chat status of 3 or 4, the button is hidden even though
            // showIcon asked for it.
            if(chat != null && chat.getStatus() != 4 && chat.getStatus() != 3) {
                button.setOnClickListener(this);
            }else{
                button.setVisibility(View.GONE);
            }
        } else {
            button.setVisibility(View.GONE);
            // wrapContent becomes true only when neither the button nor the image is shown.
            wrapContent = noImage;
        }

        // With no button and no image the container shrinks to its text; otherwise it spans
        // getMaxWidth so the image and button fill the card.
        if (wrapContent) {
            RelativeLayout.LayoutParams llayoutlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            locationContainer.setLayoutParams(llayoutlp);
        } else {
            RelativeLayout.LayoutParams llayoutlp = new RelativeLayout.LayoutParams(this.getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            locationContainer.setLayoutParams(llayoutlp);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == button.getId()) {
            // The whole card metadata goes to the fragment in its toString form under the key
            // "data".
            String filters = message.msgMeta.toString();
            // The button's context must be an AppCompatActivity itself for this cast to succeed.
            AppCompatActivity activity = (AppCompatActivity) button.getContext();
            FragmentManager fm =  activity.getSupportFragmentManager();
            LocationFragment fragment = new LocationFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", filters);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fm.beginTransaction();
            // The fragment is added on top of android.R.id.content rather than replacing it. It is
            // put on the back stack so that Back closes the picker.
            transaction.add(android.R.id.content, fragment);
            transaction.addToBackStack(LocationFragment.class.getName());
            transaction.commit();

            // commit() only schedules the transaction on the main thread, so the listener is set
            // before the fragment starts.
            fragment.selectListener =
                    new LocationSelectListener() {
                        @Override
                        public void onSelect(String data) {
                            // The picked position is the visitor's answer to the card.
                            Hashtable<String, String> params = new Hashtable<String, String>();
                            params.put("type", "location");
                            params.put("value", data);
                            // The same picked string goes as the action text and as the "value"
                            // parameter.
                            adapter.onBotAction(data, params);
                        }
                    };
        }
    }
}
