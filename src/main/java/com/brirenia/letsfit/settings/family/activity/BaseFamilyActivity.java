/*
 * Base class for the family screens. Each instance registers itself on the default EventBus in
 * onCreate and unregisters in onDestroy. While it is registered, any posted FamilyUpdateEvent
 * finishes it on the main thread, so one post closes every open instance of a subclass.
 */
package com.brirenia.letsfit.settings.family.activity;

import android.os.Bundle;

import com.brirenia.control.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import settings.family.event.FamilyUpdateEvent;

public abstract class BaseFamilyActivity extends BaseActivity {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(FamilyUpdateEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
