/*
 * Shows the signed-in user's account page: it fetches the user's profile, caches it through
 * SPUtils, and redraws name, ID, balance, space and service-expiry labels from that cache. getData
 * runs on every onResume and on pull-to-refresh, and refreshView reads only SPUtils, never the
 * response. Three clicks (open service, application material, version check) do not call the
 * server directly; they pass a tag to startLoc, and locSuccess sends the same tag to openService,
 * startSignApplication or checkUpdate. Other rows either open another screen, sometimes with a
 * Bundle of options, or show a dialog whose buttons act on SPUtils and the activity.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.PdfBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.VersionBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentMyBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.my.AddSealViewActivity;
import com.daltelix.certify.ui.activity.my.CallUsActivity;
import com.daltelix.certify.ui.activity.my.ChangePswActivity;
import com.daltelix.certify.ui.activity.my.FileLogActivity;
import com.daltelix.certify.ui.activity.my.HelpActivity;
import com.daltelix.certify.ui.activity.my.LogListActivity;
import com.daltelix.certify.ui.activity.my.LookInfoActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameActivity;
import com.daltelix.certify.ui.activity.my.RechargeConsumptionActivity;
import com.daltelix.certify.ui.activity.my.RenewActivity;
import com.daltelix.certify.ui.activity.my.SealViewActivity;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.activity.other.LoginActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.view.AgreementDialog;
import com.daltelix.certify.ui.view.DialogDownLoad;
import com.daltelix.certify.utils.ApkUtils;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.glide.GlideUtils;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.liulishuo.okdownload.DownloadTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseLocFragment, which supplies mContext, show/dismiss, startActivity helpers, startLoc,
 * and the locSuccess/locFail callbacks overridden below.
 */
public class MyFragment extends BaseLocFragment{

    /**
     * Set in attachLayout and used by every other method, so attachLayout must run before
     * initView, initListener or any network callback.
     */
    private FragmentMyBinding binding;
    private DownloadTask task;
    private DialogDownLoad dialogDownLoad;
    /**
     * Kept as a field so the dialog's own click callbacks in Checkegule can dismiss the same
     * instance they were attached to.
     */
    private AgreementDialog agreementDialog;
    @Override
    protected View attachLayout() {
        // Inflates with the inflater service of mContext and no parent, so layout params come from
        // the view itself rather than a container.
        binding = FragmentMyBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The page only supports pull-to-refresh; load-more is turned off because getData always
        // replaces the whole profile.
        binding.srlRefresh.setEnableLoadMore(false);
        binding.tvVersion.setText(ApkUtils.getVersionName(mContext));
        // These three visibility checks read SPUtils once when the view is built; refreshView does
        // not repeat them, so a later change to these stored values shows only after the view is
        // created again.
        if (SPUtils.get("userOpen",false)){
            binding.ivOpenService.setVisibility(View.VISIBLE);
        }
        if (SPUtils.get("realNameStatus",0)==1){
            binding.ivRealName.setVisibility(View.VISIBLE);
        }
        // userType 1 hides the seal row; any other value, including the default 0, shows it. The
        // same test picks company name over user name in refreshView.
        if (SPUtils.get("userType",0)!=1){
            binding.llSeal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so values changed on other screens, such as balance after a
        // payment, appear when the user returns.
        getData();
    }

    /**
     * Posts the token body to getUserInfo. Both callbacks stop the refresh spinner first, so the
     * spinner ends whether the call succeeds, fails or returns no body.
     */
    private void getData(){
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                binding.srlRefresh.finishRefresh();
                if (response.body() != null){
                    // Three outcomes: success caches and redraws, the TimeOut code hands control
                    // to OtherUtils.jumpToLogin with the server's message, and any other code just
                    // shows that message.
                    if (response.body().getCode() == Constant.RespMsg.Success.code){
                        // A page left before the answer came has no activity to load the picture into.
                        if (getActivity() != null && !TextUtils.isEmpty(response.body().getData().getUserInfo().getAvatar())){
                            // The stored avatar value is not used as a URL; it goes through
                            // Base64DESUtils.deciphering and the result becomes the filePath query
                            // parameter of the view endpoint.
                            String url = "https://files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(response.body().getData().getUserInfo().getAvatar());
                            Glide
                                    .with(getActivity())
                                    .load(url)
                                    .apply(GlideUtils.allHead(getActivity()))
                                    .placeholder(R.mipmap.bg_default_head)
                                    .error(R.mipmap.bg_default_head)
                                    .into(binding.ivHead);
                        }
                        // refreshView reads its values from SPUtils rather than from the response,
                        // so the save has to come before it or the labels would show the previous
                        // cache.
                        SPUtils.saveUserBean(response.body().getData());
                        refreshView();
                        // Once an application file is stored, the label text changes and the click
                        // handler on tvApplication takes its view branch instead of the create
                        // branch.
                        if (!StringUtils.isNullOrEmpty(SPUtils.get("userApplication", ""))){
                            binding.tvApplication.setText("查看出证申请材料");
                        }
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        // A TimeOut code is handled as an expired session: the user is sent toward
                        // login with the server's description.
                        OtherUtils.jumpToLogin(mContext,response.body().getDes(),getFragmentManager());
                    }else {
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else {
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                // Network or parsing failures surface the raw Throwable text, unlike the other
                // calls, which show a fixed message.
                binding.srlRefresh.finishRefresh();
                ToastUtil.showShort(mContext,t.toString());
            }
        });
    }


    /**
     * Fills every label from SPUtils; numbers default to 0 and strings to empty when a key was
     * never stored.
     */
    private void refreshView(){
        if (SPUtils.get("userType",0)!=1){
            binding.tvName.setText(SPUtils.get("companyName",""));
        }else {
            binding.tvName.setText(SPUtils.get("userName",""));
        }
        // userId is stored as an int, so Integer.toString is needed before joining it to the label
        // prefix.
        binding.tvId.setText("存信号："+Integer.toString(SPUtils.get("userId",0)));
        binding.tvMoney.setText(SPUtils.get("userCurrency", 0)+" 个");
        binding.tvLeftSpace.setText(SPUtils.get("userLeftSpace",""));
        if (SPUtils.get("userOpen",false)){
            // Keeps only the first ten characters of the stored due time, so the label shows a
            // leading date part rather than the full stored value.
            binding.tvDueTime.setText(SPUtils.get("userDueTime","").substring(0,10));
        }else {
            binding.tvDueTime.setText("未开通服务");
        }
    }

    @Override
    protected void initListener() {
        binding.llSeal.setOnClickListener(view -> {
            // No stored seal means the user chooses how to create one; with a seal stored, the
            // same click previews it instead.
            if (StringUtils.isNullOrEmpty(SPUtils.get("userSeal",""))){

                // clickYes maps to the first button label and opens AddSealViewActivity; clickNo
                // maps to the second and opens SealViewActivity.
                DialogUtils.showTwoButtonList(getFragmentManager(),"请选择印章获取方式！",
                        "上传","合成",true,true,new DialogUtils.DialogButtonClick(){

                            @Override
                            public void clickYes() {
                                startActivity(AddSealViewActivity.class);
                            }

                            @Override
                            public void clickNo() {
                                startActivity(SealViewActivity.class);
                            }
                        });
            }

            else {
                // Builds the preview URL the same way as the avatar: the stored seal value goes
                // through Base64DESUtils.deciphering and becomes the filePath parameter.
                String url = "https://files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(SPUtils.get("userSeal",""));
                DialogUtils.showImageView(mContext,url,true,getFragmentManager());
            }
        });

        binding.tvApplication.setOnClickListener(view -> {
            // With no stored application, this branch starts creating one; with one stored, the
            // else branch shows the existing file.
            if (StringUtils.isNullOrEmpty(SPUtils.get("userApplication", ""))){
                // Users whose userType is not 1 must have a seal before applying; the row is made
                // visible here too so they can reach the seal setup the toast asks for.
                if (SPUtils.get("userType",0)!=1){
                    binding.llSeal.setVisibility(View.VISIBLE);
                    if (StringUtils.isNullOrEmpty(SPUtils.get("userSeal",""))){
                        ToastUtil.showShort(mContext,"请先完成定制专属印章！");
                    }else {
                        // The request is not started directly; locSuccess receives the tag
                        // "application" and only then calls startSignApplication.
                        startLoc("application");
                    }
                }else {
                    startLoc("application");
                }
            }else {
                String path = Base64DESUtils.deciphering(SPUtils.get("userApplication", ""));
                String url = "https://files.example/zsx//view?filePath=" + path;
                Bundle bundle = new Bundle();
                // Takes the text after the last slash as the file name. For "docs/2/report.pdf"
                // lastIndexOf gives 6, so fileName is "report.pdf"; with no slash lastIndexOf
                // returns -1, the start becomes 0 and the whole path is kept.
                String fileName = path.substring(path.lastIndexOf("/")+1,path.length());
                bundle.putString("path",Constant.path+fileName);
                // A local copy at Constant.path plus the file name is reused; only when it is
                // absent is the file downloaded to that same folder before the same choice is
                // made.
                if (FileUtils.isExist(Constant.path+fileName)) {


                    // Any name ending in the letters pdf opens in PdfActivity with the local path
                    // in the bundle; every other type only gets a toast pointing to the phone
                    // folder.
                    if (fileName.endsWith("pdf")){
                        startActivity(PdfActivity.class,bundle);
                    }else {
                        ToastUtil.showShort(mContext,"请到手机/CunXin文件夹或其子文件夹下查看！");
                    }
                } else {

                    // down() runs after the download completes and repeats the local-file branch,
                    // so the bundle path built above refers to the file just saved.
                    DownloadUtils.download(mContext,Constant.path,getFragmentManager(),url,true,new DownloadUtils.DownLoadListener(){
                        @Override
                        public void down() {
                            if (fileName.endsWith("pdf")){
                                startActivity(PdfActivity.class, bundle);
                            }else {
                                ToastUtil.showShort(mContext,"请到手机/CunXin文件夹或其子文件夹下查看！");
                            }
                        }
                    });
                }
            }
        });

        binding.tvLookInfo.setOnClickListener(view -> {
            startActivity(LookInfoActivity.class);
        });

        binding.tvLoginLog.setOnClickListener(view -> {
            startActivity(LogListActivity.class);
        });

        binding.tvProtocol.setOnClickListener(view -> {
            Checkegule();
        });

        binding.tvFileLog.setOnClickListener(view -> {
            startActivity(FileLogActivity.class);
        });

        binding.tvRealName.setOnClickListener(view -> {
            startActivity(RealNameActivity.class);
        });

        binding.tvInvert.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // ptype 3 is the same value the open-service dialog uses for its recharge button, so
            // both routes open PayActivity in the same mode.
            bundle.putInt("ptype",3);
            startActivity(PayActivity.class,bundle);
        });

        binding.tvMoneyLog.setOnClickListener(view -> {
            startActivity(RechargeConsumptionActivity.class);
        });

        binding.tvOpenService.setOnClickListener(view -> {

            // Reads userOpen with a default of true, unlike initView and refreshView, which
            // default it to false.
            if (SPUtils.get("userOpen",true)){
                ToastUtil.showShort(mContext, "您已开通服务！");
            }else {
                // 12000 is the coin cost named in both dialogs. A balance of 11999 gets the
                // two-button dialog (recharge with ptype 3, buy with ptype 2); a balance of 12000
                // or more gets the one-button confirmation.
                if (SPUtils.get("userCurrency",0)<12000){
                    DialogUtils.showTwoButton(getFragmentManager(), "提示", "对不起!您的余额不足，开通服务需要消耗12000存信币或花费120元直接购买服务！",
                            "充值存信币","购买服务",false,true,new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ptype",3);
                                    startActivity(PayActivity.class,bundle);
                                }

                                @Override
                                public void clickNo() {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("ptype",2);
                                    startActivity(PayActivity.class,bundle);
                                }
                            });
                }else {
                    // Confirming does not open the service directly; the tag "open" returns
                    // through locSuccess to openService. Dismissing does nothing.
                    DialogUtils.showOneButton(getFragmentManager(),"提示","开通服务需要消耗12000存信币！","立即开通",false,true,new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            startLoc("open");
                        }

                        @Override
                        public void clickNo() {

                        }
                    });

                }
            }
        });

        binding.tvSpaceService.setOnClickListener(view -> {
            startActivity(RenewActivity.class);
        });

        binding.tvAboutUs.setOnClickListener(view -> {
            startActivity(HelpActivity.class);
        });

        binding.tvCallUs.setOnClickListener(view -> {
            startActivity(CallUsActivity.class);
        });
        binding.tvMoneyDec.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url",Constant.URL_ZIFEI);
            bundle.putString("title","资费说明");
            startActivity(WebViewActivity.class,bundle);
        });

        binding.tvHelp.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url",Constant.URL_HELP);
            bundle.putString("title","使用帮助");
            startActivity(WebViewActivity.class,bundle);
        });

        binding.llVersion.setOnClickListener(view -> {
            startLoc("checkUpdate");
        });

        binding.tvChangePsw.setOnClickListener(view -> {
            startActivity(ChangePswActivity.class);
        });

        binding.tvExit.setOnClickListener(view -> {
            DialogUtils.showTwoButton(getFragmentManager(), "提醒", "真的要切换其他账号登录吗？", "确定", "取消",false,true,new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    // Resets three stored login flags before leaving; other cached user fields are
                    // left in SPUtils as they are.
                    SPUtils.put("userLoginVideo",false);
                    SPUtils.put("loginDay","");
                    SPUtils.put("loginLocFail",false);
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the current task, so Back
                    // from the login screen cannot return to this account.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                @Override
                public void clickNo() {
                }
            });
        });

        binding.tvExitApp.setOnClickListener(view -> {
            DialogUtils.showTwoButton(getFragmentManager(),"退出？", "真的要完全退出存信网吗？", "确定", "取消",false,true,new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    // Finishes only the hosting activity; the process and other tasks are left to
                    // the system.
                    getActivity().finish();
                }

                @Override
                public void clickNo() {

                }
            });

        });

        // Pull-to-refresh uses the same getData path as onResume; getData's callbacks end the
        // spinner.
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            getData();
        });
    }


    /**
     * Sends no token body. A null body or a non-success code other than TimeOut ends silently, so
     * a failed check shows nothing unless the network call itself fails.
     */
    private void checkUpdate(){
        RetrofitService.getRetrofit().update().enqueue(new Callback<RespBeanT<VersionBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VersionBean>> call, Response<RespBeanT<VersionBean>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    // Compares the server's version number with the installed version code. With
                    // server 12 and installed 11 a dialog appears; equal or lower numbers show
                    // nothing.
                    if (response.body().getData().getVersion() > ApkUtils.getVersionCode(mContext)) {
                        // Status 0 gives a dialog with a cancel button; status 1 gives a single
                        // confirm button, leaving no choice inside the dialog. Any other status
                        // shows no dialog.
                        if (response.body().getData().getStatus() == 0) {
                                DialogUtils.showTwoButton(getFragmentManager(),"更新提醒", "发现新版本,建议立即更新使用！", "确定", "取消",false,false,new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        // The link and hash are read from the response held by
                                        // this callback when the button is pressed, not copied out
                                        // beforehand.
                                        ApkUtils.startApk(getFragmentManager(),mContext, response.body().getData().getLink(),response.body().getData().getHash());
                                    }

                                    @Override
                                    public void clickNo() {
                                    }
                                });

                        } else if (response.body().getData().getStatus() == 1) {
                            DialogUtils.showOneButton(getFragmentManager(),"更新提醒", "发现新版本,建议立即更新使用！", "确定",false,false,new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    ApkUtils.startApk(getFragmentManager(),mContext, response.body().getData().getLink(),response.body().getData().getHash());
                                }

                                @Override
                                public void clickNo() {
                                }
                            });

                        }
                    }
                }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                    OtherUtils.jumpToLogin(mContext,response.body().getDes(),getFragmentManager());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VersionBean>> call, Throwable t) {
                // Unlike getData, the failure message is fixed and the Throwable is not shown.
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Fetches the application material's file path, downloads that file to Constant.path, then
     * opens PdfSignActivity1 on the local copy. A loading dialog covers the request and is
     * dismissed first in both callbacks.
     */
    private void startSignApplication(){
        show("加载中...",false);
        RetrofitService.getRetrofit().getPutProofInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<PdfBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<PdfBean>> call, Response<RespBeanT<PdfBean>> response) {
                dismiss();
                if (response.body() != null) {
                    if (Constant.RespMsg.Success.code==response.body().getCode()){
                        Bundle bundle = new Bundle();
                        // Applies the same after-the-last-slash rule as the tvApplication handler
                        // to the value from Base64DESUtils.deciphering, so the saved file and the
                        // filePath in the bundle share one name.
                        String fileName = Base64DESUtils.deciphering(response.body().getData().getFilePath()).substring((Base64DESUtils.deciphering(response.body().getData().getFilePath()).lastIndexOf("/") + 1), (Base64DESUtils.deciphering(response.body().getData().getFilePath()).length()));
                        bundle.putString("filePath", Constant.path + fileName);
                        bundle.putString("title", "出证申请材料预览");
                        // Passes a fixed title and typeSubmit value of 6 to the signing screen
                        // together with the local file path.
                        bundle.putInt("typeSubmit",6);

                        // Uses the download endpoint rather than the view endpoint used for
                        // previews, and passes false where the tvApplication download passes true.
                        DownloadUtils.download(mContext,Constant.path,getFragmentManager(),"https://files.example/zsx//download?filePath="+Base64DESUtils.deciphering(response.body().getData().getFilePath()),false,new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                // Request code 1001 identifies the signing screen's result when it
                                // returns through onActivityResult.
                                startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                            }
                        });
                    }else {
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else {
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<PdfBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后重试");
            }
        });
    }

    /**
     * Shows the agreement dialog and handles its four callbacks: two open WebViewActivity with a
     * fixed URL and title, accept stores userAgress as true and closes the dialog, decline only
     * closes it.
     */
    private void Checkegule(){
        agreementDialog = new AgreementDialog(mContext,"my");
        agreementDialog.show(getFragmentManager(),"");
        agreementDialog.setOnClickAgreement(new AgreementDialog.OnClickAgreement() {
            @Override
            public void clickUse() {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", Constant.URL_USER);
                intent.putExtra("title","存信网用户使用协议");
                startActivity(intent);
            }

            @Override
            public void clickPrivate() {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", Constant.URL_PRIVATE);
                intent.putExtra("title","存信网用户隐私协议");
                startActivity(intent);
            }

            @Override
            public void clickYes() {
                // Only accepting records consent; declining leaves any earlier stored value
                // unchanged.
                SPUtils.put("userAgress",true);
                agreementDialog.dismiss();
            }

            @Override
            public void clickNo() {
                agreementDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Passes every result, including request code 1001 from the signing screen, to the base
        // class unchanged.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void locSuccess(String tag) {
        // Dispatches on the tag handed to startLoc by the click handlers; a tag other than these
        // three is ignored.
        if (tag.equals("open")){
            openService();
        }else if (tag.equals("application")){
            startSignApplication();
        }else if (tag.equals("checkUpdate")){
            checkUpdate();
        }
    }

    @Override
    protected void locFail(String tag) {

    }

    /**
     * Asks the server to open the paid service. Success and other codes both show the server's
     * description; the TimeOut code goes to login instead.
     */
    private void openService(){
        show("正在开通服务中...",false);
        RetrofitService.getRetrofit().openService(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Stores the new state but does not redraw; the due-time label and the
                        // open-service icon change only when refreshView or initView runs again.
                        SPUtils.put("userOpen", true);
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        OtherUtils.jumpToLogin(mContext,response.body().getDes(),getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                }else {
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后重试");
            }
        });
    }



    /**
     * Left empty; this fragment loads in onResume instead.
     */
    @Override
    protected void lazyLoad() {

    }



}
