/*
 * Binds a bot card that offers a slider: the rich-text message and an optional image, and for
 * greeting messages a RangeSeekBar built from the card's input options, with a Done button.
 * sliderMode 20 gives a single-value slider that sends type slider with the chosen value. Any
 * other mode gives a range slider that sends type range-slider with the values as JSON and a
 * joined display text. The container width depends on whether an image or a slider is shown.
 */
package app.chat.bot;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.ui.customviews.slider.RangeSeekBar;

import app.chat.transcript.AppConfig;
import app.listener2.BotActionListener;
import app.listener2.CardClickListener;
import app.chat.model.CardMessage;
import app.chat.model.ChatMessage;
import app.chat.model.Chat;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

public class SliderCardViewHolder extends BotMessageViewHolder {
    public LinearLayout sliderContainer;
    public ImageView cardImage;
    public TextView cardText;
    public LinearLayout sliderParent;
    public RangeSeekBar rangeSeekBar;
    public LinearLayout buttonLayout;
    public TextView seekStartText;
    public TextView seekEndText;
    public TextView buttonText;
    public RelativeLayout indicatorLayout;
    public TextView indicatorText;
    public CardClickListener actionListener;
    public BotActionListener sliderListener;
    public int sliderMode;

    /**
     * listener is not declared in this class, so it is the base holder's field; sliderListener
     * keeps the same object for the Done button, and the container's click listener is cleared.
     */
    public SliderCardViewHolder(View view, boolean isMobileBot, BotActionListener listener, int mode, CardClickListener cardClickListener) {
        super(view, isMobileBot);
        this.listener = listener;
        sliderListener = listener;
        sliderMode = mode;
        actionListener = cardClickListener;

        sliderContainer = (LinearLayout) view.findViewById(R.id.siq_chat_card_type_slider);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        sliderContainer.setLayoutParams(imageLayoutParams);
        sliderContainer.setOnClickListener(null);

        cardImage = (ImageView) view.findViewById(R.id.siq_chat_card_image);
        cardText = (TextView) view.findViewById(R.id.siq_chat_card_text);
        cardText.setTypeface(AppConfig.regularFont);

        sliderParent = (LinearLayout) view.findViewById(R.id.siq_chat_card_slider_parent);

        buttonLayout = (LinearLayout) view.findViewById(R.id.siq_chat_card_button);
        buttonText = (TextView) view.findViewById(R.id.siq_chat_card_button_text);
        // Tints the button's existing background with the theme button color using SRC_ATOP, while
        // the Done label takes the accent color.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_card_button_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        buttonText.setTypeface(AppConfig.mediumFont);
        buttonText.setText(R.string.livechat_widgets_done);
        buttonText.setTextColor(AppUtils.getAccentColor(buttonText.getContext()));

        rangeSeekBar = (RangeSeekBar) view.findViewById(R.id.siq_slider_seekbar);
        indicatorLayout = (RelativeLayout) view.findViewById(R.id.siq_chat_card_slider_indicator);
        // The indicator gets a fresh rounded background with a 4 dp corner radius, in the theme's
        // indicator color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AppConfig.dpToPx(4));
        gradientDrawable.setColor(AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_slider_indicator_backgroundcolor));
        indicatorLayout.setBackground(gradientDrawable);
        indicatorText = (TextView) view.findViewById(R.id.siq_chat_card_slider_indicator_text);
        indicatorText.setTypeface(AppConfig.regularFont);

        seekStartText = (TextView) view.findViewById(R.id.siq_slider_seekbar_start);
        seekStartText.setTypeface(AppConfig.regularFont);
        seekEndText = (TextView) view.findViewById(R.id.siq_slider_seekbar_end);
        seekEndText.setTypeface(AppConfig.regularFont);
    }

    @Override
    public void bind(Chat chat, final ChatMessage message, boolean isGreetings) {
        super.bind(chat, message, isGreetings);

        SpannableStringBuilder cardTextBuilder = AppUtils.applyRichText(itemView.getContext(), new SpannableStringBuilder(ChatUtils.formatText(message.text)), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_linkcolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_quotecolor), AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_message_bulletcolor), false);
        AppUtils.replaceSeparatorLines(cardTextBuilder, "__________");
        cardText.setText(cardTextBuilder);
        // The text is capped at the maximum width less 28 dp, the 20 + 8 passed to dpToPx.
        cardText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(20 + 8));

        // Stays true only when neither an image nor a slider is shown, and chooses the container
        // width at the end of bind.
        boolean hideImageLayout = true;

        final CardMessage card = message.msgMeta;

        if (card != null && card.displayCard != null && card.displayCard.image != null) {
            cardImage.setVisibility(View.VISIBLE);
            hideImageLayout = false;
            ImageLoader.getInstance().displayImage(card.displayCard.image, cardImage);
        }else {
            cardImage.setVisibility(View.GONE);
        }
        // Attached on every bind, even when the image is hidden; actionListener is cast to
        // ChatFragment unchecked, so it must be that type.
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatFragment) actionListener).onCardClick(message);
            }
        });

        if(isGreetings){
            // the slider always takes the full width
            hideImageLayout = false;
            sliderParent.setVisibility(View.VISIBLE);

            int seekbarColor = AppUtils.resolveThemeColor(itemView.getContext(), R.attr.siq_chat_card_slider_thumbcolor);
            // Progress, dots and light dots use alpha values 14, 54 and 54 through
            // AppUtils.applyAlpha, over the thumb color or over white.
            int seekbarProgressColor = AppUtils.applyAlpha(seekbarColor, 14);
            int seekbarDotColor = AppUtils.applyAlpha(seekbarColor, 54);
            int seekbarDotColorLight = AppUtils.applyAlpha(Color.WHITE, 54);

            // card and card.inputCard are used without null checks here, so a greeting slider card
            // must carry inputCard.options.
            ArrayList<String> ticks = card.inputCard.options;
            // Mode 20 uses seek bar mode 1; any other mode uses mode 2 with a range interval of
            // 1.0. Both get the options as tick labels.
            if(sliderMode == 20) {
                rangeSeekBar.setSeekBarMode(1);
                rangeSeekBar.setTickMarkTextArray(ticks.toArray(new String[ticks.size()]));
            }else{
                rangeSeekBar.setSeekBarMode(2);
                rangeSeekBar.setTickMarkTextArray(ticks.toArray(new String[ticks.size()]));
                rangeSeekBar.setRangeInterval(1.0f);
            }
            rangeSeekBar.setIndicatorShowMode(1);
            rangeSeekBar.setIndicatorBackgroundColor(seekbarColor);
            rangeSeekBar.setProgressColor(seekbarProgressColor);
            rangeSeekBar.setProgressDefaultColor(seekbarColor);
            rangeSeekBar.invalidate();
            rangeSeekBar.setDotColor(seekbarDotColor);
            rangeSeekBar.setDotColorLight(seekbarDotColorLight);
            rangeSeekBar.setProgressHeight(AppConfig.dpToPx(4));

            Drawable seekThumb = ChatUtils.getTintedDrawable(rangeSeekBar.getContext(), R.drawable.salesiq_circle_bg, seekbarColor);
            rangeSeekBar.setThumbDrawable(seekThumb);

            final ArrayList<String> values = card.inputCard.options;

            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values are read from the bar at click time; nothing is sent when there are
                    // none or sliderListener is null. E.g. a range of 2 and 5 sends the text "2 -
                    // 5" with the list as JSON, while mode 20 sends the first value as both text
                    // and value.
                    ArrayList<String> values = rangeSeekBar.getValues();
                    if(values.size() > 0 && sliderListener != null){
                        Hashtable user = new Hashtable();
                        String value;
                        if(sliderMode == 20) {
                            user.put("type", "slider");
                            value = values.get(0);
                            user.put("value", value);
                        }else{
                            user.put("type", "range-slider");
                            value = TextUtils.join(" - ", values);
                            user.put("value", AppUtils.toJsonString(values));
                        }
                        ((ChatFragment) sliderListener).onBotAction(value, user);
                    }
                }
            });
            // The first and last options label the ends, so an empty option list throws here.
            seekStartText.setText(values.get(0));
            seekEndText.setText(values.get(values.size() - 1));

            ArrayList<String> currentValues = rangeSeekBar.getValues();
            // The indicator is set once from the bar's current values and then kept in step by the
            // range listener below.
            updateIndicatorText(currentValues);

            // isFromUser is not checked, so changes made in code update the indicator too.
            rangeSeekBar.setOnRangeChangeListener(new RangeSeekBar.OnRangeChangedListener() {
                @Override
                public void onRangeChanged(RangeSeekBar view, ArrayList<String> values, boolean isFromUser) {

                    updateIndicatorText(values);
                }
            });
        }
        else{
            sliderParent.setVisibility(View.GONE);
        }

        // Without an image or slider the container wraps its content; otherwise it takes
        // getMaxWidth, which replaces the width set by an earlier bind.
        if(hideImageLayout){
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sliderContainer.setLayoutParams(imageLayoutParams);
        }else{
            RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(getMaxWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            sliderContainer.setLayoutParams(imageLayoutParams);
        }
    }

    /**
     * Mode 20 shows only the first value; other modes join all values with " - ", e.g. 10 and 40
     * show "10 - 40".
     */
    public final void updateIndicatorText(ArrayList<String> values){
        if(sliderMode == 20) {
            indicatorText.setText(values.get(0));
        }else{
            String value = TextUtils.join(" - ", values);
            indicatorText.setText(value);
        }
    }
}
