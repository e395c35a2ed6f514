/*
 * Registration screen that shows two tabbed fragments, natural person and legal entity, which both
 * write into one shared RegisterBean. dealwithData checks a bean field by field according to its
 * type and stops at the first problem with a toast. Only when every check passes does it call
 * startLoc(null) on BaseLocActivity. The registration request is sent only from locSuccess,
 * through submit, which reads the shared registerBean field rather than the argument that was
 * checked. On a successful reply the returned user is saved and the user is offered a jump to
 * LoginActivity that replaces the whole task.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daltelix.certify.bean.RegisterBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRegisterBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.fragment.RegisterPeopleFragment;
import com.daltelix.certify.ui.fragment.RegisterlegalFragment;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseLocActivity {

    /**
     * View binding; it is assigned in attachLayout, and initView, initData and initListener all
     * read it, so attachLayout must run before them.
     */
    private ActivityRegisterBinding binding;

    /**
     * Both fragments are built once, together with the activity, and the pager adapter hands back
     * these same instances instead of creating new ones.
     */
    private RegisterPeopleFragment peopleFragment = new RegisterPeopleFragment();
    private RegisterlegalFragment legalFragment = new RegisterlegalFragment();

    /**
     * Parallel lists: the page at index i in fragments uses the tab label at index i in titles, so
     * both lists must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Single bean shared by both tabs; submit reads its values when it builds the request.
     */
    private RegisterBean registerBean = new RegisterBean();

    @Override
    protected View attachLayout() {
        // Inflates the layout with the context's LayoutInflater system service and no parent, so
        // the root view is returned unattached.
        binding = ActivityRegisterBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle bundle) {
        binding.toolbar.setContent("用户注册");
        // The order of adding sets the tab order: index 0 is the natural-person page and index 1
        // is the legal-entity page, matching the titles below.
        fragments.add(peopleFragment);
        fragments.add(legalFragment);

        titles.add("自然人");
        titles.add("法人");

        // Both fragments get the same RegisterBean instance, so input from either tab ends up in
        // the one object that submit later reads.
        peopleFragment.setRegisterBean(registerBean);
        legalFragment.setRegisterBean(registerBean);
    }

    @Override
    protected void initData() {
        // getItem returns the pre-built fragments by position, so getCount and getItem stay tied
        // to the two-element list filled in initView.
        binding.vpFragment.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        binding.tabLayout.setupWithViewPager(binding.vpFragment);
    }

    @Override
    protected void initListener() {
        // All three page-change callbacks are empty; switching tabs triggers no extra work here.
        binding.vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        // The toolbar's left icon just closes the screen and does not clear what was entered in
        // the bean.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Checks a RegisterBean in a fixed order and returns after the first toast. Type 1 is a
     * natural person; types 2 and 3 need company data, and type 3 also needs trustee identity
     * data. If every check passes, it starts a location request, and the location result is what
     * leads to submission.
     */
    public void dealwithData(RegisterBean data) {
        if (data.getType() == 1) {
            if (StringUtils.isNullOrEmpty(data.getPhone())) {
                ToastUtil.showShort(mContext, "请输入手机号!");
                return;
            } else if (data.getPhone().length() != 11) {
                ToastUtil.showShort(mContext, "请输入正确的手机号!");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getPassword())) {
                ToastUtil.showShort(mContext, "请输入账户密码");
                return;
            } else if (!OtherUtils.isPassword(data.getPassword())) {
                ToastUtil.showShort(mContext, "密码必须为6-12位的字母+数字密码");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getPasswordCheck())) {
                ToastUtil.showShort(mContext, "请输入账户确认密码");
                return;
            } else if (!OtherUtils.isPassword(data.getPasswordCheck())) {
                ToastUtil.showShort(mContext, "确认密码必须为6-12位的字母+数字密码");
                return;
            } else if (!data.getPasswordCheck().equals(data.getPassword())) {
                ToastUtil.showShort(mContext, "清确认两次输入的密码相同！");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getMail())) {
                ToastUtil.showShort(mContext, "请输入您的常用邮箱");
                return;
            } else if (!OtherUtils.isEmail(data.getMail())) {
                ToastUtil.showShort(mContext, "请输入正确的邮箱");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getName())) {
                ToastUtil.showShort(mContext, "请输入您的身份证上的名字");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getIdentifyNumber())) {
                ToastUtil.showShort(mContext, "请输入您的身份证号");
                return;
            } else if (!OtherUtils.isIdentify(data.getIdentifyNumber().replace(" ", ""))) {
                ToastUtil.showShort(mContext, "请输入正确的身份证号！");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getIdentifyDate())) {
                ToastUtil.showShort(mContext, "请选择身份证有效期");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getAddress())) {
                ToastUtil.showShort(mContext, "请选择地址所在省市区并填写详细地址");
                return;
            }
        } else if (data.getType() == 2 || data.getType() == 3) {
            if (StringUtils.isNullOrEmpty(data.getCompanyName())) {
                ToastUtil.showShort(mContext, "请输入公司名称");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getCompanySn())) {
                ToastUtil.showShort(mContext, "请输入公司统一社会信用代码");
                return;
            } else if (data.getCompanySn().trim().replace(" ", "").length() != 18 && data.getCompanySn().trim().replace(" ", "").length() != 15) {
                ToastUtil.showShort(mContext, "请输入正确的社会信用代码");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getCompanyAddress())) {
                ToastUtil.showShort(mContext, "请输入公司注册地址");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getCompanyUserN())) {
                ToastUtil.showShort(mContext, "请输入法定代表人姓名");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getCompanyUserCid())) {
                ToastUtil.showShort(mContext, "请输入法定代表人身份证号");
                return;
            } else if (!OtherUtils.isIdentify(data.getCompanyUserCid().replace(" ", ""))) {
                ToastUtil.showShort(mContext, "请输入正确的法定代表人身份证号！");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getCompanyUserCdate())) {
                ToastUtil.showShort(mContext, "请输入法定代表人身份证有效期");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getPhone())) {
                ToastUtil.showShort(mContext, "请输入手机号!");
                return;
            } else if (data.getPhone().length() != 11) {
                ToastUtil.showShort(mContext, "请输入正确的手机号!");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getPassword())) {
                ToastUtil.showShort(mContext, "请输入账户密码");
                return;
            } else if (!OtherUtils.isPassword(data.getPassword())) {
                ToastUtil.showShort(mContext, "密码必须为6-12位的字母+数字密码");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getPasswordCheck())) {
                ToastUtil.showShort(mContext, "请输入账户确认密码");
                return;
            } else if (!OtherUtils.isPassword(data.getPasswordCheck())) {
                ToastUtil.showShort(mContext, "确认密码必须为6-12位的字母+数字密码");
                return;
            } else if (!data.getPasswordCheck().equals(data.getPassword())) {
                ToastUtil.showShort(mContext, "清确认两次输入的密码相同！");
                return;
            } else if (StringUtils.isNullOrEmpty(data.getMail())) {
                ToastUtil.showShort(mContext, "请输入您的常用邮箱");
                return;
            } else if (!OtherUtils.isEmail(data.getMail())) {
                ToastUtil.showShort(mContext, "请输入正确的邮箱");
                return;
            }
            // Only type 3 must supply the trustee name, ID and ID validity date; type 2 goes
            // straight to the address check.
            if (data.getType() == 3) {
                if (StringUtils.isNullOrEmpty(data.getName())) {
                    ToastUtil.showShort(mContext, "请输入受托人姓名");
                    return;
                } else if (StringUtils.isNullOrEmpty(data.getIdentifyNumber())) {
                    ToastUtil.showShort(mContext, "请输入受托人的身份证号");
                    return;
                } else if (!OtherUtils.isIdentify(data.getIdentifyNumber().replace(" ", ""))) {
                    ToastUtil.showShort(mContext, "请输入正确的受托人身份证号！");
                    return;
                } else if (StringUtils.isNullOrEmpty(data.getIdentifyDate())) {
                    ToastUtil.showShort(mContext, "请选择受托人身份证有效期");
                    return;
                }
            }
            // Both company types need an address, checked last so that the type 3 trustee checks
            // come first.
            if (StringUtils.isNullOrEmpty(data.getAddress())) {
                ToastUtil.showShort(mContext, "请选择地址所在省市区并填写详细地址");
                return;
            }
        }
        // These final checks run for every type; both agreement flags must be true before anything
        // is sent.
        if (!data.getPassword().equals(data.getPasswordCheck())) {
            ToastUtil.showShort(mContext, "密码和确认密码不同，请重新输入");
            return;
        } else if (!data.isUseCheck()) {
            ToastUtil.showShort(mContext, "请阅读并同意《存信网用户使用协议》");
            return;
        } else if (!data.isUsePrivate()) {
            ToastUtil.showShort(mContext, "请阅读并同意《存信网用户隐私协议》");
            return;
        } else {
            // Validation only leads to a location request; the actual submit happens in
            // locSuccess. Because locFail is empty, a failed location lookup sends nothing and
            // shows no message.
            startLoc(null);
        }
    }

    /**
     * Builds the request body from the shared registerBean, not from the bean passed to
     * dealwithData.
     */
    private void submit() {
        // Raw HashMap; values are a mix of Integer and String and are serialized by
        // RetrofitService.createRequestBody.
        HashMap map = new HashMap<>();
        if (registerBean.getType() == 1) {
            map.put("type", registerBean.getType());
            // The password and the ID number are passed through Base64DESUtils.encryption before
            // they go into the map; the phone, mail and name are sent as they are.
            map.put("password", Base64DESUtils.encryption(registerBean.getPassword()));
            map.put("phone", registerBean.getPhone());
            map.put("mail", registerBean.getMail());
            map.put("name", registerBean.getName());
            map.put("identifyNumber", Base64DESUtils.encryption(registerBean.getIdentifyNumber().replace(" ", "")));
            map.put("address", registerBean.getAddress());
            map.put("identifyDate", registerBean.getIdentifyDate());
            // The device info is read from SPUtils with an empty-string default, so the key is
            // always present even when nothing was stored.
            map.put("deviceInfo", SPUtils.get("deviceInfo", ""));
        } else {
            // Company types send every person field as well as the company fields. For type 2 the
            // name, ID and ID date were never required, but they are still read and sent.
            map.put("type", registerBean.getType());
            map.put("password", Base64DESUtils.encryption(registerBean.getPassword()));
            map.put("phone", registerBean.getPhone());
            map.put("mail", registerBean.getMail());
            map.put("name", registerBean.getName());
            map.put("identifyNumber", Base64DESUtils.encryption(registerBean.getIdentifyNumber().replace(" ", "")));
            map.put("address", registerBean.getAddress());
            map.put("identifyDate", registerBean.getIdentifyDate());
            map.put("deviceInfo", SPUtils.get("deviceInfo", ""));
            map.put("companyName", registerBean.getCompanyName());
            // companyType is sent as it is; dealwithData never checks it.
            map.put("companyType", registerBean.getCompanyType());
            map.put("companySn", registerBean.getCompanySn().replace(" ", ""));
            map.put("companyAddress", registerBean.getCompanyAddress());
            map.put("companyUserN", registerBean.getCompanyUserN());
            map.put("companyUserCid", Base64DESUtils.encryption(registerBean.getCompanyUserCid().replace(" ", "")));
            map.put("companyUserCdate", registerBean.getCompanyUserCdate());
        }
        // Added for every registration type after the branch.
        map.put("loginType", 1);
        // The progress indicator opened here is closed by dismiss at the top of both onResponse
        // and onFailure, so every outcome closes it.
        show("提交中...", false);
        RetrofitService.getRetrofit().register(RetrofitService.createRequestBody(map)).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(@NonNull Call<RespBeanT<UserBean>> call, @NonNull Response<RespBeanT<UserBean>> response) {
                dismiss();
                // A null body, for example on a non-2xx status, gives a toast with a generic error
                // instead of a dialog.
                if (response.body() != null) {
                    // Success is decided only by the body's code matching
                    // Constant.RespMsg.Success.code; any other code shows the server's description
                    // in the failure dialog.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The returned user is stored before the dialog appears, so it is already
                        // saved even if the user never taps the button.
                        SPUtils.saveUserBean(response.body().getData());
                        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "账号注册成功", "立即登录", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                // NEW_TASK together with CLEAR_TASK empties the task, so Back from
                                // LoginActivity cannot return to this screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // The phone and the raw password are passed under the keys "phone"
                                // and "psw" for LoginActivity to read.
                                intent.putExtra("phone", registerBean.getPhone());
                                intent.putExtra("psw", registerBean.getPassword());
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void clickNo() {

                            }

                        });
                    } else {
                        // The failure dialog's button handlers are empty; closing it leaves the
                        // form as it is so the user can retry.
                        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "账号注册失败！" + response.body().getDes(), "知道了", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {

                            }

                            @Override
                            public void clickNo() {

                            }

                        });
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<RespBeanT<UserBean>> call, @NonNull Throwable t) {
                dismiss();
                // Transport failures show a generic network message; the Throwable is not shown or
                // logged.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }

        });
    }

    @Override
    protected void locSuccess(String data) {
        submit();
    }

    @Override
    protected void locFail(String msg) {

    }

}
