/*
 * Builds a fixed list of four watch names and shows them in a two-column grid. It also hands the
 * buy and instructions links to action objects that receive this activity.
 */
package com.brirenia.letsfit.rentafen.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.rentafen.R;

import java.util.ArrayList;
import java.util.List;

import app.list.item.ContentItem;
import app.rentafen.actions.JumpHeartIntroInstructionsAction;
import app.rentafen.actions.JumpHeartShareAction;
import app.training.adapter.JumpDeviceAdapter;
import training.databinding.HeartRateListBinding;

/**
 * Jump-rope heart rate intro: the watches that measure heart rate while skipping, with links to
 * the function instructions and to buy one.
 */
@Route(path = "/rentafen/JumpHeartIntroActivity")
public class JumpHeartIntroActivity extends BaseActivity {
    public HeartRateListBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jump_heart_intro;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return "跳绳心率介绍";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (HeartRateListBinding) dataBinding;
        setTitle(getString(R.string.function_instructions));
        // Two columns put the four devices in two rows.
        binding.deviceList.setLayoutManager(new GridLayoutManager(this, 2));
        List<ContentItem> devices = new ArrayList<>();
        // Each type code goes through SelroVikType to the display name that its ContentItem
        // carries. The order of these calls is the order in the grid.
        devices.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW1")));
        devices.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW2")));
        devices.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("IW4")));
        devices.add(new ContentItem(SelroVikType.getDeviceDisplayNameByType("TW2")));
        // The adapter takes the item layout, 0 as its second argument, and the list. The list is
        // built anew on each create.
        binding.deviceList.setAdapter(new JumpDeviceAdapter(R.layout.jump_heart_item, 0, devices));
        // Both links hand this activity to their action objects.
        binding.buyLayout.setOnClickListener(new JumpHeartShareAction(this));
        binding.knowMoreText.setOnClickListener(new JumpHeartIntroInstructionsAction(this));
    }
}
