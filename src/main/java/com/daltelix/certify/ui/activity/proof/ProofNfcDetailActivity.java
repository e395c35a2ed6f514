/*
 * Shows one evidence record, fetched by the intent's type and cxOrder extras, and lets the user
 * upload missing files and then go on to issue a proof. Network work starts through startLoc with
 * a string tag, and locSuccess maps each tag to getData, uploadPushFile or uploadLocalFile.
 * getData fills the header, the file lists and the screenshot row, and keeps the response in
 * responseResult, which the click handlers and goProof read later. Type 19 lists decoded file
 * paths and sends one zip through uploadPushFile. Type 20 lists local files whose upload state
 * gates the proof button, and sends a video or the zip through uploadLocalFile. Each successful
 * upload deletes the local file it sent and reloads the record through initData.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.bean.PhotoBean;
import com.daltelix.certify.bean.ProofDetailBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityProofNfcDetailBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogUpLoad;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProofNfcDetailActivity extends BaseLocActivity {


    private ActivityProofNfcDetailBinding binding;
    private DialogUpLoad dialogUpLoad;
    private RecyclerCommonAdapter<PhotoBean> adapterVideo;
    private RecyclerCommonAdapter<LocalFileBean.FilesBean> adapterLocalFile;
    /**
     * Last successful detail response. It stays null until getData succeeds, and the screenshot
     * listeners, the certificate listener and goProof read the record from it rather than from
     * their own copies.
     */
    private Response<RespBeanT<ProofDetailBean>> responseResult;
    /**
     * Rows for the type 19 list. getData clears it before refilling, so a reload after an upload
     * does not duplicate rows.
     */
    private ArrayList<PhotoBean> data = new ArrayList<>();
    /**
     * zipName holds the screenshot zip name from the latest load, and url holds the last download
     * address built by a click handler.
     */
    private String url, fileSafeName, fileProveName, fileOldName, videoName, czOrder, zipName, zipPath;
    /**
     * Files for the next upload. Each path that starts uploadLocalFile sets one and nulls the
     * other, so only one file part is sent. uploadPushFile reads only imgFile.
     */
    private File videoFile, imgFile;
    /**
     * Tells onActivityResult what a picked file replaces: 1 means the screenshot zip. Any other
     * value, including 0 set by a row tap and the initial -1, is treated as the video of the row
     * at upPosition.
     */
    private int localFileType = -1;
    /**
     * Index into adapterLocalFile's data of the row being uploaded. It is set when a row that is
     * not yet uploaded is tapped, and it is read by uploadLocalFile and onActivityResult.
     */
    private int upPosition = 0;
    /**
     * Encoded hash of the screenshot zip from the latest load. A picked file's SHA-256 is checked
     * against it before upload.
     */
    private String zipHash;
    /**
     * Reset to true on every successful load. For type 20 it becomes false when any row has
     * isUpload 0, and while it is false the proof button stays unclickable.
     */
    private boolean isVideoUpload = true;

    @Override
    protected View attachLayout() {
        // Every other method reaches the views through this binding, so it must be assigned here
        // before they run.
        binding = ActivityProofNfcDetailBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only types 19 and 20 get a title and a visible section. Any other value, including a
        // missing extra (read as -1), leaves the toolbar and both sections as the layout defines
        // them.
        if (getIntent().getIntExtra("type", -1) == 19) {
            binding.toolbar.setContent("云密封存证详情");
            binding.llPushNfc.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("type", -1) == 20) {
            binding.toolbar.setContent("密封存证详情");
            binding.llLocalNfc.setVisibility(View.VISIBLE);
            binding.tvType.setText("密封存证详情");
        }


        // The adapters must exist before setAdapter below, or both lists would be given null.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvPushNfc.setLayoutManager(layoutManager);
        binding.rvPushNfc.setAdapter(adapterVideo);
        binding.rvPushNfc.setNestedScrollingEnabled(false);

        LinearLayoutManager localLayoutManager = new LinearLayoutManager(mContext);
        localLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvLocalNfc.setLayoutManager(localLayoutManager);
        binding.rvLocalNfc.setAdapter(adapterLocalFile);
        binding.rvLocalNfc.setNestedScrollingEnabled(false);
        // One dialog instance is reused by both upload methods. They show it before sending and
        // dismiss it in both response callbacks.
        if (dialogUpLoad == null) {
            dialogUpLoad = new DialogUpLoad();
        }
    }

    private void initAdapter() {
        // Both adapters start with empty lists, and getData replaces the lists through setDatas.
        adapterVideo = new RecyclerCommonAdapter<PhotoBean>(mContext, R.layout.item_proof_video, new ArrayList<>()) {

            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean itemData, int position) {
                String filePath = itemData.getFilePath();
                // Shows only the last path segment: "dir/sub/clip.mp4" gives "clip.mp4". With no
                // slash, lastIndexOf returns -1, the start becomes 0, and the whole path is shown.
                String name = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length());
                holder.setText(R.id.tv_name, name);
            }
        };
        adapterLocalFile = new RecyclerCommonAdapter<LocalFileBean.FilesBean>(mContext, R.layout.item_file_save_list, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, LocalFileBean.FilesBean itemData, int position) {
                holder.setText(R.id.tv_name, itemData.getFileName());
                holder.setText(R.id.tv_hash, itemData.getHash());
                // Only the values 0 and 1 load an icon. Any other value leaves the row's image
                // view untouched.
                if (itemData.getIsUpload() == 0) {//0：未上传，1：已上传
                    Glide.with(ProofNfcDetailActivity.this.getActivity()).load(R.mipmap.icon_upload).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into((ImageView) holder.getView(R.id.iv_img));
                } else if (itemData.getIsUpload() == 1) {
                    Glide.with(ProofNfcDetailActivity.this.getActivity()).load(R.mipmap.arrow_next).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into((ImageView) holder.getView(R.id.iv_img));
                }

            }
        };
    }

    @Override
    protected void initData() {
        // The "getData" tag comes back through locSuccess, which calls getData. locFail is empty,
        // so if that step fails nothing loads.
        startLoc("getData");
    }

    protected void getData() {
        // The request carries the type and cxOrder extras as given, wrapped with the stored token
        // by createBodyByToken.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", getIntent().getIntExtra("type", -1));
        map.put("cxOrder", getIntent().getStringExtra("cxOrder"));
        Call<RespBeanT<ProofDetailBean>> call = RetrofitService.getRetrofit().getProofDetailBean(RetrofitService.createBodyByToken(map));
        call.enqueue(new Callback<RespBeanT<ProofDetailBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<ProofDetailBean>> call, Response<RespBeanT<ProofDetailBean>> response) {
                // A null body shows a generic toast. A success code renders the record, the
                // TimeOut code sends the user to login with the server message, and any other code
                // toasts that message.
                if (response.body() != null) {
                    if ((response.body().getCode() == Constant.RespMsg.Success.code)) {
                        responseResult = response;
                        // Reset before the type 20 loop recomputes it, so a false from an earlier
                        // load does not survive an upload that has since finished.
                        isVideoUpload = true;
                        // Only dwq values -1 and 2 show the proof button with the no-proof state
                        // icon. Every other value hides the button and shows the other icon.
                        if (response.body().getData().getDwq() == -1 || response.body().getData().getDwq() == 2) {
                            binding.btnPutProof.setVisibility(View.VISIBLE);
                            binding.ivState.setVisibility(View.VISIBLE);
                            binding.ivState.setImageResource(R.mipmap.icon_state_no_proof);
                        } else {
                            binding.btnPutProof.setVisibility(View.GONE);
                            binding.ivState.setVisibility(View.VISIBLE);
                            binding.ivState.setImageResource(R.mipmap.icon_state_put_proof);
                        }
                        // The title falls back to the domain when the name is null. goProof uses
                        // the same rule for the proofTitle extra.
                        binding.tvTitle.setText(response.body().getData().getName() == null ? response.body().getData().getDomain() : response.body().getData().getName());
                        binding.tvTime.setText("时间：" + response.body().getData().getOptTime());
                        binding.tvOrder.setText("单号：" + response.body().getData().getCxOrder());
                        binding.tvDec.setText("说明：" + response.body().getData().getDescription());
                        // Content "a|b|c" is shown as three lines. A null content shows nothing
                        // after the label.
                        binding.tvNfc.setText("芯片内容：" + ((response.body().getData().getContent() == null) ? "" : ((response.body().getData().getContent()).replace("|", "\n"))));

                        if (getIntent().getIntExtra("type", -1) == 19) {
                            // filePath is a comma-separated list, and each entry is decoded
                            // separately: "p1,p2" gives two rows. Each row's hash is set to empty.
                            String[] strings = response.body().getData().getFilePath().split(",");
                            data.clear();
                            for (int i = 0; i < strings.length; i++) {
                                PhotoBean photosBean = new PhotoBean();
                                photosBean.setFilePath(Base64DESUtils.deciphering(strings[i]));
                                photosBean.setHash("");
                                data.add(photosBean);
                            }
                            adapterVideo.setDatas(data);
                            adapterVideo.notifyDataSetChanged();

                            // This local String shadows the File field of the same name. That is
                            // why the listener below must write
                            // ProofNfcDetailActivity.this.imgFile to store the chosen zip.
                            String imgFile = response.body().getData().getImgFile();
                            zipName = response.body().getData().getZipName();
                            zipHash = response.body().getData().getZipHash();
                            // Three states. With neither imgFile nor zipName, the row is hidden
                            // and the button is clickable. With zipName but no imgFile, the zip
                            // still has to be uploaded and the button is disabled. With imgFile
                            // set, a download icon is shown and the button is enabled.
                            if (StringUtils.isNullOrEmpty(imgFile)) {
                                if (StringUtils.isNullOrEmpty(zipName)) {
                                    binding.llPushFile.setVisibility(View.GONE);
                                    binding.btnPutProof.setClickable(true);
                                } else {
                                    binding.llPushFile.setVisibility(View.VISIBLE);
                                    binding.tvFileImg.setText("截屏文件：     点击上传");
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_upload);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.tvFileImg.setCompoundDrawables(null, null, drawable, null);
                                    binding.btnPutProof.setText("文件未上传，暂无法出证");
                                    binding.btnPutProof.setClickable(false);
                                    binding.tvFileImg.setOnClickListener(v -> {
                                        // The zip is first looked for under nfcPushScreenCut, and
                                        // its SHA-256 must equal the decoded zipHash. A missing or
                                        // changed file opens choiceFile, and the picked file is
                                        // checked again in onActivityResult.
                                        if (FileUtils.isExist(Constant.nfcPushScreenCut + File.separator + zipName)) {
                                            if (Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(Constant.nfcPushScreenCut + File.separator + zipName))) {
                                                ProofNfcDetailActivity.this.imgFile = new File(Constant.nfcPushScreenCut + File.separator + zipName);
                                                startLoc("uploadPushFile");
                                            } else {
                                                choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                                            }
                                        } else {
                                            choiceFile("文件不存在，请选择正确的文件！");
                                        }
                                    });

                                }

                            } else {
                                binding.llPushFile.setVisibility(View.VISIBLE);
                                // The decoded path is computed three times here. Only the text
                                // after its last slash is shown.
                                String fileName = Base64DESUtils.deciphering(imgFile).substring(Base64DESUtils.deciphering(imgFile).lastIndexOf("/") + 1, Base64DESUtils.deciphering(imgFile).length());
                                binding.tvFileImg.setText("截屏文件：" + fileName);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_download);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                binding.tvFileImg.setCompoundDrawables(null, null, drawable, null);
                                binding.btnPutProof.setText("出证");
                                binding.btnPutProof.setClickable(true);
                                binding.tvFileImg.setOnClickListener(v -> {
                                    // The address is built at tap time from responseResult's
                                    // imgFile value, passed as stored without decoding. A tap
                                    // therefore always uses the latest load.
                                    String url = "https://files.example/zsx//download?filePath=" + responseResult.body().getData().getImgFile();
                                    DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
                                });


                            }
                        } else if (getIntent().getIntExtra("type", -1) == 20) {
                            binding.llLocalNfc.setVisibility(View.VISIBLE);
                            adapterLocalFile.setDatas(response.body().getData().getFiles());
                            adapterLocalFile.notifyDataSetChanged();
                            // Any single row with isUpload 0 blocks the proof. Rows with other
                            // values leave the flag as it is.
                            for (LocalFileBean.FilesBean localFile : adapterLocalFile.getDatas()) {
                                if (localFile.getIsUpload() == 0) {//0：未上传，1：已上传
                                    isVideoUpload = false;
                                }
                            }
                            String imgPath = response.body().getData().getImgPath();
                            // Type 20 reads the zip name and hash from getZipFileName and
                            // getZipFileHash instead of the type 19 getters.
                            zipName = response.body().getData().getZipFileName();
                            zipHash = response.body().getData().getZipFileHash();
                            if (StringUtils.isNullOrEmpty(imgPath)) {//等于空代表未上传
                                if (StringUtils.isNullOrEmpty(zipName)) {//等于空代表未生成
                                    binding.llPushFile.setVisibility(View.GONE);
                                    binding.btnPutProof.setClickable(true);
                                    // With no zip to handle, the button depends only on whether
                                    // every listed file has been uploaded.
                                    if (!isVideoUpload) {
                                        binding.btnPutProof.setText("文件未上传，暂无法出证");
                                        binding.btnPutProof.setClickable(false);
                                    } else {
                                        binding.btnPutProof.setClickable(true);
                                        binding.btnPutProof.setText("出证");
                                    }
                                } else {
                                    binding.llPushFile.setVisibility(View.VISIBLE);
                                    binding.tvFileImg.setText("截屏文件：" + zipName);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_upload);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    binding.tvFileImg.setCompoundDrawables(null, null, drawable, null);
                                    binding.btnPutProof.setText("文件未上传，暂无法出证");
                                    binding.btnPutProof.setClickable(false);
                                    binding.tvFileImg.setOnClickListener(v -> {
                                        // This listener reads the zip name and hash from the
                                        // captured response, not from the zipName and zipHash
                                        // fields, so it always uses this load's values.
                                        if (FileUtils.isExist(Constant.nfcLocalScreenCut + File.separator + response.body().getData().getZipFileName())) {
                                            // The comparison runs in the opposite direction from
                                            // type 19. The computed SHA-256 is encrypted and must
                                            // match the end of the stored hash, instead of the
                                            // stored hash being decoded and compared whole.
                                            if (response.body().getData().getZipFileHash().endsWith(Base64DESUtils.encryption(Sha256.getSHA256StrJava(Constant.nfcLocalScreenCut + File.separator + response.body().getData().getZipFileName())))) {
                                                imgFile = new File(Constant.nfcLocalScreenCut + File.separator + response.body().getData().getZipFileName());
                                                videoFile = null;
                                                startLoc("uploadLocalFile");
                                            } else {
                                                // Marks the next picked file as the zip, so
                                                // onActivityResult checks it against zipHash.
                                                localFileType = 1;
                                                choiceFile("文件hash验证未通过，文件已修改，请选择正确的文件！");
                                            }
                                        } else {
                                            localFileType = 1;
                                            choiceFile("文件不存在，请选择正确的文件！");
                                        }
                                    });
                                }

                            } else {
                                binding.llPushFile.setVisibility(View.VISIBLE);
                                String fileName = imgPath.substring(imgPath.lastIndexOf("/") + 1, imgPath.length());
                                binding.tvFileImg.setText("截屏文件：" + zipName);
                                Drawable drawable = getResources().getDrawable(R.mipmap.icon_download);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                binding.tvFileImg.setCompoundDrawables(null, null, drawable, null);
                                // The zip is already uploaded on this branch, so the button again
                                // depends only on the uploaded state of the listed files.
                                if (!isVideoUpload) {
                                    binding.btnPutProof.setText("文件未上传，暂无法出证");
                                    binding.btnPutProof.setClickable(false);
                                } else {
                                    binding.btnPutProof.setClickable(true);
                                    binding.btnPutProof.setText("出证");
                                }
                                binding.tvFileImg.setOnClickListener(v -> {
                                    // Unlike type 19, the address uses getImgPath, and it is
                                    // stored in the url field.
                                    url = "https://files.example/zsx//download?filePath=" + responseResult.body().getData().getImgPath();
                                    DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
                                });
                            }
                        }
                        // Only status 1 has a certificate. Its decoded path is cut to the last
                        // segment for display. Any other status also clears the row's trailing
                        // icon.
                        if ((response.body().getData().getStatus() == 1)) {
                            fileProveName = Base64DESUtils.deciphering(response.body().getData().getProveFilePath());
                            fileProveName = fileProveName.substring(fileProveName.lastIndexOf("/") + 1, fileProveName.length());
                            binding.tvFileProve.setText("证明书： " + fileProveName);
                        } else {
                            binding.tvFileProve.setCompoundDrawables(null, null, null, null);
                            binding.tvFileProve.setText("证明书： 暂未生成");
                        }
                    } else if ((response.body().getCode() == Constant.RespMsg.TimeOut.code)) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }

                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }


            @Override
            public void onFailure(Call<RespBeanT<ProofDetailBean>> call, Throwable t) {
                // A failure only shows a toast. No retry is made and the screen keeps whatever was
                // shown before.
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /**
     * Sends the zip in imgFile for the loaded record. The callers set imgFile and rely on
     * responseResult from a finished load before starting the "uploadPushFile" tag. The dialog is
     * also passed to createMultipartBodyByToken along with the fields and the file.
     */
    private void uploadPushFile() {
        dialogUpLoad.show(getSupportFragmentManager(), "");
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoName", zipName);
        map.put("cxOrder", responseResult.body().getData().getCxOrder());
        // The hash is recomputed from the file actually being sent, not copied from zipHash, so a
        // file picked by hand is described by its own digest.
        map.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(imgFile.getPath())));
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put("zipFile", imgFile);
        Call<RespBeanT> call = RetrofitService.getRetrofit().saveDetailPushFile(RetrofitService.createMultipartBodyByToken(map, fileMap, dialogUpLoad));
        call.enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dialogUpLoad.dismissDialog();
                if (response.body() != null) {
                    if ((response.body().getCode() == Constant.RespMsg.Success.code)) {
                        // The local zip is deleted only after the server reports success. initData
                        // then reloads the record so the screenshot row and the button follow the
                        // server state.
                        FileUtils.deleteFile(imgFile);
                        initData();
                    } else if ((response.body().getCode() == Constant.RespMsg.TimeOut.code)) {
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
                dialogUpLoad.dismissDialog();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }


    /**
     * Sends either the tapped row's video or the screenshot zip for type 20. The localId always
     * comes from the row at upPosition (0 until a row is tapped), so the list must hold that row
     * even for a zip-only upload.
     */
    private void uploadLocalFile() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 2);
        map.put("localId", adapterLocalFile.getDatas().get(upPosition).getLocalId());
        Map<String, File> fileMap = new HashMap<>();
        if (videoFile != null) {
            // fileName is added only with a video, taken from the same row as the localId.
            map.put("fileName", adapterLocalFile.getDatas().get(upPosition).getFileName());
            fileMap.put("videoFile", videoFile);
        }
        if (imgFile != null) {

            fileMap.put("imgFile", imgFile);
        }
        dialogUpLoad.show(getSupportFragmentManager(), "");
        Call<RespBeanT<FileBean>> call = RetrofitService.getRetrofit().saveLocalFile(RetrofitService.createMultipartBodyByToken(map, fileMap, dialogUpLoad));
        call.enqueue(new Callback<RespBeanT<FileBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<FileBean>> call, Response<RespBeanT<FileBean>> response) {
                dialogUpLoad.dismiss();
                if (response.body() != null) {
                    if ((response.body().getCode() == Constant.RespMsg.Success.code)) {
                        // Deletes whichever files were sent, reading the fields at response time.
                        // A new selection made while the request runs would change what gets
                        // deleted.
                        if (videoFile != null) {
                            FileUtils.deleteFile(videoFile);
                        }
                        if (imgFile != null) {
                            FileUtils.deleteFile(imgFile);
                        }
                        initData();
                    } else if ((response.body().getCode() == Constant.RespMsg.TimeOut.code)) {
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
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });


        // A type 19 row opens the player with the row's already-decoded path under the "name" key.
        adapterVideo.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name", adapterVideo.getDatas().get(position).getFilePath());
                startActivity(AliVideoPlayActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        binding.tvFileProve.setOnClickListener(v -> {
            // responseResult is set only by a successful getData. A tap before that load finishes
            // is ignored.
            if (responseResult == null) {
                return;
            }
            // Status 1 downloads from the decoded proveFilePath. Any other status only shows a
            // toast saying it has not been generated yet.
            if (responseResult.body().getData().getStatus() == 1) {
                url = "https://files.example/zsx//download?filePath=" + Base64DESUtils.deciphering(responseResult.body().getData().getProveFilePath());
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), url, true, null);
            } else {
                ToastUtil.showShort(mContext, "暂未生成，需要后台手动生成！");
            }
        });

        // setOnClickListener makes a view clickable, so the setClickable(false) calls in getData
        // only take effect if they run after this registration.
        binding.btnPutProof.setOnClickListener(v -> {
            // Goes to goProof only when the saved userLoginVideo flag is true. Otherwise
            // OtherUtils.loginVideo is shown instead.
            if (SPUtils.get("userLoginVideo", false)) {
                goProof();
            } else {
                OtherUtils.loginVideo(mContext, getSupportFragmentManager());
            }
        });

        adapterLocalFile.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                String name = adapterLocalFile.getDatas().get(position).getFileName();
                String hash = adapterLocalFile.getDatas().get(position).getHash();
                // The video sits in a folder named after the part before the last underscore:
                // "abc_12.mp4" resolves to videoPath/abc/abc_12.mp4. The name must contain an
                // underscore.
                String videoPath = Constant.videoPath + File.separator + name.substring(0, name.lastIndexOf("_")) + File.separator + name;
                // A row not yet uploaded is checked and uploaded. An uploaded row plays its
                // decoded filePath instead.
                if (adapterLocalFile.getDatas().get(position).getIsUpload() == 0) { //0：未上传，1：已上传
                    upPosition = position;
                    // Marks the next picked file as this row's video, and upPosition tells
                    // onActivityResult which row's hash to check.
                    localFileType = 0;
                    if (FileUtils.isExist(videoPath)) {
                        if (Base64DESUtils.deciphering(hash).equals(Sha256.getSHA256StrJava(videoPath))) {
                            videoFile = new File(videoPath);
                            imgFile = null;
                            upPosition = position;
                            startLoc("uploadLocalFile");
                        } else {
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    } else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                } else if (adapterLocalFile.getDatas().get(position).getIsUpload() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", Base64DESUtils.deciphering(adapterLocalFile.getDatas().get(position).getFilePath()));
                    startActivity(AliVideoPlayActivity.class, bundle);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned Intent is taken as a chosen file, whatever the request or result code. The
        // picked file is checked and sent by the local path for type 20 and by the push path
        // otherwise.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Uri uri = data.getData();
            // The picked Uri is turned into a file path by FileUtils. The type check that follows
            // decides which stored hash the file must match.
            File chosenFile = new File(FileUtils.getChooseFileResultPath(getContext(), uri));
            if (getIntent().getIntExtra("type", -1) == 20) {
                String chosenHash = Sha256.getSHA256StrJava(chosenFile.getPath());
                if (localFileType == 1) {
                    // This uses the zipHash field from the latest load, checked with the same
                    // encrypted-suffix rule as the type 20 listener.
                    if (zipHash.endsWith(Base64DESUtils.encryption(chosenHash))) {
                        imgFile = chosenFile;
                        videoFile = null;
                        startLoc("uploadLocalFile");
                    } else {
                        choiceFile("文件hash验证未通过，文件已修改，请选择正确的文件！");
                    }
                } else if (Base64DESUtils.deciphering(adapterLocalFile.getDatas().get(upPosition).getHash()).equals(chosenHash)) {
                    videoFile = chosenFile;
                    imgFile = null;
                    startLoc("uploadLocalFile");
                } else {
                    choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                }
                return;
            }
            // Types other than 20 reach here and go through the push path, where the decoded
            // zipHash must equal the file's SHA-256.
            imgFile = chosenFile;
            if (Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(imgFile.getPath()))) {//文件校验通过
                startLoc("uploadPushFile");
            } else {
                choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
            }
        }
    }

    /**
     * "选择文件" opens the system picker for any MIME type that can be opened as a stream, with
     * request code 1. "取消" does nothing, so the upload stays pending until the row or screenshot
     * is tapped again.
     */
    private void choiceFile(String message) {
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", message, "选择文件", "取消", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.setType("*/*");
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent1, 1);
            }

            @Override
            public void clickNo() {
            }
        });
    }

    private void goProof() {
        // userType 1 needs only the saved application material. Any other user type also needs a
        // saved seal. In both cases the dialog buttons only close it.
        if (SPUtils.get("userType", -1) == 1) {
            if (StringUtils.isNullOrEmpty(SPUtils.get("userApplication", ""))) {
                DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "请先进入用户中心完善出证申请材料！", "确定", "取消", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickNo() {
                    }
                });
            } else {
                // When the checks pass, the record id, the intent type and the title go to
                // PutProofActivity, and this screen finishes.
                Bundle bundle = new Bundle();
                bundle.putInt("evidenceId", responseResult.body().getData().getId());
                bundle.putInt("evidenceType", getIntent().getIntExtra("type", -1));
                bundle.putString("proofTitle", responseResult.body().getData().getName() == null ? responseResult.body().getData().getDomain() : responseResult.body().getData().getName());
                startActivity(PutProofActivity.class, bundle);
                finish();
            }
        } else {
            if (!StringUtils.isNullOrEmpty(SPUtils.get("userSeal", "")) && !StringUtils.isNullOrEmpty(SPUtils.get("userApplication", ""))) {
                Bundle bundle = new Bundle();
                bundle.putInt("evidenceId", responseResult.body().getData().getId());
                bundle.putInt("evidenceType", getIntent().getIntExtra("type", -1));
                bundle.putString("proofTitle", responseResult.body().getData().getName() == null ? responseResult.body().getData().getDomain() : responseResult.body().getData().getName());
                startActivity(PutProofActivity.class, bundle);
                finish();
            } else {
                DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", "请先进入用户中心完善出证申请材料和定制专属印章！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickNo() {
                    }
                });
            }

        }
    }

    @Override
    protected void locSuccess(String type) {
        if (type.equals("uploadLocalFile")) {
            uploadLocalFile();
        } else if (type.equals("getData")) {
            getData();
        } else if (type.equals("uploadPushFile")) {
            uploadPushFile();
        }
    }

    /**
     * Left empty, so a failed step for any tag drops the pending load or upload without a message.
     */
    @Override
    protected void locFail(String type) {

    }
}
