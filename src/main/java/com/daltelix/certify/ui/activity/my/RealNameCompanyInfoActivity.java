/*
 * Lets a company user capture three document photos with the camera and upload them for review.
 * Tapping an image runs takePhoto, whose callback saves the photo's local file path in one of
 * three fields and shows it in that ImageView. The submit button checks that all three paths are
 * set and then starts a location request. locSuccess then calls submit, which sends the three
 * files in one multipart request and, from the server's reply, closes the screen, goes to login or
 * shows a toast. The stored userType (2 or 3) only changes the wording of the hand-held photo
 * label and its missing-photo message.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealNameCompanyInfoBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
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

/**
 * 企业信息认证界面
 */
public class RealNameCompanyInfoActivity extends BaseLocActivity {
    private ActivityRealNameCompanyInfoBinding binding;
    /**
     * Each of these three paths is null until a photo is taken for its slot and is replaced each
     * time a new photo is taken for it; submit turns each path into a File.
     */
    private String companyPic;//企业营业执照照片 本地地址
    private String companyOpen;//企业开户许可证或企业账户资料照片 本地地址
    private String companyHands;//法人手持照片 本地地址

    @Override
    protected View attachLayout() {
        // The layout is inflated with the inflater from mContext, and the binding is kept because
        // initView, initListener and the photo callback all reach the views through it.
        binding = ActivityRealNameCompanyInfoBinding.inflate((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("企业资料上传审核");
        // With a userType of 2 or 3 the label is set here; with any other value, including the
        // default 0, the label keeps the text from the layout.
        if (SPUtils.get("userType", 0) == 2) {
            binding.tvCompanyHands.setText("法人手持营业执照照片");
        } else if (SPUtils.get("userType", 0) == 3) {
            binding.tvCompanyHands.setText("受托人手持营业执照照片");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        //企业营业执照点击事件
        binding.ivCompanyPic.setOnClickListener(v -> {
            // The number passed to takePhoto picks the field that stores the result: 1 is the
            // license, 2 is the account document and 3 is the hand-held photo.
            takePhoto(binding.ivCompanyPic, 1);
        });
        //企业开户许可证或企业账户资料照片点击事件
        binding.ivCompanyOpen.setOnClickListener(v -> {
            takePhoto(binding.ivCompanyOpen, 2);
        });
        //法人手持营业执照照片点击事件
        binding.ivCompanyHands.setOnClickListener(v -> {
            takePhoto(binding.ivCompanyHands, 3);
        });
        //提交按钮点击事件
        binding.btnSubmit.setOnClickListener(v -> {
            //判断营业执照图片是否已拍摄
            if (TextUtils.isEmpty(companyPic)) {
                ToastUtil.showShort(mContext, "请拍摄公司营业执照照片");
                return;
            }
            //判断开户许可证或企业账户资料照片是否已拍摄
            if (TextUtils.isEmpty(companyOpen)) {
                ToastUtil.showShort(mContext, "请拍摄公司开户许可证或企业帐户资料照片");
                return;
            }
            //判断法人手持营业执照照片是否已拍摄
            if (TextUtils.isEmpty(companyHands)) {
                // This branch always returns, but a message shows only for userType 2 or 3, so
                // with any other type the tap just does nothing.
                if (SPUtils.get("userType", 0) == 2) {
                    ToastUtil.showShort(mContext, "请拍摄法人手持公司营业执照照片");
                } else if (SPUtils.get("userType", 0) == 3) {
                    ToastUtil.showShort(mContext, "请拍摄受托人手持公司营业执照照片");
                }
                return;
            }
            // Submission waits on a location fix: only locSuccess calls submit(), and locFail shows
            // a message instead, so if location fails the photos are not sent and the user may retry.
            startLoc(null);
        });
        // The back arrow only closes the page, so any photos taken are dropped and are not kept
        // for a later visit.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 调用相机获取照片
     *
     * @param imageView 用来显示选择图片的imageview
     * @param type      上传图片的类型： 1 公司营业执照照片，2 开户许可证或企业账户资料照片，3 法人手持营业执照照片
     */
    private void takePhoto(ImageView imageView, int type) {
        // Opens the camera directly for a single portrait image, with cropping and compression
        // turned off, so the path returned is the captured image itself.
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .minSelectNum(1)//最小选择数量
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(true)
                .isCamera(true)
                .enableCrop(false)
                .compress(false)
                .compressQuality(60)
                .glideOverride(160, 160)
                .withAspectRatio(0, 0)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The type chooses the field to update: 1 is companyPic, 2 is companyOpen,
                        // and any other value, not just 3, goes to companyHands.
                        if (type == 1) {
                            // Only the first result is read, which matches maxSelectNum(1);
                            // retaking a photo for the same slot replaces the path stored before.
                            companyPic = result.get(0).getPath();
                            if (companyPic.contains("content://")) {
                                Uri uri = Uri.parse(companyPic);
                                companyPic = OtherUtils.getRealPathFromUri(mContext, uri);
                            }
                            // The preview loads the stored path; if Glide cannot load it, the
                            // default image appears instead, but the field still holds the path,
                            // so submit will still use it.
                            Glide.with(getActivity())
                                    .load(companyPic)
                                    .placeholder(R.mipmap.bg_default_img)
                                    .error(R.mipmap.bg_default_img)
                                    .into(imageView);
                        } else if (type == 2) {
                            companyOpen = result.get(0).getPath();
                            if (companyOpen.contains("content://")) {
                                Uri uri = Uri.parse(companyOpen);
                                companyOpen = OtherUtils.getRealPathFromUri(mContext, uri);
                            }
                            Glide.with(getActivity())
                                    .load(companyOpen)
                                    .placeholder(R.mipmap.bg_default_img)
                                    .error(R.mipmap.bg_default_img)
                                    .into(imageView);
                        } else {
                            companyHands = result.get(0).getPath();
                            if (companyHands.contains("content://")) {
                                Uri uri = Uri.parse(companyHands);
                                companyHands = OtherUtils.getRealPathFromUri(mContext, uri);
                            }
                            Glide.with(getActivity())
                                    .load(companyHands)
                                    .placeholder(R.mipmap.bg_default_img)
                                    .error(R.mipmap.bg_default_img)
                                    .into(imageView);
                        }
                    }

                    // Cancelling the camera leaves the earlier path and preview as they were, so
                    // an earlier photo for that slot stays chosen.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    protected void locSuccess(String result) {
        // The location result string is ignored; reaching this point only follows the submit tap,
        // after all three paths were found non-empty.
        submit();
    }

    @Override
    protected void locFail(String err) {
        ToastUtil.showShort(mContext, "定位失败，请检查定位权限后再试");
    }

    /**
     * 提交企业信息审核
     */
    private void submit() {
        // The keys are the form field names of the multipart request; each file is matched to its
        // document by key, not by the order in the map.
        Map<String, File> map = new HashMap<>();
        map.put("businessLicenseFile", new File(companyPic));
        map.put("handBusinessLicenseFile", new File(companyHands));
        map.put("licenceFile", new File(companyOpen));
        show("提交中...", false);
        // The request is built with RetrofitService.createMultipartBodyByToken, and the call runs
        // asynchronously, so the callbacks below run after submit has returned.
        RetrofitService.getRetrofit().submitCompanyInfo(RetrofitService.createMultipartBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // The progress dialog is closed first in both callbacks, so it never stays open
                // whatever the outcome.
                dismiss();
                // Retrofit gives a null body for an HTTP error status or an empty reply, and both
                // of those lead to the generic error toast below.
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        finish();//关闭当前页面
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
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
                // A network failure leaves the three paths set, so the user can tap submit again,
                // which fetches the location again before a new upload.
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }
}
