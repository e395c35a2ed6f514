/*
 * Lets the user attach photos or recorded videos to two image grids, check that each attached file
 * is unchanged, and upload them together with a few form fields. adapterDying holds the optional
 * property-voucher media and adapterInfo holds the required signed will text. Submitting first
 * needs the agreement checkbox, which only stays checked after the notice page returns result
 * 10101 for request 1001. A submit tap checks every item against the SHA-256 hash its adapter
 * stored, then calls startLoc. The base class reports back through locSuccess, which uploads map,
 * filesInfo and filesDying through submit.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.daltelix.certify.R;
import com.daltelix.certify.adapter.GridImageAdapter;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityDyingDataBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.FullyGridLayoutManager;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.Common;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DyingDataActivity extends BaseLocActivity {
    private ActivityDyingDataBinding binding;

    /**
     * Form fields built on each submit tap and kept here because the upload happens later, in
     * locSuccess, after the asynchronous location callback.
     */
    private HashMap map;
    /**
     * Rebuilt on each submit tap from adapterDying; it holds only items whose file still exists
     * and whose hash still matches.
     */
    private List<File> filesDying;
    /**
     * The same as filesDying, but built from adapterInfo.
     */
    private List<File> filesInfo;

    //提交按钮状态
    private boolean isSubmit = true;

    /**
     * Becomes true only when the notice page returns 1001/10101. Until then, checking the
     * agreement box is undone and the notice page opens instead.
     */
    private boolean isRead = false;
    /**
     * Both video flows write the generated output path here, and onActivityResult reads it back.
     * The LocalMedia it builds therefore uses the path from the most recent clickNo.
     */
    private String path;

    GridImageAdapter adapterDying;
    GridImageAdapter adapterInfo;

    /**
     * Called by BaseLocActivity after startLoc(null) from the submit flow. locationInfo is not
     * passed on. filesInfo goes first, so files1 carries the signed will text and files2 the
     * property vouchers when the multipart body is built.
     */
    @Override
    protected void locSuccess(String locationInfo) {
        submit(map, filesInfo, filesDying);
    }

    /**
     * Left empty: if location fails, nothing is uploaded and no message is shown, and the progress
     * dialog has not been opened yet.
     */
    @Override
    protected void locFail(String info) {

    }

    /**
     * Add-tile handler for the property-voucher grid. The two-button dialog maps "yes" to taking a
     * photo and "no" to recording a video.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerDying = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "请选择要进行的操作", "拍照", "摄像", false, true, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    // Opens the system camera for one image, with 160x160 Glide thumbnails and
                    // compression quality 40. The result goes straight into adapterDying.
                    PictureSelector.create(mActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(1)
                            .isUseCustomCamera(false)
                            .minSelectNum(1)
                            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                            .previewImage(true)
                            .isCamera(true)
                            .compressQuality(40)
                            .glideOverride(160, 160)
                            .openClickSound(true)
                            .cutOutQuality(90)
                            .minimumCompressSize(100)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // The captured result is handed to the adapter, and
                                    // notifyDataSetChanged redraws the grid so the new tile
                                    // appears.
                                    adapterDying.setList(result);
                                    adapterDying.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                    Log.i(TAG, "PictureSelector Cancel");
                                }
                            });
                }

                @Override
                public void clickNo() {
                    // Extras for VideoActivity: where to write the recording, the watermark image
                    // under Constant.path, type 11 and the screen title.
                    Bundle bundle = new Bundle();

                    // 设置日期格式
                    SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
                    // The name is twelve digits (two each for year, month, day, hour, minute and
                    // second) plus ".flv". Two recordings started in the same second get the same
                    // path.
                    path = Constant.videoPath + df.format(new Date()) + ".flv";
                    bundle.putString("path", path);
                    bundle.putString("markPath", Constant.path + "waterMark.png");
                    bundle.putInt("type", 11);
                    bundle.putString("title", "摄像存证");
                    // Request code 1002 tells onActivityResult to put the finished recording into
                    // adapterDying.
                    startActivityForResult(VideoActivity.class, bundle, 1002);
                }
            });
        }
    };

    /**
     * Add-tile handler for the signed-will grid. It mirrors the property-voucher handler, but its
     * results land in adapterInfo.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerInfo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "请选择要进行的操作", "拍照", "摄像", false, true, new DialogUtils.DialogButtonClick() {
                @Override
                public void clickYes() {
                    PictureSelector.create(mActivity)
                            .openCamera(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .maxSelectNum(1)
                            .isUseCustomCamera(false)
                            .minSelectNum(1)
                            .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                            .previewImage(true)
                            .isCamera(true)
                            .compressQuality(40)
                            .glideOverride(160, 160)
                            .openClickSound(true)
                            .cutOutQuality(90)
                            .minimumCompressSize(100)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // 结果回调
                                    adapterInfo.setList(result);
                                    // Redraws the signed-will grid after the adapter receives the
                                    // photo.
                                    adapterInfo.notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                    // 取消
                                    Log.i(TAG, "PictureSelector Cancel");
                                }
                            });
                }

                @Override
                public void clickNo() {
                    Bundle bundle = new Bundle();

                    // 设置日期格式
                    SimpleDateFormat df = new SimpleDateFormat("yyMMddHHmmss");
                    path = Constant.videoPath + df.format(new Date()) + ".flv";
                    bundle.putString("path", path);
                    bundle.putString("markPath", Constant.path + "waterMark.png");
                    bundle.putInt("type", 11);
                    bundle.putString("title", "摄像存证");
                    // Request code 1003 routes the finished recording into adapterInfo instead of
                    // adapterDying.
                    startActivityForResult(VideoActivity.class, bundle, 1003);
                }
            });
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    protected View attachLayout() {
        // Inflates the view binding with the system LayoutInflater. The base class shows the
        // returned root, and every later binding access relies on this having run first.
        binding = ActivityDyingDataBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        binding.toolbar.setContent("遗嘱材料上传");

        // Each grid gets its own adapter and add listener, so an add tap knows which grid to fill.
        adapterDying = new GridImageAdapter(getContext(), onAddPicClickListenerDying);
        adapterInfo = new GridImageAdapter(getContext(), onAddPicClickListenerInfo);

        // Three-column grids. Only managerDying and managerInfo are attached below.
        FullyGridLayoutManager managerDying = new FullyGridLayoutManager(getContext(), 3, 1, false);
        FullyGridLayoutManager managerInfo = new FullyGridLayoutManager(getContext(), 3, 1, false);
        FullyGridLayoutManager managerOther = new FullyGridLayoutManager(getContext(), 3, 1, false);
        FullyGridLayoutManager managerOther2 = new FullyGridLayoutManager(getContext(), 3, 1, false);

        binding.rvDying.setLayoutManager(managerDying);
        // Spacing of 8 dp is converted to pixels for the current screen density. With includeEdge
        // false, there is no extra gap at the outer edges.
        binding.rvDying.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvDying.setAdapter(adapterDying);
        // Takes the RecyclerView out of nested scrolling, so it doesn't scroll on its own inside
        // the page.
        binding.rvDying.setNestedScrollingEnabled(false);

        binding.rvInfo.setLayoutManager(managerInfo);
        binding.rvInfo.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvInfo.setAdapter(adapterInfo);
        binding.rvInfo.setNestedScrollingEnabled(false);

    }

    /**
     * Shows a non-cancelable "submitting" dialog and posts the multipart body asynchronously. Both
     * callbacks dismiss the dialog first. A null body gives a data-error toast. A Success code
     * shows a confirmation dialog, and a TimeOut code sends the user to login with the server
     * message. Any other code toasts the server's description, and a network failure toasts a
     * connection error.
     */
    private void submit(Map<String, Object> m, List<File> files1, List<File> files2) {
        show("提交中...", false);
        RetrofitService.getRetrofit().submitDying(RetrofitService.createMultipartBodyByTokenForDying(m, files1, files2))
                .enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                // When the "from" extra is 1, the screen just closes. Otherwise it
                                // returns result 10101, the same code this screen treats as
                                // success from its own child screens, so the caller can react.
                                if (getIntent().getIntExtra("from", 0) == 1) {
                                    finish();
                                } else {
                                    Intent intent = new Intent();
                                    setResult(10101, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // The server's description is passed along so the login redirect can show
                        // why the session ended.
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

    @Override
    protected void initListener() {

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // Submit flow: build the form fields, re-check every attached file, enforce the required
        // grid, then start location. The upload itself happens in locSuccess.
        binding.btnSubmit.setOnClickListener(v -> {

            // The box can only be checked once isRead is true, so this also means the notice was
            // opened and confirmed.
            if (binding.cbUserAgree.isChecked()) {
                map = new HashMap();
                // Name shown for the record: peopleName, then today's date in Common's
                // CN_WITHOUT_HM format, then a fixed suffix.
                map.put("name", getIntent().getStringExtra("peopleName") + Common.DateFormat.CN_WITHOUT_HM.format(new Date()) + "进行录像遗嘱");
                // willId defaults to 0 when the caller did not supply it.
                map.put("willId", getIntent().getIntExtra("willId", 0));
                map.put("videoName", getIntent().getStringExtra("videoName"));

                filesDying = new ArrayList<>();
                filesInfo = new ArrayList<>();
                // Reset on every tap, so a failure from an earlier tap doesn't block a later one
                // after the bad items were removed.
                isSubmit = true;
                //财产凭证处理文件
                for (int i = 0; i < adapterDying.getData().size(); i++) {
                    LocalMedia media = adapterDying.getData().get(i);
                    String hash = adapterDying.getHash(i);

                    if (media.getPath().contains("content://")) {
                        File file = new File(media.getRealPath());
                        if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                            filesDying.add(file);
                        } else {
                            isSubmit = false;
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "名字为" + file.getName() + "的原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    // Confirming the dialog removes the media and the matching
                                    // hash value together, so the adapter's data and hash lists
                                    // stay the same length.
                                    adapterDying.getData().remove(media);
                                    adapterDying.getHashs().remove(hash);
                                    adapterDying.notifyDataSetChanged();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        }
                    } else {
                        File file = new File(media.getPath());
                        if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                            filesDying.add(file);
                        } else {
                            isSubmit = false;
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "名字为" + file.getName() + "的原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    adapterDying.getData().remove(media);
                                    adapterDying.getHashs().remove(hash);
                                    adapterDying.notifyDataSetChanged();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        }
                    }
                }

                // Same integrity check for the signed-will grid. Its dialog text refers to a video
                // rather than an image.
                for (int i = 0; i < adapterInfo.getData().size(); i++) {
                    LocalMedia media = adapterInfo.getData().get(i);
                    String hash = adapterInfo.getHash(i);

                    if (media.getPath().contains("content://")) {
                        File file = new File(media.getRealPath());
                        if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                            filesInfo.add(file);
                        } else {
                            // One dialog is shown per failing item, so several bad files give
                            // several stacked dialogs.
                            isSubmit = false;
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "名字为" + file.getName() + "的原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    adapterInfo.getData().remove(media);
                                    adapterInfo.getHashs().remove(hash);
                                    adapterInfo.notifyDataSetChanged();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        }
                    } else {
                        File file = new File(media.getPath());
                        if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                            filesInfo.add(file);
                        } else {
                            isSubmit = false;
                            DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "名字为" + file.getName() + "的原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    adapterInfo.getData().remove(media);
                                    adapterInfo.getHashs().remove(hash);
                                    adapterInfo.notifyDataSetChanged();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        }
                    }
                }

                // Stops after all items have been checked, so every failing file got its dialog,
                // but no location request or upload starts.
                if (!isSubmit) {
                    return;
                }
                // The signed-will grid is required, and an empty one only produces a toast. The
                // property-voucher grid is optional, but leaving it empty needs a second
                // confirmation.
                if (adapterInfo.getData().size() == 0) {
                    ToastUtil.showShort(mContext, "您未添加已签字遗嘱文本！");
                } else {
                    if (adapterDying.getData().size() == 0) {
                        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "您未添加财产凭证材料，是否确定提交？", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                // Location is requested first. On success, locSuccess sends the
                                // map and the lists built above.
                                startLoc(null);
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    } else {
                        startLoc(null);
                    }
                }
            } else {
                ToastUtil.showShort(mContext, "请先阅读并同意《遗嘱风险告知书》");
            }

        });

        // Tapping an item previews it: images open in a dialog and videos open VideoPlayActivity.
        // The size check keeps get(position) off an empty list.
        adapterDying.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mediaList = adapterDying.getData();
            if (mediaList.size() > 0) {
                LocalMedia media = mediaList.get(position);
                // Recorded items carry the mime string "video/flv". Whether they reach the player
                // depends on how getMimeType classifies that string.
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                if (mimeType != PictureConfig.TYPE_VIDEO) {
                    // getAndroidQToPath is used when it is non-empty, otherwise the plain path.
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath(), false, getSupportFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });

        // Same preview behavior for the signed-will grid.
        adapterInfo.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mediaList = adapterInfo.getData();
            if (mediaList.size() > 0) {
                LocalMedia media = mediaList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                if (mimeType != PictureConfig.TYPE_VIDEO) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath(), false, getSupportFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });

        // While isRead is false, a check by the user is undone at once and the notice page opens.
        // Once isRead is true, checks and unchecks pass through unchanged.
        binding.cbUserAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isRead && isChecked) {
                    buttonView.setChecked(false);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", Constant.URL_DYING);
                    bundle.putString("title", "遗嘱风险告知书");
                    startActivityForResult(WebDyingActivity.class, bundle, 1001);
                }
            }
        });

        // The notice link always opens the notice page, even after it has been read, and reuses
        // request code 1001.
        binding.tvAgree.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", Constant.URL_DYING);
            bundle.putString("title", "遗嘱风险告知书");
            startActivityForResult(WebDyingActivity.class, bundle, 1001);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isRead must be set before setChecked(true), because setChecked fires the listener above,
        // which would otherwise undo the check and reopen the notice.
        if (requestCode == 1001 && resultCode == 10101) {
            isRead = true;
            binding.cbUserAgree.setChecked(true);
            binding.tvAgree.setTextColor(getResources().getColor(R.color.blue));
        } else if (requestCode == 1002 && resultCode == 10101) {
            // Shows a non-cancelable "saving" dialog and waits 2000 ms before adding the recording
            // to adapterDying. Results with any code other than 10101 are ignored.
            show("保存中...", false);
            // new Handler() binds to the calling thread's looper, so the runnable runs later on
            // the main thread, where adapter and view calls are allowed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    // The "time" extra is taken as seconds and stored in milliseconds: 15 becomes
                    // 15000, and a missing extra gives 0.
                    media.setDuration(data.getIntExtra("time", 0) * 1000);
                    media.setMimeType("video/flv");
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(media);
                    adapterDying.setList(list);
                    adapterDying.notifyDataSetChanged();
                }
            }, 2000);
        } else if (requestCode == 1003 && resultCode == 10101) {
            show("保存中...", false);
            // Same delayed add for request 1003, but into adapterInfo. It uses the same shared
            // path field.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    media.setDuration(data.getIntExtra("time", 0) * 1000);
                    media.setMimeType("video/flv");
                    List<LocalMedia> list = new ArrayList<>();
                    list.add(media);
                    adapterInfo.setList(list);
                    adapterInfo.notifyDataSetChanged();
                }
            }, 2000);
        }
    }
}
