/*
 * Collects a name and ID card number and one camera photo, then uploads them as a multipart
 * request that returns a face similarity score. Submission has two stages: the submit button
 * validates the inputs and starts a location lookup through the base class, and only locSuccess
 * calls submitData, so no upload starts before a location result arrives. imgPath carries the
 * photo from the camera callback to the upload; while it is empty, submission is refused. The
 * submit button is made unclickable while the lookup and upload are pending, and it is made
 * clickable again on location failure, on any response and on network failure.
 */
package com.daltelix.certify.ui.activity.other;

import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.VerifyScoreBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityVertifyFaceOutBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.glide.GlideUtils;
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
 * 人脸识别
 */
public class OutVerifyFaceActivity extends BaseLocActivity {

    /**
     * Holds the inflated views and stays null until attachLayout runs; every other method reaches
     * its views through it.
     */
    private ActivityVertifyFaceOutBinding binding;

    /**
     * Read from the intent extra "payType" in initView and sent with the upload as a decimal
     * string, so the default 0 becomes "0".
     */
    private int payType = 0;//收费类型
    /**
     * An empty string means no photo has been taken yet. takePhoto sets it to a file path,
     * converting a content URI first, so that submitData can build a File from it.
     */
    private String imgPath = "";//照片路径

    @Override
    protected View attachLayout() {
        // Inflates with the LayoutInflater obtained from mContext; the root view returned here
        // becomes the screen content.
        binding = ActivityVertifyFaceOutBinding.inflate((LayoutInflater) mContext
                .getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("人脸识别");

        // If the extra is missing, payType keeps the value 0.
        payType = getIntent().getIntExtra("payType",0);

        binding.letName.setText("姓名");
        binding.letName.setHint("请输入姓名");
        binding.letId.setTopVISIBLE();
        binding.letId.setText("身份证号");
        binding.letId.setHint("请输入身份证号");
        // Gives the ID field the password input variation.
        binding.letId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.toolbar.setIvRightVisible(View.VISIBLE);
        // The right icon opens the verification record list; see the listener set in initListener.
        binding.toolbar.setIvRightSrc(R.mipmap.icon_list_face);

        //加载默认图
        Glide.with(getActivity())
                .load(R.mipmap.ic_add_image)
                .apply(GlideUtils.all(getActivity()))
                .placeholder(R.mipmap.bg_default_img)
                .error(R.mipmap.bg_default_img)
                .into(binding.photo);
    }

    @Override
    protected void initListener() {
        // Each tap opens the camera again, and a new capture replaces both imgPath and the
        // preview.
        binding.photo.setOnClickListener(v -> {
            takePhoto();
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.toolbar.setIvRightClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                startActivity(OutVerifyFaceListActivity.class);
            }
        });

        // The checks run in order and the first one that fails shows its toast and stops. The ID
        // is trimmed and all spaces are removed before isIdentify sees it, so "1101 01" is checked
        // as "110101", the same form that submitData encrypts.
        binding.btnSubmit.setOnClickListener(v -> {
            if(TextUtils.isEmpty(binding.letName.getContent().trim())){
                ToastUtil.showShort(mContext,"姓名不能为空！");
            }else if(TextUtils.isEmpty(binding.letId.getContent().trim())){
                ToastUtil.showShort(mContext,"身份证号不能为空！");
            }else if(OtherUtils.isIdentify(binding.letId.getContent().trim().replace(" ","")) == false){
                ToastUtil.showShort(mContext,"请输入正确的身份证号！");
            }else if(TextUtils.isEmpty(imgPath)){
                ToastUtil.showShort(mContext,"请拍照后提交！");
            }else{
                // The location result arrives later through locSuccess or locFail. Disabling the
                // button here stops a second tap from starting another lookup in the meantime.
                startLoc(null);
                binding.btnSubmit.setClickable(false);
            }
        });
    }

    @Override
    protected void locSuccess(String loc) {
        // The location string is not used; a successful lookup only triggers the upload.
        submitData();
    }

    @Override
    protected void locFail(String loc) {
        // Makes the button clickable again so the user can retry after a failed lookup.
        binding.btnSubmit.setClickable(true);
        ToastUtil.showShort(mContext,"定位失败，请稍后再试");
    }

    /**
     * 提交实名认证
     */
    private void submitData(){
        // The name is sent trimmed. The ID is normalized exactly as during validation and then
        // encrypted with Base64DESUtils, so the plain number is not among the request fields.
        HashMap<String,Object> params = new HashMap<>();
        params.put("name",binding.letName.getContent().trim());
        params.put("identity", Base64DESUtils.encryption(binding.letId.getContent().trim().replace(" ","")));
        params.put("payType", Integer.toString(payType));

        Map<String,File> files = new HashMap<>();
        // The photo is sent under the part name "faceFile", built from the path set in the camera
        // callback.
        files.put("faceFile",new File(imgPath));

        // Keeps the button disabled while the progress message is shown, until a response or a
        // failure arrives.
        binding.btnSubmit.setClickable(false);
        show("上传中...",false);
        RetrofitService.getRetrofit()
                        .submitOutVerifyFace(RetrofitService.createMultipartBodyByToken(params,files))
                        .enqueue(new Callback<RespBeanT<VerifyScoreBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VerifyScoreBean>> call, Response<RespBeanT<VerifyScoreBean>> response) {
                // Hides progress and enables the button before the body is inspected, so every
                // branch below leaves the screen usable.
                dismiss();
                binding.btnSubmit.setClickable(true);

                if(response.body() != null){
                    // A success code shows the score. The TimeOut code sends the user to login,
                    // and any other code shows the server's description.
                    if(response.body().getCode() == Constant.RespMsg.Success.code){
                        String des = "";

                        // The score string is parsed and compared with 0.8. For example, "0.85"
                        // gives a pass message and "0.79" gives the retry message; the text shows
                        // the string exactly as the server returned it.
                        if(Float.parseFloat(response.body().getData().getVerificationScore()) >= 0.8) {
                            des = "相似度：" + response.body().getData().getVerificationScore() + "   认证通过";
                        }else{
                            des = "相似度：" + response.body().getData().getVerificationScore() + "   认证失败，请重新认证！";
                        }

                        // Shows a one-button result dialog; confirming it finishes this screen.
                        DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果", des, "确定",
                                false, true, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        finish();
                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                    }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        // Passes the server's message to jumpToLogin together with the fragment
                        // manager for its dialog.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else{
                    // Retrofit gives a null body when the HTTP status is not successful or the
                    // body cannot be read.
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VerifyScoreBean>> call, Throwable t) {
                // Network or conversion failure: the button becomes usable again and the progress
                // is hidden.
                binding.btnSubmit.setClickable(true);
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto(){
        // Opens the camera directly for one image, with compression at quality 60. Only the first
        // result is used.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())//图片或视频或音频
                .maxSelectNum(1)// 最大图片选择数量
                .isUseCustomCamera(false)//是否使用CameraX
                .minSelectNum(1)// 最小选择数量
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .glideOverride(160,160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // The path may be a content URI. It is replaced by a real file path,
                        // because submitData wraps imgPath in a File.
                        imgPath = result.get(0).getPath();
                        if(imgPath.contains("content://")){
                            Uri uri = Uri.parse(imgPath);
                            imgPath = OtherUtils.getRealPathFromUri(mContext,uri);
                        }

                        // Shows the new photo in the same view that the user taps to take it.
                        Glide.with(getActivity())
                                .load(imgPath)
                                .placeholder(R.mipmap.bg_default_img)
                                .error(R.mipmap.bg_default_img)
                                .into(binding.photo);
                    }

                    // Cancelling leaves imgPath unchanged, so an earlier photo still counts for
                    // submission.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Nothing loads at startup; all network work begins with the submit button.
     */
    @Override
    protected void initData() {

    }
}
