/*
 * Lists the quick-reply texts for the bound device and lets the user add new ones through an input
 * popup, but only once SMS permission is granted. refreshList reloads quickReplies from
 * DeviceSetCache, notifies the adapter, toggles the empty view, and greys the Add title text once
 * maxQuickReplyCount is reached. It also runs the SMS permission check when any replies exist. It
 * runs on each onResume and on every RefreshConfigEvent. onCreate must run before it, because
 * onCreate creates quickReplies, the adapter and emptyView. The permissionDialog field keeps at
 * most one permission prompt open at a time.
 */
package com.brirenia.letsfit.settings.devices;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.dialog.CommonDialog;
import app.permission.PermissionHelper;
import app.common.CommonUtil;
import app.device6.BluetoothGpsHelper;
import app.device6.ThrottledClickListener;
import app.device6.TimeFormatter;
import app.ui.util.screen.DensityUtils;
import app.ui.manager.AppActivityTracker;
import app.ui.widget.SpaceItemDecoration;
import app.ui.widget.popup.config.PopupConfig;
import app.ui.widget.popup.util.ScreenUtil;
import app.settings.adapter.QuickReplyAdapter;
import app.ui.binding.DeviceInfoBinding;
import app.devices.dial.listeners.NoOpQuickReplyCancelCallback;
import app.devices.dial.listeners.QuickReplyCallbackHolder;
import app.devices.dial.listeners.QuickReplySubmitCallback;
import app.util.AppUtils;
import app.device.dial.DeviceFacade;

import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.RefreshConfigEvent;
import com.brirenia.control.customview.HbTitleLayout;
import com.brirenia.control.customview.ListItemView;
import com.brirenia.control.customview.swipelayout.SwipeItemLayout;
import com.brirenia.control.customview.xpopupview.core.BasePopupView;
import com.brirenia.control.customview.xpopupview.impl.InputConfirmPopupView;
import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceQuickReplyActivity extends BaseDeviceActivity {
    /**
     * Twelve five-minute steps from "00" to "55". onCreate copies them into minuteList.
     */
    public static final String[] MINUTE_VALUES = {"00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55"};
    public View emptyView;
    public RecyclerView recyclerView;
    public QuickReplyAdapter quickReplyAdapter;
    public DeviceInfoBinding deviceInfoBinding;
    public BasePopupView inputPopup;
    /**
     * Non-null only while a permission prompt is showing. Every prompt button dismisses it and
     * sets the field back to null, so a later check can show a new prompt.
     */
    public BluetoothGpsHelper.DialogHolder permissionDialog;
    public List<QuickReplyBean> quickReplies;
    public List<String> minuteList;

    /**
     * Only minuteList is assigned here. quickReplies stays null until onCreate, so calling
     * refreshList earlier would throw NullPointerException.
     */
    public DeviceQuickReplyActivity() {
        new ArrayList<>();
        minuteList = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    /**
     * If checkSmsPermission returns false, nothing opens here; that check may show its own
     * permission prompt instead. Otherwise it builds and shows the add popup, and keeps it in
     * inputPopup.
     */
    public static void showAddDialog(DeviceQuickReplyActivity deviceQuickReplyActivity) {
        if (deviceQuickReplyActivity.checkSmsPermission()) {
            String string = deviceQuickReplyActivity.getString(R.string.add);
            QuickReplySubmitCallback quickReplySubmitCallback = new QuickReplySubmitCallback(deviceQuickReplyActivity);
            NoOpQuickReplyCancelCallback noOpQuickReplyCancelCallback = new NoOpQuickReplyCancelCallback(deviceQuickReplyActivity);
            // The length filter caps typed text at 100 characters, the same value given to
            // maxLength. The emoji filter from ListItemView is applied alongside it.
            InputFilter[] inputFilters = {new InputFilter.LengthFilter(100), new ListItemView.EmojiInputFilter()};
            PopupConfig popupConfig = new PopupConfig();
            // Touching outside the popup or pressing Back does not close it, so it closes only
            // through its confirm or cancel actions.
            Boolean bool = Boolean.FALSE;
            popupConfig.dismissOnTouchOutside = bool;
            popupConfig.dismissOnBackPressed = bool;
            // The popup is limited to the screen width minus 24dp. For example, if dpToPx(24)
            // returns 72, a 1080 px wide screen gives a maxWidth of 1008 px.
            popupConfig.maxWidth = ScreenUtil.getScreenWidth(deviceQuickReplyActivity) - TimeFormatter.dpToPx(24.0f);
            InputConfirmPopupView popupView = new InputConfirmPopupView(deviceQuickReplyActivity);
            popupView.title = string;
            popupView.content = null;
            popupView.hint = "";
            popupView.setTitleGravity(17);
            popupView.cancelText = "";
            popupView.cancelListener = noOpQuickReplyCancelCallback;
            // Confirm goes to a QuickReplySubmitCallback bound to this activity; cancel goes to
            // NoOpQuickReplyCancelCallback.
            popupView.confirmListener = quickReplySubmitCallback;
            popupView.popupConfig = popupConfig;
            popupView.maxLength = 100;
            popupView.inputFilters = inputFilters;
            popupView.inputType = -1;
            popupView.show();
            deviceQuickReplyActivity.inputPopup = popupView;
        }
    }

    /**
     * Returns true only when PermissionHelper reports that the SMS permissions need no request;
     * every other path returns false. The need is checked against whichever activity
     * AppActivityTracker reports on top, while the request state and the prompt use this activity.
     * When the state is not 2, the prompt's button asks for the permissions again. When the state
     * is 2, the button opens the app settings screen instead. No new prompt is created while one
     * is already held.
     */
    public final boolean checkSmsPermission() {
        if (PermissionHelper.needsPermissionRequest(AppActivityTracker.getInstance().getTopActivity(), PermissionHelper.smsPermissions, false)) {
            if (PermissionHelper.getPermissionRequestState(this, PermissionHelper.smsPermissions) != 2) {
                if (this.permissionDialog == null) {
                    String string = getString(R.string.sms_permission_content);
                    String string2 = getString(com.brirenia.letsfit.theme.R.string.go_set);
                    View.OnClickListener goSetListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Asks for the SMS permissions with request code 100, then closes the
                            // prompt.
                            ActivityCompat.requestPermissions(DeviceQuickReplyActivity.this, PermissionHelper.smsPermissions, 100);
                            BluetoothGpsHelper.DialogHolder dialogHolder = DeviceQuickReplyActivity.this.permissionDialog;
                            if (dialogHolder != null) {
                                dialogHolder.dismiss();
                                DeviceQuickReplyActivity.this.permissionDialog = null;
                            }
                        }
                    };
                    String cancelText = getString(com.brirenia.letsfit.theme.R.string.cancel);
                    View.OnClickListener cancelListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BluetoothGpsHelper.DialogHolder dialogHolder = DeviceQuickReplyActivity.this.permissionDialog;
                            if (dialogHolder != null) {
                                dialogHolder.dismiss();
                                DeviceQuickReplyActivity.this.permissionDialog = null;
                            }
                        }
                    };
                    // createTwoButton takes the message, the confirm label and its listener, then
                    // the cancel label and its listener. The resulting dialog is wrapped in a
                    // DialogHolder so the listeners can dismiss it through the field.
                    this.permissionDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this, string, string2, goSetListener, cancelText, cancelListener));
                    this.permissionDialog.show();
                }
                return false;
            } else if (this.permissionDialog == null) {
                String string3 = getString(R.string.sms_permission_content);
                String string4 = getString(com.brirenia.letsfit.theme.R.string.go_set);
                View.OnClickListener openSettingsListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionHelper.openAppSettings(DeviceQuickReplyActivity.this);
                        BluetoothGpsHelper.DialogHolder dialogHolder = DeviceQuickReplyActivity.this.permissionDialog;
                        if (dialogHolder != null) {
                            dialogHolder.dismiss();
                            DeviceQuickReplyActivity.this.permissionDialog = null;
                        }
                    }
                };
                String cancelText2 = getString(com.brirenia.letsfit.theme.R.string.cancel);
                View.OnClickListener cancelListener2 = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BluetoothGpsHelper.DialogHolder dialogHolder = DeviceQuickReplyActivity.this.permissionDialog;
                        if (dialogHolder != null) {
                            dialogHolder.dismiss();
                            DeviceQuickReplyActivity.this.permissionDialog = null;
                        }
                    }
                };
                this.permissionDialog = new BluetoothGpsHelper.DialogHolder(CommonDialog.createTwoButton(this, string3, string4, openSettingsListener, cancelText2, cancelListener2));
                this.permissionDialog.show();
                return false;
            }
            // Reached when the state is 2 and a prompt is already showing.
            return false;
        }
        return true;
    }

    public final void refreshList() {
        // Clearing and refilling keeps the same list object that the adapter holds, so
        // notifyDataSetChanged sees the new contents. Assigning a new list to the field would
        // leave the adapter showing the old one.
        this.quickReplies.clear();
        this.quickReplies.addAll(DeviceSetCache.getQuickReplyList());
        this.quickReplyAdapter.notifyDataSetChanged();
        if (CommonUtil.isEmptyList(this.quickReplies)) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        // At or above the device limit the Add text turns grey, and below it green. For example,
        // with a limit of 5, five replies give grey and four give green. The title click listener
        // refuses clicks at the same count.
        if (this.quickReplies.size() >= DeviceFacade.getDeviceService().maxQuickReplyCount) {
            setRightTextColorRes(R.color.color_8a8a8a);
        } else {
            setRightTextColorRes(R.color.color_32D74B);
        }
        // The permission check runs only when at least one reply exists. Since refreshList runs on
        // each resume, the prompt can reappear on each return while permission is still missing.
        if (this.quickReplies.size() > 0) {
            checkSmsPermission();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.addActivity(this);
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitle(getString(R.string.quick_reply));
        setRightText(getString(R.string.add));
        // The text starts grey until the first refreshList sets the colour from the real count.
        setRightTextColorRes(R.color.color_8a8a8a);
        DeviceInfoBinding binding = (DeviceInfoBinding) this.dataBinding;
        this.deviceInfoBinding = binding;
        binding.txtContent.setText(getString(R.string.quick_content));
        // The device image is resized to a 50dp square and used as a second add button. Its click
        // calls showAddDialog directly, with no count check; the title text's listener below adds
        // that check.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.deviceInfoBinding.deviceImage.getLayoutParams();
        layoutParams.width = TimeFormatter.dpToPx(50.0f);
        layoutParams.height = TimeFormatter.dpToPx(50.0f);
        this.deviceInfoBinding.deviceImage.setLayoutParams(layoutParams);
        this.deviceInfoBinding.deviceImage.setImageDrawable(getDrawable(R.mipmap.btn_add));
        this.deviceInfoBinding.deviceImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                DeviceQuickReplyActivity.showAddDialog(DeviceQuickReplyActivity.this);
            }
        });
        this.emptyView = findViewById(R.id.activity_devices_info_device_no_bg);
        this.recyclerView = (RecyclerView) findViewById(R.id.activity_devices_info_device_recyclerView);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(12.0f)));
        // Must exist before the adapter is built below, because the adapter is given this list.
        this.quickReplies = new ArrayList<>();
        this.minuteList.clear();
        // Copies all twelve MINUTE_VALUES entries, in order, into minuteList.
        for (int i = 0; i < 12; i++) {
            this.minuteList.add(MINUTE_VALUES[i]);
        }
        ThrottledClickListener throttledClickListener = new ThrottledClickListener() {
            @Override
            public void onThrottledClick() {
                // At or above maxQuickReplyCount the click does nothing; below it, it goes through
                // the same permission check as the image button.
                if (DeviceQuickReplyActivity.this.quickReplies.size() >= DeviceFacade.getDeviceService().maxQuickReplyCount) {
                    return;
                }
                DeviceQuickReplyActivity.showAddDialog(DeviceQuickReplyActivity.this);
            }
        };
        HbTitleLayout hbTitleLayout = this.titleLayout;
        if (hbTitleLayout != null) {
            hbTitleLayout.setRightTextClickListener(throttledClickListener);
        }
        // The adapter shares quickReplies, so it shows whatever refreshList loads into that list.
        QuickReplyAdapter adapter = new QuickReplyAdapter(this, this.quickReplies, new QuickReplyCallbackHolder(this));
        this.quickReplyAdapter = adapter;
        this.recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Adds SwipeItemLayout's touch handling to the list's items.
        this.recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    @Override
    public void onDestroy() {
        // Undoes the registration from onCreate.
        EventBus.getDefault().unregister(this);
        AppUtils.removeActivity(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because refreshList updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceSettingChanged(RefreshConfigEvent event) {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen so the list and Add colour match the current cache.
        refreshList();
    }
}
