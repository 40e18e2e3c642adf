/*
 * Loading popup whose only change from LoadingPopupView is the layout it inflates,
 * _xpopup_impl_loading_net; the constructor passes only the context on.
 */
package com.brirenia.letsfit.settings.account.fragment;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;
import com.brirenia.letsfit.settings.R;

import app.login.auth.SettingsFragment;

public class NetLoadingPopupView extends LoadingPopupView {

    public NetLoadingPopupView(SettingsFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout._xpopup_impl_loading_net;
    }
}
