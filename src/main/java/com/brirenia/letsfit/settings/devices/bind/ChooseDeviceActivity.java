package com.brirenia.letsfit.settings.devices.bind;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirenia.control.ui.BaseActivity;
import com.hb.devices.bo.HbBleDevice;
import com.brirenia.letsfit.settings.R;

import java.util.ArrayList;
import java.util.List;

import app.common.CommonUtil;
import app.device.bind.listener.CameraScanCallback;
import app.device.bind.listener.ChooseDeviceCallback;
import app.device.bind.listener.ChooseDeviceClickListener;
import app.device.bind.listener.ChooseDeviceItemClickListener;
import app.device.bind.model.SectionItem;
import app.settings.adapter.DeviceChooseAdapter;
import app.sport.SportTypeUtils;
import app.ui.binding.AbstractChooseDeviceBinding;

/**
 * Start of pairing: the first row scans the QR code of any device, the rows below name the models the
 * app can pair; a model opens the Bluetooth search for it.
 */
public class ChooseDeviceActivity extends BaseActivity {
    /** The models in the order the list shows them (display names, as the row listener matches them). */
    public static final String[] DEVICE_MODELS = {"IW1", "IW1 Lite", "IW1 Lite P", "IW2", "IW4", "EW1", "EW1 P", "EW3",
            "EW4", "G50", "C01", "E18", "E22", "ID205L", "ID205S", "N07", "TW2", "JR02", "GBF-2008-BF"};

    /** The model being paired; empty for a scan that finds any device. */
    public String currentDeviceType = "";
    public long lastClickTime;
    public AbstractChooseDeviceBinding chooseBinding;
    public DeviceChooseAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_device;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.choose_device_type));
        chooseBinding = (AbstractChooseDeviceBinding) dataBinding;
        List<SectionItem> items = new ArrayList<>();
        items.add(new SectionItem(true, getString(R.string.scan_code_bind)));
        SectionItem modelsHeader = new SectionItem(true, getString(R.string.choose_device_type));
        modelsHeader.visible = false;
        items.add(modelsHeader);
        for (String model : DEVICE_MODELS) {
            items.add(new SectionItem(model));
        }
        adapter = new DeviceChooseAdapter(R.layout.item_choose_device, R.layout.item_choose_device_header, items);
        adapter.setOnItemClickListener(new ChooseDeviceItemClickListener(this));
        chooseBinding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        chooseBinding.deviceList.setAdapter(adapter);
        chooseBinding.feedbackText.setOnClickListener(new ChooseDeviceCallback(this));
        setRightText(getString(R.string.scan_code_bind));
        titleLayout.setRightTextClickListener(new ChooseDeviceClickListener(this));
    }

    /** Asks for the camera, then opens the QR scan for the current model (or any device). */
    public static void requestCameraPermission(ChooseDeviceActivity activity) {
        int tipResId = R.string.need_use_camera_to_scan_tips;
        CommonUtil.requestCameraPermission(activity, tipResId, tipResId, new CameraScanCallback(activity));
    }

    /**
     * Opens the Bluetooth search for the model; a body scale is searched for and bound by the scale
     * binding screen (source 2: it scans first).
     */
    public static void startScanActivity(ChooseDeviceActivity activity, String deviceType) {
        Intent intent;
        if (SportTypeUtils.isScaleType(deviceType)) {
            HbBleDevice scale = new HbBleDevice();
            scale.setDeviceType(deviceType);
            intent = new Intent(activity, ScaleDeviceBindingActivity.class);
            intent.putExtra("key_device", scale);
            intent.putExtra("key_come_source", 2);
        } else {
            intent = new Intent(activity, DeviceScanActivity.class);
            intent.putExtra("key_scan_device_type", deviceType);
        }
        CommonUtil.startActivityWithAnim(activity, intent);
    }

    /** The QR scan (request 1100) returns the code it read, which the result screen shows. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1100 && data != null && data.getStringExtra("codedContent") != null) {
            Intent intent = new Intent(this, QRScanResultActivity.class);
            intent.putExtras(data);
            CommonUtil.startActivityWithAnim(this, intent);
        }
    }
}
