/*
 * Lets the user name and describe a recorded evidence file, shows its related video files, and
 * saves it as a proof record on the server. It also manages an optional screenshot archive, which
 * is either already uploaded (tap to download) or still on the device (tap to check its hash, then
 * upload). initView reads Intent extras into fields that later steps depend on, and initData fills
 * the list. A save tap asks for a location with startLoc, and locSuccess then routes to submit,
 * which calls chatProof, saveFile or submitPush. An archive upload checks the file's SHA-256
 * against the deciphered zipHash before submitFile sends it as multipart.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.VideoFileDetailBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityFileSaveBinding;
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

public class FileSaveActivity extends BaseLocActivity {

    private ActivityFileSaveBinding binding;
    /**
     * Starts with an empty list that initData fills; item taps read the bean back through
     * getDatas() by position.
     */
    private RecyclerCommonAdapter<VideoFileDetailBean> adapter;             //视频适配器

    /**
     * Taken from the "VType" extra. Values 1, 3 and 5 pick the local folder that holds the
     * archive; 1, 2 and 3 save through saveFile, and 5 saves through saveNfcPushFile.
     */
    private int VType = 0;

    /**
     * zipHash arrives enciphered and is always passed through Base64DESUtils.deciphering before it
     * is shown or compared with a computed SHA-256.
     */
    private String videoName, zipName, zipHash;
    /**
     * Defaults to -1 when the extra is absent; then initView sets no icon and the archive tap runs
     * neither branch. submitFile sets it to 0 after a successful upload, so later taps download
     * instead.
     */
    private int zipStatus; // 0为已上传  1为未上传
    private String zipPath;
    /**
     * Created once in initView. It is shown while submitFile runs, passed to the multipart body
     * builder together with the files, and dismissed on any response or failure.
     */
    private DialogUpLoad dialogUpLoad;
    /**
     * The archive to upload. It is set either by the archive tap (known folder) or by the picker
     * result, and locSuccess reads it for the "submitFile" action.
     */
    private File imgFile;

    @Override
    protected View attachLayout() {
        // Uses the LayoutInflater system service from mContext; every later view access goes
        // through this binding.
        binding = ActivityFileSaveBinding.inflate((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent(getIntent().getStringExtra("title"));

        videoName = getIntent().getStringExtra("fileName");
        binding.tvName.setText("文件名称："+videoName);

        VType = getIntent().getIntExtra("VType", 0);

        // -1 marks "unknown", which leaves the archive row without an icon and makes taps on it do
        // nothing.
        zipStatus = getIntent().getIntExtra("zipStatus", -1);
        zipName = getIntent().getStringExtra("zipName");
        zipHash = getIntent().getStringExtra("zipHash");

        // With no archive name, the whole archive section is hidden and its tap handler cannot be
        // reached.
        if(StringUtils.isNullOrEmpty(zipName)){
            binding.llImg.setVisibility(View.GONE);
        }else {
            binding.llImg.setVisibility(View.VISIBLE);
            binding.tvHash.setText("截屏文件HASH值："+ Base64DESUtils.deciphering(zipHash));
            // Already uploaded: the hash and its separator line are hidden and only the name is
            // shown, because a tap now downloads from the server.
            if(zipStatus == 0){
                binding.tvHash.setVisibility(View.GONE);
                binding.viewLine2.setVisibility(View.GONE);
                binding.tvZip.setText("截屏文件："+zipName);
            }else if(zipStatus == 1){
                // setBounds is needed because setCompoundDrawables draws with the drawable's own
                // bounds, which are empty until set, unlike
                // setCompoundDrawablesWithIntrinsicBounds.
                Drawable drawable= getResources().getDrawable(R.mipmap.icon_upload);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.tvZip.setCompoundDrawables(null, null, drawable, null);
                binding.tvZip.setText("截屏文件：      点击上传");
            }
        }


        // Must run before setAdapter below and before initListener, which registers the item click
        // listener on this adapter.
        initAdapter();

        //设置列表
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.addItemDecoration(new DividerItemDecoration(this,  DividerItemDecoration.VERTICAL));
        binding.rvList.setLayoutManager(lm);
        binding.rvList.setAdapter(adapter);

        if(dialogUpLoad == null){
            dialogUpLoad = new DialogUpLoad();
        }
    }

    private void initAdapter() {
        // The list starts empty so the RecyclerView can be attached before initData's request
        // returns.
        adapter = new RecyclerCommonAdapter<VideoFileDetailBean>(mContext, R.layout.item_file_save_list, new ArrayList<>()) {

            @Override
            protected void convert(RecyclerViewHolder holder, VideoFileDetailBean bean, int position) {
                holder.setText(R.id.tv_name, bean.getFileName());
            }
        };
    }

    @Override
    protected void initData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("videoName", videoName);

        // On success the server list replaces the adapter data. The TimeOut code sends the user to
        // login with the server's message, other codes toast that message, and a null body shows a
        // generic error.
        RetrofitService.getRetrofit().videoFileDetail(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT<List<VideoFileDetailBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<VideoFileDetailBean>>> call, Response<RespBeanT<List<VideoFileDetailBean>>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        adapter.setDatas(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
            }

            @Override
            public void onFailure(Call<RespBeanT<List<VideoFileDetailBean>>> call, Throwable t) {
                ToastUtil.showShort(mContext, "网络加载失败，请稍后再试！");
            }
        });
    }

    @Override
    protected void initListener() {

        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                FileSaveActivity.this.finish();
            }
        });

        binding.tvZip.setOnClickListener(view -> {
            if(zipStatus == 0){
                // The download name is zipName with every ".zip" substring removed, so "a1.zip" is
                // requested as "a1"; the file is saved under Constant.path.
                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), "https://www.proofstore.example/zsx//downloadZip?fileName="+zipName.replace(".zip", ""), true, null);
            }else if(zipStatus == 1){
                // For types 1, 3 and 5 the same check runs against a different folder. The file
                // must exist and its SHA-256 must equal the deciphered zipHash; only then is it
                // uploaded after a location fix. Otherwise choiceFile lets the user pick the file
                // by hand. Other types do nothing.
                if(VType == 1){
                    if(FileUtils.isExist(Constant.pushVideoCut+File.separator+zipName)){
                        if(Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(Constant.pushVideoCut+File.separator+zipName))){
                            imgFile = new File(Constant.pushVideoCut+File.separator+zipName);
                            startLoc("submitFile");
                        }else {
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    }else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                }else if(VType == 3){
                    if(FileUtils.isExist(Constant.pushScreenCut+File.separator+zipName)){
                        if(Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(Constant.pushScreenCut+File.separator+zipName))){
                            imgFile = new File(Constant.pushScreenCut+File.separator+zipName);
                            startLoc("submitFile");
                        }else {
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    }else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                }else if(VType == 5){
                    if(FileUtils.isExist(Constant.nfcPushScreenCut+File.separator+zipName)){
                        if(Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(Constant.nfcPushScreenCut+File.separator+zipName))){
                            imgFile = new File(Constant.nfcPushScreenCut+File.separator+zipName);
                            startLoc("submitFile");
                        }else {
                            choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
                        }
                    }else {
                        choiceFile("文件不存在，请选择正确的文件！");
                    }
                }
            }
        });

        binding.btnSave.setOnClickListener(view -> {
            // Disabled at once to block repeat taps while a request is pending; each validation
            // failure below re-enables it before returning.
            binding.btnSave.setClickable(false);

            if(TextUtils.isEmpty(binding.letName.getText().toString())){
                ToastUtil.showShort(mContext, "存证名称不能为空！");
                binding.btnSave.setClickable(true);
                return;
            }

            if(TextUtils.isEmpty(binding.letContent.getText().toString())){
                ToastUtil.showShort(mContext, "存证说明不能为空！");
                binding.btnSave.setClickable(true);
                return;
            }

            // The save request is not sent here; it runs from locSuccess("submit") once a location
            // is obtained.
            startLoc("submit");
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The play address is a fixed base plus the tapped item's file name, passed to the
                // player under the "name" key.
                bundle.putString("name",  "https://www.proofstore.example/viewVideo_rmtp/"+adapter.getDatas().get(position).getFileName());
                startActivity(AliVideoPlayActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void choiceFile(String content){
        // Not cancelable by touch outside (per the boolean flags as passed). "Select file" opens
        // the system picker for any MIME type with request code 1, and cancel does nothing.
        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", content, "选择文件", "取消", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型，任意类型，任意后缀
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent,1);
            }

            @Override
            public void clickNo() {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as a picker result, whatever the request code; the Uri is
        // turned into a file path before hashing.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();//得到uri，后面就是将uri转化成file的过程
            imgFile = new File(FileUtils.getChooseFileResultPath(getContext(),uri)); //转换得到文件的过程

            // A mismatch reopens the same prompt, so the user can keep picking until the hash
            // matches or they cancel.
            if(Base64DESUtils.deciphering(zipHash).equals(Sha256.getSHA256StrJava(imgFile.getPath()))){
                HashMap<String, Object> params = new HashMap<>();
                params.put("videoName", zipName);
                // This branch sends the same fields as locSuccess but skips the location step.
                params.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(imgFile.getPath())));
                Map<String, File> files = new HashMap<>();
                files.put("zipFile", imgFile);
                submitFile(params, files);
            }else {
                choiceFile("文件hash失败，文件已修改，请选择正确的文件！");
            }
        }
    }

    private void submit(){
        // The progress dialog stays up until a callback calls dismiss().
        show("提交中...", false);

        // A nonzero "toUserId" extra means a chat proof, which sends no video name and ignores
        // VType.
        if(getIntent().getIntExtra("toUserId", 0) != 0){
            //聊天中的存证
            chatProof();
        }else {
            if(VType == 1 || VType == 2 || VType == 3){
                HashMap<String, Object> params = new HashMap<>();
                params.put("videoName", videoName);
                params.put("name", binding.letName.getText().toString());
                params.put("description", binding.letContent.getText().toString());
                // vType is sent as a decimal string, for example VType 3 becomes "3".
                params.put("vType", Integer.toString(getIntent().getExtras().getInt("VType")));

                RetrofitService.getRetrofit().saveFile(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // Only confirming the success dialog closes the screen; the button
                                // stays disabled until then.
                                DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {
                                        FileSaveActivity.this.finish();
                                    }

                                    @Override
                                    public void clickNo() {
                                    }
                                });
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                binding.btnSave.setClickable(true);
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                            } else {
                                binding.btnSave.setClickable(true);
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        } else
                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                    }

                    @Override
                    public void onFailure(Call<RespBeanT> call, Throwable t) {
                        dismiss();
                        binding.btnSave.setClickable(true);
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
                    }
                });
            }else if(VType == 5){
                submitPush();
            }
        }
    }

    /**
     * Same flow and result handling as the saveFile branch, but it uses the NFC save endpoint and
     * sends no vType field.
     */
    private void submitPush(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoName", videoName);
        params.put("name", binding.letName.getText().toString());
        params.put("description", binding.letContent.getText().toString());

        RetrofitService.getRetrofit().saveNfcPushFile(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButtonSuccess(getSupportFragmentManager(), "提醒", "存证成功，请到存证管理查看具体信息！", "确定", false, false, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() {
                                FileSaveActivity.this.finish();
                            }

                            @Override
                            public void clickNo() {
                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        binding.btnSave.setClickable(true);
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        binding.btnSave.setClickable(true);
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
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
     * Sends the recipient id with the name and description. On success the screen closes at once,
     * with no confirmation dialog.
     */
    private void chatProof(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("toUserId", getIntent().getIntExtra("toUserId", 0));
        params.put("name", binding.letName.getText().toString());
        params.put("description", binding.letContent.getText().toString());

        RetrofitService.getRetrofit().saveMsg(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        FileSaveActivity.this.finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        binding.btnSave.setClickable(true);
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        binding.btnSave.setClickable(true);
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                binding.btnSave.setClickable(true);
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void locFail(String action) {

    }

    @Override
    protected void locSuccess(String action) {
        // The action string matches the one passed to startLoc: "submit" from the save button and
        // "submitFile" from the archive tap.
        if(action.equals("submit")){
            submit();
        }else if(action.equals("submitFile")){
            HashMap<String, Object> params = new HashMap<>();
            params.put("videoName", zipName);
            params.put("hash", Base64DESUtils.encryption(Sha256.getSHA256StrJava(imgFile.getPath())));
            Map<String, File> files = new HashMap<>();
            files.put("zipFile", imgFile);
            submitFile(params, files);
        }
    }

    /**
     * On success the row switches to the uploaded state: zipStatus becomes 0, the label shows the
     * name, and the icon changes to download, so the next tap downloads. Server error codes and
     * network failures show a dialog saying the file stays on the device to be saved later.
     * TimeOut goes to login.
     */
    private void submitFile(HashMap params, Map<String, File> files){
        dialogUpLoad.show(getSupportFragmentManager(), "");
        RetrofitService.getRetrofit().savePushFile(RetrofitService.createMultipartBodyByToken(params, files, dialogUpLoad)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dialogUpLoad.dismissDialog();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        zipStatus = 0;
                        binding.tvZip.setText("截屏文件："+zipName);
                        // The local archive is deleted only after the server accepts it; on any
                        // other result it is kept so it can be uploaded later.
                        FileUtils.deleteFile(files.get("zipFile"));
                        Drawable drawable= getResources().getDrawable(R.mipmap.icon_download);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        binding.tvZip.setCompoundDrawables(null, null, drawable, null);
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else{
                        showSaveLater("证据文件存留在本机/ProofStore"+ "或子文件夹中”，可稍后保存！");
                    }
                } else
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dialogUpLoad.dismissDialog();
                showSaveLater("证据文件存留在本机/ProofStore"+ "或子文件夹中”，可稍后保存！");
            }
        });
    }

    /**
     * An informational dialog whose button callbacks run no code of their own.
     */
    private void showSaveLater(String content){
        DialogUtils.showOneButton(getSupportFragmentManager(), "提醒", content, "确定", false, false, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {

            }

            @Override
            public void clickNo() {

            }
        });
    }
}
