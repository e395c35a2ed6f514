// Stand-in for SenseTime's identity SDK (liveness and ID card OCR), a licensed device+service SDK that cannot be had.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for SenseTime's ID card scan screen (the app's IdCardScanActivity extends it). Reading
 * a card needs SenseTime's OCR with the camera and its licence service, which cannot be had here,
 * so it reads no card and answers RESULT_CANCELED at once, after telling the user; its caller
 * (DyingIdentityCheckActivity) acts only on RESULT_OK, so no name, number, image or card source
 * is reported.
 */
public class IdCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "身份证识别服务不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
