/*
 * Lets the user place a handwritten signature, and when a seal is stored also a seal image, on
 * every page of a PDF. The finished placements are then uploaded with a verification video to one
 * of several endpoints. The path runs in this order: a password dialog, SignSignActivity (request
 * 1001) for the signature image, dragging on each page, VideoRuleActivity (request 1002) for the
 * video, then startLoc. Only the locSuccess callback calls submit, which picks the request by
 * typeSubmit. Per-page state lives in parallel arrays indexed by the pager position and sized to
 * the page count. getHeights turns those screen coordinates into the per-page strings the server
 * receives.
 */
package com.daltelix.certify.pdf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.daltelix.certify.bean.base.PutProofSuccessBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPdfSign1Binding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.my.VideoRuleActivity;
import com.daltelix.certify.ui.activity.proof.DyingVideoActivity;
import com.daltelix.certify.ui.activity.proof.SignSignActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PdfSignActivity1 extends BaseLocActivity {
    ActivityPdfSign1Binding binding;
    PDFPagerAdapter adapter;
    /**
     * password holds the text typed in the sign dialog, which every submit branch except 5 and 8
     * encrypts. reasonR, ordernum and result are filled only in the agree/disagree path and are
     * read only by typeSubmit 3.
     */
    String password, reasonR, ordernum;
    /**
     * True whenever the "result" extra is present and is anything other than the agree value. It
     * stays false when the extra is absent, and it is handed to the sign dialog.
     */
    private boolean isReason = false;
    String sealUrl, pathSeal;
    private String pathSign, videoPath;
    /**
     * Selects both the video step and the submit branch; values 1 to 8 are handled, and any other
     * value makes the confirm button and submit do nothing.
     */
    private int typeSubmit = 0;
    int screenWidth, screenHidth, result;
    /**
     * signYes[i] and sealYes[i] record whether page i has had a signature or seal placed. The
     * confirm button checks them, and every entry must be true before the video step starts.
     */
    private boolean[] sealYes, signYes;
    /**
     * Per-page [left, top] of the placed view in screen pixels. Pages never placed keep [0, 0],
     * which getHeights still converts and sends.
     */
    private int[][] sealPlace, signPlace;
    /**
     * sealExist is fixed in initView from the stored seal value. isSignCreate turns true once the
     * signature image returns from request 1001, and it switches the left and right buttons from
     * their first-step actions to placing and confirming.
     */
    private boolean sealExist = false, isSeal = false, isSignCreate = false;
    /**
     * The drag layouts shown on the current page. They are nulled on every page change so setSign
     * and setSeal can add one fresh view per page, and a non-null value blocks a second placement.
     */
    private MoveLayout signMoveLayout, sealMoveLayout;
    private String sealName;

    @Override
    protected View attachLayout() {
        // Inflated from the system inflater service on mContext rather than getLayoutInflater();
        // the root is returned to the base class as the screen's content.
        binding = ActivityPdfSign1Binding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        // The adapter renders the local PDF at the "filePath" extra. Its page count sizes the
        // placement arrays below and must stay the same for this screen's lifetime.
        adapter = new PDFPagerAdapter(mContext, getIntent().getStringExtra("filePath"));
        typeSubmit = getIntent().getIntExtra("typeSubmit", 0);
        binding.pdfViewPager.setAdapter(adapter);
        // The page counter starts at 1 because the pager opens on position 0; onPageSelected keeps
        // it as position + 1.
        binding.tvCurrent.setText("1");
        binding.tvNum.setText("/" + adapter.getCount());
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHidth = metric.heightPixels;
        // Allocated after the adapter exists because their length must equal the page count; every
        // index used later is a pager position.
        sealPlace = new int[adapter.getCount()][2];
        sealYes = new boolean[adapter.getCount()];
        signPlace = new int[adapter.getCount()][2];
        signYes = new boolean[adapter.getCount()];
        // The "result" extra is absent in flows that are not an agree/disagree reply. In that case
        // isReason keeps its false default.
        if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra("result"))) {
            if (getIntent().getStringExtra("result").equals("同意")) {
                isReason = false;
            } else {
                isReason = true;
            }
        }
        // A non-empty stored "userSeal" value means the user has a seal image. Its deciphered form
        // is a server path, and it supplies both the download address and the local file name.
        if (!StringUtils.isNullOrEmpty(SPUtils.get("userSeal", ""))) {
            sealExist = true;
            sealUrl = "https://www.files-host.example/zsx//view?filePath=" + Base64DESUtils.deciphering(SPUtils.get("userSeal", ""));
            // Takes everything after the last "/" of the deciphered path as the file name. With no
            // "/", lastIndexOf gives -1, so the start is 0 and the whole string is used.
            sealName = Base64DESUtils.deciphering(SPUtils.get("userSeal", "")).substring((Base64DESUtils.deciphering(SPUtils.get("userSeal", "")).lastIndexOf("/") + 1), Base64DESUtils.deciphering(SPUtils.get("userSeal", "")).length());
            // The seal is expected at this local path; btnMiddle downloads it there only when
            // FileUtils.isExist says the file is missing.
            pathSeal = Constant.path + sealName;
        } else {
            sealExist = false;
        }
    }

    @Override
    protected void initData() {
        // Shown once on entry with a single button whose callbacks do nothing. The text tells the
        // user that both images start in the top-left corner and every page needs a signature.
        DialogUtils.showOneButton(getSupportFragmentManager(), "提示", "签名、印章默认位于左上角，可拖动到适当的位置且所有页面均需签名！", "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickNo() {

            }

            @Override
            public void clickYes() {

            }
        });
    }

    @Override
    protected void initListener() {
        binding.btnRight.setOnClickListener(view -> {
            // After the signature exists this button is the confirm step. Before that it opens the
            // password dialog in the else branch.
            if (isSignCreate) {
                boolean isSign = true;
                // Every page must pass. For example, with three pages and signYes = {true, true,
                // false}, isSign ends false and the reminder dialog appears. Seals are also
                // required only when a seal exists and typeSubmit is not 4.
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (!signYes[i]) {
                        isSign = false;
                    }
                    if (sealExist) {
                        if (typeSubmit != 4) {
                            if (!sealYes[i]) {
                                isSign = false;
                            }
                        }
                    }
                }
                if (!isSign) {
                    DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "请确认每个页面都已完成签名！", "确认", false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickNo() {

                        }

                        @Override
                        public void clickYes() {

                        }
                    });
                } else {
                    // Every branch except 4 opens VideoRuleActivity with request 1002. Its result,
                    // a video path, continues in onActivityResult and then startLoc.
                    Bundle bundle = new Bundle();
                    if (typeSubmit == 1) {
                        // Builds the statement text shown for the entrust video from the stored
                        // user name and ID number. legalIdCard is used when the stored userType is
                        // 2, idCard otherwise, and the userSn and toUserSn extras are deciphered
                        // here only for display.
                        String info = "我的名字是:" + SPUtils.get("userName", "") + "，身份证号是:" + (SPUtils.get("userType", 0) == 2 ? Base64DESUtils.deciphering(SPUtils.get("legalIdCard", "")) : Base64DESUtils.deciphering(SPUtils.get("idCard", ""))) + "，我阅读并知晓《授权委托风险提示告知书》的相关内容，自愿办理委托公证。以下委托内容是我的真实意愿，无其他隐藏目的，无其他违法违规情形。现以视频形式再次明确授权：\n" +

                                "委托人:【" + getIntent().getStringExtra("userName") + "】，证件号:【" + Base64DESUtils.deciphering(getIntent().getStringExtra("userSn")) + "】\n" +

                                "受托人:【" + getIntent().getStringExtra("toUserName") + "】，证件号:【" + Base64DESUtils.deciphering(getIntent().getStringExtra("toUserSn")) + "】\n" +

                                "委托事由:【" + getIntent().getStringExtra("name") + "】\n" +

                                "委托事项及权限:【" + getIntent().getStringExtra("description") + "】\n" +

                                "委托有效期:自【" + getIntent().getStringExtra("beginSignTime") + "】起至【" + getIntent().getStringExtra("endSignTime") + "】止。\n" +

                                "转委托:受托人【" + getIntent().getStringExtra("change") + "】将委托事项转委托第三人行使。";
                        bundle.putInt("type", 8);
                        bundle.putString("title", "授权委托视频信息采集");
                        bundle.putString("info", info);
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    } else if (typeSubmit == 2) {
                        // Types 2 and 3 send identical bundles, so they share the same video
                        // screen and type code 7.
                        bundle.putInt("type", 7);
                        bundle.putString("title", "签约视频信息采集");
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    } else if (typeSubmit == 3) {
                        bundle.putString("title", "签约视频信息采集");
                        bundle.putInt("type", 7);
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    } else if (typeSubmit == 4) {
                        // Type 4 records no video here: it goes straight to the location step. Its
                        // upload omits videoFile and the seal coordinates, and its video is taken
                        // afterwards in DyingVideoActivity.
                        startLoc(null);
                    } else if (typeSubmit == 5) {
                        bundle.putString("title", "扫码签约视频信息采集");
                        bundle.putInt("type", 12);
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    } else if (typeSubmit == 6) {
                        bundle.putString("title", "出证申请书视频信息采集");
                        bundle.putInt("type", 9);
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    } else if (typeSubmit == 7 || typeSubmit == 8) {
                        if (typeSubmit == 7) {
                            bundle.putString("title", "出证视频信息采集");
                        } else {
                            bundle.putString("title", "扫码出证视频信息采集");
                        }
                        // Types 7 and 8 differ only in the title and share video type 13. They
                        // forward the proof details, and number defaults to -1 when the extra is
                        // missing.
                        bundle.putInt("type", 13);
                        bundle.putInt("number", getIntent().getIntExtra("number", -1));
                        bundle.putString("matter", getIntent().getStringExtra("matter"));
                        bundle.putString("purpose", getIntent().getStringExtra("purpose"));
                        bundle.putString("proofTitle", getIntent().getStringExtra("proofTitle"));
                        startActivityForResult(VideoRuleActivity.class, bundle, 1002);
                    }
                }
            } else {
                // First step: the dialog collects the login password and, when isReason is true, a
                // reason. Its callback flags isPsw or isReasonR when a required field is empty,
                // and those cases only show a toast.
                DialogUtils.showSignEditDialog(getSupportFragmentManager(), false, true, isReason, new DialogUtils.DialogSignEdit() {
                    @Override
                    public void clickYes(String psw, String reason, boolean isPsw, boolean isReasonR) {
                        if (isPsw) {
                            ToastUtil.showShort(mContext, "请输入登录密码");
                        } else {
                            if (isReasonR) {
                                ToastUtil.showShort(mContext, "请输入拒绝原因");
                            } else {
                                // The raw text is stored and later encrypted as sent. The
                                // comparison below uses the trimmed text against the stored
                                // encrypted "passWord".
                                password = psw;
                                if (Base64DESUtils.encryption(password.trim()).equals(SPUtils.get("passWord", ""))) {
                                    // With no "result" extra the signature is requested directly.
                                    // With the agree value, result becomes 1 and the reason is
                                    // fixed to the agree text. With the disagree value, result
                                    // becomes -1 and the typed reason is kept. Any other value
                                    // does nothing after a correct password.
                                    if (StringUtils.isNullOrEmpty(getIntent().getStringExtra("result"))) {
                                        startActivityForResult(SignSignActivity.class, 1001);
                                    } else {
                                        if (getIntent().getStringExtra("result").equals("同意")) {
                                            result = 1;
                                            ordernum = getIntent().getStringExtra("ordernum");
                                            reasonR = "同意";
                                            startActivityForResult(SignSignActivity.class, 1001);
                                        } else if (getIntent().getStringExtra("result").equals("不同意")) {
                                            result = -1;
                                            ordernum = getIntent().getStringExtra("ordernum");
                                            reasonR = reason;
                                            startActivityForResult(SignSignActivity.class, 1001);
                                        }
                                    }
                                } else {
                                    ToastUtil.showShort(mContext, "密码错误，请输入正确的密码！");
                                }
                            }
                        }
                    }

                    @Override
                    public void clickNo() {

                    }
                });
            }
        });
        // The toolbar's back icon always leaves without a result, at either step.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        binding.pdfViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages discards the drag views of the old page. Nulling both layouts
                // lets setSign and setSeal create new ones for the page now shown.
                binding.tvCurrent.setText(Integer.toString(position + 1));
                binding.dragView.removeLayout();
                signMoveLayout = null;
                sealMoveLayout = null;
                // Redraws only what this page already has, at its stored coordinates. isRefresh is
                // false so the stored values are kept rather than read back from a layout just
                // added.
                if (sealExist && sealYes[position]) {
                    setSeal(pathSeal, sealPlace[position][0], sealPlace[position][1], true, false);
                }
                if (signYes[position]) {
                    setSign(pathSign, signPlace[position][0], signPlace[position][1], true, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager clamps the target to the valid range, so pressing previous on the first page
        // or next on the last page leaves the page unchanged.
        binding.tvPre.setOnClickListener(view -> binding.pdfViewPager.setCurrentItem(binding.pdfViewPager.getCurrentItem() - 1));
        binding.tvNext.setOnClickListener(view -> binding.pdfViewPager.setCurrentItem(binding.pdfViewPager.getCurrentItem() + 1));
        // Before the signature exists this button leaves the screen; afterwards it places the
        // signature at the top-left of the current page.
        binding.btnLeft.setOnClickListener(view -> {
            if (isSignCreate) {
                setSign(pathSign, 0, 0, true, true);
            } else {
                finish();
            }
        });
        binding.btnMiddle.setOnClickListener(view -> {
            // Uses the local seal file when present. Otherwise it downloads it to Constant.path
            // first and places it from the download callback.
            if (FileUtils.isExist(pathSeal)) {
                setSeal(pathSeal, 0, 0, true, true);
            } else {
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), sealUrl, true, new DownloadUtils.DownLoadListener() {
                    @Override
                    public void down() {
                        // Rebuilds the local path from the last segment of sealUrl, which is where
                        // the download is expected to have saved the file.
                        pathSeal = Constant.path + sealUrl.substring((sealUrl.lastIndexOf("/") + 1), sealUrl.length());
                        setSeal(pathSeal, 0, 0, true, true);
                    }
                });
            }
        });
    }

    /**
     * Runs only from locSuccess and sends one multipart request chosen by typeSubmit. Across
     * branches, a Success code deletes local files and finishes, mostly with result 10101. A
     * TimeOut code goes to login, any other code shows the server message, and a null body or a
     * network failure shows a toast.
     */
    private void submit() {
        // Assigned exactly once in each branch, which keeps it effectively final. The anonymous
        // callbacks read it, so a second assignment would stop them compiling.
        Map<String, File> fileMap;
        if (typeSubmit == 1) {
            // Entrust request: the parties, dates and description from the extras, still
            // enciphered where they arrived that way, plus the signature image, the video and the
            // PDF.
            Map<String, Object> params = new HashMap<>();
            params.put("name", getIntent().getStringExtra("name"));
            params.put("description", getIntent().getStringExtra("description"));
            params.put("type", getIntent().getIntExtra("type", 0));
            // Hashes the video file path given by the video screen with SHA-256, then enciphers
            // the hash with Base64DESUtils.
            params.put("videoHash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(videoPath)));
            params.put("toUserSn", getIntent().getStringExtra("toUserSn"));
            params.put("password", Base64DESUtils.encryption(password));
            params.put("toUserName", getIntent().getStringExtra("toUserName"));
            params.put("userName", getIntent().getStringExtra("userName"));
            params.put("userSn", getIntent().getStringExtra("userSn"));
            params.put("beginSignTime", getIntent().getStringExtra("beginSignTime"));
            params.put("endSignTime", getIntent().getStringExtra("endSignTime"));
            // 180 and 260 are the heights of the signature and seal views set in setSign and
            // setSeal. getHeights uses them to measure from each view's lower edge.
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("videoFile", new File(videoPath));
            fileMap.put("entrustFile", new File(getIntent().getStringExtra("filePath")));
            show("提交中...", false);
            RetrofitService.getRetrofit()
                    .saveEntrustRequest(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                            dismiss();
                            // A null body covers non-2xx replies and bodies that could not be
                            // parsed; both get the generic data-error toast.
                            if (null != response.body()) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    // The local image and video are deleted once on success and
                                    // again after the dialog is confirmed. The result 10101 is set
                                    // only on that confirm.
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, true, new DialogUtils.DialogButtonClick() {
                                        @Override
                                        public void clickYes() {
                                            FileUtils.deleteFile(pathSign);
                                            FileUtils.deleteFile(videoPath);
                                            Intent intent = new Intent();
                                            setResult(10101, intent);
                                            finish();
                                        }

                                        @Override
                                        public void clickNo() {

                                        }
                                    });
                                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                    // A TimeOut code sends the user to login with the server's
                                    // message, and this screen stays open.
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
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试！");
                        }
                    });
        } else if (typeSubmit == 2) {
            // Contract signing: the recipients list and signatureTime come from the extras, and
            // the hash is taken from the PDF path rather than the video path.
            Map<String, Object> params = new HashMap<>();
            params.put("name", getIntent().getStringExtra("name"));
            params.put("description", getIntent().getStringExtra("description"));
            params.put("type", getIntent().getIntExtra("type", 0));
            params.put("target", getIntent().getParcelableArrayListExtra("target"));
            params.put("signatureTime", getIntent().getStringExtra("signatureTime"));
            params.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(getIntent().getStringExtra("filePath"))));
            params.put("password", Base64DESUtils.encryption(password));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("senderFile", new File(getIntent().getStringExtra("filePath")));
            fileMap.put("senderImg", new File(pathSign));
            fileMap.put("senderVideo", new File(videoPath));
            show("提交中...", false);
            RetrofitService.getRetrofit()
                    .submitSign(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            // On success the result is set and the screen closes directly, with no
                            // confirmation dialog.
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("senderVideo"));
                                    FileUtils.deleteFile(fileMap.get("senderImg"));
                                    Intent intent = new Intent();
                                    setResult(10101, intent);
                                    FileUtils.deleteFile(pathSign);
                                    FileUtils.deleteFile(videoPath);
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
                        public void onFailure(@NonNull Call<RespBeanT> call, @NonNull Throwable t) {
                            dismiss();
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        }
                    });
        } else if (typeSubmit == 3) {
            show("加载中...", false);
            // Reply to a contract: action is 1 for agree or -1 for disagree, and reason is the
            // agree text or the user's typed reason. All of it was set in the password dialog
            // callback.
            Map<String, Object> params = new HashMap<>();
            params.put("contractNumber", ordernum);
            params.put("action", result);
            params.put("reason", reasonR);
            params.put("password", Base64DESUtils.encryption(password));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("videoFile", new File(videoPath));
            fileMap.put("contractFile", new File(getIntent().getStringExtra("filePath")));
            RetrofitService.getRetrofit()
                    .returnSign(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    Intent intent = new Intent();
                                    setResult(10101, intent);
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
                            dismiss();
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                        }
                    });
        } else if (typeSubmit == 4) {
            show("加载中...", false);
            // Will signing: only the signature image, its coordinates and the will PDF are sent,
            // with no seal coordinates and no video.
            Map<String, Object> params = new HashMap<>();
            params.put("password", Base64DESUtils.encryption(password));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("willId", getIntent().getIntExtra("willId", 0));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("willFile", new File(getIntent().getStringExtra("filePath")));
            RetrofitService.getRetrofit()
                    .saveMyDying(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            if (response.body() != null) {
                                // Success does not close the screen. It opens DyingVideoActivity
                                // with the will details copied from this screen's extras, under
                                // request 1003. That activity's 10101 result finishes this screen
                                // in onActivityResult.
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "自书遗嘱");
                                    bundle.putInt("from", 2);
                                    bundle.putInt("willId", getIntent().getIntExtra("willId", 0));
                                    bundle.putString("peopleName", getIntent().getStringExtra("peopleName"));
                                    bundle.putString("peopleId", getIntent().getStringExtra("peopleId"));
                                    bundle.putString("age", getIntent().getStringExtra("age"));
                                    bundle.putString("time", getIntent().getStringExtra("time"));
                                    bundle.putString("content", getIntent().getStringExtra("content"));
                                    bundle.putString("sex", getIntent().getStringExtra("sex"));
                                    bundle.putString("address", getIntent().getStringExtra("address"));
                                    startActivityForResult(DyingVideoActivity.class, bundle, 1003);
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
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                        }
                    });
        } else if (typeSubmit == 5) {
            show("文件上传中...", false);
            // Scan-to-sign path: sent without the stored login token. The "token" extra goes as a
            // plain field with the server-side paths of earlier files, and success continues to
            // submitDown with the same token.
            Map<String, Object> params = new HashMap<>();
            params.put("token", getIntent().getStringExtra("token"));
            params.put("senderImgPath", getIntent().getStringExtra("senderImgPath"));
            params.put("senderVideoPath", getIntent().getStringExtra("senderVideoPath"));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("videoFile", new File(videoPath));
            RetrofitService.getRetrofit()
                    .saveScanSign(RetrofitService.createMultipartBody(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    submitDown(getIntent().getStringExtra("token"));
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
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                        }
                    });
        } else if (typeSubmit == 6) {
            show("加载中...", false);
            // Proof application: success finishes without setResult, so the caller gets no 10101
            // result.
            Map<String, Object> params = new HashMap<>();
            params.put("password", Base64DESUtils.encryption(password));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("applicationFile", new File(getIntent().getStringExtra("filePath")));
            fileMap.put("videoFile", new File(videoPath));
            RetrofitService.getRetrofit()
                    .submitPutProofInfo(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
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
                            dismiss();
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                        }
                    });
        } else if (typeSubmit == 7) {
            // Proof issuance: evidenceId and notarialId are sent as strings, the other ids as
            // ints. For deliverType 1 the request carries sn and phone, and otherwise phone and
            // address.
            Map<String, Object> params = new HashMap<>();
            params.put("evidenceType", getIntent().getIntExtra("evidenceType", 0));
            params.put("evidenceId", Integer.toString(getIntent().getIntExtra("evidenceId", 0)));
            params.put("deliverType", getIntent().getIntExtra("deliverType", 0));
            params.put("name", getIntent().getStringExtra("name"));
            if (getIntent().getIntExtra("deliverType", 0) == 1) {
                params.put("sn", getIntent().getStringExtra("sn"));
                params.put("phone", getIntent().getStringExtra("phone"));
            } else {
                params.put("phone", getIntent().getStringExtra("phone"));
                params.put("address", getIntent().getStringExtra("address"));
            }
            params.put("notarialId", Integer.toString(getIntent().getIntExtra("notarialId", 0)));
            params.put("matter", getIntent().getStringExtra("matter"));
            params.put("purpose", getIntent().getStringExtra("purpose"));
            params.put("number", getIntent().getIntExtra("number", 0));
            params.put("filePath", getIntent().getStringExtra("filePathPdf"));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("videoFile", new File(videoPath));
            show("提交中...", false);
            RetrofitService.getRetrofit()
                    .putProof(RetrofitService.createMultipartBodyByToken(params, fileMap))
                    .enqueue(new Callback<RespBeanT<PutProofSuccessBean>>() {
                        // The only branch with a typed body; the order number it returns is passed
                        // to the caller as "orderNumber".
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT<PutProofSuccessBean>> call, @NonNull Response<RespBeanT<PutProofSuccessBean>> response) {
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    Intent intent = new Intent();
                                    intent.putExtra("orderNumber", response.body().getData().getCzOrder());
                                    setResult(10101, intent);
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
                        public void onFailure(Call<RespBeanT<PutProofSuccessBean>> call, Throwable t) {
                            dismiss();
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                        }
                    });
        } else if (typeSubmit == 8) {
            show("文件上传中...", false);
            // Same endpoint as type 5, but the server paths come from the "imgFilePath" and
            // "videoFilePath" extras under the same field names.
            Map<String, Object> params = new HashMap<>();
            params.put("token", getIntent().getStringExtra("token"));
            params.put("senderImgPath", getIntent().getStringExtra("imgFilePath"));
            params.put("senderVideoPath", getIntent().getStringExtra("videoFilePath"));
            params.put("imgWidthAndHeights", getHeights(signPlace, 180));
            params.put("sealWidthAndHeights", getHeights(sealPlace, 260));
            fileMap = new HashMap<>();
            fileMap.put("imgFile", new File(pathSign));
            fileMap.put("videoFile", new File(videoPath));
            RetrofitService.getRetrofit()
                    .saveScanSign(RetrofitService.createMultipartBody(params, fileMap))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                            dismiss();
                            if (response.body() != null) {
                                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                    FileUtils.deleteFile(fileMap.get("imgFile"));
                                    FileUtils.deleteFile(fileMap.get("videoFile"));
                                    submitDown(getIntent().getStringExtra("token"));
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
                            ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                        }
                    });
        }
    }

    /**
     * Second step of the scan flows 5 and 8: it reports the token in a plain request body after
     * the files have uploaded. The loading dialog from submit is still open until one of these
     * callbacks dismisses it.
     */
    private void submitDown(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        RetrofitService.getRetrofit()
                .submitDown(RetrofitService.createRequestBody(params))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(@NonNull Call<RespBeanT> call, @NonNull Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Success here closes the screen without setResult.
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
                    public void onFailure(@NonNull Call<RespBeanT> call, @NonNull Throwable t) {
                        ToastUtil.showShort(mContext, t.toString());
                        dismiss();
                    }
                });
    }

    /**
     * Returns a JSON array with one "x,y" string per page. For each page, x is left * 595 /
     * screenWidth and y is (H - (top + signOrSeal - 70)) * 842 / H, where H = screenWidth *
     * adapter.SSh() / adapter.SSX().
     */
    private String getHeights(int[][] place, int signOrSeal) {
        String[] strings = new String[place.length];
        for (int i = 0; i < place.length; i++) {
            // All integer arithmetic, truncated at each division. Example with screenWidth 1080, H
            // 1527, left 300, top 200 and signOrSeal 180: x = 178500 / 1080 = 165; y = (1527 -
            // 310) * 842 / 1527 = 1024714 / 1527 = 671, giving "165,671".
            strings[i] = place[i][0] * 595 / screenWidth
                    + "," + (screenWidth * adapter.SSh() / adapter.SSX()
                    - (place[i][1] + signOrSeal - 70)) * 842 / (screenWidth * adapter.SSh() / adapter.SSX());
        }
        // Pages with no placement still produce an entry from [0, 0], so the array length always
        // equals the page count.
        return JSON.toJSONString(strings);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10101 is the success code used by all three child screens. Other result codes,
        // such as a cancelled screen, are ignored.
        if (requestCode == 1001 && resultCode == 10101) {
            // The signature image path returned by SignSignActivity; setSign on every page and the
            // upload read it from here.
            pathSign = data.getStringExtra("path");
            binding.dragView.setVisibility(View.VISIBLE);
            binding.btnLeft.setText("签名");
            // The seal button is shown only when a seal exists and the flow is not type 4,
            // matching the seal check on the confirm button.
            if (!sealExist || typeSubmit == 4) {
                binding.btnMiddle.setVisibility(View.INVISIBLE);
            } else {
                binding.btnMiddle.setVisibility(View.VISIBLE);
            }
            binding.btnRight.setText("视频验证");
            setSign(pathSign, 0, 0, true, true);
            // Set after the first placement, so later presses of the left and right buttons place
            // the signature and confirm instead of leaving or asking for the password.
            isSignCreate = true;
        } else if (requestCode == 1002 && resultCode == 10101) {
            // The recorded video's path; startLoc follows, and its success callback triggers the
            // upload.
            videoPath = data.getStringExtra("path");
            startLoc(null);
        } else if (requestCode == 1003 && resultCode == 10101) {
            // DyingVideoActivity finished the will flow, so the success result is passed on to
            // this screen's caller.
            Intent intent = new Intent();
            setResult(10101, intent);
            finish();
        }
    }

    /**
     * 设置印章
     *
     * @param path 印章的本地路径
     */
    final void setSeal(String path, int left, int top, boolean canLargen, boolean isRefresh) {
        // Only one seal view per page view. The layout is created before the file is read, so a
        // missing file still leaves it set, and later presses show the toast until the page
        // changes.
        if (null == sealMoveLayout) {
            ImageView ivSignature = new ImageView(mContext);
            sealMoveLayout = new MoveLayout(mContext);
            isSeal = true;
            try {
                // 将签名/印章赋值到ImageView上
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
                ivSignature.setImageBitmap(bitmap);
                // The seal box is 260 by 260 from (left, top); the signature box in setSign is 260
                // wide and 180 high.
                binding.dragView.addDragView(ivSignature, left, top, left + 260, top + 260, true, false, canLargen, sealMoveLayout);
                // Records the position at once so a seal that is never dragged still counts for
                // the page. Redraws after a page change pass false to keep the stored values.
                if (isRefresh) {
                    sealPlace[binding.pdfViewPager.getCurrentItem()][0] = sealMoveLayout.getLeft();
                    sealPlace[binding.pdfViewPager.getCurrentItem()][1] = sealMoveLayout.getTop();
                    sealYes[binding.pdfViewPager.getCurrentItem()] = true;
                }
                // Each drag writes the layout's new left and top into the entry for the page shown
                // now and marks that page as sealed.
                sealMoveLayout.setOnMoveListener(new MoveLayout.MoveListener() {
                    @Override
                    public void move(int left, int top) {
                        sealPlace[binding.pdfViewPager.getCurrentItem()][0] = sealMoveLayout.getLeft();
                        sealPlace[binding.pdfViewPager.getCurrentItem()][1] = sealMoveLayout.getTop();
                        Log.i("setSeal", getHeights(sealPlace, 260));
                        sealYes[binding.pdfViewPager.getCurrentItem()] = true;
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort(mContext, "本页已存在公司签章水印，只需移动到合适的位置即可！");
        }
    }

    /**
     * 设置手写签名
     *
     * @param path 签名本地路径
     */
    private void setSign(String path, int left, int top, boolean canLargen, boolean isRefresh) {
        // Mirrors setSeal for the signature: one view per page view, a 260 by 180 box, and
        // positions kept in signPlace and signYes.
        if (null == signMoveLayout) {
            ImageView ivSignature = new ImageView(mContext);
            signMoveLayout = new MoveLayout(mContext);
            isSeal = false;
            try {
                // 将签名/印章赋值到ImageView上
                Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
                ivSignature.setImageBitmap(bitmap);
                binding.dragView.addDragView(ivSignature, left, top, left + 260, top + 180, true, false, canLargen, signMoveLayout);
                if (isRefresh) {
                    // Reading the layout right after addDragView assumes the drag view has already
                    // positioned it, so a new placement records its top-left.
                    signPlace[binding.pdfViewPager.getCurrentItem()][0] = signMoveLayout.getLeft();
                    signPlace[binding.pdfViewPager.getCurrentItem()][1] = signMoveLayout.getTop();
                    signYes[binding.pdfViewPager.getCurrentItem()] = true;
                }
                // Drags update only the page shown now, so coordinates always belong to the
                // position the pager reports when the drag happens.
                signMoveLayout.setOnMoveListener(new MoveLayout.MoveListener() {
                    @Override
                    public void move(int left, int top) {
                        signPlace[binding.pdfViewPager.getCurrentItem()][0] = signMoveLayout.getLeft();
                        signPlace[binding.pdfViewPager.getCurrentItem()][1] = signMoveLayout.getTop();
                        signYes[binding.pdfViewPager.getCurrentItem()] = true;
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showShort(mContext, "本页已存在手写签名水印，只需移动到合适的位置即可！");
        }
    }

    /**
     * Called after startLoc succeeds, for both the video result and the type 4 confirm. It is the
     * only place submit runs.
     */
    @Override
    protected void locSuccess(String s) {
        submit();
    }

    /**
     * Left empty, so a failed location call sends nothing and the user stays on this screen with
     * the placements kept.
     */
    @Override
    protected void locFail(String s) {

    }
}
