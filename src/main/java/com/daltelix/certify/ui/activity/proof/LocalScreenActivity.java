/*
 * Runs a screen-recording evidence flow: the user picks a web, app or other target, grants overlay
 * and screen-capture permission, and LocalScreenService records while the activity opens the
 * chosen browser page or app market. Stopping the recording stops the service and calls startLoc
 * with an action string that locSuccess routes back to checkLocalScreen or submitFile.
 * checkLocalScreen hashes each recorded video, checks and zips the screenshots when present, and
 * posts the metadata; the server's localId then lets submitFile upload the videos one per call.
 * fileName and zipPath are set in onActivityResult, filesVideo is filled by getVideoList, so that
 * method must run before submitFile.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalBean;
import com.daltelix.certify.bean.LocalVideoBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScreenBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.LocalScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogCheckPhone;
import com.daltelix.certify.ui.view.DialogPingNet;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.CheckUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.daltelix.certify.utils.ZipUtils;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every evidence step depends on LocalScreenService.isStarted, a static flag read here to decide
 * what each button means while a recording is running.
 */
public class LocalScreenActivity extends BaseLocActivity {
    private ActivityScreenBinding binding;

    /**
     * localId comes from a successful saveLocalScreenTime reply and is sent with every upload;
     * fileName names both the video folder under Constant.videoPath and the screenshot folder
     * under Constant.localScreenlCut.
     */
    private String localId, fileName;
    /**
     * Set only by the three option rows; it selects what the start button does and which branch
     * onActivityResult takes.
     */
    private int type = 1;//1:web 2:app 3:other

    /**
     * Built in onActivityResult as the screenshot folder path plus ".zip"; the file exists only
     * after dealWithHashImgs zips it, and submitFile attaches it only if it exists.
     */
    private String zipPath;

    /**
     * One dialog instance is reused for every upload and is handed to the multipart body builder
     * in submitFile.
     */
    private DialogUpLoad dialogUpLoad;

    private boolean vpn = false, netPro = false,  root = false, adb = false;


    @Override
    protected View attachLayout() {
        // binding is assigned here and every other method reaches the views through it.
        binding = ActivityScreenBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        binding.toolbar.setContent("录屏存证");
        binding.letUrl.setText("目标网址");
        binding.letUrl.setHint("请输入目标网址（必须带有http或者https）");
        // The URL field starts with an empty value, which the start button rejects for the web
        // type.
        binding.letUrl.setEditTextTop();

        // The null check keeps a single upload dialog if initView runs again on the same instance.
        if(dialogUpLoad == null)
            dialogUpLoad = new DialogUpLoad();

    }

    @Override
    protected void initListener() {
        // Each option row sets type, moves the selected icon to itself and shows the URL field
        // only for the web type; during a recording it also relabels the start button with what a
        // tap will now do.
        binding.llWebSelect.setOnClickListener(view -> {
            type = 1;
            binding.ivWeb.setImageResource(R.mipmap.login_selected);
            binding.ivApp.setImageResource(R.mipmap.login_unselect);
            binding.ivOther.setImageResource(R.mipmap.login_unselect);
            binding.letUrl.setVisibility(View.VISIBLE);
            if(LocalScreenService.isStarted)
                binding.startRecord.setText("更换网址");
        });

        // For the app type a tap during a recording opens the market chooser in startApp.
        binding.llAppSelect.setOnClickListener(view -> {
            type = 2;
            binding.ivWeb.setImageResource(R.mipmap.login_unselect);
            binding.ivApp.setImageResource(R.mipmap.login_selected);
            binding.ivOther.setImageResource(R.mipmap.login_unselect);
            binding.letUrl.setVisibility(View.GONE);
            if(LocalScreenService.isStarted)
                binding.startRecord.setText("打开应用市场");
        });

        // For the other type the start button has no branch while recording, so its label only
        // reports that recording is under way.
        binding.llOther.setOnClickListener(view -> {
            type = 3;
            binding.ivWeb.setImageResource(R.mipmap.login_unselect);
            binding.ivApp.setImageResource(R.mipmap.login_unselect);
            binding.ivOther.setImageResource(R.mipmap.login_selected);
            binding.letUrl.setVisibility(View.GONE);
            if(LocalScreenService.isStarted)
                binding.startRecord.setText("正在录制");
        });

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // Closing from the toolbar is refused while recording, so the service is never
                // left running without this page to stop it.
                if(LocalScreenService.isStarted){
                    ToastUtil.showShort(LocalScreenActivity.this,"正在录屏，关闭页面前请先停止录屏！");
                } else {
                    finish();
                }
            }
        });

        binding.startRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开启录屏之前，判断录屏标识
                if(LocalScreenService.isStarted){
                    if(type == 1){
                        //WEB 类型存证
                        if(StringUtils.isNullOrEmpty(binding.letUrl.getContent())){
                            ToastUtil.showShort(mContext, "请输入网址");
                            return;
                        }
                        if(!binding.letUrl.getContent().trim().contains("http://") && !binding.letUrl.getContent().trim().contains("https://")){
                            ToastUtil.showShort(mContext, "网址必须包含http://或者https://");
                            return;
                        }
                        String[] str = binding.letUrl.getContent().trim().split("/");
                        if(str.length < 3){
                            ToastUtil.showShort(mContext, "请输入网址");
                            return;
                        }
                        // Passing null data tells startRecord not to start the service again, so
                        // it only runs the network check and then opens the URL.
                        startRecord(str[2], null, null, 0);
                    } else if(type == 2){
                        startApp();
                    }
                } else {
                    //WEB 类型存证
                    if(type == 1){
                        if(StringUtils.isNullOrEmpty(binding.letUrl.getContent())){
                            ToastUtil.showShort(mContext, "请输入网址");
                            return;
                        }
                        if(!binding.letUrl.getContent().trim().contains("http://") && !binding.letUrl.getContent().trim().contains("https://")){
                            ToastUtil.showShort(mContext, "网址必须包含http://或者https://");
                            return;
                        }
                    }

                    //判断悬浮框权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
                        DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "录屏需要开启悬浮窗权限，请授权！", "去设置", "取消", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getActivity().getPackageName()));
                                startActivityForResult(intent, 2);
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    } else {
                        if (LocalScreenService.isStarted) {
                            ToastUtil.showShort(mContext, "正在录屏，请先停止录屏！");
                        } else {
                            // Starting the capture request; its result arrives in
                            // onActivityResult, which builds the file names and starts the
                            // service.
                            ScreenController.getInstance().init(mActivity);
                        }
                    }
                }
            }
        });

        binding.stopRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping means stopping the service and then running the "checkLocalScreen"
                // action, which locSuccess turns into the hash and save step; with nothing
                // recording the button simply closes the page.
                if(LocalScreenService.isStarted){
                    stopService(new Intent(mContext, LocalScreenService.class));
                    startLoc("checkLocalScreen");
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * The progress dialog cannot be dismissed by the user and stays up until saveLocalScreenTime
     * answers or an error dialog replaces it.
     */
    private void checkLocalScreen(){
        show("提交中...", false);
        // The Handler created here posts to the current thread's looper, so hashing runs on the UI
        // thread 2 seconds after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                // getVideoHash and getVideoList each list the video folder; getVideoList also
                // stores the File array in filesVideo, which submitFile later uploads.
                map.put("hash", getVideoHash());
                map.put("fileName", fileName);
                map.put("files", getVideoList());
                map.put("description", "");

                // The screenshot folder decides whether the request carries zip fields: if it
                // exists, dealWithHashImgs verifies and zips it before saving, otherwise the
                // metadata is saved straight away.
                if(FileUtils.isExist(Constant.localScreenlCut + fileName)){
                    dealWithHashImgs(map, Constant.localScreenlCut + fileName);
                } else {
                    saveLocalScreenTime(map);
                }
            }
        }, 2*1000);

    }


    /**
     * Each LocalVideoBean pairs a file name with the SHA-256 of that file's contents passed
     * through Base64DESUtils.encryption; a missing or empty folder yields an empty list and leaves
     * filesVideo null or empty, so submitFile then does nothing.
     */
    private ArrayList<LocalVideoBean> getVideoList(){
        ArrayList<LocalVideoBean> list = new ArrayList<>();
        //判断是否有录屏文件
        File f = new File(Constant.videoPath + fileName);
        filesVideo = f.listFiles();
        if(filesVideo != null && filesVideo.length != 0){
            for(int i = 0; i < filesVideo.length; i++){
                LocalVideoBean bean = new LocalVideoBean();
                bean.setFileName(filesVideo[i].getName());
                bean.setHash(Base64DESUtils.encryption(Sha256.getSHA256StrJava(filesVideo[i].getPath())));
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Uses the same per-file value as getVideoList but joins all of them into one string with
     * StringUtils.arrayToString; a missing folder gives a zero-length array.
     */
    private String getVideoHash(){
        //判断是否有录屏文件
        File f = new File(Constant.videoPath + fileName);
        File[] files = f.listFiles();
        String[] strs = new String[files == null ? 0 : files.length];
        if(files != null && files.length != 0){
            for(int i = 0; i < files.length; i++){
                strs[i] = Base64DESUtils.encryption(Sha256.getSHA256StrJava(files[i].getPath()));
            }
        }
        return StringUtils.arrayToString(strs, null);
    }

    /**
     * Every screenshot's SHA-256 must appear in LocalScreenService.imgHash; the first one that is
     * missing stops the loop and marks the set as changed.
     */
    private void dealWithHashImgs(HashMap map, String path){
        boolean isNormal = true;
        //判断是否有录屏截图文件
        File f = new File(path);
        File[] files = f.listFiles();
        if(files != null && files.length != 0){
            for(File file : files){
                if(!LocalScreenService.imgHash.contains(Sha256.getSHA256StrJava(file.getPath()))){
                    isNormal = false;
                    break;
                }
            }
            // On success the folder is zipped to zipPath and the request gains the zip name and a
            // hash of the finished zip; a zip error or a hash mismatch shows a dialog whose
            // confirm button reruns this method with the same map and path, and whose cancel
            // button closes the page.
            if(isNormal){
                //生成截图zip包
                FileUtils.createFile(zipPath);
                try{
                    ZipUtils.ZipFolder(path, zipPath);
                    // The server gets the zip name as fileName plus ".zip", the same name that
                    // ends zipPath.
                    map.put("zipFileName", fileName+".zip");
                    map.put("zipFileHash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
                    saveLocalScreenTime(map);
                } catch (Exception e) {
                    dismiss();
                    DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "截图文件压缩失败，请确认是否重新压缩！", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            dealWithHashImgs(map, path);
                        }

                        @Override
                        public void clickNo() {
                            finish();
                        }
                    });
                }

            } else {
                DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "截图hash校验不通过，图片已修改，是否重新校验！", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        dealWithHashImgs(map, path);
                    }

                    @Override
                    public void clickNo() {
                        finish();
                    }
                });
            }
        } else {
            // An empty or missing screenshot folder still saves the record, just without zip
            // fields.
            saveLocalScreenTime(map);
        }
    }

    /**
     * The map is posted with the login token; on a success code the returned localId is kept and
     * the upload prompt follows, a TimeOut code sends the user to login, and any other code or
     * failure only shows a message.
     */
    private void saveLocalScreenTime(HashMap map){
        RetrofitService.getRetrofit().saveLocalScreenTime(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<LocalBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<LocalBean>> call, Response<RespBeanT<LocalBean>> response) {
                // The progress dialog from checkLocalScreen is closed first on every reply and on
                // failure.
                dismiss();
                if(response.body() != null){
                    if(response.body().getCode() == Constant.RespMsg.Success.code) {
                        localId = response.body().getData().getLocalId();
                        choiceFileSubmit();
                    } else if(response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<LocalBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败");
            }
        });
    }


    /**
     * Choosing to upload runs the "submitFile" action, which locSuccess routes to submitFile;
     * choosing later shows where the files stay and closes the page on confirm.
     */
    private void choiceFileSubmit(){
        DialogUtils.showTwoButton(getSupportFragmentManager(), "本地证据文件上传提示", "将录制的证据文件上传到云服务器", "立即上传", "以后再说", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                startLoc("submitFile");
            }

            @Override
            public void clickNo() {
                showSaveLater("本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
            }
        });
    }

    /**
     * filesVideo is filled by getVideoList; numVideo is the index of the next video to upload and
     * starts at 0.
     */
    private File[] filesVideo;
    private int numVideo = 0;
    /**
     * Uploads one video per call and chains the next call from the success reply. With three
     * videos it sends index 0, then 1, then 2; after the third success numVideo reaches 3, equal
     * to the length, and the page closes.
     */
    private void submitFile(){
        //判断是否有录屏文件
        if(filesVideo != null && filesVideo.length != 0){
            dialogUpLoad.show(getSupportFragmentManager(), "");
            HashMap<String, Object> dataMap = new HashMap<>();
            // The multipart fields carry the fixed value 1 under "type", the localId from
            // saveLocalScreenTime and the name of the current video.
            dataMap.put("type", 1);
            dataMap.put("localId", localId);
            dataMap.put("fileName", filesVideo[numVideo].getName());
            Map fileMap = new HashMap<>();
            fileMap.put("videoFile", filesVideo[numVideo]);
            // The zip goes with every upload while it exists; the first successful upload deletes
            // it, so later videos are sent without imgFile.
            if(FileUtils.isExist(zipPath)){
                fileMap.put("imgFile", new File(zipPath));
            }
            RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(dataMap, fileMap, dialogUpLoad)).enqueue(new Callback<RespBeanT<FileBean>>() {
                @Override
                public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                    dialogUpLoad.dismiss();
                    if(response.body() != null){
                        if(response.body().getCode() == Constant.RespMsg.Success.code) {
                            // Local copies are deleted only after the server reports success, so a
                            // failed or rejected upload leaves the files on the device.
                            FileUtils.deleteFile((File) fileMap.get("imgFile"));
                            FileUtils.deleteFile((File) fileMap.get("videoFile"));
                            // The guard keeps numVideo from passing the array length before the
                            // end check.
                            if(numVideo < filesVideo.length) {
                                numVideo++;
                                if(numVideo == filesVideo.length){
                                    finish();
                                } else {
                                    submitFile();
                                }
                            }
                        } else if(response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            // A rejected upload stops the chain and shows the server message
                            // together with where the files were kept; confirming closes the page.
                            showSaveLater(response.body().getDes() + ",本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                        }
                    } else {
                        ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT<FileBean>> call, Throwable t) {
                    dialogUpLoad.dismiss();
                    showSaveLater("网络连接失败,本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                }
            });
        }
    }

    /**
     * Used whenever the files stay on the device: the single button always closes the page.
     */
    private void showSaveLater(String dec){
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", dec, "确定", false, false, new DialogUtils.DialogButtonClick() {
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
     * While recording, back shows a warning instead of closing; otherwise the page finishes before
     * the key goes to the base handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(LocalScreenService.isStarted){
                ToastUtil.showShort(this,"正在录屏，关闭页面前请先停止录屏！");
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Failure callbacks from the network and phone check dialogs use this path; it does nothing
     * unless recording and otherwise matches the stop button, also restoring the start label.
     */
    private void stopRecord() {
        if(LocalScreenService.isStarted){
            binding.startRecord.setText("开始录屏");
            stopService(new Intent(mContext, LocalScreenService.class));
            startLoc("checkLocalScreen");
        }
    }


    /**
     * Only the two action strings passed to startLoc are handled; locFail ignores both, so neither
     * checkLocalScreen nor submitFile runs when that step fails.
     */
    @Override
    protected void locSuccess(String action) {
        if(action.equals("checkLocalScreen")){
            checkLocalScreen();
        } else if(action.equals("submitFile")){
            submitFile();
        }
    }

    @Override
    protected void locFail(String action) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //接收录屏权限申请
        if(requestCode == 101){
            // The base name is the stored userId (0 if absent), a fixed "13" and a timestamp in
            // the WITH_HMS_SCREEN format, for example "42_13_" followed by the time; it is built
            // before resultCode is checked, so a denied request still replaces the previous name.
            fileName = SPUtils.get("userId", 0) + "_" + "13" + "_" + Common.DateFormat.WITH_HMS_SCREEN.format(new Date());
            zipPath = Constant.localScreenlCut + fileName + ".zip";
            // RESULT_OK means the user granted screen capture. Any other code puts
            // ScreenController back to IDLE so a later tap on start can ask again.
            if (resultCode == RESULT_OK) {
                // The web type checks the host here because the earlier checks did not split the
                // URL; a missing host resets ScreenController to IDLE, as a denial does, so start
                // can be tapped again.
                if(type == 1){
                    String[] parts = binding.letUrl.getContent().trim().split("/");
                    if(parts.length < 3){
                        ToastUtil.showShort(mContext, "请输入网址");
                        ScreenController.state = ScreenController.State.IDLE;
                    } else {
                        startRecord(parts[2], null, data, resultCode);
                    }
                } else {
                    // For the app and other types the service starts directly with the capture
                    // result and fileName, and DialogCheckPhone runs next; both onSuccess and
                    // onFailGo continue by type, while onFail stops the recording.
                    Intent intent = new Intent(this, LocalScreenService.class);
                    intent.putExtra("code", resultCode);
                    intent.putExtra("data", data);
                    intent.putExtra("fileName", fileName);
                    // From Android 8.0 (API 26) the service is started as a foreground service;
                    // older versions use startService.
                    if(Build.VERSION.SDK_INT >= 26){
                        startForegroundService(intent);
                    }else{
                        startService(intent);
                    }
                    DialogCheckPhone dialogPingNet = new DialogCheckPhone();
                    dialogPingNet.setCancelable(false);
                    dialogPingNet.showAllowingStateLoss(getSupportFragmentManager(), null);
                    dialogPingNet.setCallBackListener(new DialogCheckPhone.CallBackListener() {
                        @Override
                        public void onSuccess() {
                            if(type == 2){
                                startApp();
                            } else if(type == 3){
                                binding.startRecord.setText("正在录制");
                            }
                        }

                        @Override
                        public void onFail() {
                            stopRecord();
                        }

                        @Override
                        public void onFailGo() {
                            if(type == 2){
                                startApp();
                            } else if(type == 3){
                                binding.startRecord.setText("正在录制");
                            }
                        }
                    });
                }
            } else {
                ToastUtil.showShort(mContext, "录屏存证需要您同意录取您的屏幕信息才可继续使用！");
                ScreenController.state = ScreenController.State.IDLE;
            }
        }
    }

    /**
     * Opens the entered URL with an explicit component: the package from CheckUtils.getWebApp and
     * the launcher activity that getClassName finds in it; the field is then cleared so the next
     * target is typed fresh.
     */
    private void startUrl(){
        if(CheckUtils.getWebApp(mContext) != null){
            binding.startRecord.setText("更换网址");
            Intent intent2 = new Intent();
            intent2.setAction("android.intent.action.VIEW");
            intent2.setData(Uri.parse(binding.letUrl.getContent().trim()));
            intent2.setClassName(CheckUtils.getWebApp(mContext).getPackageStr(), getClassName(CheckUtils.getWebApp(mContext).getPackageStr(), mContext));
            startActivity(intent2);
            binding.letUrl.setContent("");
        } else {
            ToastUtil.showShort(mContext, "请确认系统安装有自带的浏览器！");
        }
    }

    /**
     * Looks up the package, asks the PackageManager for activities in it that match MAIN with the
     * LAUNCHER category, and returns the class name of the first result.
     */
    public static String getClassName(String pkg, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pi.packageName);

        List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
        ResolveInfo ri = apps.iterator().next();
        if (ri != null) {
            return ri.activityInfo.name;
        }
        return "";
    }

    /**
     * Non-null data means a new grant: the service starts with code, data and fileName,
     * DialogPingNet checks the host in "local" mode with headerKey, then DialogCheckPhone runs
     * before the URL opens. Null data means recording is already running, so only the network
     * check runs before opening the URL. A failed check in either path calls stopRecord, which
     * ends the current recording.
     */
    public void startRecord(String startUrl, String headerKey, Intent data, int code) {
        if (data != null){
            Intent intent = new Intent(this, LocalScreenService.class);
            intent.putExtra("code", code);
            intent.putExtra("data", data);
            intent.putExtra("fileName", fileName);
            if(Build.VERSION.SDK_INT >= 26){
                startForegroundService(intent);
            }else{
                startService(intent);
            }
            DialogPingNet dialogPingNet = new DialogPingNet();
            dialogPingNet.setCancelable(false);
            dialogPingNet.setInfo(startUrl, "local", headerKey);
            dialogPingNet.show(getSupportFragmentManager(), null);
            dialogPingNet.setCallBackListener(new DialogPingNet.CallBackListener() {
                @Override
                public void onSuccess() {
                    DialogCheckPhone dialogPingNet = new DialogCheckPhone();
                    dialogPingNet.setCancelable(false);
                    dialogPingNet.showAllowingStateLoss(getSupportFragmentManager(), null);
                    dialogPingNet.setCallBackListener(new DialogCheckPhone.CallBackListener() {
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
        } else {
            DialogPingNet dialogPingNet = new DialogPingNet();
            dialogPingNet.setCancelable(false);
            dialogPingNet.setInfo(startUrl, "local", headerKey);
            dialogPingNet.show(getSupportFragmentManager(), null);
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

    private void startApp(){
        DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择要取证应用的下载方式！", "手机自带应用市场搜索", "选择主流应用市场", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                Uri uri = Uri.parse("market://search?q=请输入应用名称");
                Intent intent= new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                binding.startRecord.setText("打开应用市场");
            }

            @Override
            public void clickNo() {
                startActivity(AppListActivity.class);
            }
        });
    }


}
