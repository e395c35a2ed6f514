/*
 * Runs an evidence-recording flow. It streams the screen to a server address while the user works
 * through numbered steps, writes location and user data to an NFC tag, then checks, zips and
 * uploads the screenshots. initView prepares NFC and starts a server-time clock. The record button
 * checks overlay permission, gets a location, registers a video name with the server and
 * initialises ScreenController. onActivityResult with request code 101 then starts
 * PushNfcScreenService. buttonType records the current step and chipOk gates tag writes in
 * onNewIntent. At step 5 the screenshots are checked against PushNfcScreenService.imgHash, zipped,
 * uploaded and handed to NfcSaveActivity, with PushNfcScreenService.isStarted telling whether a
 * recording is running.
 */
package com.daltelix.certify.ui.activity.proof;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import cn.talviria.module.sfnfc.Class_Nfc.Nfc_Main;
import cn.talviria.module.sfnfc.Class_public.HexString;

import com.alibaba.fastjson.JSONObject;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPushNfcBinding;
import com.daltelix.certify.http.Api;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.service.PushNfcScreenService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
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
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("HandlerLeak")
public class PushNfcScreenActivity extends BaseLocActivity {

    private ActivityPushNfcBinding binding;
    /**
     * Base stream address. startPush builds the full address from this value, videoName and a key
     * query.
     */
    private String url = Api.URL_RTMP;
    /**
     * Set only after submitPhoneInfo succeeds, then passed to the service as its "address" extra.
     */
    private String uploadUrl;
    /**
     * Current step: 1 before recording, 2 once the service starts, 3 after the first tvNext tap, 4
     * after a successful tag write and 5 after the last tvNext tap; the record button finishes the
     * recording only at 5.
     */
    private int buttonType = 1;
    private Nfc_Main Nfc_App;
    /**
     * True only when the NFC adapter check returns result "100"; onResume enables foreground
     * dispatch only then.
     */
    private boolean nfcOk = false;
    /**
     * Set by tvNext at step 3; until then onNewIntent ignores tags. It is never reset, so later
     * tags are also written.
     */
    private boolean chipOk = false;
    /**
     * Every successful write result is appended with "|" between them, for example "a", then
     * "a|b".
     */
    private String nfc;
    /**
     * Hex form of the scanned tag's ID, from HexString.encodeHexStr with its flag set to true.
     */
    private String UID;
    private Intent service;
    /**
     * Built as userId_5_seconds; user 42 at second 1000 gives "42_5_1000". It also names the
     * screenshot folder and the zip.
     */
    private String videoName;
    private DialogUpLoad dialogUpLoad;
    /**
     * Placeholder sizes; initView replaces width and height with the display's pixel sizes before
     * they are passed to the service.
     */
    private int height = 1280;
    private int width = 720;
    /**
     * Zip of the screenshot folder, set when recording begins; dataDuleWith deletes it after
     * hashing it.
     */
    private String zipPath;
    private AlertDialog alertDialog;
    private DecimalFormat decimalFormat;

    @Override
    protected View attachLayout() {
        binding = ActivityPushNfcBinding.inflate((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("云密封存证");
        binding.toolbar.setToolBarBg(R.color.translucent);
        binding.liveView.switchCamera();

        Nfc_App = new Nfc_Main();
        // Nfc_Adapter returns a JSON string whose "result" and "resultmsg" fields are read below.
        String adapter = Nfc_App.Nfc_Adapter(this);
        // The PendingIntent targets this activity with SINGLE_TOP, so a scanned tag is delivered
        // to onNewIntent of the running instance instead of starting a new one.
        Nfc_Main.pendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // Output that is not JSON or lacks "result" throws into the catch, leaving nfcOk false, so
        // foreground dispatch is never enabled.
        try {
            JSONObject json = JSONObject.parseObject(adapter);
            if (json.getString("result").equals("100")) {
                //Nfc设置成功
                ToastUtil.showShort(mContext, json.getString("resultmsg"));
                nfcOk = true;
            } else {
                //跳转设置页面
                NfcFail(json.getString("resultmsg"), json.getString("result"));
            }
        } catch (Exception e) {
            ToastUtil.showShort(mContext, "数据格式错误");
        }
        if (dialogUpLoad == null)
            dialogUpLoad = new DialogUpLoad();

        // Reads the display metrics; on a 1080×2340 screen the service receives width 1080 and
        // height 2340.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Starts the clock only after the server replies; see getDate.
        getDate();
    }

    /**
     * Server time string, advanced locally by each tick.
     */
    private String timeStr;
    private TimerTask timerTask;
    private Timer timer;
    private final int MSG_TIME = 122301;
    private final int DATE_TIME = 122302;
    /**
     * Created on the main thread, so handleMessage runs there and can touch views posted from the
     * Timer thread. Each DATE_TIME message advances timeStr through OtherUtils.timePastTenSecond
     * and shows it in date-only form.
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
     * Asks the server for the current date. Only a Success code stores it and starts the ticker;
     * any other code, an empty body or a network failure only shows a toast and leaves tvTime
     * unset.
     */
    private void getDate() {
        RetrofitService.getRetrofit()
                .getNowDate(RetrofitService.createBodyByToken())
                .enqueue(new Callback<RespBeanT<NowDateBean>>() {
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
     * Creates the Timer once, then schedules a task that fires every 1000 ms after a 1000 ms
     * delay. TimerTask runs off the main thread, so it posts a DATE_TIME message to handler
     * instead of updating views itself.
     */
    private void statDate() {
        if (timer == null) {
            timer = new Timer();
        }

        timerTask = new TimerTask() {
            @Override
            public void run() {
                android.os.Message message = new Message();
                message.what = DATE_TIME;
                handler.sendMessage(message);
            }
        };
        if (timer != null) {
            timer.scheduleAtFixedRate(timerTask, 1000, 1000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // startLoc("into") requests a location; the result arrives in locSuccess with the same
        // action string.
        if (nfcOk) {
            Nfc_Main.mAdapter.enableForegroundDispatch(this, Nfc_Main.pendingIntent, Nfc_Main.intentFilters, Nfc_Main.techList);
            startLoc("into");
        }
    }

    /**
     * Shows a one-button notice that cannot be dismissed by tapping outside or pressing back,
     * given its false flags.
     */
    private void NfcFail(String tip, String result) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", tip, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // Only result "102" sends the user to the NFC settings. The activity
                // finishes after either choice, so it never runs without NFC.
                if (result.equals("102")) {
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
                // While a recording runs, leaving needs confirmation through finishVideo.
                if (PushNfcScreenService.isStarted) {
                    finishVideo();
                } else {
                    finish();
                }
            }
        });
        binding.btnRecord.setOnClickListener(view -> {
            if (PushNfcScreenService.isStarted) {
                if (buttonType == 5) {
                    stopService(new Intent(mContext, PushNfcScreenService.class));
                    // If the screenshot folder for this videoName exists, it is checked, zipped
                    // and uploaded. Otherwise the flow goes straight to the save screen with no
                    // zip data.
                    if (FileUtils.isExist(Constant.nfcPushScreenCut + File.separator + videoName)) {
                        checkHashImage(Constant.nfcPushScreenCut + File.separator + videoName);
                    } else {
                        dataDuleWith();
                    }
                } else {
                    // Before step 5, stopping means giving up: confirming stops the service and
                    // closes without saving anything.
                    DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "您还未完成整个取证流程，确定放弃此次取证吗？", "确定", "取消", true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            stopService(new Intent(mContext, PushNfcScreenService.class));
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

        // Each tap marks the current step green. At step 3 it only sets chipOk; buttonType moves
        // to 4 only when a tag write succeeds in locSuccess.
        binding.tvNext.setOnClickListener(view -> {
            if (buttonType == 2) {
                binding.tvTwo.setTextColor(getResources().getColor(R.color.green, null));
                buttonType = 3;
            } else if (buttonType == 3) {
                binding.tvThree.setTextColor(getResources().getColor(R.color.green, null));
                chipOk = true;
            } else if (buttonType == 4) {
                binding.tvFore.setTextColor(getResources().getColor(R.color.green, null));
                binding.tvNext.setVisibility(View.GONE);
                buttonType = 5;
            }
        });

        binding.btnChange.setOnClickListener(view -> {
            binding.liveView.switchCamera();
        });
    }

    private void startCheck() {
        // On API 23 and later, overlay permission is required. The settings screen returns with
        // request code 2, which onActivityResult does not handle, so the user taps record again
        // after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "权限申请", "录屏需要开启悬浮窗权限，请授权！", "去设置", "取消", false, false, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    startActivityForResult(intent, 2);
                }

                @Override
                public void clickNo() {
                }
            });
        } else {
            // The location result triggers startPush through locSuccess with action "startPush".
            startLoc("startPush");
        }
    }

    private void startPush() {
        videoName = String.valueOf(SPUtils.get("userId", 0)) + "_5_" + System.currentTimeMillis() / 1000;
        // The zip sits beside the screenshot folder of the same name.
        zipPath = Constant.nfcPushScreenCut + File.separator + videoName + ".zip";
        Map<String, Object> map = new HashMap<>();
        map.put("videoName", "" + videoName);
        map.put("videoInfo", "nfc");
        // Registers the video name with videoInfo "nfc". Only a Success code builds uploadUrl and
        // initialises screen capture, whose result comes back through onActivityResult.
        RetrofitService.getRetrofit()
                .submitPhoneInfo(RetrofitService.createBodyByToken(map))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                uploadUrl = url + videoName + "?key=STREAM_KEY_PLACEHOLDER";
                                if (TextUtils.isEmpty(uploadUrl)) {
                                    Toast.makeText(mActivity, "地址错误!", Toast.LENGTH_SHORT).show();
                                } else {
                                    ScreenController.getInstance().init(mActivity);
                                }
                            } else {
                                ToastUtil.showLong(mContext, response.body().getDes());
                            }
                        } else {
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dialog.dismiss();
                        ToastUtil.showLong(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    @Override
    protected void locSuccess(String action) {
        // Dispatches on the action string given to startLoc. Each branch runs only after a
        // location fix, with coordinates read back from SPUtils "lon" and "lat".
        if (action.equals("into")) {
            binding.tvTanTon.setText("经度：" + SPUtils.get("lon", "") + "  维度：" + SPUtils.get("lat", ""));
        } else if (action.equals("startPush")) {
            startPush();
        } else if (action.equals("write")) {
            //写入nfc
            String text = SPUtils.get("lon", "") + ";" + SPUtils.get("lat", "") + ";" + String.valueOf(SPUtils.get("userId", 0)) + ";" + System.currentTimeMillis() / 1000;
            String write = Nfc_Main.nfc_write(text);
            // A write counts as successful only when the returned string contains the payload;
            // anything else is parsed as a JSON error carrying "resultmsg".
            if (write.contains(text)) {
                binding.tvChip.setVisibility(View.VISIBLE);
                binding.tvChip.setText("写入成功！" + write);
                buttonType = 4;
                if (StringUtils.isNullOrEmpty(nfc)) {
                    nfc = write;
                } else {
                    nfc = nfc + "|" + write;
                }
                HashMap<String, Object> map = new HashMap<>();
                map.put("videoName", videoName);
                map.put("content", nfc);
                // Sends the whole accumulated nfc string each time, not just the latest write.
                // Both callbacks are empty, so a failed save does not block the flow.
                RetrofitService.getRetrofit()
                        .saveNFCRequest(RetrofitService.createBodyByToken(map))
                        .enqueue(new Callback<RespBeanT>() {
                            @Override
                            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {

                            }

                            @Override
                            public void onFailure(Call<RespBeanT> call, Throwable t) {

                            }
                        });
            } else {
                // buttonType stays 3 and chipOk stays true, so scanning the tag again retries the
                // write.
                try {
                    JSONObject object = JSONObject.parseObject(write);
                    ToastUtil.showShort(mContext, object.getString("resultmsg") + " 请重新尝试！");
                    binding.tvChip.setTextColor(getResources().getColor(R.color.red, null));
                    binding.tvChip.setVisibility(View.VISIBLE);
                    binding.tvChip.setText(object.getString("resultmsg") + " 请重新尝试！");
                } catch (Exception e) {
                    ToastUtil.showShort(mContext, "数据格式错误");
                }
            }
        }
    }

    @Override
    protected void locFail(String action) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the camera preview every time the activity becomes visible; onDestroy stops and
        // releases it.
        binding.liveView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is disabled only when the activity is finishing.
        if (this.isFinishing()) {
            // 禁止前台调度
            if (Nfc_Main.mAdapter != null)
                Nfc_Main.mAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service even if it has already stopped. The timer task is cancelled so no more
        // ticks are posted to the handler.
        stopService(new Intent(mContext, PushNfcScreenService.class));
        binding.liveView.stop();
        binding.liveView.release();
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 重写onNewIntent接口
     **/
    @Override
    public void onNewIntent(Intent intent) {
        // The tag is stored in the static Nfc_Main.tag before the write starts. The write itself
        // waits for a location fix through startLoc("write").
        if (chipOk) {
            // 获取intent携带的TAG
            Nfc_Main.tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // 获取放在tag的ID值
            UID = HexString.encodeHexStr(Nfc_Main.tag.getId(), true);
            startLoc("write");
        } else {
            ToastUtil.showShort(mContext, "请确认1、2、3步已完成变成绿色！");
        }
    }

    /**
     * Shows a non-cancellable progress message, then after 5000 ms closes this screen and opens
     * NfcSaveActivity with type 1. zipPath and zipHash are included only if the zip exists. The
     * hash is computed before the zip is deleted, so this order must stay.
     */
    private void dataDuleWith() {
        show("数据处理中...", false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                finish();
                Bundle bundle = new Bundle();
                bundle.putString("nfc", nfc);
                bundle.putString("videoName", videoName);
                if (FileUtils.isExist(zipPath)) {
                    bundle.putString("zipPath", zipPath);
                    bundle.putString("zipHash", Sha256.getSHA256StrJava(zipPath));
                }
                bundle.putInt("type", 1);
                startActivity(NfcSaveActivity.class, bundle);
                FileUtils.deleteFile(new File(zipPath));
            }
        }, 5000);
    }

    /**
     * 校验文件夹内所有图片hash值是否与预定义有相同值
     */
    private void checkHashImage(String path) {
        // listFiles returns null for a missing path or one that is not a directory; that case and
        // an empty folder return without any message.
        File[] files = new File(path).listFiles();
        if (files == null || files.length == 0)
            return;
        boolean b = true;
        // Every file's SHA-256 must appear in the hashes collected by PushNfcScreenService; the
        // first mismatch stops the loop.
        for (File file : files) {
            if (!PushNfcScreenService.imgHash.contains(Sha256.getSHA256StrJava(file.getPath()))) {
                b = false;
                break;
            }
        }

        if (b) {
            // The zip's SHA-256 is encrypted with Base64DESUtils before being sent, and submitFile
            // sends the same value again.
            FileUtils.createFile(zipPath);
            try {
                ZipUtils.ZipFolder(path, zipPath);
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("videoName", videoName + ".zip");
                dataMap.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));

                Map<String, File> fileMap = new HashMap<>();
                fileMap.put("zipFile", new File(zipPath));
                submitFile(dataMap, fileMap);
            } catch (Exception e) {
                // A zip failure offers a retry that runs the whole check again on the same folder.
                dismiss();
                showFailDialog("截图文件压缩失败，请确认是否重新压缩！", path);
            }
        } else {
            showFailDialog("截图hash校验不通过，图片已修改，是否重新校验！", path);
        }
    }

    /**
     * 显示失败提示框
     */
    private void showFailDialog(String msg, String path) {
        // "确定" runs checkHashImage again on the same path; "取消" closes the activity without
        // uploading.
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提示", msg, "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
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

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 carries the screen-capture permission result. The result code and data
        // are passed to the service with the stream address, video name and screen size.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                service = new Intent(mContext, PushNfcScreenService.class);
                service.putExtra("code", resultCode);
                service.putExtra("data", data);
                service.putExtra("address", uploadUrl);
                service.putExtra("videoName", videoName);
                service.putExtra("width", width);
                service.putExtra("height", height);

                // From API 26, a service started from the background must be started with
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }

                // Step 1 is done: tvNext appears, the button shows the stop icon and buttonType
                // moves to 2.
                binding.tvOne.setTextColor(getResources().getColor(R.color.green, null));
                binding.tvNext.setVisibility(View.VISIBLE);
                binding.btnRecord.setImageResource(R.mipmap.ic_record_stop);
                buttonType = 2;
            } else {
                ToastUtil.showShort(mContext, "云密封取证需要您同意录取您的屏幕信息才可继续使用！");
                // On refusal, ScreenController.state is set back to IDLE.
                ScreenController.state = ScreenController.State.IDLE;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While recording, back opens the confirm dialog and returns without calling super, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (PushNfcScreenService.isStarted) {
                finishVideo();
                return false;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming stops the service, stops and releases the camera preview, and closes without
     * uploading.
     */
    private void finishVideo() {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "正在录制，请确认是否要终止此次录制！", "确定", "取消", true, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                stopService(new Intent(mContext, PushNfcScreenService.class));
                binding.liveView.stop();
                binding.liveView.release();
                finish();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    /**
     * Uploads in two stages. savePushFileName first registers the zip name and encrypted hash.
     * Only on Success does the multipart upload start, with dialogUpLoad showing its progress. A
     * TimeOut code at either stage sends the user to login.
     */
    private void submitFile(HashMap dataMap, Map<String, File> fileMap) {
        Map<String, Object> map = new HashMap<>();
        map.put("zipName", videoName + ".zip");
        map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
        RetrofitService.getRetrofit()
                .savePushFileName(RetrofitService.createBodyByToken(map))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                dialogUpLoad.show(getSupportFragmentManager(), "");
                                RetrofitService.getRetrofit()
                                        .savePushFile(RetrofitService.createMultipartBodyByToken(dataMap, fileMap, dialogUpLoad))
                                        .enqueue(new Callback<RespBeanT>() {
                                            @Override
                                            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                                                dialogUpLoad.dismiss();
                                                // An empty body, another error code or a network
                                                // failure in the upload goes to showSaveLater; only
                                                // Success goes straight to dataDuleWith.
                                                if (response.body() == null) {
                                                    showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，存证后在详情中可以补传！");
                                                } else if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                                    dataDuleWith();
                                                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                                                } else {
                                                    showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，存证后在详情中可以补传！");
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<RespBeanT> call, Throwable t) {
                                                dialogUpLoad.dismiss();
                                                showSaveLater("证据文件存留在本机/Cunxin或子文件夹中”，存证后在详情中可以补传！");
                                            }
                                        });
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
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    }
                });
    }

    /**
     * The only button calls dataDuleWith, so after a failed upload the flow still goes on to the
     * save screen.
     */
    private void showSaveLater(String tip) {
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", tip, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                dataDuleWith();
            }

            @Override
            public void clickNo() {

            }
        });
    }

    private void submitNfc() {

    }
}
