package com.brirenia.control.customview.xpopupview.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brirenia.common.ui.R;
import com.brirenia.control.customview.xpopupview.core.CenterPopupView;

/**
 * A spinning wait indicator with an optional line of text; it shows once its caller has given it its settings.
 */
public class LoadingPopupView extends CenterPopupView {
    public String title;
    public TextView titleView;
    public int layoutId;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getImplLayoutId() {
        return layoutId != 0 ? layoutId : R.layout._xpopup_center_impl_loading;
    }

    /** Makes the views without showing them, so the title can be set before show(). */
    public LoadingPopupView setup() {
        if (!created) {
            createContent();
        }
        return this;
    }

    @Override
    public void onCreate() {
        titleView = getContentView().findViewById(R.id.tv_title);
        updateTitle();
    }

    public void updateTitle() {
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
