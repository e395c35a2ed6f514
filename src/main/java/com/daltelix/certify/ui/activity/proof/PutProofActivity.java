/*
 * Collects an application for a notarial certificate and submits it in two stages. First the form
 * is checked and the server builds a preview PDF from the matter, purpose and copy count. Once
 * that file is downloaded, the whole form is handed to PdfSignActivity1 for signing. Loading and
 * submitting both go through startLoc, and locSuccess sends the same keys on to getData or getPdf.
 * The popup choices live in the binding views, and the delivery mode and office live in
 * deliverType and notarialId; validation, getPdf and the download callback all read them, while
 * onActivityResult sets the office (request 1001) or finishes the flow (request 1002).
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.bean.NotarialBean;
import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPutProofBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.SelectNotarialThingPop;
import com.daltelix.certify.ui.view.SelectNotarialUsePop;
import com.daltelix.certify.ui.view.SelectPop;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaEditText;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe：出证申请
 */
public class PutProofActivity extends BaseLocActivity {
    private ActivityPutProofBinding binding;
    /**
     * Delivery mode: 1 is pickup in person and 2 is mail. It decides what letIdPhone and
     * letPhoneAddress hold, which checks the submit button runs and which keys go into the signing
     * bundle.
     */
    private int deliverType = 1;
    /**
     * Stays -1 until the office list or the office picker supplies an id, and is passed on as it
     * stands.
     */
    private int notarialId = -1;
    @Override
    protected View attachLayout() {
        // Every other method reads binding, so it has to be assigned here, with the inflater taken
        // from mContext, before any view is touched.
        binding = ActivityPutProofBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("出证申请");
        binding.letNotarialOffice.setText("公证处");
        binding.letNotarialOffice.setHint("请点击选择公证处");
        binding.letNotarialOffice.setSelectVisible();
        // The selection rows are neither clickable nor focusable in touch mode, so nothing can be
        // typed into them; their content is set only by popups, the office list or the picker
        // result.
        binding.letNotarialOffice.setClickable(false);
        binding.letNotarialOffice.setFocusableInTouchMode(false);
        binding.letNotarialThing.setText("申请公证事项");
        binding.letNotarialThing.setHint("请点击选择申请公证事项");
        binding.letNotarialThing.setPullVisible();
        binding.letNotarialThing.setClickable(false);
        binding.letNotarialThing.setFocusableInTouchMode(false);
        binding.letNotarialUse.setText("公证用途");
        binding.letNotarialUse.setHint("请点击选择公证用途");
        binding.letNotarialUse.setPullVisible();
        binding.letNotarialUse.setClickable(false);
        binding.letNotarialUse.setFocusableInTouchMode(false);
        binding.letType.setText("取公证书的方式");
        binding.letType.setHint("请点击选择取公证书的方式");
        binding.letType.setPullVisible();
        binding.letType.setClickable(false);
        binding.letType.setFocusableInTouchMode(false);
        // Pickup is shown by default to match the initial deliverType of 1.
        binding.letType.setContent("自取");
        binding.letName.setText("姓名");
        binding.letName.setHint("请输入姓名");
        binding.letIdPhone.setTopVISIBLE();
        binding.letIdPhone.setText("身份证号");
        binding.letIdPhone.setHint("请输入身份证号");
        // TYPE_TEXT_VARIATION_PASSWORD is combined with the text class, so the ID number is masked
        // as it is typed.
        binding.letIdPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letPhoneAddress.setText("联系电话");
        binding.letPhoneAddress.setHint("请输入联系电话");
        binding.letPhoneAddress.setInputType(InputType.TYPE_CLASS_PHONE);
        // The two options swap the meaning of the two shared fields. In pickup mode they hold a
        // masked ID number and a phone; in mail mode they hold a phone and a free-text address.
        // Each option also sets deliverType, which later picks the validation branch.
        SelectPop.initPop(mContext, "自取", "邮寄", new SelectPop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letType.setContent("自取");
                binding.letIdPhone.setText("身份证号");
                binding.letIdPhone.setHint("请输入身份证号");
                binding.letIdPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.letPhoneAddress.setText("联系电话");
                binding.letPhoneAddress.setHint("请输入联系电话");
                binding.letPhoneAddress.setInputType(InputType.TYPE_CLASS_PHONE);
                deliverType = 1;
            }

            @Override
            public void onclickTwo() {
                binding.letType.setContent("邮寄");
                binding.letIdPhone.setText("联系电话");
                binding.letIdPhone.setHint("请输入联系电话");
                binding.letIdPhone.setInputType(InputType.TYPE_CLASS_PHONE);
                binding.letPhoneAddress.setText("详细地址");
                binding.letPhoneAddress.setHint("请输入详细地址");
                binding.letPhoneAddress.setInputType(InputType.TYPE_CLASS_TEXT);
                deliverType = 2;
            }
        });
        // Only the third option reveals etNotarialThing. With the label set to that option, the
        // submit checks and getPdf read the typed text instead of the label.
        SelectNotarialThingPop.initPop(mContext, new SelectNotarialThingPop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letNotarialThing.setContent("电子数据保管");
                binding.etNotarialThing.setVisibility(View.GONE);
            }
            @Override
            public void onclickTwo() {
                binding.letNotarialThing.setContent("保全证据");
                binding.etNotarialThing.setVisibility(View.GONE);
            }
            @Override
            public void onclickThree() {
               binding.letNotarialThing.setContent("其他");
               binding.etNotarialThing.setVisibility(View.VISIBLE);
            }
        });
        // Works like the matter popup: only the fourth option shows the free-text etNotarialUse,
        // and the other three hide it again.
        SelectNotarialUsePop.initPop(mContext, new SelectNotarialUsePop.OnClick() {
            @Override
            public void onclickOne() {
                binding.letNotarialUse.setContent("仲裁");
                binding.etNotarialUse.setVisibility(View.GONE);
            }

            @Override
            public void onclickTwo() {
                binding.letNotarialUse.setContent("诉讼");
                binding.etNotarialUse.setVisibility(View.GONE);
            }
            @Override
            public void onclickThree() {
                binding.letNotarialUse.setContent("谈判");
                binding.etNotarialUse.setVisibility(View.GONE);
            }
            @Override
            public void onclickFore() {
                binding.letNotarialUse.setContent("其他");
                binding.etNotarialUse.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        // Loading the office list waits for the location step; locSuccess maps the "getData" key
        // to getData.
        startLoc("getData");
    }
    protected void getData(){
        // Requests the office list with a token-only body. A success code fills the office row, a
        // TimeOut code goes to login and any other code shows the server's message.
        RetrofitService.getRetrofit().getNotarialList(RetrofitService.createBodyByToken())
                .enqueue(new Callback<RespBeanT<List<NotarialBean>>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<List<NotarialBean>>> call, Response<RespBeanT<List<NotarialBean>>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Preselects the first office in the list as the default. An empty
                                // list in a success response leaves the field unset.
                                if (!response.body().getData().isEmpty()) {
                                    binding.letNotarialOffice.setContent(response.body().getData().get(0).getName());
                                    notarialId = response.body().getData().get(0).getId();
                                }
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // The TimeOut code sends the user to the login flow, using the
                                // server's description as the message.
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<List<NotarialBean>>> call, Throwable t) {
                        // On a network failure the throwable's text is shown as is.
                        ToastUtil.showShort(mContext, t.toString());
                    }
                });
    }

    @Override
    protected void initListener() {
        binding.ivNumAdd.setOnClickListener(view -> {
            // The allowed range is 1 to 20; an empty or unreadable count counts as 0.
            if (copies() < 20) {
                binding.etNum.setText(Integer.toString(copies() + 1));
            } else {
                ToastUtil.showShort(mContext, "公证书份数最多20份！");
            }
        });
        // Decrementing stops at 1. A count of "1" shows the minimum toast, and so does an empty
        // field, which copies() reads as 0; only the add button can bring an empty count back to
        // 1.
        binding.ivNumReduce.setOnClickListener(view -> {
            if (copies() > 1) {
                binding.etNum.setText(Integer.toString(copies() - 1));
            } else {
               ToastUtil.showShort(mContext, "公证书份数最少一份！");
            }
        });
        // Opens NotarialListActivity with request 1001; the chosen name and id come back through
        // onActivityResult.
        binding.letNotarialOffice.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText view) {
                startActivityForResult(NotarialListActivity.class, 1001);
            }
        });
        binding.letType.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText view) {
                SelectPop.showPop(binding.letType);
            }
        });
        binding.letNotarialThing.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectNotarialThingPop.showPop(binding.letNotarialThing);
            }
        });
        binding.letNotarialUse.setImgClickListener(new LinaEditText.ImgClickListener() {
            @Override
            public void onClick(EditText editText) {
                SelectNotarialUsePop.showPop(binding.letNotarialUse);
            }
        });
        // The checks run in screen order and stop at the first failure with a toast. For example,
        // an empty name is reported only after matter and purpose pass.
        binding.btnSubmit.setOnClickListener(view -> {
            if(StringUtils.isNullOrEmpty(binding.letNotarialThing.getContent())){
                ToastUtil.showShort(mContext, "请点击选择申请公证事项");
                return;
            }
            if(binding.letNotarialThing.getContent().equals("其他")&&
                    StringUtils.isNullOrEmpty(binding.etNotarialThing.getText().toString())){
                ToastUtil.showShort(mContext, "请输入申请公证事项");
                return;
            }
            if(StringUtils.isNullOrEmpty(binding.letNotarialUse.getContent())){
                ToastUtil.showShort(mContext, "请点击选择公证用途");
                return;
            }
            if(binding.letNotarialUse.getContent().equals("其他")&&
                    StringUtils.isNullOrEmpty(binding.etNotarialUse.getText().toString())){
                ToastUtil.showShort(mContext, "请输入公证用途");
                return;
            }
            if(StringUtils.isNullOrEmpty(binding.letName.getContent())){
                ToastUtil.showShort(mContext, "请输入姓名！");
                return;
            }
            // In pickup mode letIdPhone holds the ID number, checked by OtherUtils.isIdentify once
            // spaces are removed. The phone in letPhoneAddress must be exactly 11 characters after
            // trimming the ends only.
            if(deliverType==1){
                if(StringUtils.isNullOrEmpty(binding.letIdPhone.getContent())){
                    ToastUtil.showShort(mContext, "请输入身份证号！");
                    return;
                }
                if(!OtherUtils.isIdentify(binding.letIdPhone.getContent().trim().replace(" ", ""))){
                    ToastUtil.showShort(mContext, "请输入正确的身份证号！");
                    return;
                }
                if(StringUtils.isNullOrEmpty(binding.letPhoneAddress.getContent())){
                    ToastUtil.showShort(mContext, "请输入联系电话！");
                    return;
                }
                if(binding.letPhoneAddress.getContent().trim().length()!=11){
                    ToastUtil.showShort(mContext, "请输入正确的联系电话!");
                    return;
                }
            }else if(deliverType==2){
                if(StringUtils.isNullOrEmpty(binding.letIdPhone.getContent())){
                    ToastUtil.showShort(mContext, "请输入联系电话！");
                    return;
                }
                if(binding.letIdPhone.getContent().trim().replace(" ","").length()!=11){
                    ToastUtil.showShort(mContext, "请输入正确的联系电话!");
                    return;
                }
                if(StringUtils.isNullOrEmpty(binding.letPhoneAddress.getContent())){
                    ToastUtil.showShort(mContext, "请输入邮寄详细地址！");
                    return;
                }
            }
            // Catches counts typed straight into etNum, such as "0", or text copies() cannot
            // parse, which it reads as 0.
            if (copies() < 1) {
                ToastUtil.showShort(mContext, "公证书份数最少一份！");
                return;
            }
            // getPdf is not called directly; it runs from locSuccess, which also disables the
            // submit button first.
            startLoc("getPdf");

        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }
    /**
     * Parses the copy count from etNum. Empty or non-numeric text gives 0, so every range check
     * treats it as too few.
     */
    private int copies() {
        try {
            return Integer.parseInt(binding.etNum.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds the body for the preview PDF. For matter and purpose, choosing "其他" sends the typed
     * text, and any other choice sends the label. The download callback repeats the same rule for
     * the bundle.
     */
    private void getPdf(){
        HashMap<String, Object> params = new HashMap<>();
        if(binding.letNotarialThing.getContent().equals("其他")) {
            params.put("matter", binding.etNotarialThing.getText().toString());
        }else{
            params.put("matter", binding.letNotarialThing.getContent());
        }
        if(binding.letNotarialUse.getContent().equals("其他")) {
            params.put("purpose", binding.etNotarialUse.getText().toString());
        }else{
            params.put("purpose", binding.letNotarialUse.getContent());
        }
        params.put("number", copies());
        // The progress dialog stays up until one of the two callbacks calls dismiss.
        show("提交中...", false);
        RetrofitService.getRetrofit().getProofPdf(RetrofitService.createBodyByToken(params))
                .enqueue(new Callback<RespBeanT<PdfBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<PdfBean>> call, Response<RespBeanT<PdfBean>> response) {
                        // Both callbacks turn the submit button back on, after locSuccess turned
                        // it off, so a failed or finished request can be retried.
                        binding.btnSubmit.setClickable(true);
                        dismiss();
                        if(response.body()!=null){
                            if(response.body().getCode()== Constant.RespMsg.Success.code){
                                // The returned file path is decrypted with
                                // Base64DESUtils.deciphering and added to the download address as
                                // the filePath query value.
                                String filepath = Base64DESUtils.deciphering(response.body().getData().getFilePath());
                                String path = "https://www.certify-service.example/zsx//download?filePath=" + filepath;
                                // The file is saved under Constant.path, and the listener's down()
                                // builds the signing bundle from the saved file and the current
                                // form.
                                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), path, true, new DownloadUtils.DownLoadListener() {
                                    @Override
                                    public void down() {
                                        Bundle bundle = new Bundle();
                                        // Keeps only the part after the last slash, so "a/b/c.pdf"
                                        // becomes "c.pdf" and the local file is Constant.path +
                                        // "c.pdf". With no slash, lastIndexOf gives -1 and the
                                        // whole string is kept.
                                        String str = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());
                                        // filePathPdf carries the server's value still encrypted,
                                        // while filePath is the local copy.
                                        bundle.putString("filePathPdf", response.body().getData().getFilePath());
                                        bundle.putString("filePath",Constant.path+str);
                                        bundle.putString("title", "出征申请书预览");
                                        // proofTitle, evidenceType and evidenceId are passed
                                        // through from the intent that opened this screen; the two
                                        // ints default to 0 when absent.
                                        bundle.putString("proofTitle", getIntent().getStringExtra("proofTitle"));
                                        bundle.putInt("typeSubmit", 7);
                                        bundle.putInt("evidenceType",getIntent().getIntExtra("evidenceType",0));
                                        bundle.putInt("evidenceId",getIntent().getIntExtra("evidenceId",0));
                                        bundle.putInt("deliverType", deliverType);
                                        bundle.putString("name", binding.letName.getContent().trim());
                                        // Pickup mode sends the ID number, encrypted with
                                        // Base64DESUtils, as "sn" along with the phone. Mail mode
                                        // sends the phone and address and no "sn".
                                        if(deliverType==1){
                                            bundle.putString("sn",Base64DESUtils.encryption(binding.letIdPhone.getContent().trim().replace(" ","")));
                                            bundle.putString("phone",binding.letPhoneAddress.getContent().trim());
                                        }else{
                                            bundle.putString("phone",binding.letIdPhone.getContent().trim().replace(" ",""));
                                            bundle.putString("address",binding.letPhoneAddress.getContent().trim());
                                        }
                                        // Still -1 here if neither the office list nor the picker
                                        // has set an office.
                                        bundle.putInt("notarialId",notarialId);
                                        // The count, name, matter and purpose are read from the
                                        // views when the download finishes, not when the request
                                        // was sent.
                                        bundle.putInt("number", copies());
                                        if(binding.letNotarialThing.getContent().equals("其他")) {
                                            bundle.putString("matter", binding.etNotarialThing.getText().toString());
                                        }else{
                                            bundle.putString("matter", binding.letNotarialThing.getContent());
                                        }
                                        if(binding.letNotarialUse.getContent().equals("其他")) {
                                            bundle.putString("purpose", binding.etNotarialUse.getText().toString());
                                        }else{
                                            bundle.putString("purpose", binding.letNotarialUse.getContent());
                                        }
                                        // The signing screen's result comes back as request 1002
                                        // in onActivityResult.
                                        startActivityForResult(PdfSignActivity1.class,bundle,1002);
                                    }
                                });

                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        }else{
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<PdfBean>> call, Throwable t) {
                        binding.btnSubmit.setClickable(true);
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The office picker reports a choice with result code 10101, carrying the name and id; a
        // missing id becomes 0.
        if(requestCode==1001&&resultCode==10101){
            binding.letNotarialOffice.setContent(data.getStringExtra("name"));
            notarialId = data.getIntExtra("id",0);
        }else if(requestCode==1002&&resultCode==10101){
            ToastUtil.showShort(mContext, "出证成功！");
            // After the success toast, a message delayed by 1000 ms opens PutProofDetailActivity
            // with the orderNumber from the result and closes this screen. The toast therefore
            // shows here for about a second first.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNumber", data.getStringExtra("orderNumber"));
                        startActivity(PutProofDetailActivity.class, bundle);
                        finish();
                    }
                }
            }.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    protected void locSuccess(String key) {
        // Sends each key passed to startLoc on to its request: "getData" loads the office list and
        // "getPdf" submits the form.
        if(key.equals("getData")){
            getData();
        }else if(key.equals("getPdf")){
            // Turning the button off before the request blocks a second submit while one is in
            // flight.
            binding.btnSubmit.setClickable(false);
            getPdf();
        }
    }

    @Override
    protected void locFail(String key) {

    }
}
