/*
 * Shows the text of a scanned QR code, taken from the intent extra codedContent, under a fixed
 * title in a data-bound layout.
 */
package com.brirenia.letsfit.settings.devices.bind;

import android.os.Bundle;
import android.widget.TextView;

import com.brirenia.control.ui.BaseActivity;
import com.brirenia.letsfit.settings.R;

import app.ui.binding.AbstractQrScanResultBinding;

/**********************************************
 * 二维码扫描结果页面
 *
 **********************************************/
public class QRScanResultActivity extends BaseActivity {

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean usesDataBinding() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dataBinding != null) {
            AbstractQrScanResultBinding resultBinding = (AbstractQrScanResultBinding) dataBinding;
        }
        setTitle(getString(R.string.qr_scan_result));
        TextView content = findViewById(R.id.tv_qr_scan_result_content);
        // A missing extra gives null, which TextView shows as empty text.
        content.setText(getIntent().getStringExtra("codedContent"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_scan_result;
    }
}
