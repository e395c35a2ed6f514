/*
 * Collects an offline application for an electronic document and sends it to the server as one
 * multipart request. The form has a title, a description, a subject, how the original is handed in
 * for verification, how it comes back, and a scanned file. initView labels the fields and
 * registers one four-option popup whose callbacks set verifyType and returnType and switch which
 * sub-form is visible. The submit button validates only the sub-forms those two values select,
 * then calls startLoc, and the request is built and sent only when locSuccess fires. The file
 * picker result stores a local path in letFile, which submit both hashes and uploads.
 */
package com.daltelix.certify.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentElecBookOfflineBinding;
import com.daltelix.certify.http.RetrofitService;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 线下申请
 */

public class ElecBookOfflineFragment extends BaseLocFragment {

    /**
     * Inflated in attachLayout and read by every other method, so attachLayout must run before
     * initView and initListener touch any field.
     */
    private FragmentElecBookOfflineBinding binding;
    /**
     * 0 means nothing chosen yet and blocks submission, 1 is hand delivery (自送) and 2 is mail
     * (邮寄); the value is validated on submit and sent unchanged in the request.
     */
    private int verifyType = 0;
    /**
     * 0 means nothing chosen yet and blocks submission, 1 is self-pickup (自取) and 2 is mail (邮寄);
     * it picks which return fields are validated and sent.
     */
    private int returnType = 0;

    @Override
    protected View attachLayout() {
        // Uses the inflater service from mContext with no parent view, so the root is returned
        // bare for the base class to attach.
        binding = FragmentElecBookOfflineBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.letTitle.setText("电子文书名称");
        binding.letTitle.setHint("请输入电子文书名称");
        binding.letContent.setText("文书说明");
        binding.letContent.setHint("请简要概括电子文书的主要内容");
        binding.letContent.setEditTextTop();

        binding.letTheme.setText("文书涉及主体");
        binding.letTheme.setHint("请输入文书涉及的主体");

        //选择项
        binding.letSendType.setText("原件验证方式");
        binding.letSendType.setHint("请点击选择原件验证方式");
        // Turns this field into a drop-down whose value is written only by the popup callbacks
        // below, which open through setImgClickListener in initListener.
        binding.letSendType.setPullVisible();
        binding.letSendType.setClickable(false);
        binding.letSendType.setFocusableInTouchMode(false);

        //自送
        binding.letSendName.setText("自送人姓名");
        binding.letSendName.setHint("请输入自送人姓名");
        binding.letSendPhone.setText("自送人电话");
        binding.letSendPhone.setHint("请输入自送人电话");
        binding.letSendPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.letSendId.setTopVISIBLE();
        binding.letSendId.setText("自送人身份证号");
        binding.letSendId.setHint("请输入自送人身份证号");
        binding.letSendId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        //邮寄
        binding.letPostSendNum.setText("实物邮寄订单号");
        binding.letPostSendNum.setHint("请输入快递单号");
        binding.letPostSendCompany.setText("快递公司");
        binding.letPostSendCompany.setHint("请输入快递公司名称");
        binding.letPostSendName.setText("寄件人姓名");
        binding.letPostSendName.setHint("请输入寄件人姓名");
        binding.letPostSendPhone.setText("寄件人电话");
        binding.letPostSendPhone.setHint("请输入寄件人电话号码");
        binding.letPostSendPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        //电子文书扫描件
        binding.letFile.setText("电子文书扫描件");
        binding.letFile.setHint("高清原件扫描不大于A4纸尺寸（支持pdf、jpg、png、word）");
        // Shows the file picker affordance; the text of this field is later set to the chosen
        // file's path by onActivityResult, not typed by the user.
        binding.letFile.setFileVisible();
        binding.letFile.setClickable(false);
        binding.letFile.setFocusableInTouchMode(false);

        //文件返回方式
        binding.letTakeType.setText("文件返回方式");
        binding.letTakeType.setHint("请点击选择文件返回方式");
        // Same drop-down setup as letSendType; its value comes from the third and fourth popup
        // options.
        binding.letTakeType.setPullVisible();
        binding.letTakeType.setClickable(false);
        binding.letTakeType.setFocusableInTouchMode(false);

        //自取
        binding.letTakeName.setText("自取人姓名");
        binding.letTakeName.setHint("请输入自取人姓名");
        binding.letTakePhone.setText("自取人电话");
        binding.letTakePhone.setHint("请输入自取人电话");
        binding.letTakePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.letTakeId.setTopVISIBLE();
        binding.letTakeId.setText("自取人身份证号");
        binding.letTakeId.setHint("请输入自取人身份证号");
        binding.letTakeId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        //邮寄
        binding.letPostTakeName.setText("收件人姓名");
        binding.letPostTakeName.setHint("请输入收件人姓名");
        binding.letPostTakePhone.setText("收件人电话");
        binding.letPostTakePhone.setHint("请输入收件人电话号码");
        binding.letPostTakePhone.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.letPostTakeAddress.setText("收件人地址");
        binding.letPostTakeAddress.setHint("请输入收件人地址");

        // One shared popup serves both drop-downs: options one and two write letSendType and
        // verifyType, options three and four write letTakeType and returnType. Each choice shows
        // its own container and hides the other, and text left in a hidden container is neither
        // validated nor sent.
        SelectForePop.initPop(mContext, "自送", "邮寄", "自取", "邮寄",
                new SelectForePop.OnClick() {
                    @Override
                    public void onclickOne() {
                        binding.letSendType.setContent("自送");
                        // With verifyType 1, the letSend* fields are validated and sent, including
                        // the encrypted ID number.
                        verifyType = 1;
                        binding.llPeopleSend.setVisibility(View.VISIBLE);
                        binding.llPostSend.setVisibility(View.GONE);
                    }

                    @Override
                    public void onclickTwo() {
                        binding.letSendType.setContent("邮寄");
                        // With verifyType 2, the letPostSend* fields are used instead, under the
                        // same sender and senderPhone keys.
                        verifyType = 2;
                        binding.llPeopleSend.setVisibility(View.GONE);
                        binding.llPostSend.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onclickThree() {
                        binding.letTakeType.setContent("自取");
                        // With returnType 1, the letTake* fields are validated and sent as the
                        // invitePeo* keys.
                        returnType = 1;
                        binding.llPeopleTake.setVisibility(View.VISIBLE);
                        binding.llPostTake.setVisibility(View.GONE);
                    }

                    @Override
                    public void onclickFore() {
                        binding.letTakeType.setContent("邮寄");
                        // With returnType 2, the letPostTake* fields are validated and sent as the
                        // recipient* keys.
                        returnType = 2;
                        binding.llPeopleTake.setVisibility(View.GONE);
                        binding.llPostTake.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void initListener() {
        //选择寄存方式
        binding.letSendType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText tv) {
                // Opens the shared popup anchored to this field; the second argument differs from
                // the return-type call, and both callers share the same option callbacks.
                SelectForePop.showPop(binding.letSendType, "up");
            }
        });
        //选择返回方式
        binding.letTakeType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText tv) {
                SelectForePop.showPop(binding.letTakeType, "");
            }
        });

        //提交
        binding.btnSubmit.setOnClickListener(v -> {
            // Checks run top to bottom and the first failure shows a toast and returns, so each
            // tap reports at most one problem and nothing is sent.
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入电子文书名称!");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letContent.getContent().trim())) {
                ToastUtil.showShort(mContext, "请概括电子文书主要内容!");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letTheme.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入文书涉及主体!");
                return;
            }
            // Only the branch for the chosen mode is checked, so fields of the other mode may be
            // empty or invalid.
            if (verifyType == 0) {
                ToastUtil.showShort(mContext, "请选择原件验证方式!");
                return;
            } else if (verifyType == 1) {
                if (StringUtils.isNullOrEmpty(binding.letSendName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自送人姓名!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letSendPhone.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自送人手机号码!");
                    return;
                }
                // The phone check is only on length after trimming: "13800000000" passes, while
                // "138 0000 0000" is 13 characters and fails; digits are not otherwise checked.
                if (binding.letSendPhone.getContent().trim().length() != 11) {
                    ToastUtil.showShort(mContext, "请输入正确的自送人手机号码!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letSendId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自送人身份证号!");
                    return;
                }
                // Spaces are stripped before OtherUtils.isIdentify, and submit strips them the
                // same way before encrypting, so the value checked is the value sent.
                if (!OtherUtils.isIdentify(binding.letSendId.getContent().trim().replace(" ", ""))) {
                    ToastUtil.showShort(mContext, "请输入正确的自送人身份证号");
                    return;
                }
            } else if (verifyType == 2) {
                // Mail hand-in checks the order number, sender name, phone length and courier
                // company, in that order.
                if (StringUtils.isNullOrEmpty(binding.letPostSendNum.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入邮寄订单号!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letPostSendName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入寄件人姓名!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letPostSendPhone.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入寄件人电话号码!");
                    return;
                }
                if (binding.letPostSendPhone.getContent().trim().length() != 11) {
                    ToastUtil.showShort(mContext, "请输入正确的寄件人手机号码!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letPostSendCompany.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入快递公司名!");
                    return;
                }
            }
            if (returnType == 0) {
                ToastUtil.showShort(mContext, "请选择文件返回方式!");
                return;
            } else if (returnType == 1) {
                if (StringUtils.isNullOrEmpty(binding.letTakeName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自取人姓名!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letTakePhone.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自取人电话号!");
                    return;
                }
                if (binding.letTakePhone.getContent().trim().length() != 11) {
                    ToastUtil.showShort(mContext, "请输入正确的自取人手机号码!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letTakeId.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入自取人身份证号!");
                    return;
                }
                if (!OtherUtils.isIdentify(binding.letTakeId.getContent().trim().replace(" ", ""))) {
                    ToastUtil.showShort(mContext, "请输入正确的自取人身份证号");
                    return;
                }
            } else if (returnType == 2) {
                // Here the phone is checked before the name and the address, unlike the
                // self-pickup branch, which checks the name first.
                if (StringUtils.isNullOrEmpty(binding.letPostTakePhone.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入收件人电话号码!");
                    return;
                }
                if (binding.letPostTakePhone.getContent().trim().length() != 11) {
                    ToastUtil.showShort(mContext, "请输入正确的收件人手机号码!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letPostTakeName.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入收件人姓名!");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letPostTakeAddress.getContent().trim())) {
                    ToastUtil.showShort(mContext, "请输入收件人地址!");
                    return;
                }
            }
            // The file is checked after both modes, so a missing mode is reported before a missing
            // file.
            if (StringUtils.isNullOrEmpty(binding.letFile.getContent().trim())) {
                ToastUtil.showShort(mContext, "请选择电子文书扫描件!");
                return;
            }
            if (!binding.cbAgree.isChecked()) {
                ToastUtil.showShort(mContext, "请先勾选承诺!");
                return;
            }
            // Passing validation does not send anything directly: submit runs only from
            // locSuccess, and locFail does nothing here, so a failure at this step leaves the form
            // as it is.
            startLoc(null);
        });

        //文件
        binding.letFile.setFileClickListener(new LinaEditText.FileClickListener() {
            @Override
            public void onClick(EditText tv) {
                Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
                getContentIntent.setType("*/*");//设置类型
                getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // Request code 1 is not checked in onActivityResult, so any RESULT_OK result
                // reaching this fragment is treated as a file pick.
                startActivityForResult(getContentIntent, 1);
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the earlier letFile value in place.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // Converts the returned content Uri into a file-system path, because submit needs a
            // path both for the hash and for new File.
            String filePath = FileUtils.getChooseFileResultPath(getContext(), uri);

            // Accepts a path if it contains any of these substrings anywhere; jpg and png are
            // matched in lower and upper case, while doc, docx and pdf are matched only in lower
            // case.
            if (filePath.contains("jpg") || filePath.contains("JPG") || filePath.contains("png") || filePath.contains("PNG") ||
                    filePath.contains("docx") || filePath.contains("doc") || filePath.contains("pdf")) {
                // The stored path is what submit later reads from letFile for both the hash and
                // the upload.
                binding.letFile.setContent(FileUtils.getChooseFileResultPath(getContext(), uri));
            } else {
                ToastUtil.showShort(mContext, "电子文书格式限制jpg,pdf两种格式的文件");
            }
        }
    }

    /**
     * Builds the form fields and file part from the current inputs; it is reached only through
     * locSuccess after all the button checks have passed, so verifyType and returnType are 1 or 2
     * here.
     */
    private void submit() {
        HashMap<String, Object> map = new HashMap<>();

        //点击提交
        map.put("name", binding.letTitle.getContent().trim());
        map.put("description", binding.letContent.getContent().trim());
        map.put("wszt", binding.letTheme.getContent().trim());
        // Passes the untrimmed letFile path to Sha256.getSHA256StrJava and encrypts the result
        // with Base64DESUtils before sending it as hash.
        map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(binding.letFile.getContent())));

        map.put("verifyType", verifyType);
        if (verifyType == 1) {
            map.put("sender", binding.letSendName.getContent().trim());
            map.put("senderPhone", binding.letSendPhone.getContent().trim());
            // Only the ID numbers are encrypted; names and phones are sent as plain trimmed text.
            map.put("senderIdentitynumber", Base64DESUtils.encryption(binding.letSendId.getContent().trim().replace(" ", "")));
        } else if (verifyType == 2) {
            // Mail hand-in reuses the sender and senderPhone keys from hand delivery and adds the
            // courier company and order number.
            map.put("sender", binding.letPostSendName.getContent().trim());
            map.put("senderPhone", binding.letPostSendPhone.getContent().trim());
            map.put("senderKuaidi", binding.letPostSendCompany.getContent().trim());
            map.put("senderOrderNo", binding.letPostSendNum.getContent().trim());
        }

        map.put("returnType", returnType);
        if (returnType == 1) {
            map.put("invitePeoName", binding.letTakeName.getContent().trim());
            map.put("invitePeoPhone", binding.letTakePhone.getContent().trim());
            // The pickup ID gets the same space stripping and encryption as the hand-delivery ID.
            map.put("invitePeoIdentifynumber", Base64DESUtils.encryption(binding.letTakeId.getContent().trim().replace(" ", "")));
        } else if (returnType == 2) {
            map.put("recipientName", binding.letPostTakeName.getContent().trim());
            map.put("recipientPhone", binding.letPostTakePhone.getContent().trim());
            map.put("recipientAddress", binding.letPostTakeAddress.getContent().trim());
        }

        // The file is uploaded under the part name dzwsFile from the same path that was hashed
        // above.
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("dzwsFile", new File(binding.letFile.getContent()));

        // Every callback path below calls dismiss first, so the progress indicator always closes
        // whatever the outcome.
        show("提交中...", false);
        // createMultipartBodyByToken combines the text map and the file map into the request body;
        // enqueue runs the call asynchronously, and Retrofit on Android delivers the callbacks on
        // the main thread, so the views and toasts can be touched there.
        RetrofitService.getRetrofit().submitBook(RetrofitService.createMultipartBodyByToken(map, fileMap)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> resp) {
                dismiss();
                // Retrofit leaves body() null for non-2xx responses or an empty body, and both
                // cases fall into the generic error toast.
                if (resp.body() != null) {
                    // On the success code, a one-button dialog appears and its confirm button
                    // closes the host activity, which also discards this form.
                    if (resp.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButtonSuccess(getFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                getActivity().finish();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });

                    } else if (resp.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // The TimeOut code sends the user to login through OtherUtils.jumpToLogin,
                        // showing the server's message.
                        OtherUtils.jumpToLogin(mContext, resp.body().getDes(), getFragmentManager());
                    } else {
                        // Any other code shows the server's description as a toast and keeps the
                        // form, so the user can correct it and tap again.
                        ToastUtil.showShort(mContext, resp.body().getDes());
                    }

                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                // Reached on transport failures such as no network, not on server error codes.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void locSuccess(String address) {
        // The address argument is ignored; this callback is what actually starts the upload after
        // the submit button passes validation.
        submit();
    }

    @Override
    protected void locFail(String errorCode) {

    }
}
