package com.brirenia.control.customview.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-to-refresh header of the health pages: one line of text that the page sets while it refreshes
 * (connection and sync progress).
 */
public class CustomHeader extends SimpleComponent implements RefreshHeader {
    public final TextView textView;
    public String refreshingText = "";
    public boolean needPullToRefresh = true;

    public CustomHeader(Context context) {
        this(context, null);
    }

    public CustomHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(textView, params);
    }

    /** The text shown while the page refreshes. */
    public void setSrl_header_refreshing(String text) {
        refreshingText = text == null ? "" : text;
        textView.setText(refreshingText);
    }

    /** Whether a pull shows the refreshing text (a bound device to sync from) or nothing. */
    public void setNeedPullToRefresh(boolean need) {
        needPullToRefresh = need;
    }

    /** Shows the sync progress; the finished flag hides nothing, the page finishes the refresh. */
    public void updateProgress(String text, boolean finished) {
        setSrl_header_refreshing(text);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.PullDownToRefresh || newState == RefreshState.Refreshing) {
            textView.setText(needPullToRefresh ? refreshingText : "");
        }
    }
}
