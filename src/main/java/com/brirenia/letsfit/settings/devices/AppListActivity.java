/*
 * Shows a vertical list filled by AppListAdapter inside a data-bound layout. The activity adds
 * itself to AppUtils in onCreate and removes itself in onDestroy, so the two calls must stay
 * paired.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.util.AppUtils;
import app.settings.adapter.AppListAdapter;
import app.ui.binding.NotifySettingsBinding;

public class AppListActivity extends BaseActivity {

    public NotifySettingsBinding binding55;
    public AppListAdapter appAdapter;
    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_notify_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base class's binding is cast to NotifySettingsBinding, so the layout from
        // getLayoutId must generate that binding type or this cast throws.
        binding55 = (NotifySettingsBinding) dataBinding;
        AppUtils.addActivity(this);
        setTitle(getString(R.string.devices_info_item_notity));
        appAdapter = new AppListAdapter(this);
        binding55.notifyList.setAdapter(appAdapter);
        //配置LinearLayoutManager
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding55.notifyList.setLayoutManager(lm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getPageName() {
        return null;
    }

}
