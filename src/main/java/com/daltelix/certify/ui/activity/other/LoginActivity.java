/*
 * Runs the login screen: it gates first use on accepting the user agreements, checks the input,
 * checks for an app update, and then sends the login request. Pressing submit calls
 * startLoc("checkUpdate"), and locSuccess sends that tag to checkUpdate. When no newer version
 * exists, or the user declines an optional update, checkUpdate calls startLoc("submit"), which
 * reaches submit. The progress dialog shown on submit is dismissed on every failure path along
 * this chain. The account type field is shared between the toggle rows, the forgot-password link
 * and the login request.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.VersionBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLoginBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.MainActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.view.AgreementDialog;
import com.daltelix.certify.utils.ApkUtils;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * On entry, an existing phone and password can be prefilled from the "phone" and "psw" intent
 * extras.
 */
public class LoginActivity extends BaseLocActivity {
    /**
     * Kept as a field so the agree callback can dismiss the same dialog instance it was attached
     * to.
     */
    AgreementDialog agreementDialog;

    /**
     * The account type is 1 or 2: llPeople sets 1 and llLegal sets 2. It goes to the server as
     * "type" and to the forgot-password screen as a string.
     */
    private int type = 1;
    private ActivityLoginBinding binding;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityLoginBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The agreement dialog shows on every launch until clickYes stores "userAgress" as true.
        if (!SPUtils.get("userAgress", false)) {
            Checkegule();
        }
        binding.tvVersion.setText(ApkUtils.getVersionName(mContext));
        binding.etPhone.setText(getIntent().getStringExtra("phone"));
        binding.etPsw.setText(getIntent().getStringExtra("psw"));
        // A saved userType of 2 or 3 both preselect type 2, so the screen opens with the matching
        // row highlighted.
        if (SPUtils.get("userType", 0) == 2 || SPUtils.get("userType", 0) == 3) {
            binding.ivLegal.setImageResource(R.mipmap.login_selected);
            binding.ivPeople.setImageResource(R.mipmap.login_unselect);
            type = 2;
        }
    }

    /**
     * Compares the server version with the installed version code to decide whether to install an
     * update or go on to login.
     */
    private void checkUpdate() {
        RetrofitService.getRetrofit().update().enqueue(new Callback<RespBeanT<VersionBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VersionBean>> call, Response<RespBeanT<VersionBean>> response) {
                if (response.body() != null) {
                    // Only a success code is checked for a newer version. A timeout code sends the
                    // user back to login, and any other code shows the server's message.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        //检查是否更新
                        if (response.body().getData().getVersion() > ApkUtils.getVersionCode(mContext)) {
                            //版本更新，强制更新(status = 1 ，提示:status = 0)
                            dismiss();
                            // With status 0 the update is optional, so the user can install it or
                            // decline and log in. With status 1 only the install button is
                            // offered.
                            if (response.body().getData().getStatus() == 0) {
                                DialogUtils.showTwoButton(getSupportFragmentManager(), "更新提醒", "发现新版本,建议立即更新使用！", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        ApkUtils.startApk(getSupportFragmentManager(), mContext, response.body().getData().getLink(), response.body().getData().getHash());
                                    }

                                    @Override
                                    public void clickNo() {
                                        // Declining the optional update goes on with the same
                                        // location-then-submit path as when no update exists.
                                        startLoc("submit");
                                    }
                                });
                            } else if (response.body().getData().getStatus() == 1) {
                                DialogUtils.showOneButton(getSupportFragmentManager(), "更新提醒", "发现新版本,建议立即更新使用！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        ApkUtils.startApk(getSupportFragmentManager(), mContext, response.body().getData().getLink(), response.body().getData().getHash());
                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                            }
                        } else {
                            // The installed version is current, so login goes ahead without a
                            // dialog and the progress dialog stays up.
                            startLoc("submit");
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timeout code sends the user to the login flow with the server's
                        // message.
                        dismiss();
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        dismiss();
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    dismiss();
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VersionBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Tapping the two agreement links opens the web view on the matching document and leaves the
     * dialog open. Accepting saves the flag, and refusing closes the whole login screen.
     */
    private void Checkegule() {
        agreementDialog = new AgreementDialog(this, "login");
        agreementDialog.show(getSupportFragmentManager(), "");
        agreementDialog.setOnClickAgreement(new AgreementDialog.OnClickAgreement() {
            @Override
            public void clickUse() {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constant.URL_USER);
                bundle.putString("title", "存信网用户使用协议");
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void clickPrivate() {
                Bundle bundle = new Bundle();
                bundle.putString("url", Constant.URL_PRIVATE);
                bundle.putString("title", "存信网用户隐私协议");
                startActivity(WebViewActivity.class, bundle);
            }

            @Override
            public void clickYes() {
                // Saving this flag keeps initView from showing the dialog again on later launches.
                SPUtils.put("userAgress", true);
                agreementDialog.dismiss();
            }

            @Override
            public void clickNo() {
                // Refusing the agreement finishes the activity, so login cannot go on without
                // consent.
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
        // The checks run in order and the first failure shows a toast and returns. Only input that
        // passes all of them starts the update check.
        binding.btnSubmit.setOnClickListener(view -> {
            if (StringUtils.isNullOrEmpty(binding.etPhone.getText().toString())) {
                ToastUtil.showShort(mContext, "账号或存信号不能为空！");
                return;
            }
            // After spaces are removed the account must be exactly 5 or 11 characters. For
            // example, "138 0013 8000" becomes 11 characters and passes, while "1234" fails.
            if ((binding.etPhone.getText().toString().trim().replace(" ", "")).length() != 5 && binding.etPhone.getText().toString().replace(" ", "").length() != 11) {
                ToastUtil.showShort(mContext, "请输入正确的账号或存信号");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.etPsw.getText().toString().trim())) {
                ToastUtil.showShort(mContext, "密码不能为空！");
                return;
            }
            // The format rule lives in OtherUtils.isPassword; this only turns a false result into
            // a toast.
            if (!OtherUtils.isPassword(binding.etPsw.getText().toString().trim())) {
                ToastUtil.showShort(mContext, "密码必须为6-12位的字母+数字密码");
                return;
            }
            // The dialog is shown without cancel and stays up through the location and update
            // steps until a callback dismisses it.
            show("登陆中...", false);
            startLoc("checkUpdate");
        });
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
        binding.tvRegister.setOnClickListener(view -> startActivity(RegisterActivity.class));
        // The current account type is passed along so the reset screen handles the same kind of
        // account.
        binding.tvForget.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", Integer.toString(type));
            startActivity(ForgetPswActivity.class, bundle);
        });
    }

    /**
     * Builds the login body from the current field values and the selected type. On success it
     * stores the session and routes the user by registration status.
     */
    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", binding.etPhone.getText().toString());
        // The password is trimmed and encrypted with Base64DESUtils before it is sent. The same
        // encrypted value is saved locally on success.
        params.put("password", Base64DESUtils.encryption(binding.etPsw.getText().toString().trim()));
        params.put("loginType", 1);
        // Device info is read from preferences, with an empty default when none was stored.
        params.put("deviceInfo", SPUtils.get("deviceInfo", ""));
        RetrofitService.getRetrofit().login(RetrofitService.createRequestBody(params)).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                // The progress dialog is dismissed first, so every branch below runs with it
                // closed.
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The session is stored before any navigation, so the next screen can read
                        // the user bean and password.
                        SPUtils.put("passWord", Base64DESUtils.encryption(binding.etPsw.getText().toString().trim()));
                        SPUtils.saveUserBean(response.body().getData());
                        // Resets the video-login flag for the new session.
                        SPUtils.put("userLoginVideo", false);
                        //判断用户是否注册，未注册则先跳转到注册
                        if (response.body().getData().getUserInfo().getUserRegisterStatus() == 0) {
                            // Users whose registration status is 0 go to video capture with type
                            // 4. The login screen stays open under it.
                            Intent intent = new Intent(mContext, VideoRuleActivity.class);
                            intent.putExtra("type", 4);
                            intent.putExtra("title", "注册视频信息采集");
                            mContext.startActivity(intent);
                        } else {
                            // Registered users go to the main screen with from=login, and this
                            // screen is finished so back does not return to it.
                            Bundle bundle = new Bundle();
                            bundle.putString("from", "login");
                            startActivity(MainActivity.class, bundle);
                            finish();
                        }
                        // Runs after both routing branches, so the login day is recorded whether
                        // or not registration is complete.
                        OtherUtils.putLoginDay();
                    } else {
                        dismiss();
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Dispatches on the tag given to startLoc: "submit" sends the login request and "checkUpdate"
     * queries the version. Other tags do nothing.
     */
    @Override
    protected void locSuccess(String type) {
        if (type.equals("submit")) {
            submit();
        } else if (type.equals("checkUpdate")) {
            checkUpdate();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * A location failure ends either step, closes the progress dialog and tells the user. Nothing
     * is retried automatically.
     */
    @Override
    protected void locFail(String type) {
        dismiss();
        ToastUtil.showShort(mContext, "定位失败，请稍后再试");
    }
}
