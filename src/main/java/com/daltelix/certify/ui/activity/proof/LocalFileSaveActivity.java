/*
 * Shows a local evidence record handed in through the launching Intent (its recorded files, an
 * optional screenshot archive and their stored hashes). It lets the user upload the files that are
 * not yet uploaded, play the ones that are, and then submit a title and description for the
 * record. Before any upload, the string Sha256.getSHA256StrJava computes for the local file must
 * equal Base64DESUtils.deciphering of the stored hash. A missing or mismatched file opens a system
 * picker through choiceFile, and onActivityResult repeats the same check on the picked file.
 * Passing checks set videoFile or imgFile and call startLoc with "saveFile", while the submit
 * button calls it with "saveInfo". locSuccess routes those action strings to uploadLocalFile or
 * localFileProof, which read the shared fields upPosition, uploadType, videoFile and imgFile.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLocalBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.Sha256;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件上传存证-录屏和录像上传后上传到服务器
 */
public class LocalFileSaveActivity extends BaseLocActivity {


    /**
     * Created in attachLayout, so every view reference in initView and initListener depends on
     * attachLayout having run first.
     */
    private ActivityLocalBinding binding;
    /**
     * Built empty in initAdapter and then given the same datas list in initView, so changes made
     * to datas show up after notifyDataSetChanged.
     */
    private RecyclerCommonAdapter<LocalFileBean.FilesBean> adapter;
    /**
     * The list read from the "files" extra; uploadLocalFile edits its rows in place after a
     * successful video upload.
     */
    private List<LocalFileBean.FilesBean> datas;
    private int type = 0;//存证类型，0录像，1录屏
    private String videoName = "";//文件名称
    /**
     * upPosition is the row whose hash a picked file must match in onActivityResult. After a
     * successful upload, that row's file name is sent and its upload flag and path are updated.
     * A row click that leads to an upload sets it; it is 0 at start.
     */
    private int upPosition = 0;//点击列表的position
    /**
     * Written only by choiceFile and read by onActivityResult; while it is still -1, a picker
     * result matches neither branch and is dropped.
     */
    private int uploadType = -1;//选择上传文件类型，0上传文件，1上传截屏文件
    private String zipFileName;//打包文件名称
    /**
     * Empty or null means the archive has not been uploaded, so tapping it uploads; once it holds
     * the server path, tapping it downloads instead.
     */
    private String imgPath;//已上传压缩包地址
    /**
     * At most one of videoFile and imgFile is set before each upload: every path that starts an
     * upload sets one and clears the other, and uploadLocalFile builds its file parts from
     * whichever is non-null.
     */
    private File videoFile;
    private File imgFile;
    /**
     * Comes from the "localId" extra, defaulting to 0, and is sent with every file upload.
     */
    private int localId = 0;//上传本地文件Id
    /**
     * Created once in initView and handed to the multipart body builder as well as shown and
     * dismissed around each upload.
     */
    private DialogUpLoad dialogUpLoad;

    @Override
    protected View attachLayout() {
        // Inflates with the inflater service from mContext rather than a parent view, so the root
        // has no parent until the base class attaches it.
        binding = ActivityLocalBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));
        // type defaults to 0 (recording) when the extra is absent, and it decides both the folders
        // searched and the click behaviour below.
        type = getIntent().getIntExtra("type", 0);
        binding.tvName.setText("文件名称：" + getIntent().getStringExtra("name"));
        binding.tvOrder.setText("订单号：" + getIntent().getStringExtra("czOrder"));
        binding.tvTime.setText("录制时间：" + getIntent().getStringExtra("time"));
        zipFileName = getIntent().getStringExtra("zipFileName");
        imgPath = getIntent().getStringExtra("imgPath");
        localId = getIntent().getIntExtra("localId", 0);
        // With type 0 this list must hold at least one row, because its first file name becomes
        // videoName.
        datas = (List<LocalFileBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (type == 0) {
            videoName = datas.get(0).getFileName();
        }
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter.setDatas(datas);
        binding.rvVideo.setLayoutManager(layoutManager);
        binding.rvVideo.setAdapter(adapter);
        binding.rvVideo.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The archive section only appears when a zip name was passed; with no imgPath it gets an
        // upload icon, and with one the hash row is hidden.
        if (!StringUtils.isNullOrEmpty(zipFileName)) {
            binding.tvHashZip.setText("截屏文件hash值：" + Base64DESUtils.deciphering(getIntent().getStringExtra("zipFileHash")));
            if (StringUtils.isNullOrEmpty(imgPath)) {
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_upload);
                // setCompoundDrawables draws using the drawable's own bounds, so they are set to
                // its intrinsic minimum size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvNameZip.setCompoundDrawables(null, null, drawable, null);
                binding.tvNameZip.setText("截屏文件：" + zipFileName);
            } else {
                binding.tvNameZip.setText("截屏文件：" + zipFileName);
                binding.llZipHash.setVisibility(View.GONE);
            }
        } else {
            binding.llZip.setVisibility(View.GONE);
        }
        if (dialogUpLoad == null) {
            dialogUpLoad = new DialogUpLoad();
        }
    }

    /**
     * convert binds the name and raw hash of each row and picks the icon from isUpload: 0 gives
     * the upload icon, 1 gives the arrow, and other values load no image.
     */
    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<LocalFileBean.FilesBean>(mContext, R.layout.item_file_save_list, new ArrayList<LocalFileBean.FilesBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, LocalFileBean.FilesBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getFileName());
                holder.setText(R.id.tv_hash, bean.getHash());
                if (bean.getIsUpload() == 0) {
                    Glide.with(LocalFileSaveActivity.this.getActivity())
                            .load(R.mipmap.icon_upload)
                            .placeholder(R.mipmap.bg_default_img)
                            .error(R.mipmap.bg_default_img)
                            .into((ImageView) holder.getView(R.id.iv_img));

                } else if (bean.getIsUpload() == 1) {
                    Glide.with(LocalFileSaveActivity.this.getActivity())
                            .load(R.mipmap.arrow_next)
                            .placeholder(R.mipmap.bg_default_img)
                            .error(R.mipmap.bg_default_img)
                            .into((ImageView) holder.getView(R.id.iv_img));
                }
            }
        };
    }

    /**
     * Nothing is fetched here; all data arrives through the Intent extras read in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //视频查看上传
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // For recordings, a not-yet-uploaded row is searched for first under
                // Constant.videoPath and then under Constant.screenPath, and the first folder that
                // holds the name is the only one hash-checked.
                if (type == 0) {
                    if (adapter.getDatas().get(position).getIsUpload() == 0) {
                        upPosition = position;
                        //进行上传
                        if (FileUtils.isExist(Constant.videoPath + File.separator + adapter.getDatas().get(position).getFileName())) {
                            if (Base64DESUtils.deciphering(adapter.getDatas().get(position).getHash()).equals(Sha256.getSHA256StrJava(Constant.videoPath + File.separator + adapter.getDatas().get(position).getFileName()))) {
                                videoFile = new File(Constant.videoPath + File.separator + adapter.getDatas().get(position).getFileName());
                                imgFile = null;
                                startLoc("saveFile");
                            } else {
                                choiceFile(0, "文件hash失败，文件已修改，请选择正确的文件！");
                            }
                        } else if (FileUtils.isExist(Constant.screenPath + File.separator + adapter.getDatas().get(position).getFileName())) {
                            if (Base64DESUtils.deciphering(adapter.getDatas().get(position).getHash()).equals(Sha256.getSHA256StrJava(Constant.screenPath + File.separator + adapter.getDatas().get(position).getFileName()))) {
                                videoFile = new File(Constant.screenPath + File.separator + adapter.getDatas().get(position).getFileName());
                                imgFile = null;
                                startLoc("saveFile");
                            } else {
                                choiceFile(0, "文件hash失败，文件已修改，请选择正确的文件！");
                            }
                        } else {
                            choiceFile(0, "文件不存在，请选择正确的文件！");
                        }
                    } else if (adapter.getDatas().get(position).getIsUpload() == 1) {
                        //已上传，进行播放
                        Bundle bundle = new Bundle();
                        // An uploaded row opens AliVideoPlayActivity with the deciphered server
                        // path that the upload response stored in the row.
                        bundle.putString("name", Base64DESUtils.deciphering(adapter.getDatas().get(position).getFilePath()));
                        startActivity(AliVideoPlayActivity.class, bundle);
                    }
                } else if (type == 1) {
                    String name = adapter.getDatas().get(position).getFileName();
                    String hash = adapter.getDatas().get(position).getHash();
                    // Screen recordings sit in a sub-folder named by the text before the last
                    // underscore, e.g. a_b_c.mp4 resolves to Constant.videoPath/a_b/a_b_c.mp4.
                    String nameFile = Constant.videoPath + File.separator + name.substring(0, name.lastIndexOf("_")) + File.separator + name;
                    if (adapter.getDatas().get(position).getIsUpload() == 0) {
                        upPosition = position;
                        //进行上传
                        if (FileUtils.isExist(nameFile)) {
                            if (Base64DESUtils.deciphering(hash).equals(Sha256.getSHA256StrJava(nameFile))) {
                                videoFile = new File(nameFile);
                                imgFile = null;
                                upPosition = position;
                                startLoc("saveFile");
                            } else {
                                choiceFile(0, "文件hash失败，文件已修改，请选择正确的文件！");
                            }
                        } else {
                            choiceFile(0, "文件不存在，请选择正确的文件！");
                        }
                    } else if (adapter.getDatas().get(position).getIsUpload() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", Base64DESUtils.deciphering(adapter.getDatas().get(position).getFilePath()));
                        startActivity(AliVideoPlayActivity.class, bundle);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
        //查看上传压缩包
        binding.tvNameZip.setOnClickListener(v -> {
            if (StringUtils.isNullOrEmpty(imgPath)) {
                if (type == 0) {
                    if (FileUtils.isExist(Constant.localVideolCut + File.separator + zipFileName)) {
                        if (Base64DESUtils.deciphering(getIntent().getStringExtra("zipFileHash")).equals(Sha256.getSHA256StrJava(Constant.localVideolCut + File.separator + zipFileName))) {
                            imgFile = new File(Constant.localVideolCut + File.separator + zipFileName);
                            videoFile = null;
                            startLoc("saveFile");
                        } else {
                            choiceFile(1, "文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    } else {
                        choiceFile(1, "文件不存在，请选择正确的文件！");
                    }
                } else if (type == 1) {
                    if (FileUtils.isExist(Constant.localScreenlCut + File.separator + zipFileName)) {
                        if (Base64DESUtils.deciphering(getIntent().getStringExtra("zipFileHash")).equals(Sha256.getSHA256StrJava(Constant.localScreenlCut + File.separator + zipFileName))) {
                            imgFile = new File(Constant.localScreenlCut + File.separator + zipFileName);
                            videoFile = null;
                            startLoc("saveFile");
                        } else {
                            choiceFile(1, "文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    } else {
                        choiceFile(1, "文件不存在，请选择正确的文件！");
                    }
                }
            } else {
                String urlPath = "https://www.evidence-service.example/zsx//download?filePath=" + Base64DESUtils.deciphering(imgPath);
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), urlPath, true, null);
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                // The toolbar back icon just closes the screen; unsent title or description text
                // is not kept.
                finish();
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {
            // Only the title is required; an empty description is still sent.
            if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                ToastUtil.showShort(mContext, "存证标题不能为空！");
            } else {
                startLoc("saveInfo");
            }
        });
    }

    /**
     * 选择上传文件
     *
     * @param uploadType 0列表文件，1截屏文件
     * @param tip        提示内容
     */
    private void choiceFile(int uploadType, String tip) {
        // Stored before the dialog opens so onActivityResult knows whether the picked file belongs
        // to the row at upPosition (0) or to the archive (1).
        this.uploadType = uploadType;
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", tip,
                "选择文件", "取消", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");//无类型限制
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // Any MIME type is allowed and only openable content is listed; request
                        // code 1 is not checked in onActivityResult. Cancelling the dialog leaves
                        // the row or archive not uploaded.
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void clickNo() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data or a non-OK result, and both are ignored, so the
        // previous file fields stay as they were.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                //得到uri，后面就是将uri转化成file的过程。
                Uri uri = data.getData();
                // The returned content Uri is turned into a file path by FileUtils so the same
                // hash routine and File-based upload can be used as for local files.
                String chooseResultPath = FileUtils.getChooseFileResultPath(getContext(), uri);
                if (uploadType == 0) {
                    if (Base64DESUtils.deciphering(adapter.getDatas().get(upPosition).getHash()).equals(Sha256.getSHA256StrJava(chooseResultPath))) {
                        imgFile = null;
                        videoFile = new File(chooseResultPath);
                        startLoc("saveFile");
                    } else {
                        // A wrong pick reopens the same dialog, so the user keeps choosing until a
                        // file matches or they cancel.
                        choiceFile(0, "文件hash失败，文件已修改，请选择正确的文件！");
                    }
                } else if (uploadType == 1) {
                    if (Base64DESUtils.deciphering(getIntent().getStringExtra("zipFileHash")).equals(Sha256.getSHA256StrJava(chooseResultPath))) {
                        imgFile = new File(chooseResultPath);
                        videoFile = null;
                        startLoc("saveFile");
                    } else {
                        choiceFile(1, "文件hash失败，文件已修改，请选择正确的文件！");
                    }
                }
            }
        }
    }

    /**
     * 存证信息
     */
    private void localFileProof() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("czOrder", getIntent().getStringExtra("czOrder"));
        //存证名称，可以自定义
        map.put("name", binding.etTitle.getText().toString());
        map.put("description", binding.etContetn.getText().toString());
        RetrofitService.getRetrofit().saveLocalProof(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！",
                                "确定", false, false, new DialogUtils.DialogButtonClick() {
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
     * 存证文件
     */
    private void uploadLocalFile() {
        // The progress dialog is shown before the body is built because the same dialog is passed
        // into createMultipartBodyByToken.
        dialogUpLoad.show(getSupportFragmentManager(), "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("localId", localId);
        Map<String, File> fileParts = new HashMap<>();
        //如果上传视频
        if (videoFile != null) {
            // fileName is taken from the row at upPosition and is sent only with a video part,
            // never with the archive alone.
            map.put("fileName", adapter.getDatas().get(upPosition).getFileName());
            fileParts.put("videoFile", videoFile);
        }
        if (imgFile != null) {
            fileParts.put("imgFile", imgFile);
        }
        RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(map, fileParts, dialogUpLoad)).enqueue(
                new Callback<RespBeanT<FileBean>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                        dialogUpLoad.dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Marking the row 1 and storing the returned path switches its
                                // icon to the arrow after refresh, so the next tap plays it
                                // instead of uploading again.
                                if (videoFile != null) {
                                    datas.get(upPosition).setIsUpload(1);
                                    datas.get(upPosition).setFilePath(response.body().getData().getFilePath());
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();
                                }
                                if (imgFile != null) {
                                    imgPath = response.body().getData().getFilePath();
                                    binding.tvNameZip.setText("截屏文件：" + zipFileName);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_download);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.tvNameZip.setCompoundDrawables(null, null, drawable, null);
                                    // The local archive is deleted only after the server reports
                                    // success, which leaves imgPath as the only way back to it
                                    // (through download).
                                    FileUtils.deleteFile(imgFile);
                                }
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
                    public void onFailure(Call<RespBeanT<FileBean>> call, Throwable t) {
                        dialogUpLoad.dismiss();
                        ToastUtil.showShort(mContext, "网络连接失败,可稍后重试！");
                    }
                });
    }

    @Override
    protected void locSuccess(String action) {
        // Dispatches on the same action strings that initListener and onActivityResult pass to
        // startLoc; any other string does nothing.
        switch (action) {
            case "saveInfo":
                localFileProof();
                break;
            case "saveFile":
                uploadLocalFile();
                break;
        }
    }

    @Override
    protected void locFail(String action) {

    }

}
