/*
 * Renders a bot card with a fixed request-log info text and a button that appears only while the
 * bound chat's status is 2. Clicking the button rechecks the hosting ChatFragment's current chat,
 * then builds a RequestLogDialog from the options given by ChatUtils.getRequestLogOptions, with a
 * ChatOptionsListener to handle the choice, and shows it sized relative to the screen.
 */
package app.chat.bot;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.zoho.livechat.android.R;

import java.util.ArrayList;

import app.chat.model.Chat;
import app.chat.model.ChatMessage;
import app.chat.transcript.ChatUtils;
import app.log.LogUtil;
import app.chat.ui.ChatFragment;
import app.chat.ui.ChatOptionsListener;
import app.util.AppUtils;
import app.dialog.RequestLogDialog;
import app.listener2.CardClickListener;
import app.chat.transcript.AppConfig;
import androidx.appcompat.app.AlertDialog;

public class LogCardHolder extends BotMessageViewHolder {

    /**
     * Must be the ChatFragment hosting the chat; the click handler casts it to reach the
     * fragment's current chat and activity.
     */
    public CardClickListener listener4;
    public LinearLayout logContainer;
    public TextView infoText;
    public LinearLayout buttonLayout;
    public TextView buttonText;
    public LinearLayout buttonParent;

    public LogCardHolder(View itemView, boolean isBot, CardClickListener listener) {
        super(itemView, isBot);
        this.listener4 = listener;

        logContainer = (LinearLayout) itemView.findViewById(R.id.siq_msg_log);
        // Caps the card's width at getMaxWidth() from the base holder while letting its height
        // follow the content.
        RelativeLayout.LayoutParams layoutParamsPrimary = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
        logContainer.setLayoutParams(layoutParamsPrimary);
        infoText = (TextView) itemView.findViewById(R.id.siq_log_info);
        infoText.setTypeface(AppConfig.regularFont);

        buttonLayout = itemView.findViewById(R.id.siq_log_button);
        buttonParent = itemView.findViewById(R.id.siq_log_button_parent);
        buttonParent.getBackground().setColorFilter(AppUtils.resolveThemeColor(buttonLayout.getContext(), R.attr.siq_chat_log_buttonlayout_background_color), PorterDuff.Mode.SRC_ATOP);

        buttonText = itemView.findViewById(R.id.siq_log_button_text);
        buttonText.setTypeface(AppConfig.mediumFont);
    }

    @Override
    public void bind(Chat chat, ChatMessage message, boolean isContinued) {
        super.bind(chat, message, isContinued);
        // The info text is a fixed string resource, so the message's own text is not shown in this
        // card.
        infoText.setText(R.string.livechat_requestlog_info);

        // Any other status or a null chat hides the button, which also clears a button left
        // visible on a recycled row by an earlier card.
        if (chat != null && chat.getStatus() == 2) {
            buttonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener4 != null) {
                        ChatFragment fragment = (ChatFragment) listener4;
                        try {
                            Chat currentChat = fragment.chat;
                            // The status is checked again at click time against the fragment's
                            // chat, since the chat may have changed after this row was bound; in
                            // that case the click does nothing.
                            if (currentChat != null && currentChat.getStatus() == 2) {
                                ArrayList<String> options = ChatUtils.getRequestLogOptions();
                                // The same options list is given to both the listener and the
                                // dialog.
                                RequestLogDialog requestLogDialog = new RequestLogDialog(fragment.getActivity(), new ChatOptionsListener(fragment, options));
                                requestLogDialog.setRequestLogs(options);
                                AlertDialog dialog = requestLogDialog.dialog;
                                RelativeLayout contentView = requestLogDialog.container;
                                // attach the content view to the dialog
                                dialog.setView(contentView);
                                dialog.show();
                                // The window size is set after show() so it applies to the shown
                                // dialog: screen width minus 60 dp, and two thirds of the screen
                                // height, e.g. 1280 for a height of 1920.
                                requestLogDialog.dialog.getWindow().setLayout(AppConfig.getScreenWidth() - AppConfig.dpToPx(60.0F), (int) (AppConfig.getScreenHeight() / 1.5));
                            }
                        } catch (Exception e) {
                            boolean debug = LogUtil.debugEnabled;
                            Log.e("LogCardHolder", "Unable to show request-log dialog", e);
                        }
                    }
                }
            });
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }
}
