package com.brirenia.control.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.brirenia.honfit.healthcard.R;

/**
 * Notice of the training card: tells the user to let the app keep running in the background so that
 * a training's position keeps being recorded. A tap closes it.
 */
public class PositionNoticeView extends Dialog {

    public PositionNoticeView(Context context) {
        super(context);
        TextView text = new TextView(context);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.position_notice_content);
        text.setOnClickListener(v -> dismiss());
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
