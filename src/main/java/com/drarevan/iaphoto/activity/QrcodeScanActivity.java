/*
 * Hosts the barcode view and forwards each lifecycle, state and permission callback to one
 * CaptureManager, which drives the camera and the scan. The only control of its own is the back
 * button bound by ButterKnife.
 */
package com.drarevan.iaphoto.activity;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.drarevan.iaphoto.R;

/**
 * 扫描二维码：IntentIntegrator 的扫描页，结果由 CaptureManager 交回调用方
 */
public class QrcodeScanActivity extends Activity {
    /**
     * Created in onCreate; each later callback uses it.
     */
    private CaptureManager capture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ButterKnife.bind(this);

        DecoratedBarcodeView barcodeView = findViewById(R.id.barcode_view);
        capture = new CaptureManager(this, barcodeView);
        // Takes the caller's prompt, beep and barcode-image settings from the intent.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Starts a single decode; the remaining work happens inside CaptureManager.
        capture.decode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called here; the result goes straight to CaptureManager.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.btn_nav_back)
    void btnNavBackOnClick() {
        // Closing here sets no result of its own.
        finish();
    }
}
