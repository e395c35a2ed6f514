/*
 * Shows a confirmation screen after a QR scan and, when the user confirms, carries out the action
 * chosen by the integer "type" extra. Types 1 to 7 are login, file upload, face verification,
 * signing, video capture, checking a result file, and signing an application form. Login calls
 * loginByScan and then submitDown. Face verification first reads the remaining face count from
 * getNum, then either opens RealNameVerifyFaceActivity or offers payment through dealWithNoNum.
 * The signing paths download the PDF into Constant.path when it is missing and then open
 * PdfSignActivity1. Screens started with request code 1002 report back through onActivityResult,
 * where result code 10101 triggers submitDown. The fields type and userType are filled in initView
 * and read later by the click listeners and by onActivityResult.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.NumBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScanCheckBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameVerifyFaceActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One screen serves every scan action; the per-action data arrives as intent extras and is passed
 * on to the next screen or sent to the server.
 */
public class ScanCheckActivity extends BaseActivity {
    /**
     * Set in attachLayout; initView and initListener dereference it, so the layout must be
     * attached before either runs.
     */
    private ActivityScanCheckBinding binding;
    /**
     * Scan action code from the intent, default 0. Values outside 1 to 7 keep the layout's own
     * picture and text, and the confirm button then does nothing.
     */
    private int type = 0;
    /**
     * User kind from the intent. Values 1 and 3 read the face count from getFaceRequestNum and
     * value 2 from getFrFaceRequestNum; these values also pick the video capture title.
     */
    int userType;

    @Override
    protected View attachLayout() {
        // The binding is inflated from the context's inflater service with no parent, and its root
        // becomes the activity's content.
        binding = ActivityScanCheckBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("扫码确认");
        // Both extras are read once here and kept in fields, because the click callbacks and
        // onActivityResult need them later.
        type = getIntent().getIntExtra("type", 0);
        userType = getIntent().getIntExtra("userType", 0);
        // Each known type sets a matching picture and prompt text; there is no default branch, so
        // an unknown type changes neither.
        switch (type) {
            case 1:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_login, null));
                binding.tvText.setText("即将在电脑上登录\n请确认是否是本人操作");
                break;
            case 2:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_file, null));
                binding.tvText.setText("即将使用示例网进行文件上传操作\n请确认是否是本人操作");
                break;
            case 3:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_face, null));
                binding.tvText.setText("即将进行人脸识别认证\n请确认是否是本人操作");
                break;
            case 4:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_sign, null));
                binding.tvText.setText("即将通过示例网进行签约服务\n请确认是否是本人操作");
                break;
            case 5:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_video, null));
                binding.tvText.setText("即将通过示例网进行视频采集保全服务\n请确认是否是本人操作");
                break;
            case 6:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_elec, null));
                binding.tvText.setText("即将通过示例网进行电子公证书查验功能\n请确认是否是本人操作");
                break;
            case 7:
                binding.ivImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_scan_put_proof, null));
                binding.tvText.setText("即将通过示例网签署公证书申请表\n请确认是否是本人操作");
                break;
        }
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Every branch below reads its inputs from getIntent() at click time rather than copying
        // them in initView.
        binding.btnOk.setOnClickListener(v -> {
            switch (type) {
                case 1://扫码登录
                    // The login request carries the scanned token, the stored userId (0 if none is
                    // saved) and a fixed loginType of 1.
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", getIntent().getStringExtra("token"));
                    map.put("userId", SPUtils.get("userId", 0));
                    map.put("loginType", 1);
                    RetrofitService.getRetrofit().loginByScan(RetrofitService.createRequestBody(map)).enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                            // dismiss is called on both the response and failure paths before any
                            // result is handled.
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    // A successful login is followed by a second call, submitDown,
                                    // with an empty mark; the screen only closes after that call
                                    // succeeds.
                                    submitDown(getIntent().getStringExtra("token"), "");
                                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                    // The TimeOut code is handled apart from other errors and is
                                    // passed to OtherUtils.jumpToLogin with the server's message.
                                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                                } else {
                                    ToastUtil.showShort(mContext, response.body().getDes());
                                }
                            } else {
                                // A missing body, for example from a response that could not be
                                // parsed, gets a generic error toast instead of the server's
                                // message.
                                ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                            }
                        }

                        @Override
                        public void onFailure(Call<RespBeanT> call, Throwable t) {
                            dismiss();
                            ToastUtil.showShort(mContext, "登陆失败");
                        }
                    });
                    break;
                case 2://扫码文件上传
                    // Upload work is handed to ScanAddPhotoActivity with the scanned file path and
                    // token, and this screen finishes so Back does not return to it.
                    Bundle bundle = new Bundle();
                    bundle.putString("scanFilepath", getIntent().getStringExtra("scanFilepath"));
                    bundle.putString("token", getIntent().getStringExtra("token"));
                    startActivity(ScanAddPhotoActivity.class, bundle);
                    finish();
                    break;
                case 3://扫码人脸认证
                    // userType 1 or 3 and userType 2 run the same request but read different quota
                    // fields; any other userType sends no request at all.
                    if (userType == 1 || userType == 3) {
                        RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NumBean>>() {
                            @Override
                            public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                        // With a count of 1 or more the user goes straight to
                                        // verification with payType 1; with 0 they are sent to
                                        // dealWithNoNum to pay or spend credit.
                                        if (response.body().getData().getHbInfo().getFaceRequestNum() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("uType", userType);
                                            bundle.putInt("payType", 1);
                                            // Request code 1002 is what onActivityResult checks
                                            // before calling submitDown.
                                            startActivityForResult(RealNameVerifyFaceActivity.class, bundle, 1002);
                                        } else {
                                            dealWithNoNum(userType);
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
                            public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {

                            }
                        });
                    } else if (userType == 2) {
                        RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NumBean>>() {
                            @Override
                            public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                        // This branch differs from the one above only in the field
                                        // it reads, getFrFaceRequestNum, for userType 2.
                                        if (response.body().getData().getHbInfo().getFrFaceRequestNum() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("uType", userType);
                                            bundle.putInt("payType", 1);
                                            startActivityForResult(RealNameVerifyFaceActivity.class, bundle, 1002);
                                        } else {
                                            dealWithNoNum(userType);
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
                            public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {
                            }
                        });
                    }
                    break;
                case 4://扫码签署
                    // The local file name is whatever follows the last '/' in the built URL. If
                    // senderFilePath is "a/b/c.pdf" the name is "c.pdf", so the file is
                    // Constant.path + "c.pdf"; if senderFilePath has no '/', the name also takes
                    // in the query text that comes before it.
                    String s = "https://files.example/zsx//view?filePath=" + getIntent().getStringExtra("senderFilePath");
                    // If the file is already cached under that name, the download is skipped and
                    // the signing screen opens at once.
                    if (FileUtils.isExist(Constant.path + s.substring(s.lastIndexOf("/") + 1, s.length()))) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("filePath", Constant.path + s.substring(s.lastIndexOf("/") + 1));
                        bundle1.putString("title", "扫码签约");
                        bundle1.putString("token", getIntent().getStringExtra("token"));
                        bundle1.putString("senderFilePath", getIntent().getStringExtra("senderFilePath"));
                        bundle1.putString("senderImgPath", getIntent().getStringExtra("senderImgPath"));
                        bundle1.putString("senderVideoPath",getIntent().getStringExtra("senderVideoPath"));
                        // typeSubmit 5 marks a scan-signing submission for PdfSignActivity1; the
                        // application-form branch below uses 8.
                        bundle1.putInt("typeSubmit", 5);
                        startActivity(PdfSignActivity1.class, bundle1);
                        finish();
                    } else {
                        // down() fires after the download, and its bundle matches the cached-file
                        // branch exactly, so both paths give PdfSignActivity1 the same inputs.
                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), s, false, new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                Bundle bundle = new Bundle();
                                bundle.putString("filePath", Constant.path + s.substring(s.lastIndexOf("/") + 1));
                                bundle.putString("title", "扫码签约");
                                bundle.putString("token", getIntent().getStringExtra("token"));
                                bundle.putString("senderFilePath", getIntent().getStringExtra("senderFilePath"));
                                bundle.putString("senderImgPath", getIntent().getStringExtra("senderImgPath"));
                                bundle.putString("senderVideoPath",getIntent().getStringExtra("senderVideoPath"));
                                bundle.putInt("typeSubmit", 5);
                                startActivity(PdfSignActivity1.class, bundle);
                                finish();
                            }
                        });
                    }
                    break;
                case 5://扫码采集
                    // For a userType other than 1, 2 or 3 the bundle stays empty, and
                    // VideoRuleActivity is still started.
                    Bundle bundle3 = new Bundle();
                    if (userType == 1) {
                        bundle3.putInt("type", userType);
                        bundle3.putString("title", "自然人实名视频信息采集");
                    } else if (userType == 3) {
                        bundle3.putInt("type", userType);
                        bundle3.putString("title", "受托人实名视频信息采集");
                    } else if (userType == 2) {
                        bundle3.putInt("type", userType);
                        bundle3.putString("title", "法人代表人实名视频信息采集");
                    }
                    // Shares request code 1002 with face verification; a 10101 result here leads
                    // to submitDown with an empty mark, because type is 5.
                    startActivityForResult(VideoRuleActivity.class, bundle3, 1002);
                    break;
                case 6://扫码查验
                    String url = getIntent().getStringExtra("url");
                    // Matching is by substring and in this order, so a URL containing both "mp4"
                    // and "pdf" is played as video. Image checks cover only all-lower or all-upper
                    // "png" and "jpg"; a URL that matches none of the checks does nothing.
                    if (url.contains("mp4") || url.contains("flv")) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url", url);
                        bundle2.putString("title", "音视频播放");
                        startActivity(VideoPlayActivity.class, bundle2);
                    } else if (url.contains("png") || url.contains("jpg") || url.contains("PNG") || url.contains("JPG")) {
                        DialogUtils.showImageView(mContext, url, true, getSupportFragmentManager());
                    } else if (url.contains("pdf")) {
                        // The PDF is downloaded into Constant.path first, but PdfActivity is given
                        // the remote URL under "path", not the local file.
                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                Bundle bundle = new Bundle();
                                bundle.putString("path", url);
                                startActivity(PdfActivity.class, bundle);
                            }
                        });
                    }
                    break;
                case 7://扫码申请书
                    // Same rule as the signing branch: the local name is the text after the last
                    // '/' of the "url" extra. For ".../forms/apply.pdf" the file checked is
                    // Constant.path + "apply.pdf".
                    if (FileUtils.isExist(Constant.path + getIntent().getStringExtra("url").substring(getIntent().getStringExtra("url").lastIndexOf("/") + 1, getIntent().getStringExtra("url").length()))) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("filePath", Constant.path + getIntent().getStringExtra("url").substring(getIntent().getStringExtra("url").lastIndexOf("/") + 1));
                        bundle1.putString("title", "扫码出证");
                        bundle1.putString("token", getIntent().getStringExtra("token"));
                        bundle1.putString("filePathUp", getIntent().getStringExtra("filePathUp"));
                        bundle1.putString("imgFilePath", getIntent().getStringExtra("imgFilePath"));
                        bundle1.putString("videoFilePath", getIntent().getStringExtra("videoFilePath"));
                        // Besides the file paths, the form screen gets the number (default 0),
                        // matter, proofTitle and purpose extras unchanged from the scan.
                        bundle1.putInt("typeSubmit", 8);
                        bundle1.putInt("number", getIntent().getIntExtra("number", 0));
                        bundle1.putString("matter", getIntent().getStringExtra("matter"));
                        bundle1.putString("proofTitle", getIntent().getStringExtra("proofTitle"));
                        bundle1.putString("purpose", getIntent().getStringExtra("purpose"));
                        startActivity(PdfSignActivity1.class, bundle1);
                        finish();
                    } else {
                        // The download uses the "url" extra directly. After it finishes, down()
                        // opens the same screen with the same bundle as the cached branch and
                        // finishes this one.
                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), getIntent().getStringExtra("url"), false, new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                Bundle bundle = new Bundle();
                                bundle.putString("filePath", Constant.path + getIntent().getStringExtra("url").substring(getIntent().getStringExtra("url").lastIndexOf("/") + 1));
                                bundle.putString("title", "扫码出证");
                                bundle.putString("token", getIntent().getStringExtra("token"));
                                bundle.putString("filePathUp", getIntent().getStringExtra("filePathUp"));
                                bundle.putString("imgFilePath", getIntent().getStringExtra("imgFilePath"));
                                bundle.putString("videoFilePath", getIntent().getStringExtra("videoFilePath"));
                                bundle.putInt("typeSubmit", 8);
                                bundle.putInt("number", getIntent().getIntExtra("number", 0));
                                bundle.putString("matter", getIntent().getStringExtra("matter"));
                                bundle.putString("proofTitle", getIntent().getStringExtra("proofTitle"));
                                bundle.putString("purpose", getIntent().getStringExtra("purpose"));
                                startActivity(PdfSignActivity1.class, bundle);
                                finish();
                            }
                        });
                    }
                    break;
            }
        });
        // Cancel simply closes the screen without notifying the server.
        binding.btnCancel.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Sends the token read from the launching intent with mark as faceValue. Only a success code
     * closes the screen; any other code or a failure leaves it open for another try.
     */
    final void submitDown(String token, String mark) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", getIntent().getStringExtra("token"));
        params.put("faceValue", mark);
        RetrofitService.getRetrofit().submitDown(RetrofitService.createRequestBody(params)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Finishing here ends both the login flow and any verification that came
                        // back through onActivityResult.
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
                // On network failure the Throwable's own text is shown to the user.
                ToastUtil.showShort(mContext, t.toString());
                dismiss();
            }
        });
    }

    /**
     * The type parameter is the userType passed in by the caller. The path depends on the stored
     * "userCurrency" balance (0 if unset): 80 is below 100 and offers recharge or a one-yuan
     * payment, while 100 or more offers to spend 100 credits on one verification.
     */
    final void dealWithNoNum(int type) {
        if (SPUtils.get("userCurrency", 0) < 100) {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "对不起你的余额不足，请选择以下方式进行支付！", "充值示例币", "支付1元使用", false, true, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    Bundle bundle = new Bundle();
                    // Recharge always opens PayActivity with ptype 3, whatever the user kind.
                    bundle.putInt("ptype", 3);
                    startActivity(PayActivity.class, bundle);
                }

                @Override
                public void clickNo() {
                    Bundle bundle = new Bundle();
                    // The one-yuan payment uses ptype 5 for userType 3, and ptype 4 plus the
                    // userType for 1 or 2.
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
            DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "对不起！您的人脸识实名认证次数不足，需要支付100示例币购买1次认证服务！",
                    "确认使用", false,
                    true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("uType", type);
                            bundle.putInt("payType", 2);
                            // payType 2 tells the verification screen to charge credit; the
                            // free-quota path above passes payType 1.
                            startActivityForResult(RealNameVerifyFaceActivity.class, bundle, 1002);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that has no data Intent is ignored completely, even if its code is 10101, so
        // nothing is submitted.
        if (data == null) {
            return;
        }
        if (requestCode == 1002) {
            // Only result code 10101 counts as success; any other code leaves the screen open and
            // submits nothing.
            if (resultCode == 10101) {
                // Only face verification, type 3, sends the returned "faceValue" extra; for other
                // types, such as video capture (5), an empty mark is sent.
                if (type == 3) {
                    submitDown(getIntent().getStringExtra("token"), data.getStringExtra("faceValue"));
                } else {
                    submitDown(getIntent().getStringExtra("token"), "");
                }
            }
        }
    }
}
