/*
 * Holds the views of a search list row, a header and an article title with its layout, and sets
 * their fonts. It also keeps the attach listener that ArticleClickListener calls when an article
 * in the row is tapped.
 */
package app.chat.bot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;

import app.listener2.AttachListener;
import app.chat.transcript.AppConfig;

public class SearchHeaderHolder extends RecyclerView.ViewHolder {

    public TextView headerText;
    public TextView titleText;
    public LinearLayout titleLayout;
    public AttachListener listener;

    public SearchHeaderHolder(View itemView, AttachListener listener) {
        super(itemView);
        this.listener = listener;
        this.headerText = itemView.findViewById(R.id.siq_search_header);
        headerText.setTypeface(AppConfig.mediumFont);
        this.titleText = itemView.findViewById(R.id.siq_search_article_title);
        titleText.setTypeface(AppConfig.regularFont);
        this.titleLayout = itemView.findViewById(R.id.siq_search_title_layout);
    }
}
