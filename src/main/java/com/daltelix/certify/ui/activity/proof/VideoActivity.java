/*
 * Records camera video to a local file, with a text panel of coordinates and time burned in as a
 * watermark; for type 6 it also runs a screen-capture service and afterwards registers and uploads
 * the evidence. Each step is requested through startLoc with a tag and continues in locSuccess
 * under the same tag: "initView" sets up the camera and fetches server time, "start" or
 * "localVideoStart" begins recording, "localVideo" submits it, and "uploadFile" sends the files.
 * One Timer is shared: statDate ticks the displayed server time until recording starts, then
 * statTime ticks the elapsed-seconds counter. Both post to the main-thread handler, which updates
 * the views. When recording stops, non-6 types return a result to the caller and finish. Type 6
 * goes on through hash checking, zipping, a server record and an optional upload.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalBean;
import com.daltelix.certify.bean.LocalVideoBean;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityVideoBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.CutScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.Sha256;
import com.daltelix.certify.utils.ZipUtils;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.controller.screen.ScreenController;
import com.garbeto.sopcastsdk.entity.Watermark;
import com.garbeto.sopcastsdk.stream.packer.flv.FlvPacker;
import com.garbeto.sopcastsdk.stream.sender.local.LocalSender;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoActivity extends BaseLocActivity {

    private ActivityVideoBinding binding;

    /**
     * Shared by statDate and statTime; created once and reused, so the date ticker and the record
     * counter run on the same background thread.
     */
    private Timer timer;
    /**
     * Holds only the most recently scheduled task; the record button cancels the date ticker
     * through it before statTime replaces it.
     */
    private TimerTask timerTask;
    /**
     * Server time string from getDate, advanced by OtherUtils.timePastTenSecond on each DATE_TIME
     * tick; returned to the caller on stop for types other than 6 and 11.
     */
    private String timeStr;
    /**
     * Video output file from the intent; its name without the last four characters also names the
     * screenshot folder and the zip.
     */
    private String path = "";
    private DecimalFormat decimalFormat;
    private boolean isRecording;
    /**
     * Mode from the intent: 6 adds screen capture and the submit/upload chain, 8, 10 and 11 change
     * the panel text, and 11 returns the elapsed seconds instead of a time string.
     */
    private int type = 0;
    private String info;
    private String headerText;
    /**
     * PNG snapshot of the info panel used as the watermark; named from the time the activity
     * object was created and deleted when recording stops.
     */
    private String imgPath = Constant.path + Common.DateFormat.WITH_HMS_SCREEN.format(new Date()) + ".png";

    private String zipPath;
    /**
     * Server id returned by saveLocalVideoTime; uploadFile sends it so the upload is tied to that
     * record.
     */
    private String localId;

    private String markPath;
    private DialogUpLoad dialogUpLoad;

    private final int MSG_TIME = 122301;
    private final int DATE_TIME = 122302;
    /**
     * Screen-capture permission result saved in onActivityResult and handed to CutScreenService as
     * "code" and "data".
     */
    private int resultCode;
    private Intent data;

    /**
     * Created on the main thread, so the Timer thread can post MSG_TIME and DATE_TIME here and the
     * views are only touched on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TIME:
                    freshTime();
                    break;
                case DATE_TIME:
                    //每秒更新当前时间
                    timeStr = OtherUtils.timePastTenSecond(timeStr);
                    initViewInfo(Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(timeStr)));
                    break;
            }
        }
    };

    @Override
    protected View attachLayout() {
        binding = ActivityVideoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        path = getIntent().getStringExtra("path");
        // Example: path "/x/v/clip.flv" gives name "clip" (from after the last slash up to length
        // minus 4), so zipPath is Constant.localVideolCut + "clip.zip"; a null path throws here.
        zipPath = Constant.localVideolCut + path.substring(path.lastIndexOf("/") + 1, path.length() - 4) + ".zip";
        markPath = getIntent().getStringExtra("markPath");
        if (dialogUpLoad == null)
            dialogUpLoad = new DialogUpLoad();
        // Camera setup and the time fetch wait until locSuccess("initView"); if locFail gets that
        // tag the activity closes.
        startLoc("initView");
    }

    @Override
    protected void initData() {

    }

    /**
     * Fetches the current server time; only on a success code does it set timeStr, start the
     * one-second date ticker and draw the panel, while any other outcome just shows a toast.
     */
    private void getDate() {
        RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        timeStr = response.body().getData().getNowDate();
                        // Starts ticking before the first draw, so the panel keeps advancing from
                        // the server time instead of using the device clock.
                        statDate();
                        initViewInfo(Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(timeStr)));
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void initListener() {
        // Toggles recording; the stop branch reads isRecording before clearing it, and the start
        // branch defers the actual start to locSuccess or to onActivityResult.
        binding.btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    binding.btnRecord.setBackgroundResource(R.mipmap.ic_record_start);
                    // Stops the live view first, then removes the watermark PNG and clears
                    // isRecording, which makes the counter task stop posting MSG_TIME.
                    binding.liveView.stop();
                    FileUtils.deleteFile(imgPath);
                    isRecording = false;
                    // Type 6 stops screen capture and its service, then the "localVideo" tag leads
                    // to submitLocalVideo.
                    if (type == 6) {
                        ScreenController.getInstance().stopImageReader();
                        stopService(new Intent(mContext, CutScreenService.class));
                        startLoc("localVideo");
                    } else if (type == 11) {
                        Intent intent = new Intent();
                        intent.putExtra("time", time);
                        setResult(10101, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("time", timeStr);
                        setResult(10101, intent);
                        finish();
                    }
                } else {
                    // Stops the date ticker so the panel time freezes at the recording start; it
                    // is snapshotted into the watermark once, in locSuccess.
                    if (timerTask != null)
                        timerTask.cancel();
                    if (type == 6) {
                        // Overlay permission is checked at runtime only from API 23; when it is
                        // missing the dialog opens the overlay settings with request 2, which
                        // onActivityResult does not handle, so the user presses record again
                        // afterwards.
                        if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(getActivity())) {
                            ScreenController.getInstance().init(mActivity);
                        } else {
                            DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "截屏需要开启悬浮窗权限，请授权！",
                                    "去设置", "取消", false, false, new DialogUtils.DialogButtonClick() {
                                        @Override
                                        public void clickYes() {
                                            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getActivity().getPackageName())), 2);
                                        }

                                        @Override
                                        public void clickNo() {

                                        }
                                    });

                        }
                    } else {
                        // Non-6 types start after locSuccess("start"); type 6 starts from
                        // onActivityResult with request 101.
                        startLoc("start");
                    }
                }
            }
        });


        binding.btnChange.setOnClickListener(v -> binding.liveView.switchCamera());

        // The toolbar back button is refused while recording, the same rule onKeyDown applies to
        // the hardware back key.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                if (isRecording) {
                    ToastUtil.showShort(mContext, "正在摄像，关闭页面前请先停止摄像！");
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Shows a progress dialog, then builds the submit map two seconds later on the main thread. If
     * the screenshot folder exists, it goes through the hash check and zip; otherwise it submits
     * the video fields alone.
     */
    private void submitLocalVideo() {
        show("提交中...", false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> map = new HashMap<>();
                // The hash is the SHA-256 result for path from Sha256.getSHA256StrJava, then
                // encrypted with Base64DESUtils; getVideoList sends the same value for the single
                // file.
                map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(path)));
                // Unlike zipPath, the file name here keeps its extension.
                map.put("fileName", path.substring(path.lastIndexOf("/") + 1, path.length()));
                map.put("files", getVideoList());
                map.put("description", "");
                if (FileUtils.isExist(Constant.localVideolCut + path.substring(path.lastIndexOf("/") + 1, path.length() - 4))) {
                    dealWithHashImgs(map, Constant.localVideolCut + path.substring(path.lastIndexOf("/") + 1, path.length() - 4));
                } else {
                    saveLocalVideoTime(map);
                }
            }
        }, 2000);
    }

    /**
     * Builds a one-element list describing the recorded video, with its name and encrypted hash.
     */
    private ArrayList<LocalVideoBean> getVideoList() {
        ArrayList<LocalVideoBean> videoBeans = new ArrayList<>();
        LocalVideoBean videoBean = new LocalVideoBean();
        videoBean.setFileName(new File(path).getName());
        videoBean.setHash(Base64DESUtils.encryption(Sha256.getSHA256StrJava(new File(path).getPath())));
        videoBeans.add(videoBean);
        return videoBeans;
    }

    /**
     * Zips the screenshot folder only if every file's SHA-256 appears in CutScreenService.imgHash.
     * A missing or empty folder submits without zip fields. On a mismatch, or when zipping throws,
     * a dialog lets the user rerun this whole check with the same map or close the page.
     */
    private void dealWithHashImgs(HashMap hashMap, String imgsPath) {
        boolean isPass = true;
        File[] files = new File(imgsPath).listFiles();
        if (files == null || files.length == 0) {
            saveLocalVideoTime(hashMap);
            return;
        }
        for (File file : files) {
            // Stops at the first file whose hash is not in the recorded set; one mismatch is
            // enough to fail.
            if (!CutScreenService.imgHash.contains(Sha256.getSHA256StrJava(file.getPath()))) {
                isPass = false;
                break;
            }
        }
        if (isPass) {
            // Adds zipFileName and zipFileHash only after ZipFolder returns without throwing, so a
            // failed zip never reaches the server map.
            FileUtils.createFile(zipPath);
            try {
                ZipUtils.ZipFolder(imgsPath, zipPath);
                hashMap.put("zipFileName", zipPath.substring(zipPath.lastIndexOf("/") + 1, zipPath.length()));
                hashMap.put("zipFileHash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
                saveLocalVideoTime(hashMap);
            } catch (Exception e) {
                dismiss();
                DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", "截图文件压缩失败，请确认是否重新压缩！", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        dealWithHashImgs(hashMap, imgsPath);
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
                    dealWithHashImgs(hashMap, imgsPath);
                }

                @Override
                public void clickNo() {
                    finish();
                }
            });
        }
    }

    /**
     * Asks whether to upload now. Yes goes through startLoc("uploadFile") to uploadFile. Later
     * shows a notice whose confirm closes the page and leaves the files on the device.
     */
    private void saveFileOrNot() {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "本地证据文件上传提示", "将录制的证据文件上传到云服务？", "立即上传", "以后再说", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                startLoc("uploadFile");
            }

            @Override
            public void clickNo() {
                showSaveLater("本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
            }
        });
    }


    /**
     * Registers the recording with the server. Success stores localId and asks about uploading,
     * the TimeOut code sends the user to login, and other codes only toast. A network failure
     * closes the page.
     */
    private void saveLocalVideoTime(HashMap map) {
        RetrofitService.getRetrofit().saveLocalVideoTime(RetrofitService.createBodyByToken(map))
                .enqueue(new Callback<RespBeanT<LocalBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<LocalBean>> call, Response<RespBeanT<LocalBean>> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                localId = response.body().getData().getLocalId();
                                saveFileOrNot();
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
                    public void onFailure(Call<RespBeanT<LocalBean>> call, Throwable t) {
                        dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败");
                        finish();
                    }
                });
    }

    /**
     * Uploads the video, plus the screenshot zip if it exists on disk, as a multipart body built
     * with dialogUpLoad. Both local files are deleted only after a success code. Server errors and
     * network failures fall back to showSaveLater, which keeps the files.
     */
    private void uploadFile() {
        dialogUpLoad.show(getSupportFragmentManager(), "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("localId", localId);
        map.put("fileName", new File(path).getName());
        Map fileMap = new HashMap<>();
        fileMap.put("videoFile", new File(path));
        // The zip is optional because dealWithHashImgs creates it only when a screenshot folder
        // exists and passes the check.
        if (FileUtils.isExist(zipPath))
            fileMap.put("imgFile", new File(zipPath));
        RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(map, fileMap, dialogUpLoad))
                .enqueue(new Callback<RespBeanT<FileBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                        dialogUpLoad.dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                FileUtils.deleteFile((File) fileMap.get("imgFile"));
                                FileUtils.deleteFile((File) fileMap.get("videoFile"));
                                finish();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                showSaveLater(response.body().getDes() + "," + "本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT<FileBean>> call, Throwable t) {
                        dismiss();
                        showSaveLater("网络连接失败" + "," + "本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                    }
                });
    }

    /**
     * Configures the live view before any recording: 720x1280 video with a 1300–2600 bitrate
     * range, an FLV packer at 44100 Hz 16-bit audio and 720x1280 video, and a LocalSender writing
     * to path.
     */
    private void initLiveView() {
        SopCastLog.isOpen(true);
        binding.liveView.init();
        binding.liveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
                Toast.makeText(VideoActivity.this, "摄像头开启成功", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onOpenFail(int error) {
                Toast.makeText(VideoActivity.this, "摄像头开启失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCameraChange() {
                Toast.makeText(VideoActivity.this, "摄像头切换", Toast.LENGTH_LONG).show();
            }
        });

        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                .setSize(720, 1280)
                .setBps(1300, 2600)
                .build();
        binding.liveView.setVideoConfiguration(videoConfiguration);
        FlvPacker packer = new FlvPacker();
        packer.initAudioParams(44100, 16, false);
        packer.initVideoParams(720, 1280, 20);
        binding.liveView.setPacker(packer);
        binding.liveView.setSender(new LocalSender(path));
        mGestureDetector = new GestureDetector(this, new GestureListener());
        // Returning false passes every touch on to the live view after the gesture detector has
        // seen it, so the detector only observes.
        binding.liveView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mGestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });
    }

    /**
     * Dispatches on the tag given to startLoc; tags that do not match do nothing.
     */
    @Override
    protected void locSuccess(String locTag) {
        if (locTag.equals("initView")) {
            initLiveView();
            getDate();
        } else if (locTag.equals("localVideo")) {
            submitLocalVideo();
        } else if (locTag.equals("start")) {
            // Redraws the panel with the frozen start time and snapshots it to the PNG before
            // hiding part of it. The hiding order matters, because the snapshot reads llInfo as
            // currently drawn.
            initViewInfo(Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(timeStr)));
            getWaterMark();
            // Types 10 and 11 hide the whole llInfo panel and other types hide only tvInfo, once
            // the PNG has been written.
            if (type == 10 || type == 11) {
                binding.llInfo.setVisibility(View.GONE);
            } else {
                binding.tvInfo.setVisibility(View.GONE);
            }
            // Recording starts only if the PNG exists; if getWaterMark failed to write it, the
            // button stays in the start state and a toast explains.
            if (setWaterMark()) {
                binding.btnRecord.setBackgroundResource(R.mipmap.ic_record_stop);
                binding.liveView.start();
                statTime();
                isRecording = true;
                ToastUtil.showShort(this, "开始录制");
            } else {
                ToastUtil.showShort(this, "水印设置暂未完成，请稍后再试");
            }
        } else if (locTag.equals("localVideoStart")) {
            initViewInfo(Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(timeStr)));
            binding.llInfo.setVisibility(View.GONE);
            getWaterMark();
            if (setWaterMark()) {
                binding.btnRecord.setBackgroundResource(R.mipmap.ic_record_stop);
                binding.liveView.start();
                statTime();
                isRecording = true;
                ToastUtil.showShort(this, "开始录制");
            } else {
                ToastUtil.showShort(this, "水印设置暂未完成，请稍后再试");
            }
            Intent service = new Intent(this, CutScreenService.class);
            service.putExtra("code", resultCode);
            service.putExtra("data", data);
            service.putExtra("videoName", Constant.localVideolCut + File.separator + path.substring(path.lastIndexOf("/") + 1, path.length() - 4));
            // From Android O the service is started with startForegroundService; older versions
            // use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        } else if (locTag.equals("uploadFile")) {
            uploadFile();
        }
    }

    /**
     * Only an "initView" failure closes the page; failures for the other tags leave the screen as
     * it is.
     */
    @Override
    protected void locFail(String locTag) {
        if (locTag.equals("initView")) {
            finish();
        }
    }

    /**
     * Pauses the camera preview whenever the page is no longer visible; onStart resumes it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        binding.liveView.pause();

    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.liveView.resume();
    }

    /**
     * Stops and releases the live view and cancels the latest timer task; type 6 also stops image
     * capture and the capture service, as the stop button does.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.liveView.stop();
        binding.liveView.release();
        if (timerTask != null)
            timerTask.cancel();
        if (type == 6) {
            ScreenController.getInstance().stopImageReader();
            stopService(new Intent(mContext, CutScreenService.class));
        }
    }

    /**
     * Builds the panel text for the mode. Types 6 and 11 show the mark image and four lines (user
     * id, longitude, latitude, start time). Type 8 shows coordinates and the intent's info without
     * a time. Type 10 also loads the seal image from markPath, which must be non-null. Other types
     * show coordinates, time and info.
     */
    private void initViewInfo(String timeStr) {
        if (type == 6 || type == 11) {
            binding.ivMark.setVisibility(View.VISIBLE);
            headerText = "存信号：" + SPUtils.get("userId", "") + "\n经度：" + SPUtils.get("lon", "") + "\n纬度：" + SPUtils.get("lat", "") + "\n开始时间:" + timeStr;
            binding.tvInfo.setText(headerText);
        } else if (type == 8) {
            headerText = "当前经纬度(" + SPUtils.get("lon", "") + "," + SPUtils.get("lat", "") + ")\n";
            info = getIntent().getStringExtra("info");
            binding.tvInfo.setText(headerText + info);
        } else if (type == 10) {
            binding.ivSeal.setVisibility(View.VISIBLE);
            File file = new File(markPath);
            Glide.with(this).load(file).into(binding.ivSeal);
            headerText = "当前经纬度(" + SPUtils.get("lon", "") + "," + SPUtils.get("lat", "") + ")\n现在是:" + timeStr + "，";
            info = getIntent().getStringExtra("info");
            binding.tvInfo.setText(headerText + info);
        } else {
            headerText = "当前经纬度(" + SPUtils.get("lon", "") + "," + SPUtils.get("lat", "") + ")\n现在是:" + timeStr + "，";
            info = getIntent().getStringExtra("info");
            binding.tvInfo.setText(headerText + info);
        }
    }

    /**
     * Schedules a task that fires first after 1000 ms and then every 1000 ms; it posts MSG_TIME
     * only while isRecording, so clearing the flag silences it even before the task is cancelled.
     */
    private void statTime() {
        isRecording = true;
        if (timer == null)
            timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    Message message = new Message();
                    message.what = MSG_TIME;
                    handler.sendMessage(message);
                }
            }
        };
        if (timer != null)
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * Same one-second schedule, posting DATE_TIME with no condition; it keeps running until the
     * record button or onDestroy cancels it through timerTask.
     */
    private void statDate() {
        if (timer == null)
            timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = DATE_TIME;
                handler.sendMessage(message);
            }
        };
        if (timer != null)
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /**
     * Elapsed recording seconds, incremented only on the main thread by freshTime and returned as
     * the type 11 result.
     */
    private int time = 0;

    private void freshTime() {
        time++;
        binding.tvTime.setText(formatTime(time));
    }

    /**
     * Formats seconds as minutes:seconds within the hour. Example: 3725 gives 3725 % 3600 = 125,
     * then 125 / 60 = 2 minutes and 3725 % 60 = 5 seconds, so "02:05"; whole hours are dropped.
     */
    private String formatTime(int time) {
        if (decimalFormat == null) {
            decimalFormat = new DecimalFormat("00");
        }
        int minute = time % 3600 / 60;
        int second = time % 60;
        return decimalFormat.format(minute) + ":" + decimalFormat.format(second);
    }

    /**
     * Renders llInfo at its current laid-out size into an ARGB_8888 bitmap and writes it as PNG to
     * imgPath. The panel must already have a non-zero size, since Bitmap.createBitmap rejects zero
     * dimensions. An IOException is only printed, leaving setWaterMark to report the missing file.
     */
    private void getWaterMark() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Bitmap bm = Bitmap.createBitmap(binding.llInfo.getWidth(), binding.llInfo.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        binding.llInfo.draw(canvas);

        File myCaptureFile = new File(imgPath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.PNG, 100, bos);

            bos.flush();

            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private boolean setWaterMark() {
        if (FileUtils.isExist(imgPath)) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, opts);
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            // The watermark is scaled to 4/7 of the panel's size; a 700x350 panel gives 400x200.
            Watermark watermark = new Watermark(bitmap, binding.llInfo.getWidth() * 4 / 7, binding.llInfo.getHeight() * 4 / 7, 1, 0, 0);
            binding.liveView.setWatermark(watermark);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles only request 101. A refusal shows a toast and puts ScreenController back to IDLE.
     * Acceptance keeps the code and data for CutScreenService and continues through
     * startLoc("localVideoStart").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101) {
            if (resultCode != RESULT_OK) {
                ToastUtil.showShort(mContext, "摄像存证需要您同意录取您的屏幕信息才可继续使用！");
                ScreenController.state = ScreenController.State.IDLE;
                return;
            } else {
                this.resultCode = resultCode;
                this.data = data;
                startLoc("localVideoStart");

            }
        }
    }

    /**
     * Detects horizontal flings on the preview: more than 100 px of travel and more than 200 speed
     * on the x axis show a toast naming the direction; the result of the default handler is
     * returned.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
                Toast.makeText(VideoActivity.this, "Fling Left", Toast.LENGTH_SHORT).show();
            } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
                Toast.makeText(VideoActivity.this, "Fling Right", Toast.LENGTH_SHORT).show();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private GestureDetector mGestureDetector;

    /**
     * While recording, the back key is refused with a toast and returns false without reaching
     * finish() or super.onKeyDown; otherwise the page finishes before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                ToastUtil.showShort(mContext, "正在摄像，关闭页面前请先停止摄像！");
                return false;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One-button notice whose confirm closes the page; the recorded files stay on the device.
     */
    private void showSaveLater(String str) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", str, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }
}
