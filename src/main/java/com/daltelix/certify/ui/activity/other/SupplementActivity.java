/*
 * Collects supplementary material for a certificate: arbitrary files picked through the system
 * chooser appear in a vertical list, and photos or recorded videos appear in a three-column grid.
 * On submit, list files are added as they are, while each grid item must still exist and match the
 * SHA-256 hash the grid adapter holds for the same index. Any mismatch shows a dialog and blocks
 * the upload. When every item passes, a progress dialog is shown and a location fix is requested,
 * and only a successful fix triggers the multipart upload with the certificateId from the
 * launching intent. On a success code the screen returns result 10101 and finishes.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltelix.certify.R;
import com.daltelix.certify.adapter.GridImageAdapter;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySupplementBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.proof.VideoActivity;
import com.daltelix.certify.ui.activity.proof.VideoPlayActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.FullyGridLayoutManager;
import com.daltelix.certify.utils.GlideCacheEngine;
import com.daltelix.certify.utils.GlideEngine;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

/**
 * 描述：补充材料
 */

public class SupplementActivity extends BaseLocActivity {

    private ActivitySupplementBinding binding;
    private RecyclerCommonAdapter<FileBean> adapter;
    /**
     * Backing list for the file list. Picker results are appended here and then handed to the
     * adapter.
     */
    private ArrayList<FileBean> datas = new ArrayList<>();
    /**
     * Rebuilt on every submit tap and read later by submit() once the location fix arrives.
     */
    private List<File> files = new ArrayList<>();
    GridImageAdapter adapterImg;
    /**
     * Path of the video currently being recorded. It is set before VideoActivity is launched and
     * read back when request 1001 returns.
     */
    private String path;
    /**
     * Reset to true at each submit, and cleared by any grid item that fails the existence or hash
     * check.
     */
    private boolean isSubmit = true;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        binding = ActivitySupplementBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("补充材料");

        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        adapterImg = new GridImageAdapter(getContext(), onAddPicClickListener);
        FullyGridLayoutManager manager2 = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(manager2);
        // Gives 8 dp of spacing between the three grid columns, with no outer edge spacing.
        int spacingInPixels = ScreenUtils.dip2px(this, 8);
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        binding.rv.setAdapter(adapterImg);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The add button is a square one third of the screen width minus 40 px, with 50 px
        // margins. For example, a 1080 px wide screen gives 360 - 40 = 320 px.
        int s = (dm.widthPixels / 3) - 40;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(s, s);
        layoutParams.setMargins(50, 50, 50, 50);
        binding.ivAdd.setLayoutParams(layoutParams);

    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<FileBean>(
                mContext,
                R.layout.item_file_add,
                new ArrayList<FileBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, FileBean bean, int position) {
                // Each row shows the file path, and its delete icon removes that bean from the
                // adapter's data and redraws the list.
                holder.setText(R.id.tv_name, bean.getFilePath());
                holder.getView(R.id.iv_delete).setOnClickListener((v) -> {
                    adapter.getDatas().remove(bean);
                    adapter.notifyDataSetChanged();
                });
            }
        };
    }

    @Override
    protected void initListener() {
        adapterImg.setOnItemClickListener((view, position) -> {
            List<LocalMedia> selectList = adapterImg.getData();
            // The empty check guards the get(position) lookup into the grid data.
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                // Video items open in VideoPlayActivity and all others in an image dialog. In both
                // cases the AndroidQToPath is used when it is non-empty, otherwise the plain path.
                if (mimeType == PictureConfig.TYPE_VIDEO) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    bundle.putString("title", "音视频播放");
                    startActivity(VideoPlayActivity.class, bundle);
                } else {
                    DialogUtils.showImageView(
                            mContext,
                            TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath(),
                            false,
                            getSupportFragmentManager());
                }
            }
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1000);
            }
        });
        binding.btnSubmit.setOnClickListener((v) -> {
            // Clearing first keeps repeated taps from adding the same files twice.
            files.clear();
            //上传文件
            for (int i = 0; i < adapter.getDatas().size(); i++) {
                File file = new File(adapter.getDatas().get(i).getFilePath());
                files.add(file);
            }

            isSubmit = true;
            //上传图片
            for (int j = 0; j < adapterImg.getData().size(); j++) {
                LocalMedia media = adapterImg.getData().get(j);
                String sha256 = adapterImg.getHash(j);
                if (media.getPath().contains("content://")) {
                    File file = new File(media.getRealPath());
                    // The file is accepted only if it exists and its SHA-256 string equals the
                    // stored hash, so an edited or deleted photo is caught.
                    if (file.exists() && Sha256.getSHA256StrJava(media.getRealPath()).equals(sha256)) {
                        files.add(file);
                    } else {
                        // The loop keeps going after a failure, so several failing items each open
                        // their own dialog.
                        isSubmit = false;
                        // 不存在该文件 或者文件被更改
                        DialogUtils.showOneButton(getSupportFragmentManager(),
                                "提醒",
                                "名字为" + file.getName() + "的图片已不存在或者更改，请重新拍摄!",
                                "确定",
                                false,
                                false,
                                new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        // Confirming removes both the media and its hash, so the
                                        // next submit no longer checks that item.
                                        adapterImg.getData().remove(media);
                                        adapterImg.getHashs().remove(sha256);
                                        adapterImg.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void clickNo() {
                                    }
                                });
                    }
                } else {
                    File file = new File(media.getPath());
                    if (file.exists() && Sha256.getSHA256StrJava(media.getPath()).equals(sha256)) {
                        files.add(file);
                    } else {
                        isSubmit = false;
                        // 不存在该文件 或者文件被更改
                        DialogUtils.showOneButton(getSupportFragmentManager(),
                                "提醒",
                                "名字为" + file.getName() + "的图片已不存在或者更改，请重新拍摄!",
                                "确定",
                                false,
                                false,
                                new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        adapterImg.getData().remove(media);
                                        adapterImg.getHashs().remove(sha256);
                                        adapterImg.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void clickNo() {
                                    }
                                });
                    }
                }
            }
            // The upload only starts when every grid item passed. Otherwise the open dialogs are
            // the only feedback.
            if (isSubmit) {
                show("提交中...", false);
                // The upload waits for a location fix; submit runs from locSuccess, and on locFail
                // nothing is sent and the progress dialog is dismissed.
                startLoc(null);
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void locSuccess(String address) {
        // The address from the fix is not used; the fix only gates the upload.
        submit();
    }

    @Override
    protected void locFail(String failReason) {
        dismiss();
        ToastUtil.showShort(mContext, "定位失败，请稍后再试");
    }

    private void submit() {
        HashMap<String, Object> params = new HashMap<>();
        // certificateId comes from the launching intent and defaults to 0 when the extra is
        // missing.
        params.put("certificateId", getIntent().getIntExtra("certificateId", 0));
        RetrofitService.getRetrofit()
                .submitFiles(RetrofitService.createMultipartBodyFileByToken(params, files))
                .enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                Intent intent = new Intent();
                                // A success response ends the screen with result code 10101.
                                setResult(10101, intent);
                                finish();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // A TimeOut code hands the server's description to
                                // OtherUtils.jumpToLogin.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request 1000 result is turned into a file path through FileUtils, appended to datas
        // and shown in the list.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            FileBean bean = new FileBean();
            bean.setFilePath(FileUtils.getChooseFileResultPath(getContext(), uri));
            datas.add(bean);
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();

        } else if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // The media picked from the camera is passed to the grid with setList.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            adapterImg.setList(localMedia);
            adapterImg.notifyDataSetChanged();
        } else if (requestCode == 1001 && resultCode == 10101) {
            show("保存中...", false);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    LocalMedia media = new LocalMedia();
                    media.setPath(path);
                    // The time extra is in seconds and is multiplied by 1000 for the duration. For
                    // example, time 12 gives a duration of 12000.
                    media.setDuration(data.getIntExtra("time", 0) * 1000);
                    // The item gets the video/flv MIME type and the path chosen before recording
                    // started.
                    media.setMimeType("video/flv");
                    List<LocalMedia> medias = new ArrayList<>();
                    medias.add(media);
                    adapterImg.setList(medias);
                    adapterImg.notifyDataSetChanged();
                }
            }, 2000);
        }
    }

    /**
     * Opens a two-button dialog. The yes button takes a photo with the camera, and the no button
     * records a video.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            DialogUtils.showTwoButton(getSupportFragmentManager(),
                    "提醒",
                    "请选择要进行的操作",
                    "拍照",
                    "摄像",
                    false,
                    true,
                    new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            // One photo is taken and compressed at quality 40. It arrives in
                            // onActivityResult under CHOOSE_REQUEST.
                            PictureSelector.create(mActivity)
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
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void clickNo() {
                            Bundle bundle = new Bundle();
                            // The file name is a twelve-digit timestamp, two digits each for year,
                            // month, day, hour, minute and second. Two recordings started in the
                            // same second get the same path.
                            SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss");
                            path = Constant.videoPath + format.format(new Date()) + ".flv";
                            bundle.putString("path", path);
                            bundle.putString("markPath", Constant.path + "waterMark.png");
                            // Type 11, the title and a watermark image path go to VideoActivity.
                            // Its result returns under request code 1001.
                            bundle.putInt("type", 11);
                            bundle.putString("title", "摄像存证");
                            startActivityForResult(VideoActivity.class, bundle, 1001);

                        }
                    });
        }
    };

}
