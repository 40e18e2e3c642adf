package com.brirenia.letsfit.settings.fragment;

import android.content.Context;

import com.brirenia.control.customview.xpopupview.widget.LoadingPopupView;

import app.dial.cloud.listener.InstalledFragment;

/**
 * The loading popup of the installed-dials page (IW4 devices), shown while a dial is pushed.
 */
public class InstallFragmentLoadingView extends LoadingPopupView {
    public final InstalledFragment fragment;

    public InstallFragmentLoadingView(InstalledFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
