/*
 * Holds the recycler row for an info message: it keeps the single text view and sets its regular
 * font once, when the row is created.
 */
package app.chat.bot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.chat.transcript.AppConfig;

public class InfoMessageViewHolder extends RecyclerView.ViewHolder {
    public TextView infoText;

    public InfoMessageViewHolder(View itemView) {
        super(itemView);
        infoText = (TextView) itemView.findViewById(R.id.siq_info_msg);
        infoText.setTypeface(AppConfig.regularFont);
    }
}
