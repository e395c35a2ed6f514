/*
 * Shows one certificate-issuance order, fetched by its order number, and lets the user pay for it.
 * Loading starts in initData, which requests the base location step with the "getData" tag;
 * locSuccess then calls getData, whose response fills the icon, price, order fields, payment and
 * review state, delivery details and an optional result file. Pressing the pay button runs a chain
 * of checks: the stored storage space, then the server's current time against the stored due time,
 * then a fresh balance read in updateCurrency. Only after the user confirms does it request
 * location again with the "order_pay" tag, which leads to order_pay. The fields
 * putProofDetailBean, authorizationModule and isPayBack carry state between these asynchronous
 * steps.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.PutProofDetailBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPutProofDetailBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameActivity;
import com.daltelix.certify.ui.activity.my.RenewActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds on BaseLocActivity's hooks (attachLayout, initView, initData, initListener, locSuccess,
 * locFail) and calls its show, dismiss and startLoc helpers; every network result comes back
 * through a Retrofit callback that updates the binding directly.
 */
public class PutProofDetailActivity extends BaseLocActivity {

    ActivityPutProofDetailBinding binding;
    /**
     * Detail of the current order, null until getData gets a success response; updateCurrency
     * reads its price and order_pay reads its order number, so both work on whatever getData last
     * stored.
     */
    PutProofDetailBean putProofDetailBean;
    private Nfc_Main Nfc_App;
    private String sRunRsult, UID;
    /**
     * Module codes split from the comma-separated "userAuthorizationModule" preference; code 0
     * lets a paid, pending order skip the real-name prompt, both in getData and in order_pay.
     */
    String[] authorizationModule;
    /**
     * True once the order is known to be paid, either from the loaded payment state or after
     * order_pay succeeds; the pay button then closes the screen instead of starting another
     * payment.
     */
    boolean isPayBack = false;

    @Override
    protected View attachLayout() {
        // Every view access in this class goes through this binding, including the ones inside
        // network callbacks.
        binding = ActivityPutProofDetailBinding.inflate((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so a changed module list is seen after coming back from
        // PayActivity or RenewActivity. An empty preference splits into one empty string, which
        // isContainModule skips, so no module matches.
        authorizationModule = SPUtils.get("userAuthorizationModule", "").split(",");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("出证详情");
    }


    @Override
    protected void initData() {
        // Loading waits for the location step: locSuccess routes this tag to getData, while
        // locFail ignores it, so a failed location leaves the page unfilled.
        startLoc("getData");
    }

    /**
     * Fetches the order named by the "orderNumber" extra and fills the whole page; a timeout code
     * sends the user to login, any other code shows the server's message, and an empty body shows
     * a generic toast.
     */
    protected void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", getIntent().getExtras().getString("orderNumber"));
        RetrofitService.getRetrofit().getPutProofDetail(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT<PutProofDetailBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<PutProofDetailBean>> call, Response<RespBeanT<PutProofDetailBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        putProofDetailBean = response.body().getData();
                        // Picks the header icon by evidence type; several types share an icon (1
                        // and 16, 6 and 12, 9 and 14, 10 and 13, 18 to 20), and a type with no
                        // case, such as 2, leaves the image as it was.
                        switch (response.body().getData().getEvidenceType()) {
                            case 1:
                                binding.ivImg.setImageResource(R.mipmap.home_book);
                                break;
                            case 3:
                                binding.ivImg.setImageResource(R.mipmap.home_author);
                                break;
                            case 4:
                                binding.ivImg.setImageResource(R.mipmap.home_sign);
                                break;
                            case 5:
                                binding.ivImg.setImageResource(R.mipmap.home_audio_cloud);
                                break;
                            case 6:
                                binding.ivImg.setImageResource(R.mipmap.home_video);
                                break;
                            case 7:
                                binding.ivImg.setImageResource(R.mipmap.home_entrust);
                                break;
                            case 8:
                                binding.ivImg.setImageResource(R.mipmap.home_photo);
                                break;
                            case 9:
                                binding.ivImg.setImageResource(R.mipmap.home_web_cloud);
                                break;
                            case 10:
                                binding.ivImg.setImageResource(R.mipmap.home_screen);
                                break;
                            case 11:
                                binding.ivImg.setImageResource(R.mipmap.home_chat);
                                break;
                            case 12:
                                binding.ivImg.setImageResource(R.mipmap.home_video);
                                break;
                            case 13:
                                binding.ivImg.setImageResource(R.mipmap.home_screen);
                                break;
                            case 14:
                                binding.ivImg.setImageResource(R.mipmap.home_web_cloud);
                                break;
                            case 15:
                                binding.ivImg.setImageResource(R.mipmap.home_empower);
                                break;
                            case 16:
                                binding.ivImg.setImageResource(R.mipmap.home_book);
                                break;
                            case 17:
                                binding.ivImg.setImageResource(R.mipmap.home_dying);
                                break;
                            case 18:
                                binding.ivImg.setImageResource(R.mipmap.home_my_dying);
                                break;
                            case 19:
                                binding.ivImg.setImageResource(R.mipmap.home_my_dying);
                                break;
                            case 20:
                                binding.ivImg.setImageResource(R.mipmap.home_my_dying);
                                break;
                        }
                        // The price is shown as a plain integer, so 80 becomes "80";
                        // updateCurrency compares this same value with the user's balance.
                        binding.tvMoney.setText(Integer.toString(response.body().getData().getPrice()));
                        binding.tvOrder.setText("存证单号：" + response.body().getData().getEvidenceOrderNumber());
                        binding.tvPutOrder.setText("出证单号：" + response.body().getData().getOrderNumber());
                        binding.tvName.setText("存证标题：" + response.body().getData().getEvidenceTitle());
                        binding.tvTime.setText("申请时间：" + response.body().getData().getCreateDate());
                        binding.tvNotarialName.setText(response.body().getData().getOperatorName());
                        // Payment state -1 or 0 only sets the status icon and leaves the button
                        // ready to pay; any other value outside -1, 0 and 1 changes neither the
                        // icon nor the button.
                        if (response.body().getData().getPaymentState() == -1) {//支付失败
                            binding.ivStatus.setImageResource(R.mipmap.icon_state_pay_failed);//状态图标
                        } else if (response.body().getData().getPaymentState() == 0) {//未支付
                            binding.ivStatus.setImageResource(R.mipmap.icon_state_no_pay);//状态图标
                        } else if (response.body().getData().getPaymentState() == 1) {//已支付
                            // A paid order turns the pay button into a back button, and isPayBack
                            // makes its click finish the screen.
                            binding.btnPay.setText("点击返回");
                            isPayBack = true;
                            if (response.body().getData().getState() == -1) {//已退回
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_goback);//状态图标
                            } else if (response.body().getData().getState() == 0) {
                                // Pending review: module 0, or a stored realNameStatus of 1, shows
                                // the review icon and hides the real-name row; otherwise the row
                                // holding the real-name button is shown. order_pay repeats this
                                // same choice after a successful payment.
                                if (isContainModule(0, authorizationModule)) {
                                    binding.llRealName.setVisibility(View.GONE);
                                    binding.ivStatus.setImageResource(R.mipmap.icon_state_shenhe);//状态图标
                                } else {
                                    if (SPUtils.get("realNameStatus", 0) == 1) {
                                        binding.llRealName.setVisibility(View.GONE);
                                        binding.ivStatus.setImageResource(R.mipmap.icon_state_shenhe);//状态图标
                                    } else {
                                        binding.llRealName.setVisibility(View.VISIBLE);
                                        binding.ivStatus.setImageResource(R.mipmap.icon_state_no_real_name);//状态图标
                                    }
                                }
                            } else if (response.body().getData().getState() == 1) {
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_shouli);//状态图标
                            } else if (response.body().getData().getState() == 2) {
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_supplement);//状态图标
                            } else if (response.body().getData().getState() == 3) {//出证完成
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_success);//状态图标
                                // Completed orders show the delivery block: self pickup (type 1)
                                // replaces the name line with a notice and hides the tracking
                                // line, mail (type 2) fills in the courier name and number.
                                binding.llSendInfo.setVisibility(View.VISIBLE);
                                if (putProofDetailBean.getDeliverType() == 1) {
                                    binding.tvSendName.setText("公证书已完成，请依据取证方式资料自取");
                                    binding.tvSendSn.setVisibility(View.GONE);
                                } else if (putProofDetailBean.getDeliverType() == 2) {
                                    binding.tvSendName.setText("快递公司：" + putProofDetailBean.getDeliverName());
                                    binding.tvSendSn.setText("快递单号：" + putProofDetailBean.getDeliverSn());
                                }
                            }
                        }
                        // The delivery section is filled only for types 1 and 2; the same label
                        // and value views change meaning, holding the pickup person's name and ID
                        // number, or the recipient's name and address. The ID number goes through
                        // Base64DESUtils.deciphering before display, while the address is shown as
                        // received.
                        if (response.body().getData().getDeliverType() == 1) {
                            binding.tvType.setText("自取");
                            binding.tvNumber.setText(Integer.toString(response.body().getData().getNumber()) + " 份");
                            binding.tvPhone.setText(response.body().getData().getPhone());
                            binding.tvGetNameLeft.setText("自取人姓名:");
                            binding.tvGetName.setText(response.body().getData().getName());
                            binding.tvIdAddressLeft.setText("身份证号:");
                            binding.tvIdAddress.setText(Base64DESUtils.deciphering(response.body().getData().getIdentityNumber()));
                        } else if (response.body().getData().getDeliverType() == 2) {
                            binding.tvType.setText("邮寄");
                            binding.tvNumber.setText(Integer.toString(response.body().getData().getNumber()) + " 份");
                            binding.tvPhone.setText(response.body().getData().getPhone());
                            binding.tvGetNameLeft.setText("收件人姓名:");
                            binding.tvGetName.setText(response.body().getData().getName());
                            binding.tvIdAddressLeft.setText("地址:");
                            binding.tvIdAddress.setText(response.body().getData().getAddress());
                        }
                        // The file row appears only when the response carries a file path. The
                        // deciphered path gives the label: for "a/b/c.pdf", lastIndexOf("/") is 3,
                        // so the text after it, "c.pdf", is shown.
                        if (!StringUtils.isNullOrEmpty(response.body().getData().getFilePath())) {
                            binding.llPutFile.setVisibility(View.VISIBLE);
                            String path = Base64DESUtils.deciphering(response.body().getData().getFilePath());
                            String filePath = path.substring(path.lastIndexOf("/") + 1, path.length());
                            binding.tvPutPdf.setText(filePath);
                            binding.tvPutPdf.setOnClickListener(v -> {
                                Bundle bundle = new Bundle();
                                // The download URL carries the file path exactly as received from
                                // the server, not the deciphered one, while the local target below
                                // uses the deciphered name.
                                String downLoadPath = "https://www.proof-archive.example/zsx//download?filePath=" + response.body().getData().getFilePath();
                                // This substring starts at the slash itself, so "a/b/c.pdf" yields
                                // "/c.pdf", which is appended to Constant.path to form the local
                                // file handed to PdfActivity.
                                bundle.putString("path", Constant.path + path.substring(path.lastIndexOf("/"), path.length()));
                                // An existing local copy is opened at once; otherwise the file is
                                // downloaded into Constant.path and the same choice runs in the
                                // down callback. Only names ending in "pdf" open in PdfActivity,
                                // and the check is case-sensitive, so "c.PDF" gets the toast
                                // pointing to the folder instead.
                                if (FileUtils.isExist(Constant.path + path.substring(path.lastIndexOf("/"), path.length()))) {
                                    if (path.endsWith("pdf")) {
                                        startActivity(PdfActivity.class, bundle);
                                    } else {
                                        ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                    }
                                } else {
                                    DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), downLoadPath, true, new DownloadUtils.DownLoadListener() {
                                        @Override
                                        public void down() {
                                            if (path.endsWith("pdf")) {
                                                startActivity(PdfActivity.class, bundle);
                                            } else {
                                                ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timeout code hands the server's message to OtherUtils.jumpToLogin
                        // instead of showing it as a toast.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<PutProofDetailBean>> call, Throwable t) {
                // On a network failure no view is filled and putProofDetailBean keeps its previous
                // value.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
                dismiss();
            }
        });
    }

    /**
     * Refreshes the user profile so the balance check uses the server's figure, saves it through
     * SPUtils.saveUserBean, then asks the user either to top up or to confirm the payment.
     */
    private void updateCurrency() {
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        SPUtils.saveUserBean(response.body().getData());
                        // The comparison is strict: a balance of 50 against a price of 80 opens
                        // the top-up dialog, while a balance of exactly 80 goes on to the confirm
                        // dialog.
                        if (response.body().getData().getHbInfo().getBits() < putProofDetailBean.getPrice()) {
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "对不起！您剩余" + response.body().getData().getHbInfo().getBits() + "存信币,不够支付" + putProofDetailBean.getPrice() + ",请充值后再试！", "立即充值", false, true, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    Bundle bundle = new Bundle();
                                    // Opens PayActivity with ptype 3; this screen is not finished,
                                    // so onResume reloads the module list when the user returns,
                                    // but the balance is only checked again on the next button
                                    // press.
                                    bundle.putInt("ptype", 3);
                                    startActivity(PayActivity.class, bundle);
                                }

                                @Override
                                public void clickNo() {
                                }
                            });
                        } else {
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "出证需要支付" + putProofDetailBean.getPrice() + "存信币，是否继续出证？", "确定", false, true, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    // The button is disabled before the location step so a second
                                    // tap cannot start another payment; order_pay's two callbacks
                                    // and locFail enable it again.
                                    binding.btnPay.setEnabled(false);
                                    startLoc("order_pay");
                                }

                                @Override
                                public void clickNo() {
                                }
                            });
                        }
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
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar's left icon simply closes the screen without any check.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        binding.btnRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening real-name verification also finishes this screen, so the detail is shown
                // again only when it is opened anew.
                Intent local = new Intent(getActivity(), RealNameActivity.class);
                startActivity(local);
                finish();
            }
        });
        binding.btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any "-" in the stored remaining-space string blocks the action and offers
                // RenewActivity; this check runs before the server time is fetched and even for an
                // already paid order.
                if (SPUtils.get("userLeftSpace", "").contains("-")) {
                    DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "您购买的会员存储空间不足，请先购买空间再使用！", "确定", true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            startActivity(RenewActivity.class);
                        }

                        @Override
                        public void clickNo() {
                        }
                    });
                } else {
                    // The current time comes from the server rather than the device clock, so
                    // changing the phone's clock does not affect the membership check.
                    RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                        @Override
                        public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                            if (response.body() == null) {
                                ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                                return;
                            }
                            // When OtherUtils.compareDate returns true for the stored due time
                            // against the server time, renewal is offered and neither payment nor
                            // the back action runs. An empty body stops earlier with a toast.
                            if (OtherUtils.compareDate(SPUtils.get("userDueTime", ""), response.body().getData().getNowDate(), "yyyy-MM-dd HH:mm:ss")) {
                                DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "您购买的会员已到期，请先续费再使用！", "确定", true, true, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        startActivity(RenewActivity.class);
                                    }

                                    @Override
                                    public void clickNo() {
                                    }
                                });
                            } else {
                                // For a paid order the button only closes the screen; otherwise
                                // the balance check and confirm dialog in updateCurrency follow.
                                if (isPayBack) {
                                    finish();
                                } else {
                                    updateCurrency();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        }
                    });
                }
            }
        });
    }

    /**
     * Pays for the loaded order by its number and, on success, sets the same paid-and-pending
     * state getData shows, without fetching the detail again.
     */
    private void order_pay() {
        show("支付中...", false);
        Map<String, Object> params = new HashMap<>();
        params.put("orderNumber", putProofDetailBean.getOrderNumber());
        RetrofitService.getRetrofit().payProof(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // Both callbacks re-enable the button and hide the payment dialog first, whatever
                // the result, so a failed or rejected payment can be tried again.
                binding.btnPay.setEnabled(true);
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        binding.btnPay.setText("点击返回");
                        isPayBack = true;
                        if (isContainModule(0, authorizationModule)) {
                            binding.llRealName.setVisibility(View.GONE);
                            binding.ivStatus.setImageResource(R.mipmap.icon_state_shenhe);//状态图标
                        } else {
                            if (SPUtils.get("realNameStatus", 0) == 1) {
                                binding.llRealName.setVisibility(View.GONE);
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_shenhe);//状态图标
                            } else {
                                binding.llRealName.setVisibility(View.VISIBLE);
                                binding.ivStatus.setImageResource(R.mipmap.icon_state_no_real_name);//状态图标
                            }
                        }
                        ToastUtil.showShort(mContext, "支付成功");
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
                binding.btnPay.setEnabled(true);
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Returns true when any non-empty entry parses to module. With "3,,0" the entries are "3", ""
     * and "0": "3" does not match, "" is skipped, "0" matches and the loop stops early.
     */
    final boolean isContainModule(int module, String[] authorizationModule) {
        boolean flag = false;
        for (String code : authorizationModule) {
            if (StringUtils.isNullOrEmpty(code)) {
                continue;
            } else {
                if (Integer.parseInt(code) == module) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    @Override
    protected void locSuccess(String tag) {
        // Routes the tag given to startLoc: "getData" loads the detail and "order_pay" sends the
        // payment; any other tag is ignored.
        if (tag.equals("getData")) {
            getData();
        } else if (tag.equals("order_pay")) {
            order_pay();
        }
    }

    @Override
    protected void locFail(String tag) {
        // Only a failed "order_pay" location is handled; it re-enables the button that the confirm
        // dialog disabled and shows a toast, while a failed "getData" location does nothing.
        if (tag.equals("order_pay")) {
            binding.btnPay.setEnabled(true);
            ToastUtil.showShort(mContext, "定位失败，请稍后再试");
        }
    }
}
