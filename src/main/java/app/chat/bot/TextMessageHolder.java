/*
 * Renders a plain text chat bubble for the bot or the visitor, or a horizontal separator line when
 * hasVisitorName is set. For text, the message is processed and formatted, and bot text also gets
 * rich-text styling. Three passes over the spannable then add clickable phone, email and web links
 * in that order, and the later passes remove phone links that fall inside an address or URL. Bot
 * messages whose card has an operation user show an indicator icon and secondary text color. A
 * long press opens the message options in ChatFragment.
 */
package app.chat.bot;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.livechat.android.R;

import app.chat.text.TextFormatter;
import app.listener2.CardClickListener;
import app.chat.model.CardMessage;
import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.chat.ui.ChatFragment;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import app.util.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextMessageHolder extends BotMessageViewHolder {

    public TextView messageText;
    public LinearLayout systemIndicatorLayout;
    public ImageView systemIndicatorIcon;
    public View lineBreakView;
    /**
     * Cast to ChatFragment on long press, so the holder must be built with one.
     */
    public CardClickListener actionListener;
    /** The message is only a separator line ("***" or "---"); the adapter sets it before bind. */
    public boolean hasVisitorName;

    /**
     * Looks up the text, separator and indicator views once; colors and styles are applied per
     * bind.
     */
    public TextMessageHolder(View itemView, boolean isBot, CardClickListener actionListener) {
        super(itemView, isBot);
        this.actionListener = actionListener;
        messageText = itemView.findViewById(R.id.siq_msg_text);
        messageText.setTypeface(AppConfig.regularFont);
        lineBreakView = itemView.findViewById(R.id.siq_line_break);
        systemIndicatorLayout = itemView.findViewById(R.id.siq_system_generated_indication_icon_layout);
        systemIndicatorIcon =  itemView.findViewById(R.id.siq_system_generated_indication_icon);
    }

    @Override
    public void bind(Chat chat, final ChatMessage message, boolean showName) {
        super.bind(chat, message, showName);

        if (!hasVisitorName) {
            // Each view's visibility is set on every bind, because the same holder may have shown
            // a separator before.
            messageText.setVisibility(View.VISIBLE);
            lineBreakView.setVisibility(View.GONE);
            systemIndicatorLayout.setVisibility(View.GONE);
            String text = message.text;
            text = ChatUtils.processMessage(text);

            if (isBot) {
                // The appearance style can set its own typeface, so the regular font is applied
                // again after it.
                messageText.setTextAppearance(messageText.getContext(), R.style.Theme_SalesIQ_TextStyle_LeftMessage);
            } else {
                messageText.setTextAppearance(messageText.getContext(), R.style.Theme_SalesIQ_TextStyle_RightMessage);
            }
            messageText.setTypeface(AppConfig.regularFont);

            TextFormatter format = TextFormatter.getInstance();
            // toString keeps only the formatter's text; any styling it attached is dropped before
            // the new builder is made.
            text = format.format(text).toString();
            SpannableStringBuilder span = new SpannableStringBuilder(text);

            int linkColor;
            if(isBot) {
                linkColor = AppUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_linkcolor);
                int quoteColor = AppUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_quotecolor);
                int bulletColor = AppUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_bulletcolor);
                AppUtils.applyRichText(messageText.getContext(), span, linkColor, quoteColor, bulletColor, false);
                AppUtils.replaceSeparatorLines(span,"__________");
            } else {
                // Placeholder for visitor messages; it is replaced by the visitor text color
                // below.
                linkColor = 0;
            }

            int textColor = 0;
            if (isBot) {
                textColor = AppUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_textcolor_operator);

                CardMessage card = message.msgMeta;
                // A card with an operationUser shows the indicator layout, switches the text to
                // the secondary color and tints the icon with the abuse-alert color.
                if(card != null && card.operationUser != null) {
                    systemIndicatorLayout.setVisibility(View.VISIBLE);
                    messageText.setTextColor(AppUtils.resolveThemeColor(messageText.getContext(), android.R.attr.textColorSecondary));
                    systemIndicatorIcon.setColorFilter(AppUtils.resolveThemeColor(systemIndicatorIcon.getContext(), R.attr.siq_chat_abusealert_iconcolor), PorterDuff.Mode.SRC_ATOP);
                }

            } else {
                textColor = AppUtils.resolveThemeColor(messageText.getContext(), R.attr.siq_chat_message_textcolor_visitor);
            }

            // visitor messages draw their links in the message text color
            if (!isBot) {
                linkColor = textColor;
            }

            // Attach phone onClick listener
            {
                Context ctx = messageText.getContext();
                // Matches an optional 1–3 digit country code followed by 3-3-4/5 digit groups with
                // optional separators and an x extension, or a bare run of 8 to 11 digits. For
                // example, "+1 (555) 123-4567" and "9876543210" both match.
                Pattern p = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))");
                Matcher m = p.matcher(span);

                // Phone numbers are linked first. The mail and link passes below replace a phone
                // link that falls inside an address or URL.
                while (m.find()) {
                    int start = m.start(0);
                    int end = m.end(0);
                    // skip text that is already clickable
                    if (span.getSpans(start, end, ClickableSpan.class).length == 0) {
                        String phoneNumber = m.group(0);
                        PhoneLinkSpan clickableSpan = new PhoneLinkSpan(this, phoneNumber, ctx, linkColor);
                        span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Attach mail onClick listener
            {
                Context ctx = messageText.getContext();
                // Phone links inside an address are replaced by the mail link.
                Matcher m = Patterns.EMAIL_ADDRESS.matcher(span);

                while (m.find()) {
                    int start = m.start(0);
                    int end = m.end(0);
                    // Phone links are removed before the clickable check; otherwise an address
                    // containing digits would be skipped as already clickable.
                    for (PhoneLinkSpan s : span.getSpans(start, end, PhoneLinkSpan.class)) span.removeSpan(s);
                    // skip text that is already clickable
                    if (span.getSpans(start, end, ClickableSpan.class).length == 0) {
                        String mail = m.group(0);
                        EmailLinkSpan clickableSpan = new EmailLinkSpan(this, mail, ctx, linkColor);
                        span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // Attach link onClick listener
            {
                Context ctx = messageText.getContext();
                Matcher m = Patterns.WEB_URL.matcher(span);

                while (m.find()) {
                    int start = m.start(0);
                    int end = m.end(0);
                    // Digits inside a URL lose their phone link, so the whole URL becomes one web
                    // link. An email link is a ClickableSpan, so a URL match overlapping it is
                    // skipped and the mail link stays.
                    for (PhoneLinkSpan s : span.getSpans(start, end, PhoneLinkSpan.class)) span.removeSpan(s);
                    // skip text that is already clickable
                    if (span.getSpans(start, end, ClickableSpan.class).length == 0) {
                        String weblink = m.group(0);
                        if (!weblink.startsWith("http://") && !weblink.startsWith("https://")) {
                            weblink = AppUtils.concatTwoStrings("http://", weblink);
                        }
                        WebLinkSpan clickableSpan = new WebLinkSpan(this, weblink, ctx, linkColor);
                        span.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            messageText.setText(span);
            // LinkMovementMethod routes taps on the text to the spans' onClick; without it the
            // links would not respond.
            messageText.setMovementMethod(LinkMovementMethod.getInstance());

            // Returning true consumes the long press, so no other long-press handling runs after
            // the options are shown.
            messageText.setOnLongClickListener(view -> {
                ((ChatFragment) actionListener).showMessageOptions(message);
                return true;
            });

            // The same width rule as the location card: the bubble's max width minus 28dp in
            // pixels.
            messageText.setMaxWidth(getMaxWidth() - AppConfig.dpToPx(28F));
        } else {
            messageText.setVisibility(View.GONE);
            lineBreakView.setVisibility(View.VISIBLE);

            // The separator is as wide as the text area and 2dp tall, with 10dp of margin above
            // and below.
            LinearLayout.LayoutParams linelp = new LinearLayout.LayoutParams(getMaxWidth() - AppConfig.dpToPx(28F), AppConfig.dpToPx(2F));
            linelp.setMargins(0, AppConfig.dpToPx(10F), 0, AppConfig.dpToPx(10F));
            lineBreakView.setLayoutParams(linelp);
        }
    }
}
