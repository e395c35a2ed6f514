/*
 * Lets the user open the paid service or renew it by spending coins from their balance. On start
 * it requests a location fix, and once that succeeds it fetches six prices that fill the labels
 * and the money fields. Each network action (price load, purchase, opening) starts with startLoc
 * and a string flag, and locSuccess sends that flag to the matching request. A new action
 * therefore needs both a startLoc call and a branch there. A purchase keeps the tapped button,
 * type and amount in fields between doPay and submitPay, because the location callback carries
 * only the flag.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.SpacePriceInfo;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRenewBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenewActivity extends BaseLocActivity implements View.OnClickListener {

    /**
     * Null until attachLayout inflates it; initView, initSpaceData and the button handlers all
     * read views through it.
     */
    private ActivityRenewBinding binding;

    @Override
    protected View attachLayout() {
        // Inflates with the system LayoutInflater and no parent, so the binding's root is the
        // whole content view handed back to the base class.
        binding = ActivityRenewBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    /**
     * Coin prices from getSpacePrice: money0 to money2 come from time1 to time3, and money3 to
     * money5 from space1, space2 and space5. They stay 0 until the price request succeeds.
     */
    private int money0, money1, money2, money3, money4, money5;

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("服务续费");
        // The stored open flag picks which panel shows: the open-service panel when the service is
        // not open, the renewal panel when it is.
        if (SPUtils.get("userOpen", false)) {
            binding.llKt.setVisibility(View.GONE);
            binding.llXf.setVisibility(View.VISIBLE);
        } else {
            binding.llKt.setVisibility(View.VISIBLE);
            binding.llXf.setVisibility(View.GONE);
        }

        // All six buy buttons share onClick below, which tells them apart by view id.
        binding.btnBuy0.setOnClickListener(this);
        binding.btnBuy1.setOnClickListener(this);
        binding.btnBuy2.setOnClickListener(this);
        binding.btnBuy3.setOnClickListener(this);
        binding.btnBuy4.setOnClickListener(this);
        binding.btnBuy5.setOnClickListener(this);
        // The open button has its own listener because it runs checkOpen, not a purchase.
        binding.btnKaitong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOpen();
            }
        });
    }

    @Override
    protected void initData() {
        // The price load waits for a location fix; locSuccess calls initSpaceData when this flag
        // comes back.
        startLoc("initSpaceData");
    }

    /**
     * Runs only from locSuccess. On success it stores the prices and fills every label; a TimeOut
     * code sends the user to login, and any other code or empty body shows a toast.
     */
    protected void initSpaceData() {
        RetrofitService.getRetrofit().getSpacePrice(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<SpacePriceInfo>>() {
            @Override
            public void onResponse(Call<RespBeanT<SpacePriceInfo>> call, Response<RespBeanT<SpacePriceInfo>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The time prices go into money0 to money2, which the lower three price
                        // labels and the type 2 purchases use.
                        money0 = response.body().getData().getTime1();
                        money1 = response.body().getData().getTime2();
                        money2 = response.body().getData().getTime3();

                        // The space prices go into money3 to money5, which the upper three price
                        // labels and the type 1 purchases use.
                        money3 = response.body().getData().getSpace1();
                        money4 = response.body().getData().getSpace2();
                        money5 = response.body().getData().getSpace5();

                        // Renewal end dates one, two and three years past the current due time
                        String realDue = "";
                        String firstYear = "";
                        String sencond = "";
                        try {
                            // An empty or badly formatted stored due time makes parse throw. The
                            // catch then leaves all three date strings empty, so the labels show
                            // the prefix with no date.
                            String date = SPUtils.get("userDueTime", "");
                            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date leftDate = format1.parse(date);
                            Calendar calendar = Calendar.getInstance();
                            // The same Calendar is moved forward one year at a time, so firstYear,
                            // realDue and sencond are one, two and three years past the due time.
                            calendar.setTime(leftDate);
                            calendar.add(Calendar.YEAR, 1);
                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                            firstYear = format2.format(calendar.getTime());
                            calendar.add(Calendar.YEAR, 1);
                            realDue = format2.format(calendar.getTime());
                            calendar.add(Calendar.YEAR, 1);
                            sencond = format2.format(calendar.getTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        binding.tvInfo3.setText("续费到" + firstYear);
                        binding.tvInfo4.setText("续费到" + realDue);
                        binding.tvInfo5.setText("续费到" + sencond);

                        // Each of the three space labels shows the same stored total capacity,
                        // read as a string.
                        binding.tvSpace3.setText("空间总容量：" + SPUtils.get("userTotalSpace", ""));
                        binding.tvSpace4.setText("空间总容量：" + SPUtils.get("userTotalSpace", ""));
                        binding.tvSpace5.setText("空间总容量：" + SPUtils.get("userTotalSpace", ""));

                        // These labels are swapped against the fields: tvMoney0 to tvMoney2 show
                        // the space prices money3 to money5, matching btnBuy0 to btnBuy2, which
                        // charge those prices in doPay.
                        binding.tvMoney0.setText("消耗存信币：" + money3);
                        binding.tvMoney1.setText("消耗存信币：" + money4);
                        binding.tvMoney2.setText("消耗存信币：" + money5);

                        // tvMoney3 to tvMoney5 show the time prices money0 to money2, matching
                        // btnBuy3 to btnBuy5.
                        binding.tvMoney3.setText("消耗存信币：" + money0);
                        binding.tvMoney4.setText("消耗存信币：" + money1);
                        binding.tvMoney5.setText("消耗存信币：" + money2);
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
            public void onFailure(Call<RespBeanT<SpacePriceInfo>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar's left icon closes the screen.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The due time is parsed before the switch, so if it fails to parse, the catch below
            // runs and no purchase starts for any of the six buttons.
            Date leftDate = format.parse(SPUtils.get("userDueTime", ""));
            switch (v.getId()) {
                // btnBuy0 to btnBuy2 are type 1 with amounts 1, 2 and 5, and have no date check.
                case R.id.btnBuy0:
                    doPay(v, 1, 1);
                    break;
                case R.id.btnBuy1:
                    doPay(v, 1, 2);
                    break;
                case R.id.btnBuy2:
                    doPay(v, 1, 5);
                    break;
                case R.id.btnBuy3:
                    // The time purchases are allowed only once the current time is past the stored
                    // due time; before that a toast explains that renewal is not yet allowed.
                    if (new Date().after(leftDate)) {
                        doPay(v, 2, 1);
                    } else {
                        ToastUtil.showShort(mContext, "有效期还未到，暂不支持续时间！");
                    }
                    break;
                case R.id.btnBuy4:
                    if (new Date().after(leftDate)) {
                        doPay(v, 2, 2);
                    } else {
                        ToastUtil.showShort(mContext, "有效期还未到，暂不支持续时间！");
                    }
                    break;
                case R.id.btnBuy5:
                    if (new Date().after(leftDate)) {
                        doPay(v, 2, 3);
                    } else {
                        ToastUtil.showShort(mContext, "有效期还未到，暂不支持续时间！");
                    }
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Purchase state kept for submitPay and locFail, which run later from the location callbacks.
     * A second doPay before those return overwrites it.
     */
    private View view;
    private int type, value;

    /**
     * Checks the open flag and the balance, then starts the purchase through the location step.
     */
    public void doPay(View view, int type, int value) {
        this.view = view;
        this.type = type;
        this.value = value;
        // Purchases need an opened service; otherwise a toast asks the user to open it first.
        if (SPUtils.get("userOpen", false)) {
            // Picks the price for the type and amount pair. For example, btnBuy2 sends type 1 and
            // value 5, which selects money5, the space5 price. A pair not listed leaves needMoney
            // at 0, so the balance check passes.
            int needMoney = 0;
            if (type == 1 && value == 1) {
                needMoney = money3;
            } else if (type == 1 && value == 2) {
                needMoney = money4;
            } else if (type == 1 && value == 5) {
                needMoney = money5;
            } else if (type == 2 && value == 1) {
                needMoney = money0;
            } else if (type == 2 && value == 2) {
                needMoney = money1;
            } else if (type == 2 && value == 3) {
                needMoney = money2;
            }
            // The balance is compared with the cached price. The stored balance is not changed
            // here; it is refreshed only through getData after a successful purchase.
            if (SPUtils.get("userCurrency", 0) < needMoney) {
                DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "对不起!您选择的续费内容需要消耗" + needMoney + "的存信币，您的余额不足，请先充值！", "立即充值", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        Bundle bundle = new Bundle();
                        // ptype 3 is the value this screen passes to PayActivity to top up the
                        // balance; checkOpen uses the same value.
                        bundle.putInt("ptype", 3);
                        startActivity(PayActivity.class, bundle);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
            } else {
                // The button stays disabled until submitPay gets a response or a failure, which
                // stops a second tap from sending a second purchase. If location fails, locFail
                // enables it again.
                view.setClickable(false);
                startLoc("pay");
            }
        } else {
            ToastUtil.showShort(mContext, "您未开通服务，请先开通服务然后再续费！");
        }
    }

    /**
     * Sends the purchase as type plus number, where number is the value doPay picked, and shows a
     * blocking loading dialog until the reply.
     */
    private void submitPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("number", value);
        show("加载中...", false);
        RetrofitService.getRetrofit().buySpacePrice(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                // Re-enables the tapped button on every reply, so the user can try again after an
                // error code.
                view.setClickable(true);
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // On success the user info is fetched again; getData then saves it and
                        // closes the screen. The toast shows the server's message right away.
                        getData();
                        ToastUtil.showShort(mContext, response.body().getDes());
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
                view.setClickable(true);
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Runs only after a successful purchase. It saves the returned user bean through SPUtils so
     * that balance, due time and space read elsewhere are current, then finishes the activity.
     */
    private void getData() {
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        SPUtils.saveUserBean(response.body().getData());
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
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                // A failure here shows the throwable's text and leaves the screen open.
                ToastUtil.showShort(mContext, t.toString());
            }
        });
    }


    /**
     * Opening costs a fixed 12000 coins, checked against the stored balance before any request.
     */
    private void checkOpen() {
        if (SPUtils.get("userOpen", false)) {
            ToastUtil.showShort(mContext, "您已开通服务！");
        } else {
            int coin = SPUtils.get("userCurrency", 0);
            if (coin < 12000) {
                // With less than 12000 coins the dialog offers two routes: the yes button opens
                // PayActivity with ptype 3 to top up, and the no button opens it with ptype 2 to
                // buy the service at the price in the message.
                DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "对不起!您的余额不足，开通服务需要消耗12000存信币或花费120元直接购买服务！", "立即充值", "购买服务", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ptype", 3);
                        startActivity(PayActivity.class, bundle);
                    }

                    @Override
                    public void clickNo() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("ptype", 2);
                        startActivity(PayActivity.class, bundle);
                    }
                });
            } else {
                DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "开通服务需要消耗12000存信币！", "立即开通", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        // The open request also waits for a location fix; locSuccess calls
                        // openService for this flag.
                        startLoc("open");
                    }

                    @Override
                    public void clickNo() {

                    }
                });
            }
        }
    }

    /**
     * Only the pay flag is handled: it re-enables the button doPay disabled. A failed fix for the
     * price load or for opening only skips the request.
     */
    @Override
    protected void locFail(String flag) {
        if (flag.equals("pay")) {
            view.setClickable(true);
            ToastUtil.showShort(mContext, "定位失败，请稍后再试");
        }
    }

    /**
     * Sends each flag from startLoc to its request; an unknown flag does nothing.
     */
    @Override
    protected void locSuccess(String flag) {
        if (flag.equals("pay")) {
            submitPay();
        } else if (flag.equals("open")) {
            openService();
        } else if (flag.equals("initSpaceData")) {
            initSpaceData();
        }
    }

    /**
     * Asks the server to open the service, with a blocking dialog until the reply.
     */
    private void openService() {
        show("正在开通服务...", false);
        RetrofitService.getRetrofit().openService(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Saves the open flag locally so that doPay and checkOpen see it at once,
                        // then initData reloads the prices through another location fix.
                        SPUtils.put("userOpen", true);
                        initData();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    }
                    // This toast runs for every non-empty body, including success and the TimeOut
                    // path, so the server's message is always shown.
                    ToastUtil.showShort(mContext, response.body().getDes());
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }
}
