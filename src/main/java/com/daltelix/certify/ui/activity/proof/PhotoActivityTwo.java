/*
 * Collects photos or one recorded video in a grid, checks that each file is still unchanged on
 * disk, and uploads them with a title as a multipart request. Tapping the grid's add tile offers
 * the camera for a photo or VideoActivity for a video, and both return through onActivityResult,
 * which fills the adapter. The submit button checks the title and media, rebuilds the map and
 * files fields, sets isSubmit, then asks for a location. Only a successful fix reaches submit(),
 * which sends the request while isSubmit is still true. The video output path is kept in the path
 * field between launching the recorder and reading its result.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.adapter.GridImageAdapter;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityPhotoBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.FullyGridLayoutManager;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoActivityTwo extends BaseLocActivity {
    private ActivityPhotoBinding binding;
    /**
     * Form fields for the upload, rebuilt on every submit tap; only "name" is put in, holding the
     * trimmed title.
     */
    private HashMap map;
    /**
     * Files that passed the existence and SHA-256 check on the last submit tap, in grid order;
     * submit() sends them together with map.
     */
    private List<File> files;
    GridImageAdapter adapter;
    /**
     * Output path for the video recorder, set just before VideoActivity starts and read when its
     * result arrives, so it must not change in between.
     */
    private String path;
    /**
     * Gate read by submit(): the click handler sets it to true and drops it to false on any stale
     * or missing file, so one bad item blocks the whole upload even though the location request
     * still goes out.
     */
    private boolean isSubmit = true;

    @Override
    protected View attachLayout() {
        // initView and initListener both go through binding, so this inflation has to have run
        // before them.
        binding = ActivityPhotoBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void locSuccess(String time) {
        // Each successful location result starts an upload attempt; whether anything is sent is
        // decided inside submit() by isSubmit.
        submit();
    }

    /**
     * A location failure ends the flow here: submit() is not called and nothing is shown.
     */
    @Override
    protected void locFail(String msg) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("拍照取证");
        binding.letTitle.setText("取证标题");
        binding.letTitle.setHint("请输入取证标题");
        // The adapter is created here and used by initListener, which therefore relies on initView
        // running first; its add tile calls onAddPicClickListener.
        adapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // 3 columns, vertical
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, 1, false);
        binding.rv.setLayoutManager(manager);
        int spanCount = 3; // 3 columns
        int spacing = ScreenUtils.dip2px(this, 8); // 8dp
        // With includeEdge false the 8dp gap appears only between cells, not along the grid's
        // outer edges.
        boolean includeEdge = false;
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        binding.btnSubmit.setOnClickListener(view -> {
            // The title is trimmed first, so a title made only of spaces is rejected here.
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入存证标题");
                return;
            }
            if (adapter.getData().size() == 0) {
                ToastUtil.showShort(mContext, "请拍摄存证图片");
                return;
            }
            isSubmit = true;
            // A fresh map and file list on each tap, so files gathered by an earlier blocked tap
            // are not sent again.
            map = new HashMap();
            map.put("name", binding.letTitle.getContent().trim());
            files = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                LocalMedia media = adapter.getData().get(i);
                // Hashes are looked up by the same index as the media, so the adapter's data list
                // and hash list must stay aligned.
                String hash = adapter.getHash(i);
                // Content URIs cannot be opened as File paths, so for them both the file and its
                // hash come from getRealPath; plain paths are used directly.
                if (media.getPath().contains("content://")) {
                    File f = new File(media.getRealPath());
                    // A missing file, or a SHA-256 that differs from the hash stored for this
                    // item, means the picture was deleted or changed after capture. The user is
                    // told, and confirming removes both the item and its hash so the next tap can
                    // pass. Each bad item gets its own dialog.
                    if (!f.exists() || !Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                        isSubmit = false;
                        DialogUtils.showOneButton(getSupportFragmentManager(),
                                "提醒",
                                "名字为" + f.getName() + "的图片已不存在或者更改，请重新拍摄!",
                                "确定",
                                false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        adapter.getData().remove(media);
                                        adapter.getHashs().remove(hash);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                    } else {
                        // This file passed the check and joins the upload list.
                        files.add(f);
                    }
                } else {
                    File f = new File(media.getPath());
                    if (!f.exists() || !Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                        isSubmit = false;
                        DialogUtils.showOneButton(getSupportFragmentManager(),
                                "提醒",
                                "名字为" + f.getName() + "的图片已不存在或者更改，请重新拍摄!",
                                "确定",
                                false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        adapter.getData().remove(media);
                                        adapter.getHashs().remove(hash);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                    } else {
                        files.add(f);
                    }
                }
            }
            // The upload continues in locSuccess once a location fix arrives; nothing is sent from
            // this handler.
            startLoc(null);
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        adapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = adapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                // Type code 2 opens VideoPlayActivity and every other type is previewed as an
                // image; either way the Android Q path is used when non-empty, else the original
                // path.
                if (mimeType != 2) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath(), false, getSupportFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
    }

    private void submit() {
        // Runs only when every file passed the check on the last submit tap; otherwise nothing is
        // sent and no loading dialog appears.
        if (isSubmit) {
            show("提交中...", false);
            // Sends the title map and the checked files as one multipart body built with the
            // token; every callback branch dismisses the loading dialog.
            RetrofitService.getRetrofit().submitPhoto(RetrofitService.createMultipartBodyByToken(map, files)).enqueue(new Callback<RespBeanT>() {
                @Override
                public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                    isSubmit = true;
                    dismiss();
                    if (null != response.body()) {
                        // Success shows a dialog whose confirm closes this screen; a TimeOut code
                        // sends the user to login with the server's text; any other code shows
                        // that text in a toast.
                        if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", true,true, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    finish();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    } else {
                        // With no body, for example after a non-2xx HTTP status where Retrofit
                        // leaves body() null, a generic error toast is shown.
                        ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT> call, Throwable t) {
                    // On a network or conversion failure the gate is reset, the loading dialog is
                    // dropped and a connection error toast is shown.
                    isSubmit = true;
                    dismiss();
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the photo camera launched with code 188: the picked media are handed to the
        // adapter.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 1001 && resultCode == 10101) {
            show("保存中...", false);
            // A two-second pause with a saving dialog runs before the recording is added; the item
            // points at the path field, not at anything in data.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    // The "time" extra is multiplied by 1000 before it is stored: 15 becomes
                    // 15000, and a missing extra gives 0.
                    media.setDuration(data.getIntExtra("time", 0) * 1000);
                    media.setMimeType("video/flv");
                    // The adapter is given a one-item list holding only this recording.
                    List<LocalMedia> selectList = new ArrayList<>();
                    selectList.add(media);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    /**
     * Add-tile handler: the yes button (拍照) opens the photo camera and the no button (摄像) opens
     * the video recorder.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "请选择要进行的操作", "拍照", "摄像", false, true, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    // Image-only camera with a single shot; its result returns through
                    // onActivityResult with code 188.
                    PictureSelector.create(PhotoActivityTwo.this)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(1)
                            .isUseCustomCamera(false)
                            .minSelectNum(1)// 最小选择数量
                            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())//外部传入图片加载引擎，可用于加载网络图片
                            .previewImage(true)
                            .isCamera(true)// 是否开启拍照
                            .compressQuality(40)// 图片压缩后输出质量
                            .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                            .openClickSound(true)// 是否开启点击声音
                            .cutOutQuality(90)// 裁剪输出质量
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .forResult(188);
                }

                @Override
                public void clickNo() {
                    Bundle bundle = new Bundle();
                    // Names the recording by local time to the second, twelve digits from
                    // two-digit year to seconds, so two recordings started in the same second
                    // share one file name.
                    SimpleDateFormat fmt = new SimpleDateFormat("yyMMddHHmmss");
                    String time = fmt.format(new Date());
                    path = Constant.videoPath + time + ".flv";
                    bundle.putString("path", path);
                    bundle.putString("markPath", Constant.path + "waterMark.png");
                    bundle.putInt("type", 11);//取证
                    bundle.putString("title", "摄像存证");
                    // Request code 1001 routes the result to the video branch of onActivityResult,
                    // which reads back the path set here.
                    startActivityForResult(VideoActivity.class, bundle, 1001);
                }
            });
        }
    };


}
