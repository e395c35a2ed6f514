/*
 * Collects a name and description for a recorded evidence session, waits for a location fix, and
 * then submits it in one of two ways chosen by the "type" extra. Type 1 sends a single cloud
 * record naming the video. Type 2 sends the SHA-256 hash of every file in the video's folder, plus
 * the NFC content and an optional screenshot zip hash. When the server accepts a type 2 record and
 * returns a localId, the user may upload the raw files one at a time. Each file is deleted after
 * the server confirms it, and the screen closes once the last one is sent.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalBean;
import com.daltelix.certify.bean.LocalVideoBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityNfcSaveBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * nfc保存页面
 */
public class NfcSaveActivity extends BaseLocActivity {
    private ActivityNfcSaveBinding binding;

    private DialogUpLoad dialogUpLoad;
    /**
     * Filled by getVideoList from the folder Constant.videoPath + videoName. submitLocalFile later
     * walks it in order, so getVideoList must run first.
     */
    private File[] filesVideo;//所有原始的视频文件
    private File imgFile;
    private String zipPath;
    private String nfc;
    private String videoName;
    /**
     * Index of the next file to upload. It only advances after a server success, so a failed
     * upload leaves it pointing at the same file.
     */
    private int numVideo = 0;
    private int zipStatus;
    /**
     * 1 selects the cloud path and 2 the local path. A missing extra gives -1, and then locSuccess
     * submits nothing.
     */
    private int type = 0;
    /**
     * 本地存证提交成功后返回的
     */
    private String localId;

    @Override
    protected View attachLayout() {
        binding = ActivityNfcSaveBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", -1);
        if (type == 1) {
            binding.toolbar.setContent("云密封存证");
        } else if (type == 2) {
            binding.toolbar.setContent("密封存证");
        }


        // These extras are read once here and are used by every later request.
        videoName = getIntent().getStringExtra("videoName");
        zipPath = getIntent().getStringExtra("zipPath");
        nfc = getIntent().getStringExtra("nfc");

        binding.tvName.setText("文件名称：" + videoName);
        // The screenshot section is shown only when a zip path was passed in.
        if (StringUtils.isNullOrEmpty(zipPath)) {
            binding.llImg.setVisibility(View.GONE);
        } else {
            binding.llImg.setVisibility(View.VISIBLE);
            binding.tvZip.setText("截屏文件：" + zipPath);
            binding.tvHash.setText("截屏文件Hash：" + getIntent().getStringExtra("zipHash"));
        }

        // Created once and reused by every upload in the file chain.
        if (dialogUpLoad == null) {
            dialogUpLoad = new DialogUpLoad();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The button is disabled first to block repeated taps, and every early return re-enables
        // it. The real submission starts later, in locSuccess, when location succeeds with the
        // flag "submit".
        binding.btnSave.setOnClickListener(v -> {
            binding.btnSave.setClickable(false);
            if (TextUtils.isEmpty(binding.letName.getText().toString())) {
                ToastUtil.showShort(mContext, "存证名称不能为空！");
                binding.btnSave.setClickable(true);
                return;
            }
            if (TextUtils.isEmpty(binding.letContent.getText().toString())) {
                ToastUtil.showShort(mContext, "存证说明不能为空！");
                binding.btnSave.setClickable(true);
                return;
            }
            startLoc("submit");
        });
    }

    /**
     * 提交云密封存证
     */
    private void submitPush() {
        show("提交中...", false);
        // The server receives the bare video name with ".flv" appended, for example "abc" becomes
        // "abc.flv".
        Map<String, Object> map = new HashMap();
        map.put("videoName", videoName + ".flv");
        map.put("name", binding.letName.getText().toString());
        map.put("description", binding.letContent.getText().toString());
        RetrofitService.getRetrofit().saveNfcPushFile(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    // On success the button stays disabled, because confirming the dialog closes
                    // the activity.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                finish();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // The button is re-enabled so the user can retry after logging in again.
                        binding.btnSave.setClickable(true);
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        binding.btnSave.setClickable(true);
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                binding.btnSave.setClickable(true);
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
            }
        });
    }

    /**
     * 提交本地视频文件
     */
    private void submitLocalFile() {
        // There is nothing to send if the folder listing was null or empty.
        if (filesVideo == null || filesVideo.length == 0) {
            return;
        }
        dialogUpLoad.show(getSupportFragmentManager(), "");
        final Map<String, Object> map = new HashMap<>();
        // The localId comes from the record created by submitLocal, which ties each uploaded file
        // to that record.
        map.put("type", 2);
        map.put("localId", localId);
        map.put("fileName", filesVideo[numVideo].getName());
        final Map<String, File> fileMap = new HashMap<>();
        fileMap.put("videoFile", filesVideo[numVideo]);
        // The existence check runs on every call in the chain, so the zip is attached only while
        // the file is still present at zipPath.
        if (!StringUtils.isNullOrEmpty(zipPath)) {
            if (FileUtils.isExist(zipPath)) {
                fileMap.put("imgFile", new File(zipPath));
            }
        }
        // The same dialog object is passed to the multipart body builder and is dismissed when the
        // call returns.
        RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(map, fileMap, dialogUpLoad)).enqueue(new Callback<RespBeanT<FileBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                dialogUpLoad.dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Local copies are removed only after the server confirms the upload.
                        // fileMap.get("imgFile") is null when no zip was attached.
                        FileUtils.deleteFile(fileMap.get("imgFile"));
                        FileUtils.deleteFile(fileMap.get("videoFile"));
                        // Example with 3 files: successes move numVideo to 1, 2, then 3. At 3 it
                        // equals the length and the activity finishes; before that, the method
                        // calls itself for the next file.
                        if (numVideo < filesVideo.length) {
                            numVideo++;
                            if (numVideo == filesVideo.length) {//传完
                                finish();
                            } else {//1个文件传成功 继续上传下一个
                                submitLocalFile();
                            }
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        // A server error stops the chain. The remaining files stay on the device
                        // and numVideo is left unchanged.
                        showSaveLater(response.body().getDes() + ",本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<FileBean>> call, Throwable t) {
                dialogUpLoad.dismiss();
                // A network failure also stops the chain at the current file.
                showSaveLater("网络连接失败,本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
            }
        });
    }

    /**
     * 取本地文件hash
     */
    private ArrayList<LocalVideoBean> getVideoList() {
        // Besides returning one entry per file, this assigns filesVideo as a side effect. It
        // returns an empty list when the folder is missing or empty.
        ArrayList<LocalVideoBean> listLocation = new ArrayList<>();
        //file——name文件名称
        File file = new File(Constant.videoPath + videoName);
        filesVideo = file.listFiles();
        if (filesVideo == null || filesVideo.length == 0) {
            return listLocation;
        }
        //获取文件的HASH值
        for (int i = 0; i < filesVideo.length; i++) {
            LocalVideoBean videoBean = new LocalVideoBean();
            videoBean.setFileName(filesVideo[i].getName());
            //获取视频hash值
            String fzHash = Sha256.getSHA256StrJava(filesVideo[i].getPath());
            videoBean.setHash(Base64DESUtils.encryption(fzHash));
            listLocation.add(videoBean);
        }

        return listLocation;
    }


    /**
     * 后期上传dialog
     */

    private void showSaveLater(String str) {
        // Confirming the dialog closes the activity, leaving any unsent files on the device.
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

    @Override
    protected void locSuccess(String flag) {
        // Only the "submit" flag triggers a request, and type picks the path.
        if (flag.equals("submit")) {
            if (type == 1) {
                submitPush();
            } else if (type == 2) {
                submitLocal();
            }
        }
    }

    /**
     * 提交原始视频+截图+nfc信息
     */
    private void submitLocal() {
        show("提交中...", false);
        Map<String, Object> map = new HashMap();
        // Calling getVideoList here also fills filesVideo, which the optional upload step needs
        // afterwards.
        map.put("files", getVideoList());
        if (!StringUtils.isNullOrEmpty(zipPath)) {
            // The zip name is derived from the video name, for example "abc" becomes "abc.zip".
            // Its hash is computed from the file at zipPath.
            map.put("zipFileName", videoName + ".zip");
            map.put("zipFileHash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(zipPath)));
        }

        map.put("name", binding.letName.getText().toString());
        map.put("description", binding.letContent.getText().toString());
        // The NFC string from the intent is sent as the record content.
        map.put("content", nfc);

        RetrofitService.getRetrofit().saveNfcLocalFile(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<LocalBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<LocalBean>> call, final Response<RespBeanT<LocalBean>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showTwoButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，可到存证管理查看具体信息，请选择是否将录制文件上传到云服务器", "立即上传", "以后再说", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                // localId is read only when the user chooses to upload, and the
                                // chain then starts from numVideo.
                                localId = response.body().getData().getLocalId();
                                submitLocalFile();
                            }

                            @Override
                            public void clickNo() {
                                // Declining skips the upload and keeps the files on the device.
                                showSaveLater(response.body().getDes() + ",本次取证文件保存在本机/Cunxin/video/中”，请及时将文件上传到云服务器，以免影响申请出证！");
                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        binding.btnSave.setClickable(true);
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        binding.btnSave.setClickable(true);
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<LocalBean>> call, Throwable t) {
                dismiss();
                binding.btnSave.setClickable(true);
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
            }
        });

    }


    /**
     * No action is taken when location fails.
     */
    @Override
    protected void locFail(String flag) {

    }
}
