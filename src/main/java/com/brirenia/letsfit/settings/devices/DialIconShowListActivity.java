/*
 * Lets the user pick which function appears in the top or bottom slot of a clock dial. onCreate
 * reads the slot flag and the current dial from the intent. It asks the device service for that
 * slot's function types and turns each one into a CustomChooseBean, whose value comes from the
 * type and whose title is a string chosen by the type's ordinal. It then marks the entry that
 * matches the dial's current function as selected and shows the list. Clicks go to
 * DialIconItemClickListener, which gets the same list object as the adapter.
 */
package com.brirenia.letsfit.settings.devices;

import android.content.Intent;
import android.os.Bundle;

import com.hb.devices.bo.clockdial.ClockFunctionTypeBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.CustomChooseBean;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.settings.adapter.BindingListAdapter;
import app.ui.binding.AbstractDialIconBinding;
import app.devices.dial.listeners.DialIconItemClickListener;
import app.device.dial.DeviceFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置仪表盘显示的图标
 */
public class DialIconShowListActivity extends BaseActivity {
    /**
     * Set only when the base class supplies dataBinding, yet onCreate uses it later with no null
     * check, so the layout must yield an AbstractDialIconBinding.
     */
    public AbstractDialIconBinding binding;
    /**
     * Chooses the slot: true uses topFunction and the dial_top title, false uses bottomFunction
     * and the dial_bottom title.
     */
    public boolean isTop;
    public ClockDialBean clockDialBean;
    public BindingListAdapter<CustomChooseBean> adapter;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dial_icon_show_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null != dataBinding){
            binding = (AbstractDialIconBinding)dataBinding;
        }
        Intent mIntent=getIntent();
        // A missing extra defaults to false, so the bottom slot is edited.
        isTop = mIntent.getBooleanExtra("is_top", false);
        // May be null; then no entry is marked selected and no entry has hasNext cleared.
        clockDialBean = (ClockDialBean) mIntent.getSerializableExtra("clock_dial_bean");
        setTitle(getString(isTop? R.string.dial_top:R.string.dial_bottom));
        List<CustomChooseBean> list = new ArrayList<>();
        List<ClockFunctionTypeBean> dialFunctionList = DeviceFacade.getDeviceService().getFunctionTypes(isTop);
        for (int i = 0; i < dialFunctionList.size(); i++) {
            ClockFunctionTypeBean oneFun = dialFunctionList.get(i);
            CustomChooseBean customChooseBean = new CustomChooseBean();
            customChooseBean.value = oneFun.type.getValue();
            // An ordinal outside 0 to 6 matches no case below and keeps this empty title.
            String tmpItemName = "";
            // cases follow the declaration order of the function type enum
            switch (oneFun.type.ordinal()){
                case 0:
                    tmpItemName = getString(R.string.day_week);
                    break;
                case 1:
                    tmpItemName = getString(R.string.month);
                    break;
                case 2:
                    tmpItemName = getString(R.string.power_connect_state);
                    break;
                case 3:
                    tmpItemName = getString(R.string.heart);
                    break;
                case 4:
                    tmpItemName = getString(R.string.exercise_detail);
                    break;
                case 5:
                    tmpItemName = getString(R.string.hourly_activity);
                    break;
                case 6:
                    tmpItemName = getString(R.string.steps_num);
                    break;
            }
            customChooseBean.title = tmpItemName;
            list.add(customChooseBean);
        }
        if(null!=clockDialBean){
            // Compared with the value stored from getValue() above. For example, if the slot's
            // function type has the same value as the fourth entry, only that entry ends up
            // selected and all the others are set to false.
            int selectedValue = (isTop ? clockDialBean.topFunction : clockDialBean.bottomFunction).type.getValue();
            for (int i = 0; i < list.size(); i++) {
                CustomChooseBean customChooseBean = list.get(i);
                if(customChooseBean.value == selectedValue){
                    customChooseBean.selected = true;
                }else{
                    customChooseBean.selected = false;
                }
                // Only the last entry has hasNext cleared, and this happens only inside the
                // clockDialBean null check.
                if(i == list.size()-1){
                    customChooseBean.hasNext = false;
                }
            }
        }

        // The same list instance is also passed to the click listener below.
        adapter = new BindingListAdapter<>(this, R.layout.item_custom_choose, list, 4, true);
        binding.dialIconList.setAdapter(adapter);
        binding.dialIconList.setOnItemClickListener(new DialIconItemClickListener(this, list));
    }
}
