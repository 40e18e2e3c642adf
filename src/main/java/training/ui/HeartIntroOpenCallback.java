/*
 * Link-click callback that opens JumpHeartIntroActivity from the layout's context; the link type
 * is ignored, so every link opens the same screen.
 */
package training.ui;

import com.brirenia.letsfit.rentafen.activity.JumpHeartIntroActivity;
import com.brirenia.letsfit.rentafen.ui.JumpProgressLayout;

import app.common.CommonUtil;
import app.ui.widget.UrlSpanHandler;

public class HeartIntroOpenCallback implements UrlSpanHandler.ClickCallback {
    public final JumpProgressLayout layout;

    public HeartIntroOpenCallback(JumpProgressLayout layout) {
        this.layout = layout;
    }


    @Override
    public void onClick(String type) {
        CommonUtil.startActivity(layout.context, JumpHeartIntroActivity.class);
    }
}
