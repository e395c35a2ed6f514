/*
 * Runs the trustee step of real-name review, in which the user supplies two camera photos of an
 * authorization document and uploads them. The user can copy or download the document template
 * from this screen. Each photo tap runs takePhoto, which stores the file path in one of two fields
 * and previews it. Submit validates both paths, then requests a location. Only locSuccess triggers
 * the multipart upload, and the activity finishes when the server reports success.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealnameTrusteeHandsBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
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
 * 实名审核 受托人手持授权书
 */
public class RealNameTrusteeHandsActivity extends BaseLocActivity {

    private ActivityRealnameTrusteeHandsBinding binding;
    /**
     * These are local file paths from the camera, null until taken. idHands fills slot 1 and
     * idTrustee fills slot 2.
     */
    private String idHands,idTrustee;

    @Override
    protected View attachLayout() {
        binding = ActivityRealnameTrusteeHandsBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("受托人手持授权审核");
    }

    @Override
    protected void initListener() {
        // Places the template address on the clipboard so the user can open it elsewhere.
        binding.tvCopy.setOnClickListener(view -> {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText("https://files.example/templates/sample.docx");
            ToastUtil.showShort(getActivity(),"复制成功!");
        });
        binding.tvDownload.setOnClickListener(view -> {
            // Downloads the same template into the directory given by Constant.path.
            DownloadUtils.download(mContext,Constant.path,getSupportFragmentManager(),"https://files.example/templates/sample.docx",true,null);
        });
        // The slot number decides which field receives the photo: 1 is idHands and 2 is idTrustee.
        binding.ivHands.setOnClickListener(view -> takePhoto(binding.ivHands,1));
        binding.ivTrustee.setOnClickListener(view -> takePhoto(binding.ivTrustee,2));
        // Both photos are required, and the first missing one shows its toast and stops the
        // submit.
        binding.btnSubmit.setOnClickListener(view -> {
            if(TextUtils.isEmpty(idHands)){
                ToastUtil.showShort(mContext,"请拍摄授权书照片");
                return;
            }
            if(TextUtils.isEmpty(idTrustee)){
                ToastUtil.showShort(mContext,"请拍摄手持授权书照片");
                return;
            }
            // The upload is deferred until BaseLocActivity calls locSuccess.
            startLoc(null);
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void takePhoto(ImageView iv, int type){
        PictureSelector.create(RealNameTrusteeHandsActivity.this)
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
                        // Slot 1 stores into idHands and returns. Any other slot, which is 2 here,
                        // falls through to idTrustee.
                        if(type == 1){
                            idHands = result.get(0).getPath();
                            // Content URIs are resolved to file paths because submit builds
                            // java.io.File objects from these strings.
                            if(idHands.contains("content://")){
                                Uri uri = Uri.parse(idHands);
                                idHands = OtherUtils.getRealPathFromUri(mContext,uri);
                            }
                            Glide.with(getActivity()).load(idHands).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                            return;
                        }
                        idTrustee = result.get(0).getPath();
                        if(idTrustee.contains("content://")){
                            Uri uri = Uri.parse(idTrustee);
                            idTrustee = OtherUtils.getRealPathFromUri(mContext,uri);
                        }
                        Glide.with(getActivity()).load(idTrustee).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into(iv);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    protected void locSuccess(String location) {
        // The location value is not sent. This callback only releases the pending submit.
        submit();
    }

    @Override
    protected void locFail(String des) {

    }

    private void submit(){
        HashMap<String, File> map = new HashMap<>();
        // idHands is uploaded as autoFile and idTrustee as handAutoFile. Both are non-empty here,
        // because the submit click checked them.
        map.put("autoFile",new File(idHands));
        map.put("handAutoFile",new File(idTrustee));
        show("提交中...",false);
        // This overload takes only files, since this request has no text fields.
        RetrofitService.getRetrofit().submitHandsInfo(RetrofitService.createMultipartBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                // A missing body is reported before getCode is read. Success closes the screen,
                // the TimeOut code routes to login, and other codes show the server message.
                if(response.body() == null){
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                    return;
                }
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
