/*
 * Collects a seal picture and a recorded video, then uploads both with a location fix. A tap on
 * the image opens a one-image picker. Its result (request 1002) sets imgPath and previews the
 * picture. Submit requires an existing file and opens VideoRuleActivity with request 1001. Only
 * result code 10101 with data gives videoPath and starts the location request. locSuccess then
 * calls submit, which posts both files through submitSeal and handles success, an expired login or
 * other errors. If location fails, nothing is uploaded and nothing is shown.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityAddSealViewBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads a picture of an existing company seal: the picture is picked from the gallery or the
 * camera, then, as for a drawn seal in SealViewActivity, a video and a location are collected and
 * both files go up together with submitSeal.
 */
public class AddSealViewActivity extends BaseLocActivity {
    private ActivityAddSealViewBinding binding;
    /**
     * Set only by the picker result. The submit button checks that it exists on disk before moving
     * on.
     */
    private String imgPath;
    /**
     * Set only when the video screen returns 10101 with data; submit reads it without a further
     * check.
     */
    private String videoPath;

    @Override
    protected View attachLayout() {
        binding = ActivityAddSealViewBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("上传印章");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // One image, from the gallery or the camera, uncompressed so the seal keeps its detail; it
        // returns with request code 1002.
        binding.iv.setOnClickListener(view -> {
            PictureSelector
                    .create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isUseCustomCamera(false)
                    .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isOriginalImageControl(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .forResult(1002);
        });

        binding.btnSubmit.setOnClickListener(view -> {
            // An empty path and a deleted file are both rejected, so VideoRuleActivity always
            // receives a readable markPath.
            if (TextUtils.isEmpty(imgPath) || !new File(imgPath).exists()) {
                ToastUtil.showShort(mContext, "请先选择印章图片！");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type", 10);
            bundle.putString("title", "定制专属印章视频信息采集");
            bundle.putString("markPath", imgPath);
            // The picture path travels to VideoRuleActivity as "markPath", together with type 10
            // and the collection title.
            startActivityForResult(VideoRuleActivity.class, bundle, 1001);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            // The picker allows exactly one image and does not return empty, so index 0 is the
            // chosen picture.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.get(0).getPath().contains("content://")) {
                imgPath = localMedia.get(0).getRealPath();
            } else {
                imgPath = localMedia.get(0).getPath();
            }
            Glide.with(mContext)
                    .load(imgPath)
                    .placeholder(R.mipmap.loading_icon)
                    .error(R.mipmap.load_fail_icon)
                    .into(binding.iv);
        } else if (data != null && requestCode == 1001 && resultCode == 10101) {
            // Only a finished recording carries the path; the upload waits for a location fix.
            videoPath = data.getStringExtra("path");
            // The upload is not sent here; it waits for locSuccess.
            startLoc(null);
        }
    }

    @Override
    protected void locSuccess(String result) {
        // The location text is not used; reaching this callback is what triggers the upload.
        submit();
    }

    @Override
    protected void locFail(String title) {

    }

    private void submit() {
        // No form fields are sent, only the two files, with the token added by
        // createMultipartBodyByToken.
        HashMap<String, Object> bodyMaps = new HashMap<>();
        HashMap<String, File> fileMaps = new HashMap<>();
        fileMaps.put("sealFile", new File(imgPath));
        fileMaps.put("videoFile", new File(videoPath));
        // The dialog cannot be dismissed by the user and stays up until a response or a failure
        // arrives.
        show("提交中...", false);
        RetrofitService.getRetrofit().submitSeal(RetrofitService.createMultipartBodyByToken(bodyMaps, fileMaps)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        ToastUtil.showShort(mContext, "印章上传成功");
                        // The screen closes only on success, so the user can retry after any
                        // error.
                        finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // An expired login sends the user to sign in with the server's message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    // A response with no body gets a generic error toast.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }
}
