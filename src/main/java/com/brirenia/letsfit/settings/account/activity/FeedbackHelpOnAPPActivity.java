/*
 * Implements the feedback & help screen, which has two layouts chosen by whether a device is
 * bound. With a bound device, it starts two asynchronous queries, one for band/watch entries and
 * one for scale records. onDevicesLoaded turns either kind of result into rows, with the current
 * devices first and the others under a header. rebuildItemList then merges the scale rows ahead of
 * the band/watch rows under one top header. Without a bound device, it shows a two-column grid of
 * device types. Tapping a type queries the device entries again, resolves the model variant and
 * opens WebViewActivity at that model's support page. The show_zoho extra controls the send-mail
 * button and switches chat settings on in onResume and off in onPause.
 */
package com.brirenia.letsfit.settings.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hb.devices.cache.DeviceCache;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.control.ui.BaseActivity;
import com.brirenia.control.ui.WebViewActivity;
import com.brirenia.letsfit.settings.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.common.CommonUtil;
import app.device.bind.model.DeviceInfo;
import app.device.bind.model.SectionItem;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.livechat.ChatManager;
import app.chat.transcript.AppConfig;
import app.model.DeviceRecord;
import app.bootstrap.UrlConfig;
import app.scale.connect.ScaleConnectHelper;
import app.settings.account.listener.FeedbackHelpClickListener;
import app.settings.account.listener.HelpEmailAction;
import app.settings.account.listener.HelpListCallback;
import app.settings.account.listener.HelpListResultCallback;
import app.settings.adapter.DeviceChooseAdapter;
import app.settings.adapter.DeviceListAdapter;
import app.settings.adapter.GridSpacingDecoration;
import app.ui.binding.FeedbackDevicesBinding;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈&帮助
 */
public class FeedbackHelpOnAPPActivity extends BaseActivity {
    /**
     * Band/watch rows, placed after the scale rows when merged. The list is created only on the
     * bound-device path.
     */
    public List<DeviceInfo> appDeviceItems;
    /**
     * Scale rows, placed first when merged. Like the band/watch list, it exists only on the
     * bound-device path.
     */
    public List<DeviceInfo> scaleDeviceItems;
    /**
     * Taken from the show_zoho extra; it gates the send-mail button and the ChatManager calls.
     */
    public boolean showZoho = false;
    /**
     * If this stays empty, the band/watch query falls back to the cached user id.
     */
    public String userId = "";
    /**
     * Stays null on the unbound path, so rebuildItemList is only usable after a bound-device
     * setup.
     */
    public DeviceListAdapter itemAdapter = null;
    public FeedbackDevicesBinding helpBinding;
    /**
     * Backing list of itemAdapter, rebuilt as a header followed by the scale rows and then the
     * band/watch rows.
     */
    public List<DeviceInfo> allItems;
    public DeviceChooseAdapter deviceTypeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_help_on_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (dataBinding != null) {
            this.helpBinding = (FeedbackDevicesBinding) dataBinding;
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("user_id")) {
                userId = extras.getString("user_id");
            }
        }
        // Missing extras or a missing key give false.
        showZoho = extras != null && extras.getBoolean("show_zoho");
        setTitle(getString(R.string.feedback_help));

        if (showZoho) {
            setRightText(getString(R.string.send_mail));
            setRightTextColorRes(R.color.color_32D74B);
        } else {
            getRightTextView().setVisibility(View.GONE);
        }

        // Attached whatever showZoho is; when the text is hidden, nothing can be tapped.
        HelpEmailAction helpEmailAction = new HelpEmailAction(FeedbackHelpOnAPPActivity.this);
        if (titleLayout != null) {
            titleLayout.setRightTextClickListener(helpEmailAction);
        }

        helpBinding.bindedLayout.setOnClickListener(new FeedbackHelpClickListener(this));
        // The grid and its spacing are set up on both paths, but the grid has an adapter only on
        // the unbound path.
        helpBinding.allDevicesList.setLayoutManager(new GridLayoutManager(this, 2));
        helpBinding.allDevicesList.addItemDecoration(new GridSpacingDecoration(8F, 8F,16F,0F));

        //判断是否绑定了设备，选择不同的布局
        if (AppHelper.hasBoundDevice()) {
            helpBinding.allDevicesLayout.setVisibility(View.GONE);
            helpBinding.bindedDevicesLayout.setVisibility(View.VISIBLE);
            // The lists must exist before the queries start, because the results are written into
            // them.
            allItems = new ArrayList<>();
            appDeviceItems = new ArrayList<>();
            scaleDeviceItems = new ArrayList<>();
            itemAdapter = new DeviceListAdapter(FeedbackHelpOnAPPActivity.this, allItems);
            helpBinding.bindedDevicesList.setAdapter(itemAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedbackHelpOnAPPActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            helpBinding.bindedDevicesList.setLayoutManager(linearLayoutManager);
            // The band/watch query prefers the user_id extra, while the scale query always uses
            // the cached id.
            String queryUserId = TextUtils.isEmpty(userId) ? DeviceCache.getUserId() : userId;
            //查询当前用户的绑定设备（手环、手表）
            BleConnectHelper.queryDeviceEntries(queryUserId, new HelpListResultCallback(this));
            //查询当前用户所有的体脂秤设备
            ScaleConnectHelper.queryBindList(DeviceCache.getUserId(), new HelpListCallback(this));
        } else {
            helpBinding.allDevicesLayout.setVisibility(View.VISIBLE);
            helpBinding.bindedDevicesLayout.setVisibility(View.GONE);
            // Repeats the right-text setup already done above, with the same result.
            if (showZoho) {
                setRightText(getString(R.string.send_mail));
                setRightTextColorRes(R.color.color_32D74B);
            } else {
                getRightTextView().setVisibility(View.GONE);
            }
            initDeviceTypePicker();
        }
    }

    /**
     * 获取设备列表回调中添加数据，进行刷新
     */
    public static void onDevicesLoaded(FeedbackHelpOnAPPActivity activity, List<DeviceInfoEntry> deviceInfoEntries, List<DeviceRecord> deviceRecords) {
        // Only one branch runs per call: non-empty entries take priority, and records are looked
        // at only when there are no entries.
        if (deviceInfoEntries != null && deviceInfoEntries.size() > 0) {
            // Clearing first means a repeated result replaces the band/watch rows instead of
            // adding to them.
            activity.appDeviceItems.clear();
            int totalCount = deviceInfoEntries.size();
            if (totalCount > 0) {
                List<DeviceInfo> boundDevice = new ArrayList<>();
                List<DeviceInfo> unboundDevice = new ArrayList<>();
                for (DeviceInfoEntry deviceInfoEntry : deviceInfoEntries) {
                    DeviceInfo item = new DeviceInfo();
                    item.status = deviceInfoEntry.status;
                    item.deviceType = deviceInfoEntry.d_type;
                    item.deviceName = deviceInfoEntry.d_name;
                    item.mac = deviceInfoEntry.d_mac;
                    // Rows use beanType 2; the header rows here use 0 and 1.
                    item.beanType = 2;
                    item.isCurrentBind = deviceInfoEntry.isCurrentBind;
                    item.version = deviceInfoEntry.firmwareVersionComm;
                    // Only the value 1 counts as current; every other value goes into the second
                    // group.
                    if (deviceInfoEntry.isCurrentBind == 1) {
                        boundDevice.add(item);
                    } else {
                        unboundDevice.add(item);
                    }
                }
                activity.appDeviceItems.addAll(boundDevice);

                if (CommonUtil.isNotEmptyList(boundDevice)) {
                    DeviceInfo itemHead1 = new DeviceInfo();
                    //添加一个decoration，固定到 顶部
                    itemHead1.beanType = 0;
                    activity.allItems.add(itemHead1);
                    activity.allItems.addAll(boundDevice);
                }

                // Example: entries A (current), B (not), C (current) give appDeviceItems [A, C,
                // header(1), B].
                if (unboundDevice.size() > 0) {
                    DeviceInfo itemHead1 = new DeviceInfo();
                    itemHead1.beanType = 1;
                    activity.appDeviceItems.add(itemHead1);
                    activity.appDeviceItems.addAll(unboundDevice);
                }
            }

            //刷新列表
            activity.rebuildItemList();

        } else if (deviceRecords != null && deviceRecords.size() > 0) { //有智能秤设备
            List<DeviceInfo> boundDevice = AppUtils.clearAndReturnList(activity.scaleDeviceItems);
            List<DeviceInfo> unboundDevice = new ArrayList<>();
            for (DeviceRecord deviceRecord : deviceRecords) {
                DeviceInfo item = new DeviceInfo();
                item.status = deviceRecord.status;
                item.deviceType = deviceRecord.d_type;
                item.deviceName = deviceRecord.d_name;
                item.mac = deviceRecord.d_mac;
                item.beanType = 2;
                item.isCurrentBind = deviceRecord.isCurrentBind;
                item.version = deviceRecord.firmwareVersionComm;
                AppUtils.setFlagFromBuilder(AppUtils.newBuilderFromString(" getDataFromScaleDeviceInfo："), deviceRecord.isCurrentBind, false);
                if (deviceRecord.isCurrentBind == 1) {
                    boundDevice.add(item);
                } else {
                    unboundDevice.add(item);
                }
            }
            activity.scaleDeviceItems.addAll(boundDevice);

            if (CommonUtil.isNotEmptyList(boundDevice)) {
                DeviceInfo itemHead1 = new DeviceInfo();
                //添加一个decoration，固定到 顶部
                itemHead1.beanType = 0;
                activity.allItems.add(itemHead1);

                activity.allItems.addAll(boundDevice);
            }

            // Scale records that are not current get the same beanType-1 header after the current
            // ones.
            if (unboundDevice.size() > 0) {
                DeviceInfo itemHead1 = new DeviceInfo();
                itemHead1.beanType = 1;
                activity.scaleDeviceItems.add(itemHead1);

                activity.scaleDeviceItems.addAll(unboundDevice);
            }
            activity.rebuildItemList();
        }
    }

    /**
     * Builds the no-device picker: one header row followed by display names of the supported
     * types, with "EW4" added as plain text.
     */
    public final void initDeviceTypePicker() {
        List<SectionItem> sectionItems = new ArrayList<>();
        sectionItems.add(new SectionItem(true, getString(R.string.choose_device_type)));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("IW1")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("IW2")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("IW4")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("IW1 Lite")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("EW1")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("E18")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("E22")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("G50")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("TW2")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("N07")));
        sectionItems.add(new SectionItem(false, "EW4"));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("ID205L")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("ID205S")));
        sectionItems.add(new SectionItem(false, SelroVikType.getDeviceDisplayNameByType("JR02")));
        deviceTypeAdapter = new DeviceChooseAdapter(R.layout.item_choose_device,
                R.layout.item_choose_device_header, sectionItems);

        helpBinding.allDevicesList.setAdapter(deviceTypeAdapter);
        if (deviceTypeAdapter != null) {
            deviceTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Each tap queries the entries again, and the page opens only when that result
                    // arrives.
                    String userId = DeviceCache.getUserId();
                    BleConnectHelper.queryDeviceEntries(userId, new ResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            List<DeviceInfoEntry> entries = (List<DeviceInfoEntry>) result;
                            // The tapped position is read inside the callback, against the adapter
                            // data at that time.
                            SectionItem sectionItem = (SectionItem) adapter.getData().get(position);
                            if (!sectionItem.isHeader()) {
                                String itemDeviceType = (String) sectionItem.data;
                                DeviceInfo item = new DeviceInfo();
                                item.deviceType = itemDeviceType;
                                // The analytics event is logged on every non-header tap, before
                                // the variant is resolved.
                                AppHelper.logAnalyticsEventString("APP设置帮助", "类型", "在线帮助H5");
                                Bundle bundle = new Bundle();
                                //默认加上Pro
                                if (SelroVikType.isIW1Device(itemDeviceType)) {
                                    // Changes only the title text: a type X becomes "X/IW1 Pro",
                                    // while item.deviceType, used for the URL, keeps X.
                                    itemDeviceType = AppUtils.concatTwoStrings(itemDeviceType, "/IW1 Pro");
                                }

                                // For the IW1 Lite, IW2 and EW1 families, the variant is chosen by
                                // first checking the currently bound device type, then the
                                // non-current entries in list order. The first match wins. With no
                                // match, deviceType stays the tapped name.
                                if (SelroVikType.isIW1LiteDevice(itemDeviceType) ||
                                        SelroVikType.isIW2Device(itemDeviceType) ||
                                        SelroVikType.isEW1Device(itemDeviceType)) {
                                    if (SelroVikType.isIW2LDevice(DeviceCache.getBindDeviceType()) && SelroVikType.isIW2Device(itemDeviceType)) {
                                        item.deviceType = "IW2 L";
                                    } else if (SelroVikType.isIW2PDevice(DeviceCache.getBindDeviceType()) && SelroVikType.isIW2Device(itemDeviceType)) {
                                        item.deviceType = "IW2 P";
                                    } else if (SelroVikType.isEW1PDevice(DeviceCache.getBindDeviceType()) && SelroVikType.isEW1Device(itemDeviceType)) {
                                        item.deviceType = "EW1 P";
                                    } else if (SelroVikType.isIW1LitePDevice(DeviceCache.getBindDeviceType()) && SelroVikType.isIW1LiteDevice(itemDeviceType)) {
                                        item.deviceType = "IW1 Lite P";
                                    } else {
                                        if (entries != null && entries.size() > 0) {
                                            for (DeviceInfoEntry deviceInfoEntry : entries) {
                                                // Only entries that are not currently bound are
                                                // considered at this stage.
                                                if (deviceInfoEntry.isCurrentBind == 0) {
                                                    //判断 item类型是否匹配
                                                    if (SelroVikType.isIW2LDevice(deviceInfoEntry.d_type) && SelroVikType.isIW2Device(itemDeviceType)) {
                                                        item.deviceType = "IW2 L";
                                                        break;
                                                    } else if (SelroVikType.isIW2PDevice(deviceInfoEntry.d_type) && SelroVikType.isIW2Device(itemDeviceType)) {
                                                        item.deviceType = "IW2 P";
                                                        break;
                                                    } else if (SelroVikType.isEW1PDevice(deviceInfoEntry.d_type) && SelroVikType.isEW1Device(itemDeviceType)) {
                                                        item.deviceType = "EW1 P";
                                                        break;
                                                    } else if (SelroVikType.isIW1LitePDevice(deviceInfoEntry.d_type) && SelroVikType.isIW1LiteDevice(itemDeviceType)) {
                                                        item.deviceType = "IW1 Lite P";
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The URL uses the resolved variant, while the title uses the
                                // tapped name.
                                bundle.putString("url", UrlConfig.getSupportPage(item.deviceType));
                                //转换设备显示名称
                                if (SelroVikType.isIW2LDevice(itemDeviceType)) {
                                    bundle.putString("title", "IW2");
                                } else if (SelroVikType.isIW2PDevice(itemDeviceType)) {
                                    bundle.putString("title", "IW2");
                                } else if (SelroVikType.isEW1PDevice(itemDeviceType)) {
                                    bundle.putString("title", "EW1");
                                } else if (SelroVikType.isIW1LitePDevice(itemDeviceType)) {
                                    bundle.putString("title", "IW1 Lite");
                                } else {
                                    bundle.putString("title", itemDeviceType);
                                }
                                bundle.putBoolean("isUseServerTitle", false);
                                CommonUtil.startActivityWithBundle(FeedbackHelpOnAPPActivity.this, WebViewActivity.class, false, bundle);
                            }
                        }
                    });
                }
            });

        }
    }

    /**
     * 合并设备列表并刷新
     */
    public final void rebuildItemList() {
        // Result order: a beanType-0 header, then the scale rows, then the band/watch rows. For
        // example, scale [S] and app [A, header(1), B] give [header(0), S, A, header(1), B]. If
        // both lists are empty, no header is added.
        allItems.clear();
        allItems.addAll(scaleDeviceItems);
        allItems.addAll(appDeviceItems);

        if (allItems.size() != 0) {
            DeviceInfo itemHead1 = new DeviceInfo();
            //添加一个decoration，固定到 顶部
            itemHead1.beanType = 0;
            allItems.add(0, itemHead1);
        }

        // Needs itemAdapter, which exists only when the bound-device layout was built.
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the chat settings change made in onResume.
        if (showZoho) {
            ChatManager.getInstance().updateSettings(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (showZoho) {
            // While the screen is visible, chat settings are on, the theme flag is false and the
            // SYNC_WITH_OS preference is stored as false.
            ChatManager.getInstance().updateSettings(true);
            ChatManager.getInstance().setTheme(false);
            AppUtils.putBooleanPref(AppConfig.sessionPrefs, "SYNC_WITH_OS", false);
        }
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

}
