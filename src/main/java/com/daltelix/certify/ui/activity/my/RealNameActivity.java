/*
 * Shows the user's real-name verification progress and sends taps on each step to the matching
 * submission, video, face or payment screen. The account kind saved under "userType" decides which
 * cards initView shows. getData runs from every onResume: it fetches user info, stores it through
 * SPUtils.saveUserBean, then reads the per-step status codes back from SPUtils to label each row.
 * The click listeners read the same stored codes at tap time, so rows act on the values from the
 * latest successful fetch. Face steps first ask the server for remaining free attempts and fall
 * back to dealWithNoNum, which offers top-up or paid routes.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.NumBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityRealNameBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNameActivity extends BaseActivity {

    /**
     * Assigned in attachLayout and dereferenced by every other method, so attachLayout must run
     * before initView, initListener or getData.
     */
    private ActivityRealNameBinding binding;
    private double money;

    @Override
    protected View attachLayout() {
        // No parent view is passed, so the inflated root is returned unattached to the caller.
        binding = ActivityRealNameBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("实名认证");
        // Type 1 shows only the natural-person card by hiding the company block. Type 2 hides both
        // the person and trustee cards, and type 3 hides just the person card. Any other value
        // leaves the layout as inflated.
        if (SPUtils.get("userType", 0) == 1) {
            binding.cvPeople.setVisibility(View.VISIBLE);
            binding.llCompany.setVisibility(View.GONE);
        } else if (SPUtils.get("userType", 0) == 2) {
            binding.cvPeople.setVisibility(View.GONE);
            binding.cvTuo.setVisibility(View.GONE);
        } else if (SPUtils.get("userType", 0) == 3) {
            binding.cvPeople.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means statuses update whenever the user comes back from a submission or
        // payment screen started from this one.
        getData();
    }

    private void getData() {
        Call<RespBeanT<UserBean>> call = RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken());
        call.enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Must come before the reads below, because the rows are labelled from
                        // SPUtils and not from the response object; without the save they would
                        // show the previous values.
                        SPUtils.saveUserBean(response.body().getData());
                        if (SPUtils.get("userType", 0) == 1) {
                            // A missing key defaults to -1, which matches no case in getStatus, so
                            // the row keeps the initial pending-submission label with its color
                            // unchanged.
                            binding.tvPeopleInfo.setText(getStatus(SPUtils.get("realNameTrusteePersonalInfo", -1), binding.tvPeopleInfo));
                            binding.tvPeopleVideo.setText(getStatus(SPUtils.get("realNameTrusteePersonalVideo", -1), binding.tvPeopleVideo));
                            binding.tvPeopleFace.setText(getStatusFace(SPUtils.get("realNameTrusteePersonalFace", -1),SPUtils.get("userTrusteePeopleFaceScore",""), binding.tvPeopleFace,binding.tvPeopleScore));
                        } else if (SPUtils.get("userType", 0) == 2) {
                            binding.tvCompanyInfo.setText(getStatus(SPUtils.get("realNameCompanyInfo", -1), binding.tvCompanyInfo));
                            binding.tvCompanyMoney.setText(getStatusCompanyMoney(SPUtils.get("realNameCompanyMoney", -1)));
                            binding.tvLegalInfo.setText(getStatus(SPUtils.get("realNameCompanyLegalInfo", -1), binding.tvLegalInfo));
                            binding.tvLegalVideo.setText(getStatus(SPUtils.get("realNameCompanyLegalVideo", -1), binding.tvLegalVideo));
                            binding.tvLegalFace.setText(getStatusFace(SPUtils.get("realNameCompanyLegalFace", -1),SPUtils.get("userLegalFaceScore",""), binding.tvLegalFace,binding.tvLegalScore));
                        } else if (SPUtils.get("userType", 0) == 3) {
                            // For this account type the company info and trustee info keys default
                            // to 1 when absent, so getStatus shows the awaiting-review label in
                            // red.
                            binding.tvCompanyInfo.setText(getStatus(SPUtils.get("realNameCompanyInfo", 1), binding.tvCompanyInfo));
                            binding.tvCompanyMoney.setText(getStatusCompanyMoney(SPUtils.get("realNameCompanyMoney", -1)));
                             binding.tvLegalInfo.setText(getStatus(SPUtils.get("realNameCompanyLegalInfo", -1), binding.tvLegalInfo));
                            binding.tvLegalVideo.setText(getStatus(SPUtils.get("realNameCompanyLegalVideo", -1), binding.tvLegalVideo));
                            binding.tvLegalFace.setText(getStatusFace(SPUtils.get("realNameCompanyLegalFace", -1),SPUtils.get("userLegalFaceScore",""), binding.tvLegalFace,binding.tvLegalScore));
                            binding.tvTrusteeInfo.setText(getStatus(SPUtils.get("realNameTrusteePersonalInfo", 1), binding.tvTrusteeInfo));
                            binding.tvTrusteeVideo.setText(getStatus(SPUtils.get("realNameTrusteePersonalVideo", -1), binding.tvTrusteeVideo));
                            binding.tvTrusteeFace.setText(getStatusFace(SPUtils.get("realNameTrusteePersonalFace", -1),SPUtils.get("userTrusteePeopleFaceScore",""), binding.tvTrusteeFace,binding.tvTrusteeScore));
                            binding.tvTrusteeHands.setText(getStatus(SPUtils.get("realNameTrusteeHands", -1), binding.tvTrusteeHands));
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // Only this code leads to the login flow; every other non-success code
                        // just shows the server description.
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
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Each row passes the status code read at tap time plus a type number that jumptToActivity
        // maps to a destination. For example, the person video row sends 7, which opens
        // VideoRuleActivity with type 1.
        binding.llPeopleInfo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameTrusteePersonalInfo", -1), 1));
        binding.llPeopleVideo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameTrusteePersonalVideo", -1), 7));
        // The stored score text is parsed to a float, with null or empty replaced by "0". An
        // unscored face step therefore passes 0 and counts as below the 0.8 threshold.
        binding.llPeopleFace.setOnClickListener(v -> faceJumpToActivity(SPUtils.get("realNameTrusteePersonalFace", -1), 1, Float.parseFloat(!StringUtils.isNullOrEmpty(SPUtils.get("userTrusteePeopleFaceScore","0")) ?
                SPUtils.get("userTrusteePeopleFaceScore","0") : "0")));

        binding.tvTrusteeInfo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameTrusteePersonalInfo", -1), 2));
        binding.llTrusteeVideo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameTrusteePersonalVideo", -1), 8));
        binding.llTrusteeFace.setOnClickListener(v -> faceJumpToActivity(SPUtils.get("realNameTrusteePersonalFace", -1), 3, Float.parseFloat(!StringUtils.isNullOrEmpty(SPUtils.get("userTrusteePeopleFaceScore","0")) ?
                SPUtils.get("userTrusteePeopleFaceScore","0") : "0")));
        binding.llTrusteeHands.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameTrusteeHands", -1), 6));

        binding.llCompanyInfo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameCompanyInfo", -1), 5));

        // Sends type 4 for account type 2 and type 3 for account type 3; for any other account
        // type the tap does nothing.
        binding.llLegalInfo.setOnClickListener(v -> {
            if (SPUtils.get("userType", 0) == 2) {
                jumptToActivity(SPUtils.get("realNameCompanyLegalInfo", -1), 4);
            } else if (SPUtils.get("userType", 0) == 3) {
                jumptToActivity(SPUtils.get("realNameCompanyLegalInfo", -1), 3);
            }
        });
        binding.llLegalVideo.setOnClickListener(v -> jumptToActivity(SPUtils.get("realNameCompanyLegalVideo", -1), 9));

        binding.llLegalFace.setOnClickListener(v ->
                faceJumpToActivity(SPUtils.get("realNameCompanyLegalFace", -1), 2, Float.parseFloat(!StringUtils.isNullOrEmpty(SPUtils.get("userLegalFaceScore","0")) ?
                        SPUtils.get("userLegalFaceScore","0") : "0")));


        // Only status 2 blocks entry. Every other code, including -1 for a missing key, opens the
        // company money screen.
        binding.llCompanyMoney.setOnClickListener(v -> {
            if (SPUtils.get("realNameCompanyMoney", -1) == 2) {
                ToastUtil.showShort(mContext, "已完成，不可重复认证");
            } else {
                startActivity(RealNameCompanyMoneyActivity.class);
            }
        });
    }

    /**
     * 点击条跳转页面
     *
     * @param status 状态 0待提交 1待审核 2审核通过 3重新提交
     * @param type   1-4身份资料填写 5企业信息填写 6受托人手持认证
     *               7自然人视频信息采集 8受托人视频信息采集 其他:法人代表人视频信息采集
     */
    private void jumptToActivity(int status, int type) {
        // Codes 0 and 3 open a form, and codes 1 and 2 show a toast. Anything else, such as -1 for
        // a missing key, does nothing.
        if (status == 0 || status == 3) {
            // Types 1 to 4 share one info screen and are told apart only by the "type" extra,
            // which is passed through unchanged.
            if (type == 1 || type == 2 || type == 3 || type == 4) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                startActivity(RealNamePeopleInfoActivity.class, bundle);
            } else if (type == 5) {
                startActivity(RealNameCompanyInfoActivity.class);
            } else if (type == 6) {
                startActivity(RealNameTrusteeHandsActivity.class);
            } else {
                // Types 7, 8 and every other value end up here, and the video screen uses its own
                // numbering: 7 becomes 1, 8 becomes 3, and the rest, such as 9 from the legal
                // video row, become 2, each with a matching title.
                Bundle bundle = new Bundle();
                if (type == 7) {
                    bundle.putInt("type", 1);
                    bundle.putString("title", "自然人实名视频信息采集");
                } else if (type == 8) {
                    bundle.putInt("type", 3);
                    bundle.putString("title", "受托人实名视频信息采集");
                } else {
                    bundle.putInt("type", 2);
                    bundle.putString("title", "法人代表人实名视频信息采集");
                }
                startActivity(VideoRuleActivity.class, bundle);
            }
        } else if (status == 1) {
            ToastUtil.showShort(mContext, "正在审核，请耐心等待");

        } else if (status == 2) {
            ToastUtil.showShort(mContext, "已审核通过");

        }
    }

    /**
     * 判断是否满足条件再跳转
     *
     * @param status 人脸认证状态，0为未提交
     * @param type   1:自然人人脸认证 2:法人代表人人脸认证  3:受托人人脸认证
     * @param socre  人脸相似度
     */
    private void faceJumpToActivity(int status, int type, float socre) {
        // Example: status 1 with score 0.65 passes this test and goes on to a retry. Status 1 with
        // 0.9 reaches the toast below. Status 2 or -1 with 0.9 matches neither branch, so nothing
        // happens.
        if (status == 0 || socre < 0.8) {
            // Types 1 and 3 check the general face attempt count, while type 2 below checks a
            // separate count; apart from that, both routes behave the same.
            if (type == 1 || type == 3) {
                //自然人及受托人人脸认证需要判断免费次数
                Call<RespBeanT<NumBean>> callNum = RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken());
                callNum.enqueue(new Callback<RespBeanT<NumBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // A positive count opens the face screen with payType 1. Zero or
                                // less hands off to dealWithNoNum with the same type.
                                if (response.body().getData().getHbInfo().getFaceRequestNum() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("uType", type);
                                    bundle.putInt("payType", 1);
                                    startActivity(RealNameVerifyFaceActivity.class, bundle);
                                } else {
                                    dealWithNoNum(type);
                                }
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {

                    }
                });
            } else if (type == 2) {
                //法人代表人人脸认证需要判断法人免费次数
                Call<RespBeanT<NumBean>> callNum = RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken());
                callNum.enqueue(new Callback<RespBeanT<NumBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Reads getFrFaceRequestNum instead of getFaceRequestNum, so type
                                // 2 has its own pool of free attempts.
                                if (response.body().getData().getHbInfo().getFrFaceRequestNum() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("uType", type);
                                    bundle.putInt("payType", 1);
                                    startActivity(RealNameVerifyFaceActivity.class, bundle);
                                } else {
                                    dealWithNoNum(type);
                                }
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {

                    }
                });

            }
        } else if (status == 1 && socre >= 0.8) {
            ToastUtil.showShort(mContext, "已认证，不可重复认证");
        }

    }

    /**
     * @param type 1:自然人人脸认证 2:法人代表人人脸认证  3:受托人人脸认证
     *             处理无免费次数的情况
     */
    private void dealWithNoNum(int type) {
        // Below 100 "userCurrency" (0 if absent) brings up a dialog with two payment routes; from
        // 100 up a single dialog offers to spend the balance. Example: 99 shows the two-button
        // dialog, 100 the one-button one.
        if (SPUtils.get("userCurrency", 0) < 100) {
            //引导去充值
            DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "对不起！对不起你的余额不足，请选择以下方式进行支付！"
                    , "充值存信币", "支付1元使用", false, true,
                    new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            // Opens PayActivity with ptype 3 whatever the type.
                            Bundle bundle = new Bundle();
                            bundle.putInt("ptype", 3);
                            startActivity(PayActivity.class, bundle);
                        }

                        @Override
                        public void clickNo() {
                            //引导去支付
                            Bundle bundle = new Bundle();
                            // Type 3 maps to ptype 5 alone. Types 1 and 2 map to ptype 4 and also
                            // pass the type along.
                            if (type == 3) {
                                bundle.putInt("ptype", 5);
                            } else {
                                bundle.putInt("ptype", 4);
                                bundle.putInt("type", type);

                            }
                            startActivity(PayActivity.class, bundle);

                        }
                    });
        } else {
            DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "对不起！您的人脸识实名认证次数不足，需要支付100存信币购买1次认证服务！",
                    "确认使用", false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uType", type);
                            // payType 2 marks the route taken through this balance dialog,
                            // compared with payType 1 when a free attempt remained.
                            bundle.putInt("payType", 2);
                            startActivity(RealNameVerifyFaceActivity.class, bundle);
                        }

                        @Override
                        public void clickNo() {
                        }
                    });
        }
    }


    /**
     * 审核状态
     *
     * @param result 0:待提交 1:待审核 2审核通过 3重新提交
     * @param view   显示状态的控件
     * @return 状态文字
     */
    private String getStatus(int result, TextView view) {
        // Codes 0 to 3 each set a label and a color. Any other code, such as the -1 default,
        // returns this initial label and leaves the view's color untouched.
        String status = "待提交";

        switch (result) {
            case 0:
                status = "待提交";
                view.setTextColor(getResources().getColor(R.color.red));

                break;
            case 1:
                status = "待审核";
                view.setTextColor(getResources().getColor(R.color.red));

                break;
            case 2:
                status = "审核通过";
                view.setTextColor(getResources().getColor(R.color.green));

                break;

            case 3:
                status = "重新提交";
                view.setTextColor(getResources().getColor(R.color.red));
                break;

        }
        return status;
    }

    /**
     * 人脸认证状态
     *
     * @param result 1:已提交 其他:未提交
     * @return 状态文字
     */
    private String getStatusFace(int result, String score, TextView view, TextView scoreView) {
        // Only result 1 looks at the score; every other code colors the view red and returns this
        // not-submitted label. A non-empty score must be numeric text, since Float.parseFloat
        // throws NumberFormatException otherwise.
        String status = "未提交";

        switch (result) {
            case 1:
                // With result 1 but no score, the label is not-verified, and neither the color nor
                // the score view changes.
                if (StringUtils.isNullOrEmpty(score)) {
                    status = "未认证";
                } else {
                    double i = Float.parseFloat(score);
                    // Uses the same 0.8 threshold that faceJumpToActivity uses to allow a retry,
                    // so a red retry label here matches a tap that goes ahead there.
                    if (i < 0.8) {
                        scoreView.setVisibility(View.VISIBLE);
                        // Long scores are cut to their first three characters: "0.7563" shows as
                        // "0.7", while "0.75" (length 4) is shown whole.
                        if (score.length() > 4) {
                            scoreView.setText("相似度：" + score.substring(0, 3));
                        } else {
                            scoreView.setText("相似度：" + score);

                        }
                        view.setTextColor(getResources().getColor(R.color.red));
                        status = "重新认证";

                    } else if (i >= 0.8) {
                        // Hiding the score view here clears a score left visible by an earlier
                        // refresh.
                        scoreView.setVisibility(View.GONE);

                        view.setTextColor(getResources().getColor(R.color.green));
                        status = "已认证";
                    }

                }


                break;

            default:
                view.setTextColor(getResources().getColor(R.color.red));
                break;

        }

        return status;
    }


    /**
     * Unlike getStatus, this sets the color on tvCompanyMoney directly, so it only fits that row.
     * It also handles codes 4 and 5 and uses the title color for code 1. Any other code returns
     * the initial label with the color unchanged.
     */
    private String getStatusCompanyMoney(int result) {
        String status = "待提交";

        switch (result) {
            case 0:
                status = "待提交";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.red));

                break;
            case 1:
                status = "待审核";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.text_title));

                break;
            case 2:
                status = "审核通过";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.green));

                break;

            case 3:
                status = "审核拒绝";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.red));

                break;
            case 4:
                status = "待支付";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.red));
                break;
            case 5:
                status = "过期失效";
                binding.tvCompanyMoney.setTextColor(getResources().getColor(R.color.red));
                break;

        }
        return status;
    }

}
