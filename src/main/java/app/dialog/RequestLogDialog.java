/*
 * Builds an AlertDialog that lists request log strings in a RecyclerView. The constructor creates
 * the dialog with positive and negative buttons that share one click listener, and registers this
 * object as the show listener. setRequestLogs then stores the list, sets a title in the regular
 * font and builds a RelativeLayout container around a new RecyclerView, whose adapter reads
 * requestLogs from this object. When the dialog is shown, onShow styles both buttons.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.R;
import com.zoho.livechat.android.utils.CustomTypefaceSpan;

import app.chat.ChatConfig;
import app.util.AppUtils;
import app.chat.transcript.AppConfig;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public class RequestLogDialog implements DialogInterface.OnShowListener {
    public AlertDialog dialog;
    public Context context;
    /**
     * Read by RequestLogAdapter on every count and bind; setRequestLogs replaces it by reference,
     * and getItemCount requires it to be non-null.
     */
    public ArrayList<String> requestLogs = new ArrayList<>();
    public RelativeLayout container;
    public RecyclerView recyclerView;

    public RequestLogDialog(Context context,DialogInterface.OnClickListener listener) {
        this.context = context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Button labels come from ChatConfig.sdkInstance.context, while the title uses the context passed
        // in here.
        builder.setPositiveButton(ChatConfig.sdkInstance.context.getString(R.string.livechat_requestlog_positive_button), listener);
        builder.setNegativeButton(ChatConfig.sdkInstance.context.getString(R.string.livechat_requestlog_negative_button), listener);
        dialog = builder.create();
        dialog.setOnShowListener(this);
    }

    public void setRequestLogs(ArrayList<String> requestLogs) {
        this.requestLogs = requestLogs;
        CustomTypefaceSpan tfSpan = new CustomTypefaceSpan(AppConfig.regularFont);
        SpannableString formTitleSs = new SpannableString(context.getString(R.string.livechat_requestlog_title));
        // The span covers the whole title, so the custom typeface applies to every character.
        formTitleSs.setSpan(tfSpan, 0, formTitleSs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setTitle(formTitleSs);
        container = new RelativeLayout(context);

        recyclerView = new RecyclerView(context);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RequestLogAdapter adapter = new RequestLogAdapter();
        recyclerView.setAdapter(adapter);


        container.addView(recyclerView);
        RelativeLayout.LayoutParams detailViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(detailViewParams);
        // Padding is converted from dp to pixels: 24 left, 16 top, 24 right and 24 bottom.
        recyclerView.setPadding(AppConfig.dpToPx(24), AppConfig.dpToPx(16), AppConfig.dpToPx(24), AppConfig.dpToPx(24));

        // FrameLayout params make the container fill its parent in both directions.
        FrameLayout.LayoutParams containerParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
    }

    public class RequestLogAdapter extends RecyclerView.Adapter {

        public RequestLogAdapter() {

        }

        @Override
        public int getItemCount() {
            return requestLogs.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(context);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            // This grey is replaced in onBindViewHolder by the theme's textColorSecondary, so it
            // shows only until the view is bound.
            tv.setTextColor(Color.parseColor("#99000000"));
            tv.setTypeface(AppConfig.regularFont);
            return new RequestLogViewHolder(tv);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RequestLogViewHolder viewholder = (RequestLogViewHolder) holder;
            viewholder.textView.setTextColor(AppUtils.resolveThemeColor(context, android.R.attr.textColorSecondary));
            String requestlog = requestLogs.get(position);
            viewholder.textView.setText(requestlog);
        }

        public class RequestLogViewHolder extends RecyclerView.ViewHolder {
            public TextView textView;

            public RequestLogViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView;
                textView.setTypeface(AppConfig.regularFont);
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog buttons exist only once the dialog is shown, so the accent colour and font
        // are applied here rather than in the constructor.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(AppUtils.getAccentColor(context));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(AppUtils.getAccentColor(context));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(AppConfig.regularFont);
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(AppConfig.regularFont);
    }
}
