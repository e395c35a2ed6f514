/*
 * Collects an account, a matching email and an account type for a password reset request. The
 * input is checked locally, a location request follows, and only a successful location fix sends
 * the request. The type field is shared between the two selector rows that set it and submit,
 * which sends it. On success the user is told to check their email and the screen closes.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityForgetPswBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPswActivity extends BaseLocActivity {
    private ActivityForgetPswBinding binding;
    /**
     * Starts as 1 to match the people row; tapping the legal row sets it to 2.
     */
    private int type = 1;//1.个人 2 企业

    @Override
    protected View attachLayout() {
        binding = ActivityForgetPswBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("忘记密码");
        binding.letPhone.setText("账号");
        binding.letPhone.setHint("请输入账号");
        binding.letEmail.setText("邮箱");
        binding.letEmail.setHint("请输入账号对应的邮箱");
        // Uses the email variation of the input type so the keyboard suits email entry.
        binding.letEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void initListener() {
        binding.llLegal.setOnClickListener(view -> {
            binding.ivLegal.setImageResource(R.mipmap.login_selected);
            binding.ivPeople.setImageResource(R.mipmap.login_unselect);
            type = 2;
        });

        binding.llPeople.setOnClickListener(view -> {
            binding.ivLegal.setImageResource(R.mipmap.login_unselect);
            binding.ivPeople.setImageResource(R.mipmap.login_selected);
            type = 1;
        });

        binding.btnSubmit.setOnClickListener(view -> {
            if (StringUtils.isNullOrEmpty(binding.letPhone.getContent())) {
                ToastUtil.showShort(mContext, "账号不能为空！");
            } else if (binding.letPhone.getContent().trim().replace(" ", "").length() != 5 && binding.letPhone.getContent().replace(" ", "").length() != 11) {
                ToastUtil.showShort(mContext, "请输入正确的账号或存信号");
            } else if (StringUtils.isNullOrEmpty(binding.letEmail.getContent())) {
                ToastUtil.showShort(mContext, "邮箱不能为空！");
            } else if (!OtherUtils.isEmail(binding.letEmail.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入正确的邮箱");
            } else {
                // Passing every check only starts a location request; the reset is sent from
                // locSuccess, and nothing happens from locFail.
                startLoc(null);
            }
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void locSuccess(String result) {
        submit();
    }

    @Override
    protected void locFail(String title) {

    }

    private void submit() {
        HashMap<String, Object> maps = new HashMap<>();
        // Sends the account text as entered, spaces included, even though validation ignored them.
        maps.put("phone", binding.letPhone.getContent());
        maps.put("email", binding.letEmail.getContent());
        maps.put("type", type);
        // The loginType value is always 1; only "type" changes with the selected row.
        maps.put("loginType", 1);
        // Falls back to an empty string when no device info has been stored.
        maps.put("deviceInfo", SPUtils.get("deviceInfo", ""));
        show("提交中...", false);
        RetrofitService.getRetrofit().forgetPsw(RetrofitService.createRequestBody(maps)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // Hides the progress dialog before any branch runs, so it never stays open.
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        ToastUtil.showLong(mContext, "你申请的密码找回提交成功，请登录你的邮箱，查看邮件并按提示进行密码修改");
                        // Closes the screen only on success; on the timeout code the user is sent
                        // to login, and other codes show the server's message while the screen
                        // stays open.
                        finish();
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
                dismiss();
                // Reached when the request could not be completed, so the form stays filled for
                // another try.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }
}
