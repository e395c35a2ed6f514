/*
 * Collects identity photos, and for most roles a bank card number and photo, then uploads them as
 * one multipart request for real-name review. The "type" intent extra picks the role: it sets the
 * toolbar title, whether the bank section shows, and which role code is sent. Each image tap opens
 * the camera through takePhoto, which stores the resulting file path in the matching field and
 * previews it. Submit first validates the fields, then starts a location request from
 * BaseLocActivity. Only locSuccess calls submit, which builds the request and finishes the
 * activity when the server reports success.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealnamePeopleInfoBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名审核 个人
 */
public class RealNamePeopleInfoActivity extends BaseLocActivity {

    /**
     * Each String holds a local file path set by a camera result and stays null until that photo
     * is taken. type is the role read from the intent.
     */
    private ActivityRealnamePeopleInfoBinding binding;
    private String idFront,idBack,idHands,bankHands,bankId;
    private int type;

    @Override
    protected View attachLayout() {
        // The binding is created here and returned to the base class, so every other method that
        // uses binding depends on attachLayout having run first.
        binding = ActivityRealnamePeopleInfoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives -1, which matches no case. The title is then left unset, the bank
        // section stays visible, and submit later sends role code 3.
        type = getIntent().getIntExtra("type",-1);
        switch (type){
            case 1:
                //自然人
                binding.toolbar.setContent("自然人身份资料");
                break;
            case 3:
                //法定代表人，不需要银行卡，继续设置标题
                binding.llBank.setVisibility(View.GONE);
            case 4:
                //法定代表人
                binding.toolbar.setContent("法定代表人身份资料");
                break;
            case 2:
                //受托人
                binding.toolbar.setContent("受托人身份资料");
                break;
        }
        // The hint and numeric keyboard are set for every role, including type 3, where the bank
        // section is hidden.
        binding.letBankId.setHint("请输入银行卡号");
        binding.letBankId.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    protected void initListener() {
        // The second argument is a slot number from 1 to 4. takePhoto uses it to choose which path
        // field the result fills.
        binding.ivCardFront.setOnClickListener(view -> takePhoto(binding.ivCardFront,1));
        binding.ivCardBack.setOnClickListener(view -> takePhoto(binding.ivCardBack,2));
        binding.ivHands.setOnClickListener(view -> takePhoto(binding.ivHands,3));
        binding.ivBankHands.setOnClickListener(view -> takePhoto(binding.ivBankHands,4));
        binding.btnSubmit.setOnClickListener(view -> {
            // The checks run in order, and the first missing item shows its toast and stops the
            // submit.
            if(TextUtils.isEmpty(idFront)){
                ToastUtil.showShort(mContext,"请拍摄身份证头像面照片");
                return;
            }
            if(TextUtils.isEmpty(idBack)){
                ToastUtil.showShort(mContext,"请拍摄身份证国徽面照片");
                return;
            }
            if(TextUtils.isEmpty(idHands)){
                ToastUtil.showShort(mContext,"请拍摄手持身份证头像面照片");
                return;
            }
            // Type 3 hides the bank section, so neither the card number nor the bank photo is
            // required for it.
            if(type != 3){
                if(TextUtils.isEmpty(binding.letBankId.getContent().trim())){
                    ToastUtil.showShort(mContext,"请输入银行卡号");
                    return;
                }
                if(TextUtils.isEmpty(bankHands)){
                    ToastUtil.showShort(mContext,"请拍摄手持银行卡照片");
                    return;
                }
            }
            // The upload does not start here. It waits until BaseLocActivity reports a location
            // through locSuccess.
            startLoc(null);
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * The type parameter shadows the field of the same name, so inside the callback it is the slot
     * number, not the role. The camera takes exactly one image and compresses it at quality 60.
     */
    private void takePhoto(ImageView iv, int type){
        PictureSelector.create(RealNamePeopleInfoActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .minSelectNum(1)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // min and max select are both 1, so result.get(0) is the only photo taken.
                        if(type == 1){
                            idFront = result.get(0).getPath();
                            // A content URI is turned into a real file path, because submit wraps
                            // each path in a java.io.File.
                            if(idFront.contains("content://")){
                                Uri uri = Uri.parse(idFront);
                                idFront = OtherUtils.getRealPathFromUri(mContext,uri);
                            }
                            Glide.with(getActivity()).load(idFront).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                            return;
                        }
                        if(type == 2){
                            idBack = result.get(0).getPath();
                            if(idBack.contains("content://")){
                                Uri uri = Uri.parse(idBack);
                                idBack = OtherUtils.getRealPathFromUri(mContext,uri);
                            }
                            Glide.with(getActivity()).load(idBack).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                            return;
                        }
                        if(type == 3){
                            idHands = result.get(0).getPath();
                            if(idHands.contains("content://")){
                                Uri uri = Uri.parse(idHands);
                                idHands = OtherUtils.getRealPathFromUri(mContext,uri);
                            }
                            Glide.with(getActivity()).load(idHands).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                            return;
                        }
                        // Any slot other than 1 to 3 lands here, which in practice is slot 4, the
                        // bank card photo.
                        bankHands = result.get(0).getPath();
                        if(bankHands.contains("content://")){
                            Uri uri = Uri.parse(bankHands);
                            bankHands = OtherUtils.getRealPathFromUri(mContext,uri);
                        }
                        Glide.with(getActivity()).load(bankHands).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                    }

                    // On cancel, the previously stored path and preview for that slot stay as they
                    // were.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void locSuccess(String location) {
        // The location string is not sent. Reaching this callback is the only route to submit.
        submit();
    }

    @Override
    protected void locFail(String des) {

    }

    private void submit(){
        HashMap<String, Object> map = new HashMap<>();
        // The role code on the wire differs from the intent value. For example, intent 1 sends 1,
        // intents 3 and 4 both send 2, and intent 2 (or -1) falls to else and sends 3.
        if(type == 1){
            map.put("type",1);
        }else if(type == 4 || type == 3){
            map.put("type",2);
        }else{
            map.put("type",3);
        }
        // Spaces are removed from the card number, so " 6222 0000 " becomes "62220000". Type 3
        // sends an empty string.
        map.put("bankCard", binding.letBankId.getContent().trim().replace(" ",""));

        HashMap<String, File> fileMap = new HashMap<>();
        fileMap.put("identityFrontFile",new File(idFront));
        fileMap.put("identityLaterFile",new File(idBack));
        fileMap.put("handIdentityFile",new File(idHands));
        // The bank photo part is added only if one was taken, which lets type 3 submit without it.
        if(!StringUtils.isNullOrEmpty(bankHands)){
            fileMap.put("handBankFile",new File(bankHands));
        }

        // The non-cancelable progress dialog is dismissed first in both onResponse and onFailure.
        show("提交中...",false);
        RetrofitService.getRetrofit().submitPeopleInfo(RetrofitService.createMultipartBodyByToken(map,fileMap)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                // A missing body, for example from a non-2xx response, is reported as a data error
                // before getCode is read.
                if(response.body() == null){
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                    return;
                }
                // On success the screen closes. On the TimeOut code the user is sent to login with
                // the server's message, and any other code shows that message.
                if(response.body().getCode() == Constant.RespMsg.Success.code){
                    finish();
                }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                    OtherUtils.jumpToLogin(mContext,response.body().getDes(),getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext,response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试");
            }
        });
    }
}
