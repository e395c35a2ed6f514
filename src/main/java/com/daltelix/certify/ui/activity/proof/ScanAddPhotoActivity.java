/*
 * Lets the user take one photo with the camera, preview it, and send it to the server in two
 * chained requests, each started only after a location fix. The path is: tap the image,
 * `takePhoto` fills `imgPath`, Submit calls `startLoc("submitFile")`, `locSuccess` runs
 * `submitScanFile`, its success calls `startLoc("down")`, and `locSuccess` then runs `submitDown`,
 * which finishes the screen on success. The fields `imgPath`, `scanFilepath` and `token` carry
 * state between these steps. Submit is refused until a photo has set `imgPath`.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScanAddPhotoBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanAddPhotoActivity extends BaseLocActivity {
    private ActivityScanAddPhotoBinding binding;

    /**
     * Read from the intent in `initView`; `getStringExtra` gives null when the caller did not
     * supply the extra.
     */
    private String scanFilepath = "";
    private String token = "";
    /**
     * Stays empty until the camera returns a photo, and the Submit handler checks exactly this
     * emptiness; once set it holds a file-system path, not a content URI.
     */
    private String imgPath = "";

    @Override
    protected View attachLayout() {
        binding = ActivityScanAddPhotoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("拍照上传");
        // `scanFilepath` is later sent as `filePath` in the multipart upload, and `token` goes in
        // the second request.
        scanFilepath = getIntent().getStringExtra("scanFilepath");
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void initListener() {
        // Each tap opens the camera again, and a new photo replaces the previous `imgPath`.
        binding.ivImg.setOnClickListener(v -> {
            takePhoto();
        });
        binding.btnSubmit.setOnClickListener(v -> {
            if (StringUtils.isNullOrEmpty(imgPath)) {
                ToastUtil.showShort(mContext, "请先拍摄照片");
            } else {
                // The upload is not called directly; locSuccess routes the "submitFile" tag to
                // submitScanFile, and locFail ignores that tag, so a failed location leaves the photo
                // unsent with no message.
                startLoc("submitFile");
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Opens the system camera for a single image with cropping and compression turned off, and
     * delivers the result asynchronously to the listener below.
     */
    private void takePhoto() {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)//主题样式设置 具体参考 values/styles
                .loadImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .minSelectNum(1)// 最小选择数量
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())

                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//横竖屏控制
                .previewImage(true)//是否可预览图片 true or false
                .previewVideo(true)
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)//是否显示拍照按钮 true or false
                .enableCrop(false)//是否裁剪 true or false
                .compress(false)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度

                .withAspectRatio(0, 0)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)//是否显示uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)//是否开启点击声音 true or false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first entry is read, which matches `maxSelectNum(1)`.
                        imgPath = result.get(0).getPath();
                        if (imgPath.contains("content://")) {
                            Uri mImageCaptureUri = Uri.parse(imgPath);
                            imgPath = OtherUtils.getRealPathFromUri(mContext, mImageCaptureUri);
                        }
                        // Shows the captured photo in the same view that starts the camera, with
                        // the default image as placeholder and on load error.
                        Glide.with(getActivity())
                                .load(imgPath)
                                .placeholder(R.mipmap.bg_default_img)
                                .error(R.mipmap.bg_default_img)
                                .into(binding.ivImg);
                    }

                    // Cancelling leaves `imgPath` as it was, so an earlier photo stays ready to
                    // submit.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Shows a blocking loader that stays up across both requests. On success it is dismissed in
     * submitDown, or in locFail if the second location fails; every error branch here dismisses it itself.
     */
    private void submitScanFile() {
        show("加载中...", false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("filePath", scanFilepath);
        // The extension is the text after the last dot, so "/sdcard/DCIM/a.jpg" gives "jpg"; with
        // no dot, `lastIndexOf` returns -1, the start index becomes 0, and the whole path is sent.
        map.put("fileType", imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length()));

        Map<String, File> mapFile = new HashMap<>();
        // The photo goes as the multipart part named "file", next to the text fields in `map`.
        mapFile.put("file", new File(imgPath));
        Call<RespBeanT> call = RetrofitService.getRetrofit().scanUpload(RetrofitService.createMultipartBody(map, mapFile));
        call.enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                if (response.body() != null) {
                    // Only the success code moves on to the second request, and that request waits
                    // for a fresh location fix.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        startLoc("down");
                    } else {
                        dismiss();
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    dismiss();
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
            }
        });
    }

    private void submitDown() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        // The same extension rule as in `submitScanFile` is applied, so both requests carry the
        // same `fileType`.
        map.put("fileType", imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length()));

        Call<RespBeanT> call = RetrofitService.getRetrofit().submitDown(RetrofitService.createRequestBody(map));
        call.enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // Dismissed before any branch, so every server reply closes the loader shown in
                // `submitScanFile`.
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timeout code sends the user to login with the server's message instead
                        // of showing a toast.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                // The throwable's own text is shown, not the fixed network message used by the
                // first request.
                ToastUtil.showShort(mContext, t.toString());
                dismiss();
            }
        });
    }

    @Override
    protected void locSuccess(String tag) {
        // The tag tells which of the two requests the location fix was for; any other tag does
        // nothing.
        if (tag.equals("submitFile")) {
            submitScanFile();
        } else if (tag.equals("down")) {
            submitDown();
        }
    }

    @Override
    protected void locFail(String tag) {
        // Only "down" needs cleanup, because the loader is first shown inside `submitScanFile` and
        // is therefore still up only during the second location request.
        if (tag.equals("down")) {
            dismiss();
            ToastUtil.showShort(mContext, "定位失败，请稍后重试！");
        }
    }

    @Override
    protected void initData() {

    }
}
