/*
 * Scans one QR code and returns its text to the caller. initView titles the toolbar from the
 * "title" extra and sets the overlay hint. initData arms a single decode whose callback sets the
 * result and closes the screen. onResume and onPause start and stop the camera as the screen comes
 * and goes.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.databinding.ActivityScanCaptureBinding;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

/**
 * 扫一扫：decodes one code and hands its text back under "result" with result code 10101, the
 * code HomeFragment checks for request 1001.
 */
public class ScanCaptureActivity extends BaseActivity {
    private ActivityScanCaptureBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityScanCaptureBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        binding.barcodeScanner.setStatusText("将二维码放入框内，即可自动扫描");
    }

    @Override
    protected void initData() {
        // decodeSingle fires the callback only for the first code read, so the result is set and
        // the screen closed once.
        binding.barcodeScanner.decodeSingle(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                Intent intent = new Intent();
                intent.putExtra("result", result.getText());
                setResult(10101, intent);
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // Closing from the toolbar sets no result, so the caller receives the default
                // canceled code rather than 10101.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner camera runs only while the screen is in front; onPause stops it when another
        // screen covers this one.
        binding.barcodeScanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.barcodeScanner.pause();
    }
}
