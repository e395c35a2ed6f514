/*
 * Runs a guided evidence-capture flow that records the screen through LocalNfcScreenService,
 * writes location and user data to an NFC chip, and then checks and zips the service's screenshots
 * before handing the results to NfcSaveActivity. The field buttonType tracks the steps from 1 to
 * 5. onActivityResult moves it to 2, the tvNext button moves it through 2 to 5, and a successful
 * chip write in locSuccess sets it to 4. Chip writes happen only after step three sets chipOk,
 * when a tag reaches onNewIntent through the foreground dispatch that onResume enables. A server
 * time fetched once is then advanced locally by a timer and shown on screen.
 */
package com.daltelix.certify.ui.activity.proof;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main;
import cn.talviria.module.sfnfc.Class_public.HexString;

import com.alibaba.fastjson.JSONObject;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLocalNfcSreenBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.LocalNfcScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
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
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalNfcScreenActivity extends BaseLocActivity {
    private ActivityLocalNfcSreenBinding binding;
    private String url = Api.URL_RTMP;
    /**
     * Current step of the flow: 1 before recording, 2 once recording has started, 3 after step two
     * is confirmed, 4 after a chip write succeeds, and 5 after step four is confirmed, which is
     * the only state in which the record button finishes normally.
     */
    private int buttonType = 1;
    /**
     * Server time string, set by getDate and then replaced on every timer tick by the handler.
     */
    private String timeStr;
    /**
     * nfc collects every successful chip write, joined with "|". fileName names both the recording
     * and the screenshot folder.
     */
    private String nfc, fileName;//芯片返回信息拼接，本地录屏保存
    /**
     * Set only when the NFC adapter check returns result "100". It gates the foreground dispatch
     * and the location request in onResume.
     */
    private boolean nfcOk = false;
    /**
     * Set by the step-three click. Until then onNewIntent ignores tags and only shows a reminder.
     */
    private boolean chipOk = false;
    private String UID;
    private String uploadUrl;
    private AlertDialog alertDialog;
    private DecimalFormat decimalFormat;
    private Timer timer;
    private TimerTask timerTask;
    private final int MSG_TIME = 122301;
    private final int DATE_TIME = 122302;
    /**
     * Archive path beside the screenshot folder. jumpNfcSave passes it on only if the file exists.
     */
    private String zipPath;


    private Nfc_Main Nfc_App;

    private Intent service;

    @Override
    protected View attachLayout() {
        binding = ActivityLocalNfcSreenBinding.inflate((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("密封存证");
        Nfc_App = new Nfc_Main();
        String NFC_State = Nfc_App.Nfc_Adapter(LocalNfcScreenActivity.this);
        // FLAG_ACTIVITY_SINGLE_TOP makes tag intents from foreground dispatch reach onNewIntent of
        // this running instance instead of creating a new activity.
        Nfc_Main.pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        try {
            JSONObject jo = JSONObject.parseObject(NFC_State);
            // Any result other than "100" opens a blocking dialog that closes the activity. A
            // string that fails to parse only shows a toast and leaves nfcOk false.
            if (jo.getString("result").equals("100")) {
                ToastUtil.showShort(mContext, jo.getString("resultmsg"));
                nfcOk = true;
            } else {
                NfcFail(jo.getString("resultmsg"), jo.getString("result"));
            }
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "数据格式错误");
        }
        // The user id from preferences, "_20_" and the current time make a name unique per
        // session, such as "7_20_" followed by the formatted time. The same name is given to the
        // service as videoName.
        fileName = String.valueOf(SPUtils.get("userId", 0)) + "_20_" + Common.DateFormat.WITH_HMS_SCREEN.format(new Date());
        zipPath = Constant.nfcLocalScreenCut + fileName + ".zip";
        getDate();
    }

    private void NfcFail(String message, String code) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", message, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // Only code "102" also opens the system NFC settings before finishing. Every other
                // failure code just finishes.
                if (code.equals("102")) {
                    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    /**
     * Fetches the server's current time and starts the on-screen clock only on a success code. A
     * missing body, an error code or a network failure each show a toast, and the clock never
     * starts.
     */
    private void getDate() {
        RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        timeStr = response.body().getData().getNowDate();
                        statDate();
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


    /**
     * The Timer runs on a background thread, so it posts messages here and the view is only
     * changed on the thread that created this handler. Each tick passes timeStr through
     * OtherUtils.timePastTenSecond and displays the result as a date.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DATE_TIME) {
                timeStr = OtherUtils.timePastTenSecond(timeStr);
                binding.tvTime.setText(Common.DateFormat.WITHOUT_HMS_CHINA.format(OtherUtils.strToDateLong(timeStr)));
            }
        }
    };

    /**
     * Reuses the timer if one exists but schedules a new task each call, first firing after 1 s
     * and then every 1 s. Only the latest task is kept for cancellation in onDestroy.
     */
    private void statDate() {
        if (timer == null) {
            timer = new Timer();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = DATE_TIME;
                handler.sendMessage(message);
            }
        };
        if (timer != null) {
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }


    @Override
    protected void initData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }


    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // While the service reports recording, leaving needs confirmation so the service
                // and preview are stopped first.
                if (LocalNfcScreenService.isStarted) {
                    finishVideo();
                } else {
                    finish();
                }
            }
        });


        binding.btnRecord.setOnClickListener(v -> {
            if (LocalNfcScreenService.isStarted) {
                // At step 5 the service is stopped. If the screenshot folder exists its contents
                // are hash-checked and zipped before moving on. Otherwise the flow moves on with
                // no zip.
                if (buttonType == 5) {
                    stopService(new Intent(mContext, LocalNfcScreenService.class));
                    // The folder path is the base directory plus a separator plus fileName, while
                    // zipPath adds ".zip" to the base plus fileName without a separator.
                    if (FileUtils.isExist(Constant.nfcLocalScreenCut + File.separator + fileName)) {
                        checkHashImage(Constant.nfcLocalScreenCut + File.separator + fileName);
                    } else {
                        jumpNfcSave();
                    }
                } else {
                    DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "您还未完成整个取证流程，确定放弃此次取证吗？", "确定", "取消", true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            stopService(new Intent(mContext, LocalNfcScreenService.class));
                            finish();
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                }
            } else {
                startCheck();
            }
        });

        // Each click advances only from its own step. At step 3 it only sets chipOk and leaves
        // buttonType at 3, so the next advance to 4 has to come from a successful chip write in
        // locSuccess.
        binding.tvNext.setOnClickListener(v -> {
            if (buttonType == 2) {
                binding.tvTwo.setTextColor(getResources().getColor(R.color.green, null));
                this.buttonType = 3;
            } else if (buttonType == 3) {
                binding.tvThree.setTextColor(getResources().getColor(R.color.green, null));
                chipOk = true;
            } else if (buttonType == 4) {
                binding.tvFore.setTextColor(getResources().getColor(R.color.green, null));
                binding.tvNext.setVisibility(View.GONE);
                this.buttonType = 5;
            }
        });

        binding.btnChange.setOnClickListener(v -> {
            binding.liveView.switchCamera();
        });
    }

    private void finishVideo() {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "正在录制，请确认是否要终止此次录制！", "确定", "取消", true, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                stopService(new Intent(mContext, LocalNfcScreenService.class));
                binding.liveView.stop();
                binding.liveView.release();
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    private void startCheck() {
        // On API 23 and later, screen recording first needs the overlay permission. The settings
        // screen is opened with request code 2, which onActivityResult does not handle, so the
        // user must tap record again afterwards.
        if ((android.os.Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(getActivity()))) {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "录屏需要开启悬浮窗权限，请授权！", "去设置", "取消", false, false, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    startActivityForResult(
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getActivity().getPackageName())), 2
                    );
                }

                @Override
                public void clickNo() {

                }
            });
        } else {
            // Step one and buttonType 2 are set only when onActivityResult receives RESULT_OK for
            // REQUEST_CODE.
            ScreenController.getInstance().init(mActivity);
        }
    }

    @Override
    protected void locSuccess(String type) {
        // Handles the two type strings this class passes to startLoc: "into" only shows the stored
        // coordinates, and "write" writes them to the chip.
        if (type.equals("into")) {
            binding.tvTanTon.setText("经度：" + SPUtils.get("lon", "") + "  维度：" + SPUtils.get("lat", ""));
        } else if (type.equals("write")) {
            // The payload is longitude;latitude;userId;epoch seconds, so lon 120.5, lat 30.2, user
            // 7 at second 1000 gives "120.5;30.2;7;1000".
            String str = SPUtils.get("lon", "") + ";" + SPUtils.get("lat", "") + ";" + SPUtils.get("userId", 0) + ";" + System.currentTimeMillis() / 1000;
            String Nfc_Data = Nfc_Main.nfc_write(str);
            // A write counts as successful when the returned data contains the payload. Otherwise
            // the return is read as JSON carrying resultmsg.
            if (Nfc_Data.contains(str)) {
                binding.tvChip.setVisibility(View.VISIBLE);
                binding.tvChip.setText("写入成功！" + Nfc_Data);
                buttonType = 4;
                // The first success starts the record. Later writes are appended, so two writes
                // give "A|B".
                if (StringUtils.isNullOrEmpty(nfc)) {
                    nfc = Nfc_Data;
                } else {
                    nfc += "|" + Nfc_Data;
                }
            } else {
                try {
                    JSONObject jo = JSONObject.parseObject(Nfc_Data);
                    ToastUtil.showShort(mContext, jo.getString("resultmsg") + " 请重新尝试！");
                    binding.tvChip.setTextColor(getResources().getColor(R.color.red, null));
                    binding.tvChip.setVisibility(View.VISIBLE);
                    binding.tvChip.setText("" + jo.getString("resultmsg") + " 请重新尝试！");
                } catch (Exception e) {
                    ToastUtil.showShort(mContext, "数据格式错误");
                }
            }
        }
    }

    @Override
    protected void locFail(String desc) {

    }


    @Override
    protected void onStart() {
        super.onStart();
        binding.liveView.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is disabled only when the activity is finishing. An ordinary pause
        // leaves it enabled.
        if (this.isFinishing()) {
            if (null != Nfc_Main.mAdapter) {
                Nfc_Main.mAdapter.disableForegroundDispatch(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown stops the recording service, stops and releases the camera preview, and cancels
        // the clock task.
        stopService(new Intent(mContext, LocalNfcScreenService.class));
        binding.liveView.stop();
        binding.liveView.release();
        if (timerTask != null) {
            timerTask.cancel();
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        // The tag's id is kept as a hex string in UID before the location request that triggers
        // the chip write.
        if (chipOk) {
            Nfc_Main.tag = intent.getParcelableExtra("android.nfc.extra.TAG");
            byte[] uid = Nfc_Main.tag.getId();
            UID = HexString.encodeHexStr(uid, true);
            startLoc("write");
        } else {
            ToastUtil.showShort(mContext, "请确认1、2、3步已完成变成绿色！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so foreground dispatch is enabled again and a fresh location
        // display is requested each time the screen returns.
        if (nfcOk) {
            Nfc_Main.mAdapter.enableForegroundDispatch(this, Nfc_Main.pendingIntent, Nfc_Main.intentFilters, Nfc_Main.techList);
            startLoc("into");
        }
    }

    /**
     * Every file in the folder must have a SHA-256 already recorded in
     * LocalNfcScreenService.imgHash. One mismatch stops the loop and offers a recheck. An empty or
     * unreadable folder returns without navigating.
     */
    private void checkHashImage(String path) {
        File file = new File(path);
        File[] FileLists = file.listFiles();
        //当前目录下无截图文件，直接返回
        if (FileLists == null || FileLists.length == 0) {
            return;
        }
        boolean isAlike = true;
        for (File file1 : FileLists) {
            String path1 = file1.getPath();
            String hash = Sha256.getSHA256StrJava(path1);
            if (!LocalNfcScreenService.imgHash.contains(hash)) {
                isAlike = false;
                break;
            }
        }
        if (isAlike) {
            // The archive file is created first and then filled from the whole folder. A zipping
            // exception dismisses the progress view and offers to retry the full check.
            FileUtils.createFile(zipPath);
            try {
                ZipUtils.ZipFolder(path, zipPath);
                jumpNfcSave();
            } catch (Exception e) {
                dismiss();
                showFailDialog("截图文件压缩失败，请确认是否重新压缩！", path);
            }
        } else {
            showFailDialog("截图hash校验不通过，图片已修改，是否重新校验！", path);
        }
    }

    private void jumpNfcSave() {
        Bundle bundle = new Bundle();
        // nfc may still be null if no chip write succeeded. type 2 is passed to NfcSaveActivity,
        // and this activity finishes after launching it.
        bundle.putString("nfc", nfc);
        bundle.putString("videoName", fileName);
        // zipPath and its SHA-256 are added only when the archive exists, so a session without
        // screenshots sends neither.
        if (FileUtils.isExist(zipPath)) {
            bundle.putString("zipPath", zipPath);
            bundle.putString("zipHash", Sha256.getSHA256StrJava(zipPath));
        }
        bundle.putInt("type", 2);
        startActivity(NfcSaveActivity.class, bundle);
        finish();
    }


    private void showFailDialog(String desc, String path) {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", desc, "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // Retrying runs the full hash check again. Cancelling closes the activity.
                checkHashImage(path);
            }

            @Override
            public void clickNo() {
                finish();
            }
        });
    }

    private final static int REQUEST_CODE = 101;//录屏

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, the granted result code and data, the upload address and the file name are
        // passed to the recording service. On API 26 and later it starts as a foreground service.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                service = new Intent(mContext, LocalNfcScreenService.class);
                service.putExtra("code", resultCode);
                service.putExtra("data", data);
                service.putExtra("data", data);
                service.putExtra("address", uploadUrl);
                service.putExtra("videoName", fileName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
                binding.tvOne.setTextColor(getResources().getColor(R.color.green, null));
                binding.tvNext.setVisibility(View.VISIBLE);
                binding.btnRecord.setImageResource(R.mipmap.ic_record_stop);
                this.buttonType = 2;
            } else {
                ToastUtil.showShort(mContext, "密封存证需要您同意录取您的屏幕信息才可继续使用！");
                // A refusal resets the controller to IDLE so a later tap on record can start the
                // request again.
                ScreenController.state = ScreenController.State.IDLE;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While recording, back shows the stop dialog and returns false without calling super, so
        // the default back handling is skipped. Otherwise the activity finishes directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (LocalNfcScreenService.isStarted) {
                finishVideo();
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
