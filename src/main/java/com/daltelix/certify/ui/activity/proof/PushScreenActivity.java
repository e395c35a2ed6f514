/*
 * Runs a screen-recording evidence flow in three modes (web page, app, other), streaming the
 * screen through PushScreenService and later uploading its screenshots. A start tap checks the URL
 * in web mode, checks overlay permission, asks for confirmation and runs the inherited location
 * step, whose locSuccess calls startScreen to name the recording, register it with the server and
 * initialize ScreenController. The result for request code 101 starts the service and walks
 * through network and phone-check dialogs before opening the URL or an app market. Stopping checks
 * each screenshot's SHA-256 against the service's imgHash, zips the folder and uploads it in two
 * requests. The static flag PushScreenService.isStarted gates the buttons and the back key.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScreenBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.PushScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogCheckPhone;
import com.daltelix.certify.ui.view.DialogPingNet;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.CheckUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.daltelix.certify.utils.ZipUtils;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 云录屏取证（web端取证）：本页面中同时包含打开应用取证
 */
public class PushScreenActivity extends BaseLocActivity {
    /**
     * RTMP push address handed to the service as "address"; it is set only after the server
     * accepts the recording in startScreen, as the base url plus videoName plus a key query.
     */
    private String uploadUrl;
    /**
     * Base push prefix from Api; startScreen appends videoName to it directly, with no separator
     * added here.
     */
    private String url = Api.URL_RTMP;
    /**
     * Capture size; initData replaces these defaults with the display's pixel width and height
     * before any recording starts.
     */
    private int height=1280;
    private int width=720;
    /**
     * Bitrate bounds passed to the service; initData overwrites these defaults with the dMinBps
     * and dMaxBps extras, which fall back to 0 when absent.
     */
    private int minBps=3200;
    private int maxBps=6400;
    /**
     * Mode set by the three selectors; it decides which branch the start button and
     * onActivityResult take.
     */
    private int type=1;//1-web端取证，2-App取证，3-其他
    /**
     * Recording id of the form userId_3_seconds, built in startScreen; it names the screenshot
     * folder under Constant.pushScreenCut, the zip and the server records, so it stays null until
     * a recording has been set up.
     */
    private String videoName;
    /**
     * Zip target sits beside the screenshot folder rather than inside it, so zipping the folder
     * never includes the archive itself.
     */
    private String zipPath;
    private ActivityScreenBinding binding;

    @Override
    protected View attachLayout() {
        binding = ActivityScreenBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("云录屏取证");
        binding.letUrl.setText("目标网址");
        binding.letUrl.setHint("请输入目标网址（必须带有http或者https）");
        binding.letUrl.setEditTextTop();
    }

    @Override
    protected void initData() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;
        // getExtras() is dereferenced directly, so this page has to be started with an extras
        // bundle; missing keys give 0, not the field defaults.
        minBps = getIntent().getExtras().getInt("dMinBps",0);
        maxBps = getIntent().getExtras().getInt("dMaxBps",0);
    }

    @Override
    protected void initListener() {
        // Each selector sets type, marks its own icon selected and the other two unselected, and
        // shows the URL field only in web mode; while recording it relabels the start button to
        // what a tap will do next in that mode.
        binding.llWebSelect.setOnClickListener((v)->{
            type = 1;
            binding.ivWeb.setImageResource(R.mipmap.login_selected);
            binding.ivApp.setImageResource(R.mipmap.login_unselect);
            binding.ivOther.setImageResource(R.mipmap.login_unselect);
            binding.letUrl.setVisibility(View.VISIBLE);
            if (PushScreenService.isStarted){
                binding.startRecord.setText("更换网址");
            }
        });

        binding.llAppSelect.setOnClickListener((v)->{
            type = 2;
            binding.ivWeb.setImageResource(R.mipmap.login_unselect);
            binding.ivApp.setImageResource(R.mipmap.login_selected);
            binding.ivOther.setImageResource(R.mipmap.login_unselect);
            binding.letUrl.setVisibility(View.GONE);
            if (PushScreenService.isStarted){
                binding.startRecord.setText("打开应用市场");
            }
        });

        binding.llOther.setOnClickListener((v)->{
            type = 3;
            binding.ivWeb.setImageResource(R.mipmap.login_unselect);
            binding.ivApp.setImageResource(R.mipmap.login_unselect);
            binding.ivOther.setImageResource(R.mipmap.login_selected);
            binding.letUrl.setVisibility(View.GONE);
            if (PushScreenService.isStarted){
                binding.startRecord.setText("正在录制");
            }
        });

        // Closing from the toolbar is refused while a recording runs, the same guard onKeyDown
        // applies to the back key.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                if (PushScreenService.isStarted){
                    ToastUtil.showShort(PushScreenActivity.this,"正在录屏，关闭页面前请先停止录屏！");
                }else{
                    finish();
                }
            }
        });

        binding.startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While recording, the start button means change URL in web mode and open the app
                // market in app mode; in mode 3 a tap does nothing.
                if (PushScreenService.isStarted){
                    if (type == 1){
                        if (StringUtils.isNullOrEmpty(binding.letUrl.getContent())){
                            ToastUtil.showShort(mContext,"请输入网址");
                            return;
                        }

                        String newUrl = binding.letUrl.getContent().trim();

                        // The test is a substring match, so the scheme marker may appear anywhere
                        // in the text.
                        if (!newUrl.contains("http://") && !newUrl.contains("https://")){
                            ToastUtil.showShort(mContext,"网址必须包含http://或者https://");
                            return;
                        }

                        String[] s = newUrl.split("/");

                        //弹出对话框
                        startRecord(s[2],videoName,null,0);

                    }else if (type == 2){
                        startApp();
                    }
                }else{
                    // Before recording, web mode needs a valid URL up front, because
                    // onActivityResult later reads the same field to derive the host.
                    if (type == 1){
                        if (StringUtils.isNullOrEmpty(binding.letUrl.getContent())){
                            ToastUtil.showShort(mContext,"请输入网址");
                            return;
                        }

                        String newUrl = binding.letUrl.getContent().trim();

                        if (!newUrl.contains("http://") && !newUrl.contains("https://")){
                            ToastUtil.showShort(mContext,"网址必须包含http://或者https://");
                            return;
                        }
                    }

                    //校验是否开启悬浮窗权限
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getActivity())){
                        // From API 23 the overlay permission has to be granted; the dialog sends
                        // the user to the system settings page for this package, and start is
                        // tapped again after returning.
                        DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "录屏需要开启悬浮窗权限，请授权！", "去设置", "取消", false,false,new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                                startActivityForResult(intent,2);
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }else{//有了悬浮窗权限
                        if (PushScreenService.isStarted){
                            ToastUtil.showShort(PushScreenActivity.this,"正在录屏，请先停止录屏！");
                        }else{
                            initRtmpAddressDialog();
                        }
                    }
                }
            }
        });

        binding.stopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecord();
            }
        });
    }

    /**
     * 停止录屏
     */
    private void stopRecord(){
        // Does nothing when no recording is running; the start button label is reset before the
        // service is stopped.
        if (PushScreenService.isStarted){
            binding.startRecord.setText("开始录屏");
            stopService(new Intent(mContext, PushScreenService.class));

            // A screenshot folder named after videoName leads to the hash check and upload;
            // without one the page only shows the processing message and closes.
            if (FileUtils.isExist(Constant.pushScreenCut + File.separator +videoName)){
                checkHashImage(Constant.pushScreenCut + File.separator +videoName);
            }else{
                dataDuleWith();
            }
        }
    }

    /**
     * 显示处理中，延时后关闭页面
     */
    private void dataDuleWith(){
        // Non-cancelable progress for 5000 ms, then the page closes; nothing is awaited during the
        // delay.
        show("数据处理中...",false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                finish();
            }
        },5000);
    }

    /**
     * 校验截图hash是否一致
     * @param path
     */
    private void checkHashImage(String path){
        File dir = new File(path);
        File[] files = dir.listFiles();

        // An empty or unreadable folder returns here, leaving the page open with nothing uploaded.
        if (files == null || files.length == 0){
            return;
        }

        boolean isSame = true;

        // Every file's SHA-256 must appear in PushScreenService.imgHash; the first missing one
        // marks the set as altered and ends the scan.
        for (File file:files) {
            String localHash = Sha256.getSHA256StrJava(file.getPath());

            if (!PushScreenService.imgHash.contains(localHash)){
                isSame = false;
                break;
            }
        }

        show("上传截屏中...",false);

        if (isSame){ //相同
            // zipPath is created first and ZipFolder then writes the folder into it; an exception
            // from zipping, hashing or encryption lands in the catch and offers a retry.
            FileUtils.createFile(zipPath);
            //进行打包上传操作
            try {
                ZipUtils.ZipFolder(path,zipPath);

                HashMap<String,String> map = new HashMap<>();
                map.put("videoName",videoName + ".zip");
                // The zip's SHA-256 is sent encrypted by Base64DESUtils; submitFile computes and
                // sends the same value again in its first request.
                map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));

                Map<String, File> fileMap = new HashMap<>();
                fileMap.put("zipFile", new File(zipPath));

                submitFile(map,fileMap);
            } catch (Exception e) {
                dismiss();
                showFailDialog("截图文件压缩失败，请确认是否重新压缩！" , path);
            }
        }else{//与之前的不相同
            // A mismatch offers a re-check instead of an upload; the folder is not zipped in this
            // case.
            showFailDialog("截图hash校验不通过，图片已修改，是否重新校验！" , path);
        }
    }

    /**
     * 展示失败窗口
     * @param content
     */
    private void showFailDialog(String content , final String path){
        // Confirm re-runs checkHashImage on the same folder, so the loop can repeat until the
        // hashes match or zipping succeeds; cancel closes the page and leaves the files on disk.
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", content, "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                checkHashImage(path);
            }

            @Override
            public void clickNo() {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles request code 101; any result other than RESULT_OK resets ScreenController.state
        // to IDLE and stops here.
        if(requestCode == 101){
            if (resultCode != RESULT_OK){
                ToastUtil.showShort(mContext,"云录屏取证需要您同意录取您的屏幕信息才可继续使用！");
                ScreenController.state = ScreenController.State.IDLE;
                return;
            }

            if (type == 1){//web取证使用
                String newUrl = binding.letUrl.getContent().trim();
                String[] s = newUrl.split("/");

                startRecord(s[2],videoName,data,resultCode);
            }else{
                // App and other modes start the service here with the same extras startRecord
                // uses, then skip the network dialog and go straight to the phone check.
                Intent intent = new Intent(mContext, PushScreenService.class);
                intent.putExtra("code", resultCode);
                intent.putExtra("data", data);
                intent.putExtra("address", uploadUrl);
                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("minBps", minBps);
                intent.putExtra("maxBps", maxBps);
                intent.putExtra("videoName", videoName);//视频id，用于对应视频文件
                // From API 26 the service is started as a foreground service; below that
                // startService is used.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                DialogCheckPhone dialogCheckPhone = new DialogCheckPhone();
                dialogCheckPhone.setCancelable(false);
                dialogCheckPhone.showAllowingStateLoss(getSupportFragmentManager(),null);
                // Both onSuccess and onFailGo continue: app mode opens the market chooser, other
                // mode only relabels the button; onFail calls stopRecord, which also uploads
                // screenshots if a folder exists.
                dialogCheckPhone.setCallBackListener(new DialogCheckPhone.CallBackListener() {
                    @Override
                    public void onSuccess() {
                        if (type == 2){
                            startApp();
                        }else if (type == 3){
                            binding.startRecord.setText("正在录制");
                        }
                    }

                    @Override
                    public void onFail() {
                        stopRecord();
                    }

                    @Override
                    public void onFailGo() {
                        if (type == 2){
                            startApp();
                        }else if (type == 3){
                            binding.startRecord.setText("正在录制");
                        }
                    }
                });
            }
        }
    }

    /**
     * 打开应用市场
     */
    private void startApp(){
        // The first button opens the device's own market through a market: search URI; the second
        // opens AppListActivity.
        DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择要取证应用的下载方式！", "手机自带应用市场搜索", "选择主流应用市场", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // The search term is a fixed prompt string, so the market opens with that text as
                // the query.
                Uri uri = Uri.parse("market://search?q=请输入应用名称");
                Intent intentmarket = new Intent(Intent.ACTION_VIEW, uri);
                intentmarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentmarket);
                binding.startRecord.setText("打开应用市场");
            }

            @Override
            public void clickNo() {
                startActivity(AppListActivity.class);
            }
        });
    }

    /**
     * Confirmation before recording; confirm runs the inherited startLoc, whose success callback
     * locSuccess leads to startScreen, while cancel does nothing.
     */
    private void initRtmpAddressDialog(){
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "是否已经准备开始录屏取证？", "确定", "取消", false,false,new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                startLoc(null);
            }

            @Override
            public void clickNo() {

            }
        });
    }

    /**
     * With result data (first start in web mode) this starts PushScreenService, then runs the
     * network dialog and the phone check before opening the URL; with null data (changing URL
     * while recording) only the network dialog runs before startUrl. Either dialog's onFail calls
     * stopRecord.
     */
    public void startRecord(String address,String videoName,Intent data,int code) {
        if (data != null){
            Intent intent = new Intent(mContext, PushScreenService.class);
            intent.putExtra("code", code);
            intent.putExtra("data", data);
            intent.putExtra("address", uploadUrl);
            intent.putExtra("width", width);
            intent.putExtra("height", height);
            intent.putExtra("minBps", minBps);
            intent.putExtra("maxBps", maxBps);
            intent.putExtra("videoName", videoName);//视频id，用于对应视频文件
            if (Build.VERSION.SDK_INT >= 26) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
            DialogPingNet dialogPingNet = new DialogPingNet();
            dialogPingNet.setCancelable(false);
            dialogPingNet.setInfo(address,"push",videoName);
            dialogPingNet.show(getSupportFragmentManager(),null);
            dialogPingNet.setCallBackListener(new DialogPingNet.CallBackListener() {
                @Override
                public void onSuccess() {
                    DialogCheckPhone dialogCheckPhone = new DialogCheckPhone();
                    dialogCheckPhone.setCancelable(false);
                    dialogCheckPhone.showAllowingStateLoss(getSupportFragmentManager(),null);
                    dialogCheckPhone.setCallBackListener(new DialogCheckPhone.CallBackListener() {
                        @Override
                        public void onSuccess() {
                            startUrl();
                        }

                        @Override
                        public void onFail() {
                            stopRecord();
                        }

                        @Override
                        public void onFailGo() {
                            startUrl();
                        }
                    });
                }

                @Override
                public void onFail() {
                    stopRecord();
                }
            });
        }else{
            DialogPingNet dialogPingNet = new DialogPingNet();
            dialogPingNet.setCancelable(false);
            dialogPingNet.setInfo(address,"push",videoName);
            dialogPingNet.show(getSupportFragmentManager(),null);
            dialogPingNet.setCallBackListener(new DialogPingNet.CallBackListener() {
                @Override
                public void onSuccess() {
                    startUrl();
                }

                @Override
                public void onFail() {
                    stopRecord();
                }
            });
        }
    }

    /**
     * 跳转网址
     */
    private void startUrl(){
        // Opens the typed URL in the browser package from CheckUtils.getWebApp by naming that
        // package's launcher activity, so the intent goes to that component directly; the field is
        // cleared afterwards, so the next change needs a new URL.
        if (CheckUtils.getWebApp(mContext) != null){
            binding.startRecord.setText("更换网址");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = binding.letUrl.getContent().trim();
            intent.setData(Uri.parse(url));
            intent.setClassName(CheckUtils.getWebApp(mContext).getPackageStr(), getClassName(CheckUtils.getWebApp(mContext).getPackageStr(),mContext));
            startActivity(intent);
            binding.letUrl.setContent("");
        }else{
            ToastUtil.showShort(mContext,"请确认系统安装有自带的浏览器！");
        }
    }

    /**
     * 获取应用启动页的类名
     * @param pkgName
     * @param context
     * @return
     */
    public static String getClassName(String pkgName,Context context) {
        // Finds a package's launcher activity by querying ACTION_MAIN with CATEGORY_LAUNCHER
        // limited to that package and returning the first match's class name; packInfopkgInfo is
        // used after the lookup, so the package has to be installed.
        PackageInfo packInfopkgInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            packInfopkgInfo = pm.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packInfopkgInfo.packageName);

        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent,0);

        ResolveInfo ri = resolveinfoList.iterator().next();
        if (ri != null ) {
            return ri.activityInfo.name;
        }
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while recording, returning false after the toast; otherwise the page
        // finishes and the event still goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PushScreenService.isStarted){
                ToastUtil.showShort(PushScreenActivity.this,"正在录屏，关闭页面前请先停止录屏！");
                return false;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 上传截图压缩包
     * @param map
     * @param fileMap
     */
    private void submitFile(HashMap map , Map<String, File> fileMap){
        // Two-step upload: savePushFileName first registers the zip name and encrypted hash, and
        // only a Success code from it triggers the multipart savePushFile with the caller's map
        // and zipFile; a TimeOut code goes to login and other codes show the server's message.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("zipName",videoName + ".zip");
        hashMap.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));

        //判断是否能够保存成功
        RetrofitService.getRetrofit().savePushFileName(RetrofitService.createBodyByToken(hashMap)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();

                if (response.body() != null){
                    if (response.body().getCode() == Constant.RespMsg.Success.code){//发送成功
                        RetrofitService.getRetrofit().savePushFile(RetrofitService.createMultipartBodyByToken(map,fileMap)).enqueue(new Callback<RespBeanT>() {
                            @Override
                            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                                dismiss();

                                // On the second call, success deletes the local zip and closes
                                // after the processing delay, and TimeOut goes to login; a null
                                // body, another code or a network failure keeps the zip on the
                                // device and shows the save-later dialog, whose button closes the
                                // page.
                                if (response.body() == null){
                                    showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，可稍后保存！");
                                }else if (response.body().getCode() == Constant.RespMsg.Success.code){//发送成功
                                    //删除zip包
                                    FileUtils.deleteFile(new File(zipPath));
                                    dataDuleWith();
                                }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                                    OtherUtils.jumpToLogin(mContext, response.body().getDes() , getSupportFragmentManager());
                                }else{
                                    showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，可稍后保存！");
                                }
                            }

                            @Override
                            public void onFailure(Call<RespBeanT> call, Throwable t) {
                                dismiss();
                                showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，可稍后保存！");
                            }
                        });
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        OtherUtils.jumpToLogin(mContext, response.body().getDes() , getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else{
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * 弹出窗口
     * @param content
     */
    private void showSaveLater(String content){
        //存留本地
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", content, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    /**
     * Success of the inherited location step starts recording setup; the address argument is not
     * used, and locFail leaves the page waiting.
     */
    @Override
    protected void locSuccess(String address) {
        startScreen();
    }

    @Override
    protected void locFail(String why) {

    }

    /**
     * 开始录屏
     */
    private void startScreen(){
        // The name is userId, "_3_", then whole seconds since the epoch; e.g. userId 7 at 1000999
        // ms gives "7_3_1000".
        videoName = String.valueOf(SPUtils.get("userId",0)) + "_3_" + System.currentTimeMillis()/1000;
        zipPath = Constant.pushScreenCut + File.separator + videoName + ".zip";

        // Registers the recording name with videoInfo "screen" before any capture begins.
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("videoName",""+videoName);
        hashMap.put("videoInfo","screen");

        //提交录屏信息
        RetrofitService.getRetrofit().submitPhoneInfo(RetrofitService.createBodyByToken(hashMap)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null){
                    if (response.body().getCode() == Constant.RespMsg.Success.code){//发送成功
                        // The push address is built only after the server accepts the name, from
                        // the base url, videoName and a key query.
                        uploadUrl = url + videoName + "?key=STREAM_KEY_PLACEHOLDER";
                        if (TextUtils.isEmpty(uploadUrl)) {
                            Toast.makeText(mActivity, "地址错误!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached only on a Success response; TimeOut goes to login and other
                        // codes show the server's message.
                        ScreenController.getInstance().init(mActivity);
                    }else if (response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        OtherUtils.jumpToLogin(mContext, response.body().getDes() , getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else{
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试");
            }
        });
    }
}
