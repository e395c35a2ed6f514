// Stand-in for SenseTime's identity SDK (liveness and ID card OCR), a licensed device+service SDK that cannot be had.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Stand-in for SenseTime's motion liveness screen. Liveness needs SenseTime's detector with the
 * camera and its licence service, which cannot be had here, so it writes none of the photos or
 * the liveness file its callers look for and answers RESULT_CANCELED at once, after telling the
 * user. Both callers (RealNameVerifyFaceActivity, DyingIdentityResultActivity) then stay where
 * they are; nothing passes.
 */
public class MotionLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "活体检测服务不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
