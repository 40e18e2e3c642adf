/*
 * A settings menu that sends clicks to sub-screens by the clicked view's id. enterNext handles the
 * about, language, authorization and background-process rows. The language screen is refused while
 * ScaleCache.isSyncingWithHint(true) returns true.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.view.View;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.common.CommonUtil;
import scale.cache.ScaleCache;

public class MoreActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.more_settings));
    }

    @Override
    public String getPageName() {
        return null;
    }

    public void enterNext(View view) {
        // Ids other than the four checked here are ignored.
        if (view.getId() == R.id.app_about) {
            CommonUtil.startActivity(MoreActivity.this, AboutActivity.class);
        } else if (view.getId() == R.id.app_language) {
            // A true result ends the click here, so the language screen does not open.
            if(ScaleCache.isSyncingWithHint(true)) {
                return;
            }
            CommonUtil.startActivityWithOptions( MoreActivity.this, AppLanguageActivity.class, false, false, false);
        } else if (view.getId() == R.id.author_data) {
            CommonUtil.startActivity(MoreActivity.this, ThirdAppAuthActivity.class);
        } else if (view.getId() == R.id.background_process) {
           CommonUtil.startActivity(MoreActivity.this, BackgroundProcessActivity.class);
        }
    }
}
