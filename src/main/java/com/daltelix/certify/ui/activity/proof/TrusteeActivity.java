/*
 * Collects a delegated evidence request (a title, a content summary, requirements, a capture mode
 * and an instruction file), checks it, waits for a location result and then uploads it as a
 * multipart form. initView labels the LinaEditText fields and registers a two-option popup that
 * sets type to 1 or 2. Submit checks the fields in order and calls startLoc; the upload in
 * submit() runs only when locSuccess is called back. The server reply then either shows a success
 * dialog that closes the page, sends the user to login on the TimeOut code, or shows the server's
 * message.
 */
package com.daltelix.certify.ui.activity.proof;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityTrusteeBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.SelectPop;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 委托取证
 */
public class TrusteeActivity extends BaseLocActivity {
    /**
     * 0 means no mode has been picked and blocks submission; 1 is screen recording and 2 is
     * web-page screenshot, and the value is sent as "type".
     */
    private int type = 0;
    private ActivityTrusteeBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityTrusteeBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("委托取证");
        binding.letTitle.setText("取证名称");
        binding.letTitle.setHint("请输入取证名称");
        binding.letContent.setText("内容概述");
        binding.letContent.setHint("请输入需要取证的内容");
        binding.letContent.setEditTextTop();
        binding.letAsk.setText("取证要求");
        binding.letAsk.setHint("如有特殊要求，请在此予以说明");
        binding.letAsk.setEditTextTop();
        binding.letType.setText("取证方式");
        binding.letType.setHint("请点击选择取证方式");
        binding.letType.setPullVisible();
        // The mode and file fields are filled by the popup and the file picker rather than typed.
        binding.letType.setClickable(false);
        binding.letType.setFocusableInTouchMode(false);
        binding.letFile.setText("取证步骤说明");
        binding.letFile.setHint("点击右侧加号选择说明文件（支持pdf、jpg、png、txt、word）");
        binding.letFile.setFileVisible();
        binding.letFile.setClickable(false);
        binding.letFile.setFocusableInTouchMode(false);


        // The popup is registered once here; the drop-down icon on letType later only shows it.
        SelectPop.initPop(mContext, "录屏", "网页截屏", new SelectPop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letType.setContent("录屏");
                type = 1;
            }

            @Override
            public void onclickTwo() {
                binding.letType.setContent("网页截屏");
                type = 2;
            }
        });

    }

    @Override
    protected void initListener() {
        binding.letType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectPop.showPop(binding.letType);
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {
            // Checks run in this order and stop at the first failure with its toast; text is
            // trimmed first, so input made only of spaces counts as empty.
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入取证名称");
            } else if (StringUtils.isNullOrEmpty(binding.letContent.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入需要取证的内容");
            } else if (StringUtils.isNullOrEmpty(binding.letAsk.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入取证要求");
            } else if (type == 0) {
                ToastUtil.showShort(mContext, "请选择委托取证方式");
            } else if (StringUtils.isNullOrEmpty(binding.letFile.getContent().trim())) {
                ToastUtil.showShort(mContext, "请选择步骤说明文件");
            } else if (!binding.cbAgree.isChecked()) {
                ToastUtil.showShort(mContext, "请先勾选承诺!");
            } else {
                // Submission goes on only if the location step calls locSuccess; locFail does
                // nothing here.
                startLoc(null);
            }
        });

        //toolbar监听点击事件
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        //点击加号选择文件
        binding.letFile.setFileClickListener(new LinaEditText.FileClickListener() {
            @Override
            public void onClick(EditText editText) {
                // Lets the user pick any openable file of any MIME type; the format is checked
                // only after the pick returns.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //文件选择页回调事件
        if (resultCode == Activity.RESULT_OK) {
            //判断所选择的上传文件
            Uri uri = data.getData();
            String path = FileUtils.getChooseFileResultPath(getContext(), uri);
            // A path passes if any listed fragment appears anywhere in it, not only as the
            // extension; upper case is accepted only for JPG and PNG, and "docx" already matches
            // "doc".
            if (path.contains("jpg") || path.contains("JPG") || path.contains("png") || path.contains("PNG") || path.contains("txt") || path.contains("doc") || path.contains("docx") || path.contains("pdf")) {
                // The resolved path is stored as the field's text, and submit() later both hashes
                // this text and opens it as the upload file.
                binding.letFile.setContent(FileUtils.getChooseFileResultPath(getContext(), uri));
            } else {
                ToastUtil.showShort(mContext, "委托取证格式限制jpg、png、pdf、txt、doc、docx几种格式的文件");
            }
        }
    }

    private void submit() {
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("domain", binding.letTitle.getContent().trim());
        parmas.put("description", binding.letContent.getContent().trim());
        parmas.put("type", type);
        // The hash is SHA-256 of the trimmed path text held in letFile, not of the file's bytes,
        // and it is then passed through Base64DESUtils.encryption.
        parmas.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(binding.letFile.getContent().trim())));
        parmas.put("importantCont", binding.letAsk.getContent().trim());

        Map<String, File> files = new HashMap<>();
        // The chosen file is sent under the multipart part name "wtczFile" together with the
        // fields above.
        files.put("wtczFile", new File(binding.letFile.getContent()));

        // Both callbacks dismiss this progress dialog before they handle the outcome.
        show("提交中...", false);

        RetrofitService.getRetrofit().submitTrustee(RetrofitService.createMultipartBodyByToken(parmas, files)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The dialog's only button closes this page; clickNo has no action.
                        DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                finish();
                            }

                            @Override
                            public void clickNo() {
                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // The TimeOut code sends the user to login and passes along the server's
                        // message.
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
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void locSuccess(String loc) {
        // The loc string is not used; submit() builds its request only from the form fields.
        submit();
    }

    @Override
    protected void locFail(String des) {

    }
}
