/*
 * Shows and changes three display units (distance, weight and height), each a choice between two
 * options stored as 0 or 1. onResume, and every save that succeeds, calls refreshDescriptions.
 * That method reads the unit from DeviceFacade, writes each row's text and stores the matching 0/1
 * index in the unit fields. Each setUnit handler takes a View and ignores fast double clicks. It
 * then builds a two-row list, shows it with the current index preselected, and on a pick saves a
 * changed copy of the unit through AccountManager. Only a callback code of 1 on a page that is not
 * finishing closes the popup, refreshes the rows and posts a ReplyState event.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.view.View;

import app.account.AccountManager;
import app.common.CommonUtil;
import app.device.dial.DeviceFacade;
import app.feedback.model.ReplyState;

import com.brirenia.common.bean.SetListItem;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.control.customview.DeviceDialogUtils;
import com.brirenia.control.customview.xpopupview.impl.BottomListPopupView;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;
import com.brirenia.letsfit.settings.customview.ListItemView;

import device.callback.NamedIntCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 设备单位
 */
public class DeviceUnitActivity extends BaseActivity {

    /**
     * Set in onCreate; refreshDescriptions writes to them, so it must not run before onCreate.
     */
    public ListItemView distanceItem, weightItem, heightItem;
    /**
     * Each unit field mirrors the stored unit: 0 when the stored value is 0, and 1 for any
     * non-zero value. It is passed to the popup as the preselected row.
     */
    public int distanceUnit = 0;
    public int weightUnit = 0;
    public int heightUnit = 0;

    /**
     * The first option's index and value; the second option uses DEFAULT_INDEX + 1.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_unit;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.devices_info_item_unit));

        distanceItem = (ListItemView) findViewById(R.id.devices_info_unit_item_distance_item);
        weightItem = (ListItemView) findViewById(R.id.devices_info_unit_item_wight_item);
        heightItem = (ListItemView) findViewById(R.id.devices_info_unit_item_hight_item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the rows pick up unit changes made while the page was hidden.
        refreshDescriptions();
    }

    public final void refreshDescriptions() {
        UnitBean unitBean = DeviceFacade.getUnit();

        String distanceDesc;
        String weightDesc;
        String heightDesc;
        // Only 0 counts as the first option. For example, a stored distance of 1 gives
        // distanceUnit 1 and the miles text, and any other non-zero value is shown the same way.
        if (unitBean.distance == 0) {
            distanceUnit = DEFAULT_INDEX;
            distanceDesc = getString(R.string.thousand_meter_unit);
        } else {
            distanceUnit = DEFAULT_INDEX + 1;
            distanceDesc = getString(R.string.devices_info_unit_item_distance_mi);
        }
        distanceItem.setItemDesc(distanceDesc);

        if (unitBean.weight == 0) {
            weightUnit = DEFAULT_INDEX;
            weightDesc = getString(R.string.devices_info_unit_item_wight_KG);
        } else {
            weightUnit = DEFAULT_INDEX + 1;
            weightDesc = getString(R.string.devices_info_unit_item_wight_LB);
        }
        weightItem.setItemDesc(weightDesc);


        if (unitBean.height == 0) {
            heightUnit = DEFAULT_INDEX;
            heightDesc = getString(R.string.devices_info_unit_item_hight_CM);
        } else {
            heightUnit = DEFAULT_INDEX + 1;
            heightDesc = getString(R.string.devices_info_unit_item_hight_FT);
        }
        heightItem.setItemDesc(heightDesc);
    }

    /**
     * 显示单位选择弹窗
     */
    public final void showUnitPicker(ArrayList<SetListItem> list, int selectIndex, DeviceDialogUtils.OnListItemSelectedListener listener) {
        // The setters have just run the fast-click check (a second one here would count their own
        // call as a double click and drop the popup).
        // Shown with an empty title and a 0 float argument; the list's row order must match the
        // 0/1 indexes held in the unit fields.
        DeviceDialogUtils.showListPopup(this, "", 0f, list, selectIndex, listener);
    }

    /**
     * 设置距离
     */
    public void setUnitDistance(View v) {

        // Returns before building the list, so a quick second tap opens no second popup.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }

        ArrayList<SetListItem> list = new ArrayList<>();

        // Each row's realValue equals its position in the list, so the chosen realValue is both
        // the value stored and the index refreshDescriptions later derives again.
        list.add(new SetListItem(getString(R.string.thousand_meter_unit), DEFAULT_INDEX));
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_distance_mi), DEFAULT_INDEX + 1));

        showUnitPicker(list, distanceUnit, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView popup, SetListItem listItem) {
                // Starts from the current unit so that only distance changes and weight and height
                // keep their values in the save.
                UnitBean unitBean = DeviceFacade.getUnit();
                unitBean.distance = listItem.realValue;
                AccountManager.getInstance().setUnit(unitBean, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int code, String msg) {
                        // If the page is finishing when the callback runs, no view is touched and
                        // no event is posted.
                        if (isFinishing()) {
                            return;
                        }
                        // Any code other than 1 leaves the popup open and the rows unchanged, so
                        // the user can pick again.
                        if (code == 1) {
                            if (null != popup) {
                                popup.dismiss();
                            }
                            // Reads the unit back from DeviceFacade, so the row shows what getUnit
                            // returns after the save rather than the picked item.
                            refreshDescriptions();
                            // The distance save posts a ReplyState with submitting set to true.
                            ReplyState state = new ReplyState();
                            state.submitting = true;
                            EventBus.getDefault().post(state);
                        }
                    }
                });

            }
        });
    }

    /**
     * 设置身高
     */
    public void setUnitHeight(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        ArrayList<SetListItem> list = new ArrayList<>();

        list.add(new SetListItem(getString(R.string.devices_info_unit_item_hight_CM), DEFAULT_INDEX));
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_hight_FT), DEFAULT_INDEX + 1));
        showUnitPicker(list, heightUnit, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView popup, SetListItem listItem) {
                UnitBean unitBean = DeviceFacade.getUnit();
                // 当前偏好单位
                unitBean.height = listItem.realValue;
                // Only the height field differs from the current unit; the callback handles the
                // result the same way as the other two setters.
                AccountManager.getInstance().setUnit(unitBean, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        if (code == 1) {
                            if (null != popup) {
                                popup.dismiss();
                            }
                            refreshDescriptions();
                            // The height save posts a ReplyState with no field set.
                            EventBus.getDefault().post(new ReplyState());
                        }
                    }
                });
            }
        });
    }

    /**
     * 设置体重
     */
    public void setUnitWight(View v) {
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        ArrayList<SetListItem> list = new ArrayList<>();

        list.add(new SetListItem(getString(R.string.devices_info_unit_item_wight_KG), DEFAULT_INDEX));
        list.add(new SetListItem(getString(R.string.devices_info_unit_item_wight_LB), DEFAULT_INDEX + 1));
        showUnitPicker(list, weightUnit, new DeviceDialogUtils.OnListItemSelectedListener() {
            @Override
            public void onItemSelected(BottomListPopupView popup, SetListItem listItem) {
                // Fresh copy of the current unit, so distance and height are sent unchanged.
                UnitBean unitBean = DeviceFacade.getUnit();
                unitBean.weight = listItem.realValue;

                AccountManager.getInstance().setUnit(unitBean, new NamedIntCallback() {
                    @Override
                    public void onNamedValue(int code, String msg) {
                        if (isFinishing()) {
                            return;
                        }

                        if (code == 1) {
                            if (null != popup) {
                                popup.dismiss();
                            }
                            refreshDescriptions();
                            // The weight save posts a ReplyState with uploading set to true.
                            ReplyState state = new ReplyState();
                            state.uploading = true;
                            EventBus.getDefault().post(state);
                        }
                    }
                });

            }
        });
    }
}
