/*
 * Lets a signed-in user change the password. initView sets up three masked fields. The submit
 * click runs its checks in a fixed order and stops at the first failure with a toast. submit then
 * sends the enciphered old and new passwords with the session token. On success the stored
 * enciphered password is replaced and the screen closes; an expired session goes to login instead.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityChangePswBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码：checks the old password against the one stored at login, then sends both passwords
 * enciphered the way the login does.
 */
public class ChangePswActivity extends BaseActivity {
    private ActivityChangePswBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityChangePswBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("修改密码");
        initPswField(binding.letPswOld, "原密码", "请输入原密码");
        initPswField(binding.letPswNew, "新密码", "请输入6-12位的新密码(数字+字母)");
        initPswField(binding.letPswNewCheck, "确认密码", "请再次输入新密码");
    }

    /**
     * All three fields get the same masking, and only the title and hint differ; the
     * transformation method replaces the typed characters with dots.
     */
    private void initPswField(LinaEditText editText, String title, String hint) {
        editText.setText(title);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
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

        binding.btnSubmit.setOnClickListener(view -> {
            // Both values are trimmed, so leading or trailing spaces never count toward the
            // password or the comparisons below.
            String oldPsw = binding.letPswOld.getContent().trim();
            String newPsw = binding.letPswNew.getContent().trim();
            // Only the first failing check is shown. For example, old abc123 and new abc123 pass
            // the format and confirmation checks and stop only at the last, same-as-old check.
            if (StringUtils.isNullOrEmpty(oldPsw)) {
                ToastUtil.showShort(mContext, "请输入原密码");
            } else if (!Base64DESUtils.encryption(oldPsw).equals(SPUtils.get("passWord", ""))) {
                // The login stores the enciphered password, so a wrong old password is caught
                // before anything is sent.
                ToastUtil.showShort(mContext, "原密码错误");
            } else if (StringUtils.isNullOrEmpty(newPsw)) {
                ToastUtil.showShort(mContext, "请输入新密码");
            } else if (!OtherUtils.isPassword(newPsw)) {
                // OtherUtils.isPassword decides the format; the toast states the rule as 6 to 12
                // letters and digits.
                ToastUtil.showShort(mContext, "密码必须为6-12位的字母+数字密码");
            } else if (!newPsw.equals(binding.letPswNewCheck.getContent().trim())) {
                ToastUtil.showShort(mContext, "两次输入的新密码不一致");
            } else if (newPsw.equals(oldPsw)) {
                ToastUtil.showShort(mContext, "新密码不能与原密码相同");
            } else {
                submit(oldPsw, newPsw);
            }
        });
    }

    private void submit(String oldPsw, String newPsw) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("password", Base64DESUtils.encryption(oldPsw));
        map.put("newPassword", Base64DESUtils.encryption(newPsw));
        show("提交中...", false);
        // createBodyByToken wraps the map into the request body together with the session token;
        // the progress dialog from show stays up until a callback runs.
        RetrofitService.getRetrofit().changePsw(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // The dialog is closed first, so every branch below, errors included, leaves the
                // screen usable.
                dismiss();
                // A null body covers HTTP error statuses and replies that could not be parsed, and
                // gets a generic message.
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The stored password is what signing screens check locally, so it
                        // follows the change.
                        SPUtils.put("passWord", Base64DESUtils.encryption(newPsw));
                        ToastUtil.showShort(mContext, "密码修改成功");
                        finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // An expired session hands the server's message to OtherUtils.jumpToLogin
                        // instead of showing a toast, and the stored password stays unchanged.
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
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }
}
