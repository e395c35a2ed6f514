/*
 * Takes payment for one of several services, chosen by the integer "ptype" extra, through Alipay
 * or WeChat Pay, and then sends the user on according to that service. initView fixes the amount
 * for every ptype except 3, where the user picks or types one. The submit button checks the amount
 * and calls startLoc, and only locSuccess goes on to submitData. submitData posts the price and
 * ptype to the server, and the reply goes either to payV2, whose Alipay result returns to the main
 * thread through mHandler, or to payWeixin, which hands the request to WeChat and closes the page.
 * All these steps share ptype and money, and the submit button is made unclickable while a request
 * or payment is in flight.
 */
package com.daltelix.certify.ui.activity.my;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.AliPayBean;
import com.daltelix.certify.bean.ChatPayBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPayBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pay.alipay.AuthResult;
import com.daltelix.certify.pay.alipay.PayResult;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.other.OutVerifyFaceActivity;
import com.daltelix.certify.utils.CheckUtil;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 支付
 */
public class PayActivity extends BaseLocActivity {

    /**
     * 支付宝支付业务：入参app_id
     */
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    /**
     * 支付宝账户登录授权业务：入参pid值
     */
    public static final String PID = "YOUR_ALIPAY_PID";
    /**
     * 支付宝账户登录授权业务：入参target_id值
     */
    public static final String TARGET_ID = "";


    /**
     * Values for Message.what that tell mHandler whether obj holds a payment result or an
     * authorization result; in both cases obj is the SDK's result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Receives Alipay results posted from the background payment thread; payV2 relies on it having
     * been built in initView.
     */
    private Handler mHandler;
    private ActivityPayBinding binding;
    /**
     * Created once in initView and used only by payWeixin to send the WeChat payment request.
     */
    private IWXAPI api;
    private int ptype = 0;    //1：人脸识别   2：开通服务  3：充值  4、5：实名认证
    /**
     * Amount in yuan sent to the server as price; 0 means it was never set, and the submit button
     * then refuses to go on unless ptype is 3.
     */
    private int money = 0;

    /**
     * The five amount boxes handled as one group by changeRadios and read by CheckUtil.getOne.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();

    /**
     * Inflates the view binding with the system LayoutInflater; every later method reads binding,
     * so they all rely on this having run first.
     */
    @Override
    protected View attachLayout() {
        binding = ActivityPayBinding.inflate((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    /**
     * Sets the page up for ptype. A value of 3 hides the fixed-price area and keeps the amount
     * chooser. Every other value hides the chooser, and 1, 2, 4 and 5 also fix money and show it
     * on the label and the button. For example, ptype 2 gives money 120 and a button offering to
     * pay 120 yuan, while an unlisted value such as 0 leaves money at 0.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ptype = getIntent().getIntExtra("ptype" , 0);
        if(ptype == 3){  //充值
            binding.toolbar.setContent("充值");
            binding.llFixed.setVisibility(View.GONE);
        }else{
            binding.llChoose.setVisibility(View.GONE);
            if (ptype == 1){
                binding.toolbar.setContent("人脸识别");
                money = 10;
                binding.tvFixed.setText("人脸识别服务费：" + money + "元");
                binding.btnSubmit.setText("支付" + money + "元立即使用");
            }else if(ptype == 2){
                binding.toolbar.setContent("开通服务");
                money = 120;
                binding.tvFixed.setText("平台开通服务费：" + money + "元");
                binding.btnSubmit.setText("支付" + money + "元开通服务");
            }else if(ptype == 4 || ptype == 5){
                money = 1;
                binding.toolbar.setContent("实名认证");
                binding.tvFixed.setText("实名认证服务费：" + money + "元");
                binding.btnSubmit.setText("支付" + money + "元立即使用");
            }
        }


        // The two payment boxes can't be clicked themselves; only the row listeners in
        // initListener change them, and those always check one box and clear the other.
        binding.cbAli.setClickable(false);
        binding.cbChat.setClickable(false);

        checkBoxes.add(binding.cb100);
        checkBoxes.add(binding.cb120);
        checkBoxes.add(binding.cb500);
        checkBoxes.add(binding.cb1000);
        checkBoxes.add(binding.cbOther);

        // mHandler has to exist before payV2 can post an Alipay result to it.
        initHandler();

        api = WXAPIFactory.createWXAPI(this , "YOUR_WECHAT_APP_ID");
    }

    /**
     * The no-argument Handler constructor binds the handler to the looper of the thread that runs
     * initView, so handleMessage runs there and can update views and start activities.
     */
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        // The button is made clickable again before anything else, so the user can
                        // retry after a failed or cancelled payment.
                        binding.btnSubmit.setClickable(true);
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                         */
                        payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            if(ptype == 1){
                                // What follows a successful payment depends on ptype. A value of 1
                                // opens OutVerifyFaceActivity with uType 4 and payType 1. A value
                                // of 4 or 5 opens RealNameVerifyFaceActivity with payType 2. A
                                // value of 2 stores userOpen as true, and 3 just closes the page.
                                Bundle bundle = new Bundle();
                                bundle.putInt("uType" , 4);
                                bundle.putInt("payType" , 1);
                                startActivity(OutVerifyFaceActivity.class , bundle);
                            }else if(ptype == 2){  //开通服务
                                SPUtils.put("userOpen", true);
                                ToastUtil.showShort(mContext , "服务开通成功");
                            }else if(ptype == 3){  //充值
                                finish();
                            }else if(ptype == 4){
                                Bundle bundle = new Bundle();
                                // uType is forwarded from the "type" intent extra and is 0 when
                                // that extra is missing.
                                bundle.putInt("uType" , getIntent().getIntExtra("type" , 0));
                                bundle.putInt("payType" , 2);
                                startActivity(RealNameVerifyFaceActivity.class , bundle);
                            }else if(ptype == 5){
                                Bundle bundle = new Bundle();
                                bundle.putInt("uType" , 3);
                                bundle.putInt("payType" , 2);
                                startActivity(RealNameVerifyFaceActivity.class , bundle);
                            }
                            // Every successful ptype also refreshes the cached user from the
                            // server before this page closes.
                            updateuserinfo();
                            finish();
                        } else {
                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            ToastUtil.showShort(mContext , "支付失败!");
                        }
                        break;
                    // An authorization result only shows a toast; it changes neither the page nor
                    // the button.
                    case SDK_AUTH_FLAG:
                        AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                        String resultStatus2 = authResult.getResultStatus();

                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功
                        if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                            ToastUtil.showShort(mContext , getString(R.string.auth_success));
                        } else {
                            // 其他状态值则为授权失败
                            ToastUtil.showShort(mContext , getString(R.string.auth_failed));

                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires up the payment-method rows, the submit button, the amount boxes and the toolbar's back
     * icon.
     */
    @Override
    protected void initListener() {
        binding.rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.cbAli.setChecked(true);
                binding.cbChat.setChecked(false);
            }
        });

        binding.rlChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.cbAli.setChecked(false);
                binding.cbChat.setChecked(true);
            }
        });

        // Checks the amount before any order is placed. With ptype 3, one amount box must be
        // checked. A preset box gets its value from CheckUtil.getOne, while cbOther takes the
        // typed number, so checking cbOther and typing 50 sets money to 50. With any other ptype,
        // money was fixed in initView. Once the amount passes, startLoc runs, and the order itself
        // is placed from locSuccess.
        binding.btnSubmit.setOnClickListener(view -> {
            if(ptype == 3){  //充值
                if(!binding.cb100.isChecked() && !binding.cb120.isChecked() && !binding.cb500.isChecked() && !binding.cb1000.isChecked() && !binding.cbOther.isChecked()){
                    ToastUtil.showShort(mContext , "请先选择充值金额");
                    return;
                }
                if(!binding.cbOther.isChecked()){
                    money = CheckUtil.getOne(checkBoxes);
                }else{
                    if(StringUtils.isNullOrEmpty(binding.etNumOther.getText().toString())){
                        ToastUtil.showShort(mContext , "请先输入充值金额");
                        return;
                    }
                    money = Integer.parseInt(binding.etNumOther.getText().toString());
                }
            }else{
                if(money == 0){
                    ToastUtil.showShort(mContext , "未获取支付金额，请重新尝试！");
                    return;
                }
            }
            startLoc(null);
        });

        // Each preset box becomes the only checked box in the group and disables the custom amount
        // field; cbOther does the same but enables the field.
        binding.cb100.setOnClickListener(view -> {
            changeRadios(checkBoxes , binding.cb100);
            binding.etNumOther.setEnabled(false);
        });
        binding.cb120.setOnClickListener(view -> {
            changeRadios(checkBoxes , binding.cb120);
            binding.etNumOther.setEnabled(false);
        });
        binding.cb500.setOnClickListener(view -> {
            changeRadios(checkBoxes , binding.cb500);
            binding.etNumOther.setEnabled(false);
        });
        binding.cb1000.setOnClickListener(view -> {
            changeRadios(checkBoxes , binding.cb1000);
            binding.etNumOther.setEnabled(false);
        });
        binding.cbOther.setOnClickListener(view -> {
            changeRadios(checkBoxes , binding.cbOther);
            binding.etNumOther.setEnabled(true);
        });

        // The back icon closes the page without placing an order.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 下单
     */
    private void submitData() {
        // The button stays unclickable while the order request is pending. Both callbacks of
        // either request dismiss the dialog and make the button clickable again.
        show("下单中..." , false);
        binding.btnSubmit.setClickable(false);
        HashMap<String , Object> map = new HashMap<>();
        // Both values go out as strings, so money 120 with ptype 2 becomes price "120" and payType
        // "2". The body is built with the stored token, and the checked payment box decides which
        // endpoint receives it.
        map.put("price" , Integer.toString(money));
        map.put("payType" , Integer.toString(ptype));
        if(binding.cbAli.isChecked()){
            RetrofitService.getRetrofit().aliPay(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<AliPayBean>>() {
                @Override
                public void onResponse(Call<RespBeanT<AliPayBean>> call, Response<RespBeanT<AliPayBean>> response) {
                    binding.btnSubmit.setClickable(true);
                    dismiss();
                    if(response.body() != null){
                        // A success code passes the order parameters from AliPayBean to payV2. A
                        // TimeOut code sends the user to login with the server's message, and any
                        // other code just shows that message.
                        if(response.body().getCode() == Constant.RespMsg.Success.code){
                            payV2(response.body().getData().getParams());
                        }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                            OtherUtils.jumpToLogin(mContext , response.body().getDes() , getSupportFragmentManager());
                        }else{
                            ToastUtil.showShort(mContext , response.body().getDes());
                        }
                    }else{
                        ToastUtil.showShort(mContext , "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT<AliPayBean>> call, Throwable t) {
                    dismiss();
                    ToastUtil.showShort(mContext , "数据连接失败，请稍后再试！");
                    binding.btnSubmit.setClickable(true);
                }
            });
        }else if(binding.cbChat.isChecked()){
            RetrofitService.getRetrofit().chatPay(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<ChatPayBean>>() {
                @Override
                public void onResponse(Call<RespBeanT<ChatPayBean>> call, Response<RespBeanT<ChatPayBean>> response) {
                    binding.btnSubmit.setClickable(true);
                    dismiss();
                    if(response.body() != null){
                        if(response.body().getCode() == Constant.RespMsg.Success.code){
                            // ptype and the "type" extra are saved to preferences before WeChat is
                            // opened, because payWeixin closes this activity right after sending
                            // the request.
                            SPUtils.put("ptype" , ptype);
                            SPUtils.put("type" , getIntent().getIntExtra("type" , 0));
                            payWeixin(response.body().getData());
                        }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                            OtherUtils.jumpToLogin(mContext , response.body().getDes() , getSupportFragmentManager());
                        }else{
                            ToastUtil.showShort(mContext , response.body().getDes());
                        }
                    }else{
                        ToastUtil.showShort(mContext , "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT<ChatPayBean>> call, Throwable t) {
                    dismiss();
                    ToastUtil.showShort(mContext , "数据连接失败，请稍后再试！");
                    binding.btnSubmit.setClickable(true);
                }
            });
        }
    }

    /**
     * Unchecks the whole list with CheckUtil.unCheck, then checks the given box. As long as
     * unCheck clears every box, the list acts as one radio group.
     */
    void changeRadios(List<CheckBox> list , CheckBox checkBox){
        CheckUtil.unCheck(list);
        checkBox.setChecked(true);
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String bizContent) {
        // The button stays unclickable until mHandler gets the result. alipay.payV2 blocks on the
        // background thread until Alipay returns, and the result map then comes back as an
        // SDK_PAY_FLAG message handled on the handler's thread.
        binding.btnSubmit.setClickable(false);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(bizContent, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    public void payWeixin(ChatPayBean body){
        // Registers the app id sent by the server and copies the prepay fields of ChatPayBean into
        // a PayReq. The payment outcome does not come back to this activity: right after sendReq
        // the button is made clickable again and the page closes.
        binding.btnSubmit.setClickable(false);
        if(body != null){
            api.registerApp(body.getAppid());

            PayReq req = new PayReq();
            req.appId = body.getAppid();
            req.partnerId = body.getPartnerid();    //商户号
            req.prepayId = body.getPrepayid();      //预付单号
            req.nonceStr = body.getNoncestr();
            req.timeStamp = body.getTimestamp();
            req.packageValue = body.getPackageX();
            req.sign = body.getSign();
            api.sendReq(req);
            binding.btnSubmit.setClickable(true);
            finish();
        }
    }

    /**
     * Fetches the current user with the stored token and saves it with SPUtils.saveUserBean on
     * success. A TimeOut code sends the user to login; other codes and network failures only show
     * a toast.
     */
    private void updateuserinfo(){
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                if(response.body() != null){
                    if(response.body().getCode() == Constant.RespMsg.Success.code){
                        SPUtils.saveUserBean(response.body().getData());
                    }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        OtherUtils.jumpToLogin(mContext , response.body().getDes() , getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext , response.body().getDes());
                    }
                }else {
                    ToastUtil.showShort(mContext , "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                ToastUtil.showShort(mContext , t.toString());
            }
        });
    }

    /**
     * The only path from a checked submit to submitData; the loc string itself is not sent with
     * the order.
     */
    @Override
    protected void locSuccess(String loc) {
        submitData();
    }

    /**
     * When location fails, no order is placed and nothing is shown here.
     */
    @Override
    protected void locFail(String failMsg) {

    }


}
