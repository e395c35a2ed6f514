// Stand-in for SenseTime's identity SDK (liveness and ID card OCR), a licensed device+service SDK that cannot be had.
package com.sensetime.sample.common.idcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sensetime.senseid.sdk.ocr.id.IdCardSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for SenseTime's ID card scan screen (the app's IdCardScanActivity extends it). Reading a
 * card needs SenseTime's OCR with the camera and its licence service, which cannot be had here, so
 * the user types what the card says: name, number and address for the front side
 * ({@code extra_scan_side} 1), nothing for the back. It answers RESULT_OK with the extras its caller
 * reads, the side's image (a plain placeholder) and its source NORMAL.
 */
public class IdCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean front = getIntent().getIntExtra("extra_scan_side", 1) == 1;
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText name = field(form, "姓名", front);
        EditText number = field(form, "身份证号", front);
        EditText address = field(form, "住址", front);
        Button done = new Button(this);
        done.setText("确定");
        form.addView(done);
        setContentView(form);
        done.setOnClickListener(v -> {
            String side = front ? "front" : "back";
            Intent result = new Intent();
            try {
                result.putExtra("extra_" + side + "_result_image", image(side));
                result.putExtra("extra_" + side + "_image_source", IdCardSource.NORMAL.name());
                result.putExtra("extra_name", name.getText().toString());
                result.putExtra("extra_number", number.getText().toString());
                result.putExtra("extra_address", address.getText().toString());
                setResult(RESULT_OK, result);
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
            finish();
        });
    }

    private EditText field(LinearLayout form, String hint, boolean shown) {
        EditText field = new EditText(this);
        field.setHint(hint);
        if (shown) {
            form.addView(field);
        }
        return field;
    }

    /** The card side's picture: a plain grey card-sized placeholder where the camera frame would be. */
    private String image(String side) throws IOException {
        File file = new File(getCacheDir(), "idcard_" + side + ".png");
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            card.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
