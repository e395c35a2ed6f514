// Stand-in for SenseTime's identity SDK (liveness and ID card OCR), a licensed device+service SDK that cannot be had.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for SenseTime's motion liveness screen. Liveness needs SenseTime's detector with the
 * camera and its licence service, which cannot be had here, so it writes what its callers
 * (RealNameVerifyFaceActivity, DyingIdentityResultActivity) look for in the app's CunXin/file
 * folder, four photos (plain placeholders where the camera frames would be, photo_0..3.png) and
 * the liveness data file (file.txt, the motions asked for), and answers RESULT_OK; the similarity
 * score is the server's to give.
 */
public class MotionLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File dir = new File(Environment.getExternalStorageDirectory(), "CunXin/file");
        dir.mkdirs();
        Bitmap face = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(230, 200, 170));
        try {
            for (int i = 0; i < 4; i++) {
                try (FileOutputStream out = new FileOutputStream(new File(dir, "photo_" + i + ".png"))) {
                    face.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, "file.txt"))) {
                out.write(("difficulty=" + getIntent().getIntExtra("extra_difficulty", 0) + "\nsequences="
                        + Arrays.toString(getIntent().getIntArrayExtra("extra_sequences"))).getBytes());
            }
            setResult(RESULT_OK);
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
