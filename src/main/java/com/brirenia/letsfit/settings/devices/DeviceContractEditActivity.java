/*
 * Lets the user reorder home-screen cards by dragging them in a vertical list, and commits the new
 * order when the title bar's right-hand done text is tapped. onCreate fills the adapter from
 * DeviceSetCache.getContractList(). The done handler takes the adapter's current list, renumbers
 * it, saves it back to DeviceSetCache, closes the page and then asks DeviceManager to update the
 * device.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.devices.bo.ContractBean;
import com.hb.devices.cache.DeviceSetCache;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.device2.DeviceManager;
import app.settings.adapter.ContractEditAdapter;
import app.ui.binding.RecyclerBinding;
import app.device6.ThrottledClickListener;

import java.util.List;

public class DeviceContractEditActivity extends BaseActivity {
    public ContractEditAdapter adapter;
    public List<ContractBean> contracts;
    public RecyclerBinding contractBinding;

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_edit;
    }

    @Override
    public String getPageName() {
        return "首页卡片编辑";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes that the binding the base class holds for activity_contract_edit is a
        // RecyclerBinding.
        contractBinding = (RecyclerBinding) dataBinding;
        setTitle(getString(R.string.sort));
        getRightTextView().setText(getString(R.string.done));
        getRightTextView().setTextColor(getColor(R.color.color_32D74B));
        getRightTextView().setVisibility(View.VISIBLE);

        ThrottledClickListener throttledClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // The listener is attached before the adapter is built further down, hence the
                // null check; nothing is saved while the adapter is null.
                if (null != adapter) {
                    contracts = adapter.getData();

                    // the list position becomes the card id
                    int id = 0;
                    // Example: after dragging, cards ordered A, B, C get ids 0, 1, 2, whatever ids
                    // they had before.
                    for (ContractBean value : contracts) {
                        value.id = id++;
                    }

                    DeviceSetCache.saveContracts(contracts);

                    // The page closes first; the device update then runs with null arguments, and
                    // no result is handled here.
                    DeviceContractEditActivity.this.onBackPressed();

                    //修改设备卡片
                    DeviceManager.getInstance().updateContract(null, null);
                }
            }
        };
        HbTitleLayout titleLayout = this.titleLayout;
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(throttledClickListener);
        }
        adapter = new ContractEditAdapter(this, DeviceSetCache.getContractList());
        contractBinding.recyclerView.setAdapter(adapter);
        // With long-press drag turned off, dragging starts from the view with id layout_content in
        // each row.
        adapter.getDraggableModule().setToggleViewId(R.id.layout_content);
        adapter.getDraggableModule().setDragOnLongPressEnabled(false);
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.getDraggableModule().getItemTouchHelperCallback().setDragMoveFlags(3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contractBinding.recyclerView.setLayoutManager(layoutManager);
    }
}
