/*
 * Runs a BLE scan through the Nordic scanner-compat library and forwards its results to a
 * SimpleScanCallback. onStartBleScan sets the scanning flag only after startScan returns, and
 * onStopBleScan clears the flag before stopping. Both return early when called again in the same
 * state. A failure the library reports, or an exception at start, is passed on as SCAN_FAILED; a
 * requested stop is passed on as SCAN_STOPPED.
 */
package com.zaldevel.ble.scan;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 基于 Nordic scanner-compat 的扫描: results are delivered in batches every half second.
 */
public class NordicsemiBleScanner extends BaseBleScanner {
    private final Context context;
    private final SimpleScanCallback callback;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record is forwarded with null bytes instead of failing on
            // the missing record.
            callback.onBleScan(result.getDevice(), result.getRssi(),
                    result.getScanRecord() != null ? result.getScanRecord().getBytes() : null);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            callback.onBleScan(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Clears the flag so that the early return does not block the next onStartBleScan.
            scanning = false;
            callback.onBleScanStop(MyBleScanState.SCAN_FAILED);
        }
    };

    public NordicsemiBleScanner(Context context, SimpleScanCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onStartBleScan() {
        if (scanning) {
            return;
        }
        // A 500 ms report delay makes results arrive as lists through onBatchScanResults. Hardware
        // batching is off, so the library gathers each list itself.
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(500)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        try {
            // A null filter list matches every advertiser, so any filtering falls to the callback.
            BluetoothLeScannerCompat.getScanner().startScan(null, settings, scanCallback);
            scanning = true;
        } catch (Exception e) {
            // The flag stays false here, so a later call can try again.
            callback.onBleScanStop(MyBleScanState.SCAN_FAILED);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onStopBleScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        try {
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onBleScanStop(MyBleScanState.SCAN_STOPPED);
    }
}
