/*
 * Collects an electronic document submission: three text fields, a picked scan file, and four
 * three-column grids of captured media (original photo, original video, handheld photo, handheld
 * video), then uploads them as one multipart request. Photos come from the PictureSelector camera
 * and videos from VideoActivity, while the scan path comes from the system file picker, and all of
 * these results land in the adapters or the letFile row. The submit click checks every field and
 * grid, re-hashes each captured file against the hash its adapter holds, and fills the shared map,
 * fileMap, four file lists and isSubmit. It then calls startLoc, and only the locSuccess callback
 * reaches submit, which reads those fields and sends them if isSubmit is still true.
 */
package com.daltelix.certify.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.daltelix.certify.adapter.GridImageAdapter;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentElecBookOnlineBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.activity.proof.VideoPlayActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.FullyGridLayoutManager;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 电子文书线上
 */
public class ElecBookOnlineFragment extends BaseLocFragment {
    /**
     * Set in attachLayout; initView, initListener and onActivityResult all reach the views through
     * it.
     */
    private FragmentElecBookOnlineBinding binding;

    /**
     * Reset to true at the start of each submit click and cleared when any captured file fails its
     * existence or hash check; submit uploads only while it is true.
     */
    private boolean isSubmit = true;
    /**
     * Raw HashMap of text form values and comma-joined hash strings, rebuilt on each submit click
     * and read later by submit when the location callback fires.
     */
    private HashMap map;
    /**
     * Holds the picked scan file under the key dzwsFile.
     */
    private Map<String, File> fileMap;
    /**
     * Files from the original-photo grid that passed the check on the last submit click; the next
     * three lists do the same for the original-video, handheld-photo and handheld-video grids.
     */
    private List<File> filesOld;
    private List<File> filesVideo;
    private List<File> filesHands;
    private List<File> filesHandsVideo;
    /**
     * Output path of the recording most recently started; both video listeners write this one
     * field before launching VideoActivity, and onActivityResult reads it back to build the
     * LocalMedia.
     */
    private String path;

    @Override
    protected View attachLayout() {
        // Inflated with no parent view; the returned root is the fragment's whole layout.
        binding = FragmentElecBookOnlineBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The three text rows only get labels and hints; letTitle, letContent and letTheme are
        // read back with getContent().trim() on submit.
        binding.letTitle.setText("电子文书名称");
        binding.letTitle.setHint("请输入电子文书名称");
        binding.letContent.setText("文书说明");
        binding.letContent.setHint("请简要概括电子文书的主要内容");
        binding.letContent.setEditTextTop();
        binding.letTheme.setText("文书涉及主体");
        binding.letTheme.setHint("请输入文书涉及的主体");
        binding.letFile.setText("电子文书扫描件");
        binding.letFile.setHint("高清原件扫描不大于A4纸尺寸（支持pdf、jpg、png、word）");
        // The scan row shows a file control and is neither clickable nor focusable in touch mode,
        // so its content is set from onActivityResult after the picker opened by its file click
        // listener.
        binding.letFile.setFileVisible();
        binding.letFile.setClickable(false);
        binding.letFile.setFocusableInTouchMode(false);
        // Each grid gets its own adapter, and each adapter's onAddPicClick callback is the
        // matching listener below: the two photo grids open the camera, the two video grids launch
        // VideoActivity.
        adapterOld = new GridImageAdapter(getContext(), onAddPicClickListenerOld);
        adapterVideo = new GridImageAdapter(getContext(), onAddPicClickListenerVideo);
        adaptetHands = new GridImageAdapter(getContext(), onAddPicClickListenerHands);
        adapterHandsVodeo = new GridImageAdapter(getContext(), onAddPicClickListenerHandsVideo);
        // 1 = vertical orientation
        FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getContext(), 3,
                1, false);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(getContext(), 3,
                1, false);
        FullyGridLayoutManager manager3 = new FullyGridLayoutManager(getContext(), 3,
                1, false);
        FullyGridLayoutManager manager4 = new FullyGridLayoutManager(getContext(), 3,
                1, false);
        // All four grids share the same setup: 3 columns, 8dp spacing converted to pixels by
        // ScreenUtils.dip2px, and nested scrolling turned off.
        binding.rvOld.setLayoutManager(manager1);
        binding.rvOld.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvOld.setAdapter(adapterOld);
        binding.rvOld.setNestedScrollingEnabled(false);
        binding.rvVideo.setLayoutManager(manager2);
        binding.rvVideo.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvVideo.setAdapter(adapterVideo);
        binding.rvVideo.setNestedScrollingEnabled(false);
        binding.rvHand.setLayoutManager(manager3);
        binding.rvHand.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvHand.setAdapter(adaptetHands);
        binding.rvHand.setNestedScrollingEnabled(false);
        binding.rvHandVideo.setLayoutManager(manager4);
        binding.rvHandVideo.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 8), false));
        binding.rvHandVideo.setAdapter(adapterHandsVodeo);
        binding.rvHandVideo.setNestedScrollingEnabled(false);
    }

    /**
     * Original-photo grid; on submit its media list and its hash list (getHash by index, getHashs
     * for removal) are read together.
     */
    GridImageAdapter adapterOld;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerOld = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Opens the camera for exactly one image (min and max select both 1), with
            // compressQuality 40 and minimumCompressSize 100 as the compression settings; the
            // returned list goes to setList and the grid is redrawn.
            PictureSelector.create(getActivity())
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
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
                        public void onResult(List<LocalMedia> list) {
                            adapterOld.setList(list);
                            adapterOld.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling only logs, leaving the grid as it was.
                            Log.i(TAG, "PictureSelector Cancel");
                        }
                    });
        }
    };
    /**
     * Original-video grid, filled from onActivityResult under request code 1001.
     */
    GridImageAdapter adapterVideo;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerVideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Arguments for VideoActivity: a .flv output path under Constant.videoPath named by a
            // yyMMddHHmmss timestamp, a watermark image path under Constant.path, type 11 and a
            // title.
            Bundle bundle = new Bundle();
            //格式化时间
            DateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            //创建文件时间
            Date date = new Date();
            String format = dateFormat.format(date);
            path = Constant.videoPath + format + ".flv";
            bundle.putString("path",path);
            bundle.putString("markPath", Constant.path + "waterMark.png");
            bundle.putInt("type",11);
            bundle.putString("title","摄像存证");
            // Request code 1001 tells onActivityResult to place the recording in adapterVideo; the
            // handheld listener below uses 1002.
            startActivityForResult(VideoActivity.class, bundle, 1001);
        }
    };
    /**
     * Handheld-photo grid; checked third on submit, feeding filesHands and
     * holdOriginalImgFileHash.
     */
    GridImageAdapter adaptetHands;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerHands = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same single-image camera settings as the original-photo listener, with the result
            // going to adaptetHands.
            PictureSelector.create(getActivity())
                    .openCamera(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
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
                        public void onResult(List<LocalMedia> list) {
                            adaptetHands.setList(list);
                            adaptetHands.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {
                            Log.i(TAG, "PictureSelector Cancel");
                        }
                    });
        }
    };
    /**
     * Handheld-video grid, filled from onActivityResult under request code 1002.
     */
    GridImageAdapter adapterHandsVodeo;
    private GridImageAdapter.onAddPicClickListener onAddPicClickListenerHandsVideo = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Same VideoActivity arguments as the original-video listener; it overwrites the
            // shared path field too.
            Bundle bundle = new Bundle();
            //格式化时间
            DateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            //创建文件时间
            Date date = new Date();
            String format = dateFormat.format(date);
            path = Constant.videoPath + format + ".flv";
            bundle.putString("path",path);
            bundle.putString("markPath", Constant.path + "waterMark.png");
            bundle.putInt("type",11);
            bundle.putString("title","摄像存证");
            // Request code 1002 routes the finished recording to adapterHandsVodeo.
            startActivityForResult(VideoActivity.class, bundle, 1002);
        }
    };

    @Override
    protected void initListener() {
        // Tapping an item previews it: media whose type is not video opens in an image dialog,
        // video opens VideoPlayActivity; the AndroidQToPath is used when non-empty, else the plain
        // path. The size check skips the lookup when the list is empty.
        adapterOld.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = adapterOld.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType != PictureMimeType.ofVideo()) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath(), false, getFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
        // Same preview rule for the original-video grid.
        adapterVideo.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = adapterVideo.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType != PictureMimeType.ofVideo()) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath(), false, getFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
        // Same preview rule for the handheld-video grid.
        adapterHandsVodeo.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = adapterHandsVodeo.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType != PictureMimeType.ofVideo()) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath(), false, getFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
        // Same preview rule for the handheld-photo grid.
        adaptetHands.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = adaptetHands.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int pictureType = PictureMimeType.getMimeType(media.getMimeType());
                if (pictureType != PictureMimeType.ofVideo()) {
                    DialogUtils.showImageView(mContext, TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath(), false, getFragmentManager());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath())
                            ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                }
            }
        });
        // Validation runs top to bottom and stops at the first gap with a toast: title,
        // description, subject, scan path, then each of the four grids needing at least one item;
        // only when all pass are the submit fields rebuilt.
        binding.btnSubmit.setOnClickListener(v -> {
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入电子文书名称!");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letContent.getContent().trim())) {
                ToastUtil.showShort(mContext, "请概括电子文书主要内容!");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letTheme.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入文书涉及主体!");
                return;
            }
            if (StringUtils.isNullOrEmpty(binding.letFile.getContent().trim())) {
                ToastUtil.showShort(mContext, "请选择文书扫描件!");
                return;
            }
            if (adapterOld.getData().size() == 0) {
                ToastUtil.showShort(mContext, "请拍摄原件照片!");
                return;
            }
            if (adapterVideo.getData().size() == 0) {
                ToastUtil.showShort(mContext, "请拍摄原件视频!");
                return;
            }
            if (adaptetHands.getData().size() == 0) {
                ToastUtil.showShort(mContext, "请拍摄手持原件照片!");
                return;
            }
            if (adapterHandsVodeo.getData().size() == 0) {
                ToastUtil.showShort(mContext, "请拍摄手持原件视频!");
                return;
            }
            //提交数据
            isSubmit = true;
            // A fresh map each click, so values from an earlier attempt never carry over.
            map = new HashMap();
            map.put("name", binding.letTitle.getContent().trim());
            map.put("description", binding.letContent.getContent().trim());
            map.put("wszt", binding.letTheme.getContent().trim());
            // The hash field is the Sha256.getSHA256StrJava result for the scan path, passed
            // through Base64DESUtils.encryption.
            map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(binding.letFile.getContent())));
            fileMap = new HashMap<>();
            // The scan path becomes the dzwsFile part of the upload.
            fileMap.put("dzwsFile", new File(binding.letFile.getContent()));
            filesOld = new ArrayList<>();
            filesHands = new ArrayList<>();
            filesVideo = new ArrayList<>();
            filesHandsVideo = new ArrayList<>();
            // Each string below becomes a comma-joined list of encrypted stored hashes for one
            // grid; with two passing photos whose stored hashes are h0 and h1, originalImgFileHash
            // ends as encryption(h0) + "," + encryption(h1).
            String originalImgFileHash = "";
            String originalVideoFileHash = "";
            String holdOriginalImgFileHash = "";
            String holdOriginalVideoFileHash = "";
            // For each captured photo, the adapter's hash at the same index is compared with a
            // fresh hash of the file, so a file deleted or changed since capture is caught before
            // upload.
            for (int i = 0, len = adapterOld.getData().size(); i < len; i++) {
                LocalMedia media = adapterOld.getData().get(i);
                String hash = adapterOld.getHash(i);
                //查找文件是否存在并且是否发生变化
                if (media.getPath().contains("content://")) {
                    File file = new File(media.getRealPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                        filesOld.add(file);
                        if (i == 0) {
                            originalImgFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            originalImgFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        // A failed item blocks the upload but the loop continues, so every bad
                        // file in every grid gets its own dialog.
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                // Confirming removes the media object and its hash value from the
                                // adapter, keeping its two lists in step, so the user can capture
                                // again.
                                adapterOld.getData().remove(media);
                                adapterOld.getHashs().remove(hash);
                                adapterOld.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                } else {
                    // Plain-path branch: same existence and hash test, same result on pass or
                    // fail.
                    File file = new File(media.getPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                        filesOld.add(file);
                        if (i == 0) {
                            originalImgFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            originalImgFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adapterOld.getData().remove(media);
                                adapterOld.getHashs().remove(hash);
                                adapterOld.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                }
            }
            // Original videos get the same check; passes go to filesVideo and
            // originalVideoFileHash.
            for (int i = 0, len = adapterVideo.getData().size(); i < len; i++) {
                LocalMedia media = adapterVideo.getData().get(i);
                String hash = adapterVideo.getHash(i);
                if (media.getPath().contains("content://")) {
                    File file = new File(media.getRealPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                        filesVideo.add(file);
                        if (i == 0) {
                            originalVideoFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            originalVideoFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        // Failure message names the original video rather than the photo; removal
                        // works the same way.
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adapterVideo.getData().remove(media);
                                adapterVideo.getHashs().remove(hash);
                                adapterVideo.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                } else {
                    File file = new File(media.getPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                        filesVideo.add(file);
                        if (i == 0) {
                            originalVideoFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            originalVideoFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adapterVideo.getData().remove(media);
                                adapterVideo.getHashs().remove(hash);
                                adapterVideo.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                }
            }
            // Handheld photos get the same check; passes go to filesHands and
            // holdOriginalImgFileHash.
            for (int i = 0, len = adaptetHands.getData().size(); i < len; i++) {
                LocalMedia media = adaptetHands.getData().get(i);
                String hash = adaptetHands.getHash(i);
                if (media.getPath().contains("content://")) {
                    File file = new File(media.getRealPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                        filesHands.add(file);
                        if (i == 0) {
                            holdOriginalImgFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            holdOriginalImgFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的手持原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adaptetHands.getData().remove(media);
                                adaptetHands.getHashs().remove(hash);
                                adaptetHands.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                } else {
                    File file = new File(media.getPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                        filesHands.add(file);
                        if (i == 0) {
                            holdOriginalImgFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            holdOriginalImgFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的手持原件图片已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adaptetHands.getData().remove(media);
                                adaptetHands.getHashs().remove(hash);
                                adaptetHands.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                }
            }
            // Handheld videos get the same check; passes go to filesHandsVideo and
            // holdOriginalVideoFileHash.
            for (int i = 0, len = adapterHandsVodeo.getData().size(); i < len; i++) {
                LocalMedia media = adapterHandsVodeo.getData().get(i);
                String hash = adapterHandsVodeo.getHash(i);
                if (media.getPath().contains("content://")) {
                    File file = new File(media.getRealPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(hash)) {
                        filesHandsVideo.add(file);
                        if (i == 0) {
                            holdOriginalVideoFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            holdOriginalVideoFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的手持原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adapterHandsVodeo.getData().remove(media);
                                adapterHandsVodeo.getHashs().remove(hash);
                                adapterHandsVodeo.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                } else {
                    File file = new File(media.getPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(hash)) {
                        filesHandsVideo.add(file);
                        if (i == 0) {
                            holdOriginalVideoFileHash = Base64DESUtils.encryption(hash);
                        } else {
                            holdOriginalVideoFileHash += "," + Base64DESUtils.encryption(hash);
                        }
                    } else {
                        isSubmit = false;
                        DialogUtils.showOneButton(getFragmentManager(), "提醒", "名字为" + file.getName() + "的手持原件视频已不存在或者更改，请重新拍摄!", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                adapterHandsVodeo.getData().remove(media);
                                adapterHandsVodeo.getHashs().remove(hash);
                                adapterHandsVodeo.notifyDataSetChanged();
                            }

                            @Override
                            public void clickNo() {

                            }
                        });
                    }
                }
            }
            // The four hash strings go into map even when isSubmit is false; submit decides
            // whether anything is sent.
            map.put("holdOriginalImgFileHash", holdOriginalImgFileHash);
            map.put("holdOriginalVideoFileHash", holdOriginalVideoFileHash);
            map.put("originalImgFileHash", originalImgFileHash);
            map.put("originalVideoFileHash", originalVideoFileHash);
            // The upload waits for the location callback: startLoc gets null, and only locSuccess
            // calls submit.
            startLoc(null);
        });
        // The scan row opens the system picker for any openable file type with request code 1; its
        // result is handled in the RESULT_OK branch of onActivityResult.
        binding.letFile.setFileClickListener(new LinaEditText.FileClickListener() {
            @Override
            public void onClick(EditText view) {
                //选择文件
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
            }
        });

    }

    @Override
    protected void locSuccess(String address) {
        // The address is not used; a location success only triggers the upload built by the last
        // submit click.
        submit();
    }

    /**
     * On location failure nothing runs, so no upload and no message.
     */
    @Override
    protected void locFail(String msg) {

    }

    /**
     * 提交数据
     */
    private void submit() {
        // Skips everything when the last submit click found a missing or changed file.
        if (isSubmit) {
            // The progress dialog is non-cancelable, and both callbacks dismiss it before anything
            // else.
            show("提交中...", false);
            // One multipart body is built from the form map, the scan file and the four lists,
            // then sent with enqueue; Retrofit's Android default delivers the callbacks on the
            // main thread.
            RetrofitService.getRetrofit().submitElecBookOnline(RetrofitService.createMultipartBodyByTokenForElecOnline(map, fileMap, filesOld, filesVideo, filesHands, filesHandsVideo)).enqueue(new Callback<RespBeanT>() {
                @Override
                public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                    dismiss();
                    if (response.body() != null) {
                        // Success shows a dialog whose confirm finishes the host activity; the
                        // TimeOut code sends the user to login with the server's message; any
                        // other code toasts the server's description.
                        if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            DialogUtils.showOneButtonSuccess(getFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                @Override
                                public void clickYes() {
                                    getActivity().finish();
                                }

                                @Override
                                public void clickNo() {

                                }
                            });
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            //重新登录
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }
                    } else {
                        // A response with no body is reported as a data error.
                        ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT> call, Throwable t) {
                    dismiss();
                    // Transport failures such as no connection end up here, and the entered data
                    // stays in place.
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of 10101 is handled as a finished recording: a non-cancelable saving dialog
        // shows for 2000 ms, then the request code picks the grid, 1001 for original video and
        // 1002 for handheld video.
        if (resultCode == 10101) {
            show("保存中...", false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    switch (requestCode) {
                        case 1001:
                            // The item is built from the shared path field, not from the intent;
                            // the time extra is multiplied by 1000 (time 12 gives 12000) and
                            // defaults to 0 when absent.
                            LocalMedia media = new LocalMedia();
                            media.setPath(path);
                            media.setDuration(data.getIntExtra("time", 0) * 1000);
                            // The MIME type starts with video, so the item-click preview sends it
                            // to VideoPlayActivity.
                            media.setMimeType("video/flv");
                            List<LocalMedia> list = new ArrayList<>();
                            list.add(media);
                            // A one-item list is given to setList and the grid redrawn.
                            adapterVideo.setList(list);
                            adapterVideo.notifyDataSetChanged();
                            break;
                        case 1002:
                            // Same construction for the handheld-video grid, again reading the
                            // shared path field.
                            LocalMedia media2 = new LocalMedia();
                            media2.setPath(path);
                            media2.setDuration(data.getIntExtra("time", 0) * 1000);
                            media2.setMimeType("video/flv");
                            List<LocalMedia> list2 = new ArrayList<>();
                            list2.add(media2);
                            adapterHandsVodeo.setList(list2);
                            adapterHandsVodeo.notifyDataSetChanged();
                            break;
                    }
                }
            }, 2000);
        } else if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The URI is resolved to a path and accepted by a substring test anywhere in it: jpg,
            // JPG, png, PNG, docx, doc or pdf, so /docs/report.pdf passes through pdf; anything
            // else toasts the format rule and leaves the scan row unchanged.
            String chooseFileResultPath = FileUtils.getChooseFileResultPath(getContext(), uri);
            if (chooseFileResultPath.contains("jpg") || chooseFileResultPath.contains("JPG") || chooseFileResultPath.contains("png") || chooseFileResultPath.contains("PNG") || chooseFileResultPath.contains("docx")|| chooseFileResultPath.contains("doc") || chooseFileResultPath.contains("pdf")) {
                // The stored path is what the submit click hashes for the hash field and wraps as
                // the dzwsFile part.
                binding.letFile.setContent(FileUtils.getChooseFileResultPath(getContext(), uri));
            } else {
                ToastUtil.showShort(mContext,"电子文书格式限制jpg,png,pdf,word格式的文件");
                return;
            }

        }
    }

    @Override
    protected void lazyLoad() {

    }
}
