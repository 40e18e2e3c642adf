/*
 * Makes a title bar's back control act like the system back key; the layout's context must be an
 * Activity, or the cast throws.
 */
package app.ui.widget;

import android.app.Activity;
import android.view.View;

import com.brirenia.control.customview.HbTitleLayout;

public class TitleBackListener implements View.OnClickListener {
    public final HbTitleLayout titleLayout;

    public TitleBackListener(HbTitleLayout titleLayout) {
        this.titleLayout = titleLayout;
    }

    @Override
    public void onClick(View v) {
        ((Activity)titleLayout.context).onBackPressed();
    }
}
