/*
 * Collects a delegation request: the delegator's name and ID come from stored login data, and the
 * user enters the trustee, the reason, the scope, a date range and whether re-delegation is
 * allowed. Pressing submit checks the four text fields and then calls startLoc. Only the
 * locSuccess callback runs submit. That method posts the fields and, on success, downloads the
 * returned PDF and opens PdfSignActivity1 with the same values in a bundle. The type field carries
 * the popup choice into both payloads. When that screen returns result 10101 for request 1001,
 * this screen closes as well.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityEmpowerBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.SelectPop;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.DatePicker;
import com.solsalin.baselibs.view.LinaToolBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpowerActivity extends BaseLocActivity {
    /**
     * Stays null until attachLayout runs, so attachLayout must run before initView and
     * initListener, which use it without checks.
     */
    ActivityEmpowerBinding binding;
    /**
     * Set to 0 when the "无权" option is picked and 1 for "有权". It starts at 0 and is read again at
     * submit time for both the request map and the bundle.
     */
    private int type = 0;

    @Override
    protected View attachLayout() {
        binding = ActivityEmpowerBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("授权委托");
        binding.letName.setText("委托人");
        binding.letName.setEtEnabled(false);
        // A stored userType of 1 shows the personal name and the ID card passed through
        // Base64DESUtils.deciphering. Any other value, including the default 0 when nothing is
        // stored, shows the company name and company number instead.
        if (SPUtils.get("userType", 0) == 1) {
            binding.letName.setContent(SPUtils.get("userName", ""));
            binding.letId.setContent(Base64DESUtils.deciphering(SPUtils.get("idCard", "")));
        } else {
            binding.letName.setContent(SPUtils.get("companyName", ""));
            binding.letId.setContent(SPUtils.get("companyNun", ""));
        }
        binding.tvStartTime.setText(Common.DateFormat.WITHOUT_HMS.format(new Date()));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // The end date defaults to one month ahead. Calendar.add clamps to the last valid day, so
        // Jan 31 becomes Feb 28 or Feb 29.
        c.add(Calendar.MONTH, 1);
        // The end-date picker later reads the start date's text back with this same yyyy-MM-dd
        // pattern when it compares the two dates.
        binding.tvEndTime.setText(simpleDateFormat.format(c.getTime()));
        binding.letId.setText("委托人证件号");
        binding.letId.setTopVISIBLE();
        binding.letId.setEtEnabled(false);
        binding.letName.setEtEnabled(false);
        binding.letTrusteeName.setText("受托人");
        binding.letTrusteeName.setHint("请输入受托人姓名");
        binding.letTrusteeId.setText("受托人证件号");
        binding.letTrusteeId.setHint("请输入受托人证件号");
        binding.letTrusteeId.setTopVISIBLE();
        binding.letTrusteeId.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letReason.setText("委托事由");
        binding.letReason.setHint("因什么事项，委托受托办理");
        binding.letReason.setEditTextTop();
        binding.letThing.setText("委托事项及权限");
        binding.letThing.setHint("请输入委托事项及权限");
        binding.letThing.setEditTextTop();
        // Registers the two-option popup that the llChange click shows. Each option updates both
        // the label and type, so the two always agree.
        SelectPop.initPop(mContext, "无权", "有权", new SelectPop.OnClick() {
            @Override
            public void onclickOne() {
                binding.tvChange.setText("无权");
                type = 0;
            }

            @Override
            public void onclickTwo() {
                binding.tvChange.setText("有权");
                type = 1;
            }
        });
    }

    @Override
    protected void initListener() {
        binding.llStartTime.setOnClickListener(view -> {
            DatePicker datePicker = new DatePicker(getContext());
            datePicker.setDateListener(new DatePicker.OnDateCListener() {
                @Override
                public void onDateSelected(String y, String m, String d) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(System.currentTimeMillis());
                    // The picked date is built as y-m-d. A true result from compareDate against
                    // today's yyyy-MM-dd string rejects it, and the field keeps its previous
                    // value.
                    boolean is = OtherUtils.compareDate(y + "-" + m + "-" + d, simpleDateFormat.format(date), "yyyy-MM-dd");
                    if (is) {
                        ToastUtil.showShort(mContext, "开始日期不能小于当前日期");
                    } else {
                        binding.tvStartTime.setText(y + "-" + m + "-" + d);
                    }
                }

                @Override
                public void onDateSelectedLong() {

                }
            });
            datePicker.show();
        });
        binding.llEndTime.setOnClickListener(view -> {
            DatePicker datePicker = new DatePicker(getContext());
            datePicker.setDateListener(new DatePicker.OnDateCListener() {
                @Override
                public void onDateSelected(String y, String m, String d) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = new Date(System.currentTimeMillis());
                    // The end date goes through two checks in order: first against today, then
                    // against whatever text the start field holds now. Either check can reject it
                    // before the text is set.
                    boolean is = OtherUtils.compareDate(y + "-" + m + "-" + d, simpleDateFormat.format(date), "yyyy-MM-dd");
                    if (is) {
                        ToastUtil.showShort(mContext, "结束日期不能小于当前日期");
                    } else if (OtherUtils.compareDate(y + "-" + m + "-" + d, binding.tvStartTime.getText().toString(), "yyyy-MM-dd")) {
                        ToastUtil.showShort(mContext, "结束日期不能小于开始日期");
                    } else {
                        binding.tvEndTime.setText(y + "-" + m + "-" + d);
                    }
                }

                @Override
                public void onDateSelectedLong() {

                }
            });
            datePicker.show();
        });
        binding.llChange.setOnClickListener(view -> SelectPop.showPop(binding.llChange));
        // The checks run in a fixed order and stop at the first empty field, so only one toast
        // shows. A location request must then succeed before anything is sent.
        binding.btnSubmit.setOnClickListener(view -> {
            if (StringUtils.isNullOrEmpty(binding.letTrusteeName.getContent())) {
                ToastUtil.showShort(mContext, "请输入受托人姓名");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letTrusteeId.getContent())) {
                ToastUtil.showShort(mContext, "请输入受托人证件号");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letReason.getContent())) {
                ToastUtil.showShort(mContext, "请输入委托是由");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letThing.getContent())) {
                ToastUtil.showShort(mContext, "请输入委托事项及权限");
                return;
            }
            // Submitting goes through the location request: locSuccess calls submit. locFail is
            // empty, so a failed location sends nothing and shows no message.
            startLoc(null);
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                EmpowerActivity.this.finish();
            }
        });
    }

    private void submit() {
        // The field values are read at the moment the location callback fires, not when the button
        // was clicked.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("name", binding.letReason.getContent());//委托事由标题
        stringObjectHashMap.put("description", binding.letThing.getContent());//委托事由描述
        stringObjectHashMap.put("type", type);//是否有权转托
        // Both ID numbers pass through Base64DESUtils.encryption before being sent. The names go
        // as plain text.
        stringObjectHashMap.put("toUserSn", Base64DESUtils.encryption(binding.letTrusteeId.getContent()));//受托人证件号
        stringObjectHashMap.put("toUserName", binding.letTrusteeName.getContent());//受托人姓名
        stringObjectHashMap.put("userName", binding.letName.getContent());//当前用户姓名
        stringObjectHashMap.put("userSn", Base64DESUtils.encryption(binding.letId.getContent()));//当前用户证件号
        stringObjectHashMap.put("beginSignTime", binding.tvStartTime.getText().toString());//开始时间
        stringObjectHashMap.put("endSignTime", binding.tvEndTime.getText().toString());//结束时间

        show("提交中...", false);
        // The progress dialog is dismissed first in both onResponse and onFailure, so it closes on
        // every outcome.
        RetrofitService.getRetrofit().getEntrustRequestPdf(RetrofitService.createBodyByToken(stringObjectHashMap)).enqueue(new Callback<RespBeanT<PdfBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<PdfBean>> call, Response<RespBeanT<PdfBean>> response) {
                dismiss();
                // A missing body, for example an HTTP error the converter did not parse, gets the
                // generic error toast. Otherwise the server code chooses between success, a jump
                // to login with the server's message, or a toast of that message.
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        Bundle bundle = new Bundle();
                        // Keeps only the text after the last "/" of the deciphered path. For
                        // example, "a/b/c.pdf" gives "c.pdf", which is stored under Constant.path.
                        // With no "/", lastIndexOf returns -1, so the substring starts at 0 and
                        // keeps the whole string.
                        String filePath = (Base64DESUtils.deciphering(response.body().getData().getFilePath()).substring(Base64DESUtils.deciphering(response.body().getData().getFilePath()).lastIndexOf("/") + 1, Base64DESUtils.deciphering(response.body().getData().getFilePath()).length()));
                        bundle.putString("filePath", Constant.path + filePath);
                        bundle.putString("title", "委托授权书预览");
                        bundle.putString("name", binding.letReason.getContent());//委托事由标题
                        bundle.putString("description", binding.letThing.getContent());
                        bundle.putInt("type", type);
                        // The bundle repeats every request value, ID numbers encrypted the same
                        // way, plus the label of the chosen option and typeSubmit 1.
                        bundle.putString("toUserSn", Base64DESUtils.encryption(binding.letTrusteeId.getContent()));
                        bundle.putString("toUserName", binding.letTrusteeName.getContent());
                        bundle.putString("userName", binding.letName.getContent());//当前用户姓名
                        bundle.putString("userSn", Base64DESUtils.encryption(binding.letId.getContent()));//当前用户证件号
                        bundle.putString("beginSignTime", binding.tvStartTime.getText().toString());
                        bundle.putString("endSignTime", binding.tvEndTime.getText().toString());//结束时间
                        bundle.putString("change", binding.tvChange.getText().toString());//是否有权转托

                        bundle.putInt("typeSubmit", 1);
                        // The full deciphered path goes to the download endpoint as a query
                        // parameter, and the file is saved under Constant.path. The signing screen
                        // opens only from the down() callback.
                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), "https://certify.example/zsx//download?filePath=" + Base64DESUtils.deciphering(response.body().getData().getFilePath()), false, new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                // Request code 1001 is the one onActivityResult checks to decide
                                // whether to close this screen.
                                startActivityForResult(PdfSignActivity1.class, bundle, 1001);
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
            public void onFailure(Call<RespBeanT<PdfBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match: any other result code, such as the user backing out, leaves this
        // form open with its entries intact.
        if (requestCode == 1001 && resultCode == 10101) {
            finish();
        }
    }

    @Override
    protected void locSuccess(String json) {
        // Every submission reaches the server only through this callback.
        submit();
    }

    @Override
    protected void locFail(String json) {

    }

    @Override
    protected void initData() {

    }

}
