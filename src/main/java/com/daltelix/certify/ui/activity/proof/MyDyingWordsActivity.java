/*
 * Collects the details of a self-written will, sends them to the server, downloads the PDF the
 * server returns and opens it in PdfSignActivity1 for signing. initView fills the name, ID number,
 * birth date, age, sex and address from stored preferences and derives the birth date, age and sex
 * from the decrypted ID number. The submit button checks every field, then calls startLoc. The
 * request goes out only from locSuccess. When the signing screen returns result 10101 for request
 * 1001, this screen closes too.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityMyDyingWordsBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.DatePicker;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDyingWordsActivity extends BaseLocActivity {

    /**
     * Set in attachLayout and read by every later callback, so attachLayout must run before
     * initView and initListener.
     */
    private ActivityMyDyingWordsBinding binding;

    @Override
    protected View attachLayout() {
        // The inflater comes from the context's system service; the root view returned here
        // becomes the screen content.
        binding = ActivityMyDyingWordsBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("自书遗嘱");

        binding.letName.setText("遗嘱人");
        binding.letName.setEtEnabled(false);
        // The name field is disabled above, so the stored user name is the only value it can hold.
        binding.letName.setContent(SPUtils.get("userName",""));
        binding.letTime.setText("出生年月日");
        binding.letTime.setSelectVisible();
        binding.letTime.setClickable(false);
        binding.letTime.setFocusableInTouchMode(false);
        binding.letContent.setText("遗嘱内容");
        binding.letContent.setEditTextTop();
        binding.letContent.setHint("请输入遗嘱内容");
        binding.letId.setText("身份证号");
        binding.letId.setEtEnabled(false);
        // The ID number is stored encrypted. Every substring below relies on the decrypted value
        // having the year at index 6 to 9, month at 10 to 11, day at 12 to 13 and a digit at 16.
        String idCard = Base64DESUtils.deciphering(SPUtils.get("idCard",""));
        binding.letId.setContent(idCard);
        // Builds the birth date in the same pattern getAge parses. For example, characters
        // "19900115" at index 6 to 13 give "1990年01月15日".
        binding.letTime.setContent(idCard.substring(6, 10)+"年"+idCard.substring(10, 12)+"月"+idCard.substring(12, 14)+"日");
        binding.letAge.setText("年龄");
        // If getAge throws, the exception is only printed and the age field stays empty. The
        // submit check on age then stops the request.
        try{
            binding.letAge.setContent(Integer.toString(getAge(binding.letTime.getContent())));
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.letAddress.setText("住址");
        binding.letAddress.setContent(SPUtils.get("userAddress", "未知"));
        binding.letSex.setText("性别");
        binding.letSex.setSelectVisible();
        binding.letSex.setClickable(false);
        binding.letSex.setFocusableInTouchMode(false);
        // The digit at index 16 sets the sex. An even digit gives 女, so 4 gives 女, and an odd
        // digit gives 男, so 3 gives 男.
        if (Integer.parseInt(idCard.substring(16, 17)) % 2 == 0) {// 判断性别
            binding.letSex.setContent("女");
        } else {
            binding.letSex.setContent("男");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.letTime.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                // The chosen date is written straight into the birth date field in the pattern
                // getAge expects. The age field is not recalculated here.
                DatePicker picker = new DatePicker(mContext);
                picker.setDateListener(new DatePicker.OnDateCListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        editText.setText(year+"年"+month+"月"+day+"日");
                    }

                    @Override
                    public void onDateSelectedLong() {
                    }
                });
                picker.show();
            }
        });
        binding.letSex.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                // The first button sets 男 and the second sets 女, overwriting the value derived
                // from the ID number.
                DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择性别", "男", "女", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        binding.letSex.setContent("男");
                    }

                    @Override
                    public void clickNo() {
                        binding.letSex.setContent("女");
                    }
                });
            }
        });
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in this order. The first empty one shows its own toast
                // and ends the click without sending anything.
                if (StringUtils.isNullOrEmpty(binding.letName.getContent())){
                    ToastUtil.showShort(mContext, "名称不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letId.getContent())){
                    ToastUtil.showShort(mContext, "身份证号不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letTime.getContent())){
                    ToastUtil.showShort(mContext, "出生日期不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letAge.getContent())){
                    ToastUtil.showShort(mContext, "年龄不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letSex.getContent())){
                    ToastUtil.showShort(mContext, "性别不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letAddress.getContent())){
                    ToastUtil.showShort(mContext, "地址不能为空");
                    return;
                }
                if (StringUtils.isNullOrEmpty(binding.letContent.getContent())){
                    ToastUtil.showShort(mContext, "内容不能为空");
                    return;
                }
                // Sends nothing by itself. The request is made only when the location callback
                // reaches locSuccess.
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

    private void submit(){
        show("提交中...", false);
        Map<String, Object> params = new HashMap<String, Object>();
        // The record title joins the user name, today's date in the CN_WITHOUT_HM format and a
        // fixed suffix.
        params.put("name", binding.letName.getContent()+Common.DateFormat.CN_WITHOUT_HM.format(new Date())+"立遗嘱");
        params.put("willName", binding.letName.getContent());
        params.put("willDate", binding.letTime.getContent());
        // Throws NumberFormatException if the age field holds anything other than digits, for
        // example after being edited by hand.
        params.put("willAge", Integer.parseInt(binding.letAge.getContent()));
        // The ID number is encrypted again before sending, reversing the decryption done in
        // initView.
        params.put("willIdentity", Base64DESUtils.encryption(binding.letId.getContent()));
        params.put("willContent", binding.letContent.getContent());
        // Uses -1 when the launching intent carries no willId.
        params.put("willId", getIntent().getIntExtra("willId", -1));
        params.put("willSex", binding.letSex.getContent());
        params.put("willAddress", binding.letAddress.getContent());
        // createBodyByToken wraps the map into the request body. Retrofit runs the callbacks on
        // the Android main thread, so the UI calls inside them are allowed.
        RetrofitService.getRetrofit().getMyDyingWord(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT<PdfBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<PdfBean>> call, Response<RespBeanT<PdfBean>> response) {
                // The progress dialog opened by show is closed on every outcome, here and in
                // onFailure.
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code){
                        Bundle bundle = new Bundle();
                        // Keeps only the part of the decrypted server path after its last slash.
                        // For example, "dir/sub/will.pdf" gives "will.pdf".
                        String fileName = Base64DESUtils.deciphering(response.body().getData().getFilePath()).substring(Base64DESUtils.deciphering(response.body().getData().getFilePath()).lastIndexOf("/") + 1, Base64DESUtils.deciphering(response.body().getData().getFilePath()).length());
                        // Points at the same directory the download below writes into, so the
                        // signing screen opens the downloaded copy.
                        bundle.putString("filePath", Constant.path + fileName);
                        bundle.putString("title", "自书遗嘱预览");
                        // The signing screen receives the form values and the type code 4, so it
                        // has the data for this will alongside the file.
                        bundle.putInt("typeSubmit", 4);
                        bundle.putString("peopleName", binding.letName.getContent());
                        bundle.putString("peopleId", binding.letId.getContent());
                        bundle.putString("age", binding.letAge.getContent());
                        bundle.putString("time", binding.letTime.getContent());
                        bundle.putString("content", binding.letContent.getContent());
                        bundle.putString("address", binding.letAddress.getContent());
                        bundle.putString("sex", binding.letSex.getContent());
                        bundle.putInt("willId", getIntent().getIntExtra("willId", 0));
                        // Downloads the file using the full decrypted path as the query value. The
                        // signing screen opens only from the down callback, after the download
                        // finishes.
                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), "https://www.files.example/zsx//download?filePath=" + Base64DESUtils.deciphering(response.body().getData().getFilePath()), false, new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                            }
                        });
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    // A response without a body, such as an HTTP error status, lands here.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<PdfBean>> call, Throwable t) {
                // Runs when the request could not complete at all, for example with no connection.
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result of 10101 from request 1001 closes this screen. Any other result leaves the
        // form open for another attempt.
        if (requestCode == 1001 && resultCode == 10101){
            finish();
        }
    }

    /**
     * Parses a birth date in the pattern "yyyy年MM月dd日" and returns full years elapsed up to now. A
     * string in any other format makes parse throw ParseException.
     */
    public static int getAge(String birthDayStr) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date birthDay = format.parse(birthDayStr);
        Calendar cal = Calendar.getInstance();
        if (cal.before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        // The current year, month and day are read before cal is reset to the birth date below.
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayNow = cal.get(Calendar.DATE);
        cal.setTime(birthDay);

        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayBirth = cal.get(Calendar.DATE);

        // Starts from the year difference and subtracts one if the birthday has not yet come this
        // year. For example, with today in month 3 on day 10 and a birth in month 3 on day 15, a
        // difference of 34 becomes 33.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayNow < dayBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    @Override
    protected void locSuccess(String location) {
        submit();
    }

    @Override
    protected void locFail(String errorMsg) {

    }
}
