package com.daltelix.certify.ui.activity.proof;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityAuthorBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.SelectForePop;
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
 * @describe 著作权登记
 */
public class AuthorActivity extends BaseLocActivity {

    /**
     * View binding created in attachLayout; every other method reads form values through it, so
     * attachLayout must run before them.
     */
    private ActivityAuthorBinding binding;

    /**
     * Author identity chosen in the popup: 0 until a choice is made, 1 for a natural person, 2 for
     * a legal person; sent as the type field.
     */
    private int writeType = 0;
    private int copyrightType = 0;

    /**
     * These three flags are refilled from the radio buttons on each submit call, so the initial
     * false values are never what gets sent.
     */
    private boolean dww=false;
    private boolean dws=false;
    private boolean dwx=false;

    @Override
    protected View attachLayout() {
        // Inflates through the inflater service from mContext with no parent view, so the root is
        // returned unattached for the base class to place.
        binding = ActivityAuthorBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("著作权登记");
        binding.letName.setText("著作权登记作品名称");
        binding.letName.setHint("请输入著作权登记作品名称");

        binding.letContent.setText("著作权登记作品简介");
        binding.letContent.setHint("请简要概括著作权登记作品内容");
        binding.letContent.setEditTextTop();

        binding.letWriterType.setText("作者");
        binding.letWriterType.setHint("请点击选择作者身份");
        binding.letWriterType.setPullVisible();
        binding.letWriterType.setClickable(false);
        binding.letWriterType.setFocusableInTouchMode(false);

        binding.letWriterName.setText("姓名");
        binding.letWriterName.setHint("请输入作者姓名");

        binding.letWriterId.setTopVISIBLE();
        binding.letWriterId.setText("身份证号");
        binding.letWriterId.setHint("请输入作者身份证号");
        binding.letWriterId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.letCopyrightType.setText("著作权人");
        binding.letCopyrightType.setHint("请点击选择著作权人身份");
        binding.letCopyrightType.setPullVisible();
        binding.letCopyrightType.setClickable(false);
        binding.letCopyrightType.setFocusableInTouchMode(false);

        binding.letCopyrightName.setText("姓名");
        binding.letCopyrightName.setHint("请输入著作权人姓名");

        binding.letCopyrightId.setTopVISIBLE();
        binding.letCopyrightId.setText("身份证号");
        binding.letCopyrightId.setHint("请输入著作权人身份证号");
        binding.letCopyrightId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        binding.letFile.setText("作品文件");
        binding.letFile.setHint("请点击选择作品文件");
        binding.letFile.setFileVisible();
        binding.letFile.setClickable(false);
        binding.letFile.setFocusableInTouchMode(false);

        SelectForePop.initPop(mContext, "自然人", "法人", "自然人", "法人", new SelectForePop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letWriterType.setContent("自然人");
                // Choosing a natural person sets writeType to 1 and restores the name and ID
                // labels, undoing enterprise labels from an earlier legal-person choice; typed
                // text is left as it is.
                writeType = 1;
                binding.letWriterName.setText("姓名");
                binding.letWriterName.setHint("请输入作者姓名");
                binding.letWriterId.setText("身份证号");
                binding.letWriterId.setHint("请输入作者身份证号");
            }

            @Override
            public void onclickTwo() {
                binding.letWriterType.setContent("法人");
                // A legal person sets writeType to 2 and relabels the rows for enterprise name and
                // unified social credit code, which switches submit to the length-only ID check.
                writeType = 2;
                binding.letWriterName.setText("企业名称");
                binding.letWriterName.setHint("请输入企业名称");
                binding.letWriterId.setText("统一社会信用代码");
                binding.letWriterId.setHint("请输入统一社会信用代码");
            }

            @Override
            public void onclickThree() {
                binding.letCopyrightType.setContent("自然人");
                copyrightType = 1;
                binding.letCopyrightName.setText("姓名");
                binding.letCopyrightName.setHint("请输入著作权人姓名");
                binding.letCopyrightId.setText("身份证号");
                binding.letCopyrightId.setHint("请输入著作权人身份证号");

            }

            @Override
            public void onclickFore() {
                binding.letCopyrightType.setContent("法人");
                copyrightType = 2;
                binding.letCopyrightName.setText("企业名称");
                binding.letCopyrightName.setHint("请输入企业名称");
                binding.letCopyrightId.setText("统一社会信用代码");
                binding.letCopyrightId.setHint("请输入统一社会信用代码");

            }
        });

    }

    @Override
    protected void initListener() {

        binding.letWriterType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectForePop.showPop(binding.letWriterType, "up");
            }
        });

        binding.letCopyrightType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectForePop.showPop(binding.letCopyrightType, "copy");
            }
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // Checks run in on-screen order and each returns at the first failure, so the user
            // sees one toast at a time and nothing is sent until all pass.
            if (StringUtils.isNullOrEmpty(binding.letName.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入著作权登记作品名称");
                return;
            }

            if (StringUtils.isNullOrEmpty(binding.letContent.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入需要著作权登记的内容简介");
                return;
            }

            // writeType stays 0 until the popup is used, so an untouched author row blocks
            // submission.
            if (writeType == 0) {
                ToastUtil.showShort(mContext, "请选择作者身份");
                return;
            } else if (writeType == 1) {
                if (StringUtils.isNullOrEmpty(binding.letWriterName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入作者姓名");
                    return;
                }

                if (StringUtils.isNullOrEmpty(binding.letWriterId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入作者身份证号");
                    return;
                }

                // For a natural person the ID, with inner spaces removed, must pass
                // OtherUtils.isIdentify; submit strips spaces the same way, so the checked text is
                // the text that gets encrypted.
                if (!OtherUtils.isIdentify(binding.letWriterId.getContent().trim().replace(" ", ""))) {
                    ToastUtil.showShort(mContext, "请输入正确的作者身份证号");
                    return;
                }
            } else if (writeType == 2) {
                if (StringUtils.isNullOrEmpty(binding.letWriterName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入作者企业名称");
                    return;
                }

                if (StringUtils.isNullOrEmpty(binding.letWriterId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入作者公司的统一社会信用代码");
                    return;
                }

                // For a legal person only the length is checked after spaces are removed: it must
                // be 18 or 15 characters, so an 18-character code typed with two spaces (20
                // characters) passes, while 17 characters fails.
                if (binding.letWriterId.getContent().trim().replace(" ", "").length() != 18 && binding.letWriterId.getContent().trim().replace(" ", "").length() != 15) {
                    ToastUtil.showShort(mContext, "请输入正确的作者公司的统一社会信用代码");
                    return;
                }
            }

            if (copyrightType == 0) {
                ToastUtil.showShort(mContext, "请选择著作权人身份");
                return;
            } else if (copyrightType == 1) {
                if (StringUtils.isNullOrEmpty(binding.letCopyrightName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入著作权人姓名");
                    return;
                }

                if (StringUtils.isNullOrEmpty(binding.letCopyrightId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入著作权人身份证号");
                    return;
                }

                if (!OtherUtils.isIdentify(binding.letCopyrightId.getContent().trim().replace(" ", ""))) {
                    ToastUtil.showShort(mContext, "请输入正确的著作权人身份证号");
                    return;
                }
            } else if (copyrightType == 2) {
                if (StringUtils.isNullOrEmpty(binding.letCopyrightName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入著作权人企业名称");
                    return;
                }

                if (StringUtils.isNullOrEmpty(binding.letCopyrightId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入著作权人公司的统一社会信用代码");
                    return;
                }

                if (binding.letCopyrightId.getContent().trim().replace(" ", "").length() != 18 && binding.letCopyrightId.getContent().trim().replace(" ", "").length() != 15) {
                    ToastUtil.showShort(mContext, "请输入正确的著作权人公司的统一社会信用代码");
                    return;
                }
            }

            // The file row is filled only by onActivityResult, so an empty value means no file has
            // been picked yet.
            if (StringUtils.isNullOrEmpty(binding.letFile.getContent().trim())) {
                ToastUtil.showShort(mContext, "请选择著作权登记文件");
                return;
            }

           // Nothing is sent here: startLoc begins the location step from BaseLocActivity, and the
           // upload happens only in locSuccess; locFail sends nothing.
           startLoc(null);

        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.letFile.setFileClickListener(new LinaEditText.FileClickListener() {
            @Override
            public void onClick(EditText editText) {
                // Opens the system content picker for any MIME type, limited to openable items,
                // with request code 1; the result arrives in onActivityResult.
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent1, 1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick leaves the previous path in place.
        // FileUtils turns the Uri into a path because submit later builds a File from that text.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String path = FileUtils.getChooseFileResultPath(getContext(), uri);
            binding.letFile.setContent(path);
        }
    }

    /**
     * 提交著作权登记
     */
    private void submit() {
        // Builds the form fields for the multipart body; both ID numbers have spaces removed and
        // are encrypted with Base64DESUtils before going into the map.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", binding.letName.getContent().trim());
        params.put("description", binding.letContent.getContent().trim());
        params.put("type", writeType); // 1 自然人 2 法人
        params.put("authorName", binding.letWriterName.getContent().trim());
        params.put("authorSn", Base64DESUtils.encryption(binding.letWriterId.getContent().trim().replace(" ", "")));
        params.put("copyRightOwnerType", copyrightType); // 1 自然人 2 法人
        params.put("copyRightOwnerName", binding.letCopyrightName.getContent().trim());
        params.put("copyRightOwnerSn", Base64DESUtils.encryption(binding.letCopyrightId.getContent().trim().replace(" ", "")));
        // The hash field is the string Sha256 produces from the trimmed file-path text, then
        // encrypted the same way as the IDs.
        params.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(binding.letFile.getContent().trim())));

        // radioButton0 feeds dws and radioButton1 feeds dww, so the button order does not follow
        // the field order.
        dws = binding.radioButton0.isChecked();
        dww = binding.radioButton1.isChecked();
        dwx = binding.radioButton2.isChecked();

        params.put("dww", dww);
        params.put("dws", dws);
        params.put("dwx", dwx);


        Map<String, File> fileMap = new HashMap<>();
        // The work file goes under the part name qsdjFile, built from the same path text that was
        // hashed.
        fileMap.put("qsdjFile", new File(binding.letFile.getContent().trim()));

        // The loading indicator opened here is closed by dismiss at the start of both callbacks,
        // before any dialog or toast.
        show("提交中...", false);
        // enqueue runs the request asynchronously; on Android, Retrofit delivers both callbacks on
        // the main thread, so they can touch views directly.
        RetrofitService.getRetrofit()
                .submitAuthor(RetrofitService.createMultipartBodyByToken(params, fileMap))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            // Three outcomes: the success code shows a one-button dialog whose
                            // confirm closes the activity; the timeout code sends the user to
                            // login with the server message; any other code toasts the server's
                            // description. A missing body falls to the generic error toast.
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {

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
                        // Network or conversion errors end here with a generic retry message; the
                        // form keeps its contents, so pressing submit again repeats the location
                        // step and the upload.
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void locSuccess(String address) {
        // Reached after startLoc succeeds; the address is not used, as location only gates
        // submission.
        submit();
    }

    @Override
    protected void locFail(String error) {

    }
}
