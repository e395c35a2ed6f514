/*
 * Walks the user through face verification: it shows whose name and ID number must do the check,
 * launches the motion liveness screen, and after a successful pass asks the base class for a
 * location fix whose success callback uploads the captured frames and liveness file. The uType
 * extra picks which stored name and ID are shown and is also sent as the request type, with
 * payType. The server's similarity score decides whether a pass or fail message is shown.
 * Confirming that message returns the score to the caller with result code 10101.
 */
package com.daltelix.certify.ui.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.VertifyFaceBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealNameVerifyFaceBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNameVerifyFaceActivity extends BaseLocActivity {

    private ActivityRealNameVerifyFaceBinding binding;

    /**
     * Passed unchanged as extra_sequences to the liveness screen, in this array order.
     */
    private int[] sequence = new int[]{0, 1, 3, 2};
    /**
     * Read from the uType extra, default 0. Values 1 and 3 show the user's own stored name and ID,
     * 2 shows the legal person's, and the value is sent as the type form field.
     */
    private int UType = 0;
    private int payType = 0;

    @Override
    protected View attachLayout() {
        binding = ActivityRealNameVerifyFaceBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("人脸识别");
        UType = getIntent().getIntExtra("uType", 0);
        payType = getIntent().getIntExtra("payType", 0);

        // With any other UType the prompt stays empty and an empty text is set. The stored ID
        // number is deciphered before it is put into the prompt.
        String content = "";
        if (UType == 1 || UType == 3) {
            content = "请确保是姓名：<font color='#FF0000'>" + SPUtils.get("userName", "")
                    + "</font>，身份证号：<font color='#FF0000'>" + Base64DESUtils.deciphering(SPUtils.get("idCard", ""))
                    + "</font>，本人亲自完成";
        } else if (UType == 2) {
            content = "请确保是姓名：<font color='#FF0000'>" + SPUtils.get("legalName", "")
                    + "</font>，身份证号：<font color='#FF0000'>" + Base64DESUtils.deciphering(SPUtils.get("legalIdCard", ""))
                    + "</font>，本人亲自完成";
        }

        // Html.fromHtml turns the font tags into red spans around the name and the ID number.
        binding.tvTop.setText(Html.fromHtml(content));
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Difficulty 2, voice prompts and the sequence are passed as extras. The outcome arrives
        // in onActivityResult.
        binding.btnStart.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MotionLivenessActivity.class);
            intent.putExtra("extra_difficulty", 2);
            intent.putExtra("extra_voice", true);
            intent.putExtra("extra_sequences", sequence);
            startActivityForResult(intent, 1001);
        });
    }

    @Override
    protected void initData() {

    }

    //提交人脸识别认证信息
    private void submitData() {
        Map<String, File> map = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            if (FileUtils.isExist(Constant.filePath + "photo_" + i + ".png")) {
                map.put("faceFile" + (i + 1), new File(Constant.filePath + "photo_" + i + ".png"));
            } else {
                DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果",
                        "活体数据有误，请重新进行活体识别！", "确定", false, true, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickNo() {

                            }

                            @Override
                            public void clickYes() {
                                finish();
                            }
                        });
                return;
            }
        }
        // The liveness data file is checked the same way once all frames are found, and it is sent
        // as livenessFile.
        if (FileUtils.isExist(Constant.filePath + "file.txt")) {
            map.put("livenessFile", new File(Constant.filePath + "file.txt"));
        } else {
            DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果",
                    "活体数据有误，请重新进行活体识别！", "确定", false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickNo() {

                        }

                        @Override
                        public void clickYes() {
                            finish();
                        }
                    });
            return;
        }

        // Plain form fields, packed into one multipart body together with the files.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("type", UType);
        objectMap.put("payType", payType);

        // The progress dialog cannot be cancelled. Both callbacks below dismiss it first.
        show("提交中...", false);
        Call<RespBeanT<VertifyFaceBean>> call = RetrofitService.getRetrofit().submitFaceInfo(RetrofitService.createMultipartBodyByToken(objectMap, map));
        call.enqueue(new Callback<RespBeanT<VertifyFaceBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VertifyFaceBean>> call, Response<RespBeanT<VertifyFaceBean>> response) {
                dismiss();
                binding.btnStart.setClickable(true);
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        String result;
                        // The score string is parsed as a float, and 0.8 or above counts as a
                        // pass: 0.85 passes and 0.79 fails. The raw score text is shown in either
                        // case.
                        if (Float.valueOf(response.body().getData().getVerificationScore()) >= 0.8) {
                            result = "相似度：" + response.body().getData().getVerificationScore() + "   认证通过";
                        } else {
                            result = "相似度：" + response.body().getData().getVerificationScore() + "   认证失败，请重新认证！";
                        }
                        DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果",
                                result, "确定", false, true, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickNo() {

                                    }

                                    @Override
                                    public void clickYes() {
                                        // The caller receives faceValue with result 10101 only
                                        // after this dialog is confirmed. A failing score is
                                        // returned this way too.
                                        Intent intent = new Intent();
                                        intent.putExtra("faceValue", response.body().getData().getVerificationScore());
                                        setResult(10101, intent);
                                        finish();
                                    }
                                });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A TimeOut code sends the user to login with the server's description.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        // Any other code shows the server's description, and confirming it
                        // finishes the screen.
                        String msg = response.body().getDes();
                        DialogUtils.showOneButton(getSupportFragmentManager(), "认证结果",
                                msg, "确定", false, true, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickNo() {

                                    }

                                    @Override
                                    public void clickYes() {
                                        finish();
                                    }
                                });
                    }
                } else {
                    // A null body, which Retrofit gives for a non-2xx reply, leaves the screen
                    // open with just a toast.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VertifyFaceBean>> call, Throwable t) {
                dismiss();
                // A network failure also keeps the screen open, so the user can start again.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
            }
        });
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        // The request code is not checked. A successful pass starts the location lookup, and the
        // upload waits for locSuccess. A plain cancel shows nothing. Any other result shows a
        // retry reminder whose button does nothing.
        if (result == Activity.RESULT_OK) {
            startLoc(null);
            binding.btnStart.setClickable(true);
        } else if (result != Activity.RESULT_CANCELED) {
            DialogUtils.showOneButton(getSupportFragmentManager(), "提醒",
                    "活体验证失败，请重新认证！", "確定", false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickNo() {

                        }

                        @Override
                        public void clickYes() {

                        }
                    });
        }
    }

    @Override
    protected void locSuccess(String address) {
        // The resolved address is not used; a successful fix simply triggers the upload.
        submitData();
    }

    @Override
    protected void locFail(String locFailMsg) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
