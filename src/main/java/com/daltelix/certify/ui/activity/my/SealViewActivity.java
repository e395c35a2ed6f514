/*
 * Lets the user adjust a drawn seal with seek bars, save the framed layout as a PNG, then record a
 * video and upload both files. The seek bars map their progress onto the seal view's ring width,
 * text sizes and text scale, and onto the overlay image's opacity and rotation. Control runs in a
 * fixed order: saveBitmap writes sealFile and opens VideoRuleActivity, onActivityResult stores
 * videoPath and starts a location request, and locSuccess calls submit, which reads both fields.
 * submit therefore depends on both earlier steps having run.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySealViewBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SealViewActivity extends BaseLocActivity {
    private ActivitySealViewBinding binding;
    /**
     * Set by saveBitmap and read by submit, so it is null until the user has pressed submit at
     * least once.
     */
    private File sealFile;
    /**
     * Filled only from the video screen's result, and used by submit to build the video upload
     * part.
     */
    private String videoPath;

    @Override
    protected View attachLayout() {
        binding = ActivitySealViewBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("企业印章");
        binding.sealView.setTextFirst(SPUtils.get("companyName", ""));
        binding.sealView.setTextSecond(SPUtils.get("companyNun",""));
        // Matches the side bar's starting progress of 20, because its listener halves the progress
        // (20 / 2 = 10).
        binding.sealView.setBigOvalWidth(10);
        binding.sbSide.setProgress(20);
        binding.sbSide.setMax(40);
        binding.sbOld.setProgress(150);
        binding.sbOld.setMax(150);
        binding.sbFigure.setProgress(180);
        binding.sbFigure.setMax(360);
        // The maximum is set before the progress here, so a progress of 40 is checked against a
        // maximum of 70.
        binding.sbTop.setMax(70);
        binding.sbTop.setProgress(40);
        binding.sbBottom.setMax(40);
        binding.sbBottom.setProgress(30);
        binding.sbNameHigh.setMax(100);
        binding.sbNameHigh.setProgress(50);
    }

    @Override
    protected void initListener() {
        binding.btnSubmit.setOnClickListener(v -> {
            saveBitmap();
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.sbSide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer halving maps progress 0..40 to a ring width of 0..20; for example, 25
                // becomes 12.
                binding.sealView.setBigOvalWidth(progress / 2);
                // Remeasures the seal view before redrawing it, so a new ring width or text size
                // changes both its layout and its pixels.
                binding.sealView.requestLayout();
                binding.sealView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbOld.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0..150 gives an alpha of 100..250, which stays inside the 0..255 range
                // and never makes the overlay fully transparent.
                binding.ivFor.setImageAlpha(100 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbFigure.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pivots on the image's centre so it turns in place; width and height are read on
                // every change, so the pivot follows later resizes.
                binding.ivFor.setPivotX(binding.ivFor.getWidth() / 2);
                binding.ivFor.setPivotY(binding.ivFor.getHeight() / 2);
                // Progress is used directly as degrees, from 0 to 360.
                binding.ivFor.setRotation(progress);
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Halves progress 0..70 into a top text size of 0..35; for example, 40 becomes 20.
                binding.sealView.setFirstTextSize(progress / 2);
                binding.sealView.requestLayout();
                binding.sealView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bottom text size equals the progress, from 0 to 40, with no scaling.
                binding.sealView.setSecondTextSize(progress);
                binding.sealView.requestLayout();
                binding.sealView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        binding.sbNameHigh.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Divides by 100f to get a fractional scale of 0.0..1.0; for example, 50 becomes
                // 0.5.
                binding.sealView.setFirstTextScale(progress / 100f);
                binding.sealView.requestLayout();
                binding.sealView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    protected void locSuccess(String result) {
        // The location string is not used; a successful location fix only triggers the upload.
        submit();
    }

    @Override
    protected void locFail(String title) {

    }

    /**
     * Renders the layout to a PNG at a fixed path, then hands that path to the video screen as
     * "markPath". If writing fails, the stack trace is printed and the video screen does not open.
     */
    public void saveBitmap() {
        sealFile = new File(Constant.path, "seal.png");
        // Removes any earlier seal so each save replaces it.
        if (sealFile.exists()) {
            sealFile.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(sealFile);
            // createBitmap needs a width and height above zero, so the layout must already be
            // measured when this runs.
            Bitmap bitmap = viewToBitmap(findViewById(R.id.ll));
            // PNG is lossless, so the quality value of 90 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            Bundle bundle = new Bundle();
            bundle.putInt("type",10);
            bundle.putString("title","定制专属印章视频信息采集");
            bundle.putString("markPath",sealFile.getPath());
            // Request code 1001 is the one onActivityResult checks for.
            startActivityForResult(VideoRuleActivity.class, bundle, 1001);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying data, for request 1001 and with result code 10101, moves the flow
        // on; any other result leaves the screen as it is.
        if (data != null && requestCode == 1001 && resultCode == 10101) {
            videoPath = data.getStringExtra("path");
            // The upload waits for the location request; submit runs from locSuccess, and nothing
            // happens from locFail.
            startLoc(null);
        }
    }

    private void submit() {
        // No form fields are sent; the request carries only the two files plus whatever
        // createMultipartBodyByToken adds.
        HashMap<String, Object> bodyMaps = new HashMap<>();
        HashMap<String, File> fileMaps = new HashMap<>();
        fileMaps.put("sealFile", sealFile);
        // Builds the file from videoPath, which onActivityResult set before the location request
        // was started.
        fileMaps.put("videoFile", new File(videoPath));
        show("提交中...", false);
        RetrofitService.getRetrofit().submitSeal(RetrofitService.createMultipartBodyByToken(bodyMaps, fileMaps)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // Hides the progress dialog first, so every response branch leaves it closed.
                dismiss();
                if (response.body() != null) {
                    // On success the screen closes; the timeout code sends the user to login with
                    // the server's message; any other code shows that message.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    // Retrofit gives no body for a non-2xx response, so that case falls through to
                    // this generic message.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                // Reached when the request could not be sent or the response could not be read.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /***
     * 获取View的Bitmap
     */
    public Bitmap viewToBitmap(View view) {
        // ARGB_8888 keeps the alpha channel, so transparent parts of the view stay transparent in
        // the saved PNG.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draws the view at its current size and state, so any seek bar changes already applied
        // are captured.
        view.draw(canvas);
        return bitmap;
    }

}
