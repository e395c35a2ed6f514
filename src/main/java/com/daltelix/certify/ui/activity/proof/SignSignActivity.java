/*
 * Lets the user draw a signature, stamps it with a signer description and the server time, and
 * saves it as a PNG. initData builds a new output path and the signer text from stored
 * preferences, then fetches the server time asynchronously. The confirm button composes the image
 * on a worker thread, stores it in the shared bitmap field and posts MSG_MSG. The handler then
 * writes the file and shows a preview dialog: accepting returns the path through setResult, while
 * rejecting (or pressing the clear button) clears the pad and reruns initData.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySignSignBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.view.DialogSignOk;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignSignActivity extends BaseActivity {

    ActivitySignSignBinding binding;
    /**
     * Both go into the on-screen label and into the text drawn on the saved image; time stays
     * empty until the server-time request succeeds, so composing before then draws no time.
     */
    String time = "", type = "";
    /**
     * Rebuilt on every initData call, so each attempt writes to a new timestamped file.
     */
    private String filePath = "";
    private final int MSG_MSG = 12301;
    /**
     * Written by the composing worker thread and read by the handler; the message is sent only
     * after the assignment, which orders the two.
     */
    Bitmap bitmap;
    /**
     * Created with the no-argument constructor while the activity is constructed, so messages are
     * handled on the main thread, where views can be touched and dialogs shown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_MSG) {
                addJpgSignatureToGallery(bitmap, filePath);
                dismiss();

                // The preview appears only when the write produced a file; if saving threw,
                // addJpgSignatureToGallery swallowed the exception and nothing more is shown.
                if (FileUtils.isExist(filePath)) {
                    dismiss();
                    final DialogSignOk dialogSignOk = new DialogSignOk();
                    dialogSignOk.setImg(filePath);
                    dialogSignOk.show(getSupportFragmentManager(), "");
                    dialogSignOk.setCallBackListener(new DialogSignOk.CallBackListener() {
                        @Override
                        public void onSuccess(String path) {
                            dialogSignOk.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("path", path);
                            setResult(10101, intent);
                            finish();
                        }

                        @Override
                        public void onFail() {
                            dialogSignOk.dismiss();
                            binding.signaturePad.clear();
                            initData();
                        }
                    });
                }

            }
        }
    };

    @Override
    protected View attachLayout() {
        binding = ActivitySignSignBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.signaturePad.setPenColor(Color.RED);
    }

    @Override
    protected void initData() {
        filePath = Constant.path + String.format("Signature_%d", System.currentTimeMillis()) + ".png";
        // userType 1, 2 and 3 each build a different signer description from stored names; any
        // other value keeps the previous type, which starts out empty.
        if (SPUtils.get("userType", 0) == 1) {
            type = "自然人:" + SPUtils.get("userName", "");
        } else if (SPUtils.get("userType", 0) == 2) {
            type = "公司：" + SPUtils.get("companyName", "") + "  法定代表人:" + SPUtils.get("legalName", "");
        } else if (SPUtils.get("userType", 0) == 3) {
            type = "公司：" + SPUtils.get("companyName", "") + "  受托人:" + SPUtils.get("userName", "");
        }
        //获取当前服务器时间
        RetrofitService.getRetrofit()
                .getNowDate(RetrofitService.createBodyByToken())
                .enqueue(new Callback<RespBeanT<NowDateBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                        // A missing body and a non-success code each only show a toast, and time
                        // keeps its old value.
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                time = response.body().getData().getNowDate();
                                binding.tvTextType.setText(type + "  时间：" + time);
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });


    }

    @Override
    protected void initListener() {
        binding.tvYes.setOnClickListener(v -> {
            show("合成中...", false);
            // Composition, including the per-pixel pass in getImageToChange, runs on a worker
            // thread; the progress dialog shown first is dismissed by the handler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap2 = getImageToChange(binding.signaturePad.getSignatureBitmap());
                    bitmap = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(Color.BLACK);
                    canvas.drawBitmap(bitmap2, 0, 0, paint);
                    paint.setTextSize(90);
                    // Black text of size 90 starts 20 px from the left, with its baseline 40 px
                    // above the bottom edge.
                    canvas.drawText(type + "时间：" + time, 20, bitmap.getHeight() - 40, paint);
                    //画水印
                    paint.setColor(Color.GRAY);
                    paint.setAlpha(30);
                    paint.setTextSize(40);
                    String text = "存信网";
                    float textWidth = paint.measureText(text);
                    // The watermark grid is rotated -30 degrees about the origin, so rows start at
                    // negative offsets and run far past the bitmap to keep it covered after
                    // tilting; whatever falls outside is clipped.
                    canvas.rotate(-30f);
                    int textH = 0;
                    // Rows are dip2px(20) apart: at density 2.0 that is 40 px, giving rows at -40,
                    // 0, 40 … up to 5000.
                    for (int top = -dip2px(20); top <= 5000; top += dip2px(20)) {
                        // Odd rows start one text width further right and each row steps by two
                        // widths, so copies stagger like bricks; with a 100 px text width, row 0
                        // starts at -928 and row 1 at -828.
                        for (float left = -928f + (textH % 2 * textWidth); left < 3000; left += 2 * textWidth) {
                            canvas.drawText(text, left, top, paint);
                        }
                        textH++;
                    }
                    Message msg = new Message();
                    msg.what = MSG_MSG;
                    handler.sendMessage(msg);
                }
            }).start();

        });
        binding.tvNo.setOnClickListener(v -> {
            binding.signaturePad.clear();
            initData();
        });
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setPath(String path) {
        this.filePath = path;
    }

    /**
     * Any IOException from creating or writing the file is printed and swallowed, so callers only
     * learn of failure by checking whether the file exists.
     */
    public void addJpgSignatureToGallery(Bitmap signature, String filePath) {
        try {
            final File file = FileUtils.createFile(filePath);
            saveBitmapToJPG(signature, file);
            scanMediaFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片以PNG格式写入文件
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // Copies the signature onto a fresh transparent ARGB_8888 bitmap before encoding; PNG
        // keeps the alpha, and the quality value 80 has no effect on this lossless format.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        stream.close();
    }

    private void scanMediaFile(File photo) {
        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
    }

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 20 dp at density 1.33 is 26.6,
        // which becomes 27 rather than 26.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns a same-size copy in which every pixel whose red, green and blue are all at least 250
     * gets alpha 0, while other pixels keep their colour and alpha; for example (255,252,251)
     * turns transparent but (249,255,255) is unchanged.
     */
    public static Bitmap getImageToChange(Bitmap bitmap) {
        //创建一个相同尺寸的可变色的图片
        Bitmap mpic = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //依次循环，对图片的像素进行处理

            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    int color = bitmap.getPixel(j, i);
                    //获得Alpha，红，绿，蓝颜色阻值
                    int g = Color.green(color);
                    int r = Color.red(color);
                    int b = Color.blue(color);
                    int a = Color.alpha(color);
                    if (g >= 250 && r >= 250 && b >= 250) {
                        a = 0;
                    }
                    mpic.setPixel(j, i, Color.argb(a, r, g, b));
                }
            }
        }
        return mpic;

    }

    /**
     * 调整图片的旋转角度
     *
     * @param bitmap 需要调整的图片
     * @param degree 旋转角度
     */
    private Bitmap adjustPhotoRotation(Bitmap bitmap, final int degree) {
        // Rotates about the centre, then shifts the result so it lands inside a bitmap whose width
        // and height are swapped.
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
        final float[] values = new float[9];

        float translateX = 0;
        float translateY = 0;
        // For 90° the horizontal target is the old height; any other degree also sets the vertical
        // target to the old width.
        if (degree == 90) {
            translateX = bitmap.getHeight();
        } else {
            translateX = bitmap.getHeight();
            translateY = bitmap.getWidth();
        }
        // Subtracting the rotation's own translation leaves a shift that moves the image to those
        // targets. For a 100×50 image turned 90° about (50,25), that translation is (75,-25) and
        // the shift becomes (-25,25), so (0,0) maps to (50,0) and (100,50) maps to (0,100),
        // filling the 50×100 canvas.
        matrix.getValues(values);
        translateX = translateX - values[2];
        translateY = translateY - values[5];
        //将图片产生位移
        matrix.postTranslate(translateX, translateY);

        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();

        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, matrix, paint);
        return canvasBitmap;
    }


}
