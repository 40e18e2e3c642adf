/*
 * Shows a feedback card under a chat and lets the visitor open the feedback screen. The
 * constructor finds the views and applies fonts, theme tint and width limits once. Each bind then
 * reads the rating and rating comment from the message meta and picks one of three states. A rated
 * chat shows the rating text, a face icon and a custom bubble. A chat with a comment but no rating
 * shows the feedback text. Otherwise the configured thanking message or a default prompt appears,
 * with a button that opens feedback.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.text.VariableReplacer;
import app.chat.transcript.ChatUtils;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;

import java.util.Hashtable;

public class FeedbackViewHolder extends BotMessageViewHolder {

    public LinearLayout feedbackLayout;
    public LinearLayout buttonLayout;
    public TextView feedbackText;
    public TextView buttonText;
    public RelativeLayout ratingLayout;
    public ImageView ratingIcon;

    public FeedbackViewHolder(View itemView, boolean isRightToLeft) {
        super(itemView, isRightToLeft);

        feedbackLayout = (LinearLayout) itemView.findViewById(R.id.siq_msg_feedback_layout_parent);
        // Replaces the inflated layout params, so the card wraps its content instead of stretching
        // to the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackLayout.setLayoutParams(layoutParams);

        buttonLayout = (LinearLayout) itemView.findViewById(R.id.siq_feedback_button_parent);
        // SRC_ATOP recolours the existing background drawable with the theme colour while keeping
        // its shape.
        buttonLayout.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_feedback_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);
        feedbackText = (TextView) itemView.findViewById(R.id.siq_msg_feedback);
        feedbackText.setTypeface(AppConfig.regularFont);
        int margin = AppConfig.dpToPx(28);
        // Caps the text at the base holder's maximum bubble width minus 28dp of horizontal room.
        feedbackText.setMaxWidth(getMaxWidth() - margin);
        buttonText = (TextView) itemView.findViewById(R.id.siq_feedback_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
        ratingLayout = itemView.findViewById(R.id.siq_msg_rating_layout);
        ratingIcon = itemView.findViewById(R.id.siq_msg_rating_icon);
    }

    @Override
    public void bind(final Chat chat, ChatMessage message, boolean isRightToLeft) {
        super.bind(chat, message, isRightToLeft);
        // A rating of 0 stands for "not rated"; it stays 0 when the message has no meta.
        int rating = 0;
        String ratingComment = null;
        if (message.meta != null) {
            rating = message.meta.rating;
            ratingComment = message.meta.ratingMessage;
        }

        // The listener is set again on every bind because holders are recycled, and it must
        // capture this bind's chat.
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtils.openFeedback(buttonLayout.getContext(), chat);
            }
        });
        Drawable ratingIconDrawable = null;
        // Ratings 1, 2 and 3 map to the sad, neutral and happy faces; any other value leaves the
        // drawable null.
        switch (rating) {
            case 1:
                ratingIconDrawable = buttonLayout.getContext().getResources().getDrawable(R.drawable.salesiq_vector_sad);
                break;
            case 2:
                ratingIconDrawable = buttonLayout.getContext().getResources().getDrawable(R.drawable.salesiq_vector_neutral);
                break;
            case 3:
                ratingIconDrawable = buttonLayout.getContext().getResources().getDrawable(R.drawable.salesiq_vector_happy);
                break;
        }
        String text = null;
        // Any nonzero rating takes the rated branch, so a value outside 1 to 3 shows the rating
        // text with no icon.
        if (rating != 0) {
            feedbackText.setText(ChatUtils.getRatingText(buttonLayout.getContext(), rating));
            ratingLayout.setVisibility(View.VISIBLE);
            ratingIcon.setImageDrawable(ratingIconDrawable);
            Context context = ratingLayout.getContext();
            int mainRadius = AppConfig.dpToPx(20);
            int miniRadius = AppConfig.dpToPx(3);
            // The radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the bottom-right corner gets the small 3dp curve and the rest get 20dp.
            float[] borderRadii = new float[]{mainRadius, mainRadius, mainRadius, mainRadius, miniRadius, miniRadius, mainRadius, mainRadius};

            GradientDrawable myMsg = new GradientDrawable();
            myMsg.setCornerRadii(borderRadii);
            myMsg.setColor(AppUtils.resolveThemeColor(context, R.attr.siq_chat_card_rattedview_background_color));
            // Draws a thin outline, 0.67dp converted to pixels, in the operator bubble colour.
            myMsg.setStroke(AppConfig.dpToPx((float) 0.67), AppUtils.resolveThemeColor(context, R.attr.siq_chat_message_backgroundcolor_operator));
            ratingLayout.setBackground(myMsg);

            // The button is hidden once a rating exists, so the visitor can't rate again from this
            // card.
            buttonLayout.setVisibility(View.GONE);
        } else {
            // The chat has a comment but no rating, so the feedback text is shown and no button.
            if (ratingComment != null && ratingComment.length() > 0) {
                feedbackText.setText(ChatUtils.getFeedbackText(chat, feedbackText.getContext()));
                buttonLayout.setVisibility(View.GONE);
            } else {
                Context feedbackContext = feedbackText.getContext();
                try {
                    Hashtable chatHt = ChatUtils.getLiveChatConfig();
                    if (chatHt != null) {
                        // If the config has no "chat" table, the cast result is null and get
                        // throws; the catch below then supplies the default prompt.
                        text = ChatUtils.toStringValue(((Hashtable) chatHt.get("chat")).get("thanking_message"));
                        text = ChatUtils.decodeText(text);
                        // The text is run through VariableReplacer with the chat id only when it
                        // has non-blank content and a chat is present.
                        if (text != null && text.trim().length() > 0 && chat != null) {
                            text = VariableReplacer.replace(chat.getChid(), text);
                        }
                    }
                    // A missing or empty configured message falls back to the localised request
                    // for a rating.
                    if (text == null || text.length() == 0) {
                        text = feedbackContext.getString(R.string.livechat_feedback_ask_rating);
                    }
                } catch (Exception e) {
                    text = feedbackContext.getString(R.string.livechat_feedback_ask_rating);
                }
                feedbackText.setText(text);
                // The button is shown only in this unrated, uncommented state.
                buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
