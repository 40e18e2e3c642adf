/*
 * Forwards a click to onBackPressed of the activity behind the title layout; titleLayout.context
 * must be an Activity, or the cast throws ClassCastException.
 */
package app.ui.widget;

import android.app.Activity;
import android.view.View;

import com.brirenia.control.customview.HbTitleLayout;

public class BackClickListener implements View.OnClickListener {

    public final HbTitleLayout titleLayout;

    public BackClickListener(HbTitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    @Override
    public void onClick(View v) {
            ((Activity)titleLayout.context).onBackPressed();
    }
}
