/*
 * Shows one contract's signing details: its header fields, the state of each signer, and links to
 * the files attached to it. Data is loaded only after a location request succeeds, because
 * initData calls startLoc("getData") and locSuccess turns the tag back into a call to getData. A
 * single getData response configures everything: the header views, the signer list adapter, the
 * file click handlers and the agree, refuse or save buttons, chosen by contract state and by
 * whether the stored user is the creator. Agree and refuse first make sure the contract file is on
 * the device, then open PdfSignActivity1 for result. A result of 10101 closes this screen. The
 * save action asks for confirmation and posts the contract number to signProof.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.SignDetailBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySignDetailBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.pdf.PdfSignActivity1;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignDetailActivity extends BaseLocActivity {
    /**
     * View binding created in attachLayout; every later method reads views through it, so it must
     * exist before initView runs.
     */
    ActivitySignDetailBinding binding;
    /**
     * Signer-list adapter built in initAdapter with an empty list; getData replaces its rows once
     * the response arrives.
     */
    RecyclerCommonAdapter<SignDetailBean.UserListBean> adapter;
    /**
     * Contract number taken from the detail response, not from the intent; showqycz sends it, and
     * the save button only gets a listener after a successful load, so it is set by then.
     */
    String contractNumber;
    private String sendContractFilePath;

    @Override
    protected View attachLayout() {
        // The inflater comes from the system service of mContext rather than from the activity's
        // own getLayoutInflater.
        binding = ActivitySignDetailBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle bundle) {
        binding.toolbar.setContent("签约详情");
        initAdapter();
        // A vertical linear layout shows signers one per row, top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The tag string must match the "getData" branch in locSuccess, or the detail request is
        // never sent.
        startLoc("getData");

    }

    /**
     * The adapter resets every view whose visibility or listener changes per row. Recycled rows
     * would otherwise keep the reason text, time or file click handler of an earlier signer.
     */
    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<SignDetailBean.UserListBean>(mContext, R.layout.item_sign_detail, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, SignDetailBean.UserListBean bean, int position) {
                // Each row title is shown as "name(id)", for example "Wang(12)".
                holder.setText(R.id.qy_name, bean.getUsername() + "(" + bean.getUserId() + ")");
                String state = "";
                // The reason line is hidden first, so only a refused signer (action -1) shows it.
                holder.getView(R.id.qy_reason).setVisibility(View.GONE);
                // Action -1 means refused: the reason and action date are shown and the state
                // reads 拒绝.
                if (bean.getAction() == -1) {
                    holder.getView(R.id.qy_reason).setVisibility(View.VISIBLE);
                    holder.setText(R.id.qy_reason, "原因：" + bean.getReason());
                    holder.getView(R.id.qy_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.qy_time, bean.getAction_date());
                    state = "拒绝";
                }
                // Action 0 means not yet handled: no time is shown and the state reads 未处理.
                if (bean.getAction() == 0) {
                    holder.getView(R.id.qy_time).setVisibility(View.GONE);
                    state = "未处理";
                }
                // Action 1 means agreed: the action date is shown and the state reads 同意. Any
                // other action value leaves the state text empty.
                if (bean.getAction() == 1) {
                    holder.getView(R.id.qy_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.qy_time, bean.getAction_date());
                    state = "同意";
                }
                holder.setText(R.id.qy_state, state);
                // The per-signer file path arrives encoded and is decoded with Base64DESUtils
                // before use. An empty or null decoded path hides the file link.
                String filePath = bean.getContractFilePath();
                filePath = Base64DESUtils.deciphering(filePath);
                if (!StringUtils.isNullOrEmpty(filePath)) {
                    holder.getView(R.id.ll_file).setVisibility(View.VISIBLE);
                    // The label is the text after the last '/'. For "a/b/c.pdf" the label is
                    // "c.pdf".
                    holder.setText(R.id.tv_file, filePath.substring(filePath.lastIndexOf("/") + 1, filePath.length()));
                    String finalFilePath = filePath;
                    // A final copy of the decoded path is captured so the click lambda can use it.
                    holder.getView(R.id.ll_file).setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        String ul = "https://www.docs-host.example/zsx//download?filePath=" + finalFilePath;
                        // The local copy is looked for at Constant.path plus everything from the
                        // last '/' on, slash included. For "a/b/c.pdf" that is Constant.path +
                        // "/c.pdf". The download is expected to land under that same name.
                        bundle.putString("path", Constant.path + finalFilePath.substring(finalFilePath.lastIndexOf("/"), finalFilePath.length()));
                        // A file already on the device is opened at once. Only names ending in
                        // lowercase "pdf" open in PdfActivity; anything else, ".PDF" included,
                        // only shows a toast telling the user where to look.
                        if (FileUtils.isExist(Constant.path + finalFilePath.substring(finalFilePath.lastIndexOf("/"), finalFilePath.length()))) {
                            if (finalFilePath.endsWith("pdf")) {
                                startActivity(PdfActivity.class, bundle);
                            } else {
                                ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                            }
                        } else {
                            // Files not yet on the device are downloaded into Constant.path first.
                            // down() then repeats the same pdf check with the same bundle.
                            DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), ul, true, new DownloadUtils.DownLoadListener() {
                                @Override
                                public void down() {
                                    if (finalFilePath.endsWith("pdf")) {
                                        startActivity(PdfActivity.class, bundle);
                                    } else {
                                        ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // When there is no file, the link is hidden and its listener cleared, so a
                    // recycled row cannot open another signer's file.
                    holder.getView(R.id.ll_file).setVisibility(View.GONE);
                    holder.getView(R.id.ll_file).setOnClickListener(null);
                }
            }
        };
    }

    /**
     * Posts the intent's contractNumber, with the token body, to getSignDetail. The success branch
     * then sets up every view and button on the screen.
     */
    protected void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contractNumber", getIntent().getStringExtra("contractNumber"));
        // A loading dialog stays up until one of the two callbacks calls dismiss.
        show("加载中...", false);
        RetrofitService.getRetrofit().getSignDetail(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<SignDetailBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<SignDetailBean>> call, Response<RespBeanT<SignDetailBean>> response) {
                dismiss();
                if (response.body() != null) {
                    // Only a Success code configures the screen. A TimeOut code sends the user to
                    // login with the server message, and any other code shows that message as a
                    // toast.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        contractNumber = response.body().getData().getContractNumber();
                        // Builds a "【name(id)】" list: the creator first, then every listed signer
                        // except the stored user. For example, creator Li(5) with signers 7 and 9,
                        // viewed by user 7, gives "【Li(5)】【Zhao(9)】".
                        String signPeople = "【" + response.body().getData().getCreatorName() + "(" + response.body().getData().getCreatorId() + ")】";
                        for (SignDetailBean.UserListBean userListBean : response.body().getData().getUserList()) {
                            // SPUtils.get("userId", 0) defaults to 0, so with no stored id every
                            // listed signer is appended.
                            if (userListBean.getUserId() != SPUtils.get("userId", 0)) {
                                signPeople = signPeople + "【" + userListBean.getUsername() + "(" + userListBean.getUserId() + ")】";
                            }

                        }
                        // The signer list and the title are written to SPUtils, so any other
                        // screen that reads these keys sees the most recently viewed contract.
                        SPUtils.put("signPeople", signPeople);
                        SPUtils.put("signName", response.body().getData().getTitle());
                        // State 1, signing finished and agreed: the success icon is shown, agree
                        // and refuse are hidden, and the save area is shown.
                        if (response.body().getData().getState() == 1) {//签约结束，同意
                            binding.ivState.setImageResource(R.mipmap.icon_state_sign_success);
                            binding.LLBtn.setVisibility(View.GONE);
                            binding.LLSave.setVisibility(View.VISIBLE);
                            binding.btnSave.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Saving a successful contract needs the userLoginVideo flag;
                                    // without it the user is sent through OtherUtils.loginVideo
                                    // instead.
                                    if (SPUtils.get("userLoginVideo", false)) {
                                        startLoc("showqycz");
                                    } else {
                                        OtherUtils.loginVideo(mContext, getSupportFragmentManager());
                                    }
                                }
                            });
                        } else{
                        // State -2, the contract ended by timeout: the timeout icon is shown, the
                        // buttons are hidden, and no save option is offered.
                        if (response.body().getData().getState() == -2) {//签约中，因超时而结束的合同
                            binding.ivState.setImageResource(R.mipmap.icon_state_time_go);
                            binding.LLBtn.setVisibility(View.GONE);
                        }
                        // State -1, the contract was refused: the save area is shown too, but
                        // saving here skips the userLoginVideo check that state 1 makes.
                        if (response.body().getData().getState() == -1) {//签约结果：不同意
                            binding.ivState.setImageResource(R.mipmap.icon_state_sign_faild);
                            binding.LLBtn.setVisibility(View.GONE);
                            binding.LLSave.setVisibility(View.VISIBLE);
                            binding.btnSave.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startLoc("showqycz");
                                }
                            });

                        }
                        // State 0, signing in progress: agree and refuse stay visible only for a
                        // listed signer who is not the creator and whose action is still 0.
                        if (response.body().getData().getState() == 0) {//签约中
                            SignDetailBean bean = response.body().getData();
                            if (bean.getCreatorId() == SPUtils.get("userId", 0)) {
                                binding.LLBtn.setVisibility(View.GONE);
                            } else {
                                // A signer who has already agreed or refused (action not 0) loses
                                // the buttons, so they cannot act twice.
                                for (SignDetailBean.UserListBean bean1 : bean.getUserList()) {
                                    if (bean1.getUserId() == SPUtils.get("userId", 0) && bean1.getAction() != 0) {
                                        binding.LLBtn.setVisibility(View.GONE);
                                    }
                                }
                            }
                            binding.ivState.setImageResource(R.mipmap.icon_state_going);
                        }
                        // Whatever the state, other than 1, the creator never sees agree or
                        // refuse.
                        if (SPUtils.get("userId", 0) == response.body().getData().getCreatorId()) {
                            binding.LLBtn.setVisibility(View.GONE);
                        }
                    }

                        // The header fields are filled for every state once the code is Success.
                        binding.tvTitle.setText(response.body().getData().getTitle());
                        binding.tvContent.setText(response.body().getData().getDescription());
                        binding.tvStartPeople.setText("发起人：" + response.body().getData().getCreatorName() + "(" + response.body().getData().getCreatorId() + ")");
                        binding.tvOrder.setText("单号：" + response.body().getData().getContractNumber());
                        binding.tvTime.setText("截止时间：" + response.body().getData().getExpiredDate());
                        // The sender's file appears only when its decoded path is not empty.
                        // Otherwise llSenderFile keeps its layout visibility.
                        String senderFilePath = response.body().getData().getSenderContractFilePath();
                        senderFilePath = Base64DESUtils.deciphering(senderFilePath);
                        if (!StringUtils.isNullOrEmpty(senderFilePath)) {
                            binding.llSenderFile.setVisibility(View.VISIBLE);
                            binding.tvStartFile.setText(senderFilePath.substring(senderFilePath.lastIndexOf("/") + 1, senderFilePath.length()));
                            String senderFilePath1 = senderFilePath;
                            // The click decodes the sender path again from the response, which
                            // gives the same value as senderFilePath1. It then looks for the local
                            // copy at Constant.path plus "/name".
                            binding.tvStartFile.setOnClickListener(v -> {
                                String ul = "https://www.docs-host.example/zsx//download?filePath=" + Base64DESUtils.deciphering(response.body().getData().getSenderContractFilePath());

                                Bundle bundle = new Bundle();

                                // Same rule as the signer rows: "x/y/doc.pdf" maps to
                                // Constant.path + "/doc.pdf".
                                bundle.putString("path", Constant.path + senderFilePath1.substring(senderFilePath1.lastIndexOf("/"), senderFilePath1.length()));
                                if (FileUtils.isExist(Constant.path + senderFilePath1.substring(senderFilePath1.lastIndexOf("/"), senderFilePath1.length()))) {
                                    if (senderFilePath1.endsWith("pdf")) {
                                        startActivity(PdfActivity.class, bundle);
                                    } else {
                                        ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                    }
                                } else {
                                    // A missing sender file is downloaded with the same flag as
                                    // the signer rows, then opened or toasted from down().
                                    DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), ul, true, new DownloadUtils.DownLoadListener() {
                                        @Override
                                        public void down() {
                                            if (senderFilePath1.endsWith("pdf")) {
                                                startActivity(PdfActivity.class, bundle);
                                            } else {
                                                ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                            }
                                        }
                                    });
                                }
                            });
                        }
                        // Replacing the adapter's list and calling notifyDataSetChanged redraws
                        // every signer row.
                        adapter.setDatas(response.body().getData().getUserList());
                        adapter.notifyDataSetChanged();
                        String[] sz = null;
                        if (response.body().getData().getContractFilePath() != null) {
                            sz = response.body().getData().getContractFilePath().split("\\/");
                        }
                        // The main file name is also decoded before use. Its label is the part
                        // after the last '/', for example "c.pdf" from "a/c.pdf".
                        String fileName = response.body().getData().getFilename();
                        fileName = Base64DESUtils.deciphering(fileName);
                        binding.tvFileName.setText(fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length()));
                        String fileName1 = fileName;
                        binding.qyFileText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String ul = "https://www.docs-host.example/zsx//download?filePath=" + fileName1;

                                Bundle bundle = new Bundle();

                                // The main file uses the same local name rule: Constant.path +
                                // "/c.pdf" for "a/c.pdf".
                                bundle.putString("path", Constant.path + fileName1.substring(fileName1.lastIndexOf("/"), fileName1.length()));
                                if (FileUtils.isExist(Constant.path + fileName1.substring(fileName1.lastIndexOf("/"), fileName1.length()))) {
                                    if (fileName1.endsWith("pdf")) {
                                        startActivity(PdfActivity.class, bundle);
                                    } else {
                                        ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                    }
                                } else {
                                    DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), ul, true, new DownloadUtils.DownLoadListener() {
                                        @Override
                                        public void down() {
                                            if (fileName1.endsWith("pdf")) {
                                                startActivity(PdfActivity.class, bundle);
                                            } else {
                                                ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                        // The contract file path is decoded once here and shown in tvFileZheng
                        // only when it is not empty.
                        String contractFilePath = response.body().getData().getContractFilePath();
                        contractFilePath = Base64DESUtils.deciphering(contractFilePath);
                        if (!StringUtils.isNullOrEmpty(contractFilePath)) {
                            // This label starts at the last '/' without skipping it, so "a/c.pdf"
                            // shows "/c.pdf".
                            binding.tvFileZheng.setText(contractFilePath.substring(contractFilePath.lastIndexOf("/"), contractFilePath.length()));
                        }
                        String contractFilePath1 = contractFilePath;
                        // The click on the contract file follows the same check, download, then
                        // open-or-toast steps as the other file links.
                        binding.qyFileZheng.setOnClickListener(v -> {
                            String urlq = "https://www.docs-host.example/zsx//download?filePath=" + contractFilePath1;

                            Bundle bundle = new Bundle();

                            bundle.putString("path", Constant.path + contractFilePath1.substring(contractFilePath1.lastIndexOf("/"), contractFilePath1.length()));
                            if (FileUtils.isExist(Constant.path + contractFilePath1.substring(contractFilePath1.lastIndexOf("/"), contractFilePath1.length()))) {
                                if (contractFilePath1.endsWith("pdf")) {
                                    startActivity(PdfActivity.class, bundle);
                                } else {
                                    ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                }
                            } else {
                                DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), urlq, true, new DownloadUtils.DownLoadListener() {
                                    @Override
                                    public void down() {
                                        if (contractFilePath1.endsWith("pdf")) {
                                            startActivity(PdfActivity.class, bundle);
                                        } else {
                                            ToastUtil.showShort(mContext, "请到手机/CunXin文件夹或其子文件夹下查看！");
                                        }
                                    }
                                });
                            }
                        });

                        // Refuse and agree differ only in the stored signResult and the "result"
                        // extra. Both need userLoginVideo; otherwise they start
                        // OtherUtils.loginVideo.
                        binding.btnRefuse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // signResult is stored before the login check, so it is written
                                // even when the user is sent to the video login.
                                SPUtils.put("signResult", "不同意");
                                if (SPUtils.get("userLoginVideo", false)) {
                                    String ul = "https://www.docs-host.example/zsx//download?filePath=" + Base64DESUtils.deciphering(response.body().getData().getContractFilePath());
                                    // Here the local name is taken from the download URL and is
                                    // the text after its last '/', with no slash. For a contract
                                    // path "a/c.pdf" the file checked is Constant.path + "c.pdf".
                                    if (FileUtils.isExist(Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()))) {
                                        Bundle bundle = new Bundle();

                                        bundle.putString("title", "在线签约预览");
                                        bundle.putInt("typeSubmit", 3);
                                        bundle.putString("result", "不同意");
                                        // filePath must use the same local name as the existence
                                        // check, so the signing screen opens the file just found
                                        // or downloaded.
                                        bundle.putString("filePath", Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()));
                                        bundle.putString("ordernum", response.body().getData().getContractNumber());
                                        // Request code 1001 is what onActivityResult checks before
                                        // closing this screen.
                                        startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                                    } else {
                                        // This download passes false where the view-only downloads
                                        // pass true. The signing screen opens in down(), after the
                                        // file has arrived.
                                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), ul, false, new DownloadUtils.DownLoadListener() {
                                            @Override
                                            public void down() {
                                                Bundle bundle = new Bundle();

                                                bundle.putString("title", "在线签约预览");
                                                bundle.putInt("typeSubmit", 3);
                                                bundle.putString("result", "不同意");
                                                bundle.putString("filePath", Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()));
                                                bundle.putString("ordernum", response.body().getData().getContractNumber());
                                                startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                                            }
                                        });
                                    }
                                } else {
                                    OtherUtils.loginVideo(mContext, getSupportFragmentManager());
                                }

                            }
                        });
                        binding.btnAgree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same flow as refuse, with 同意 stored as signResult and sent as
                                // the "result" extra.
                                SPUtils.put("signResult", "同意");
                                if (SPUtils.get("userLoginVideo", false)) {
                                    String ul = "https://www.docs-host.example/zsx//download?filePath=" + Base64DESUtils.deciphering(response.body().getData().getContractFilePath());
                                    if (FileUtils.isExist(Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()))) {
                                        Bundle bundle = new Bundle();

                                        bundle.putString("title", "在线签约预览");
                                        bundle.putInt("typeSubmit", 3);
                                        bundle.putString("result", "同意");
                                        bundle.putString("filePath", Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()));
                                        bundle.putString("ordernum", response.body().getData().getContractNumber());
                                        startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                                    } else {
                                        DownloadUtils.download(mContext, Constant.path, getSupportFragmentManager(), ul, false, new DownloadUtils.DownLoadListener() {
                                            @Override
                                            public void down() {
                                                Bundle bundle = new Bundle();

                                                bundle.putString("title", "在线签约预览");
                                                bundle.putInt("typeSubmit", 3);
                                                bundle.putString("result", "同意");
                                                bundle.putString("filePath", Constant.path + ul.substring(ul.lastIndexOf("/") + 1, ul.length()));
                                                bundle.putString("ordernum", response.body().getData().getContractNumber());
                                                startActivityForResult(PdfSignActivity1.class, bundle, 1001);
                                            }
                                        });
                                    }
                                } else {
                                    OtherUtils.loginVideo(mContext, getSupportFragmentManager());
                                }
                            }
                        });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // An expired session sends the user to login and shows the server's
                        // message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    // A response with no body gets a generic toast and leaves the screen unfilled.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<SignDetailBean>> call, Throwable t) {
                // On network failure the loading dialog is closed and nothing on screen is
                // changed.
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void initListener() {
        // The toolbar's left icon simply closes the activity.
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

    }

    /**
     * Asks the user to confirm saving the contract as proof. Only "yes" sends contractNumber to
     * signProof; a Success reply closes this screen.
     */
    public void showqycz() {
        DialogUtils.showOneButton(getSupportFragmentManager(), "存证提示", "您是否要将该签约进行存证?", "确定", false, true, new DialogUtils.DialogButtonClick() {
            @Override
            public void clickYes() {
                // contractNumber comes from the last successful getData; the save button that
                // leads here exists only after that call.
                HashMap<String, Object> map = new HashMap<>();
                map.put("contractNumber", contractNumber);
                // The progress dialog is dismissed in both callbacks, so it never stays on screen
                // after the request ends.
                show("存证中...", false);
                RetrofitService.getRetrofit().signProof(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
                    @Override
                    public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                        dismiss();
                        if (response.body() != null) {
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                // After a successful save there is nothing more to do here, so the
                                // activity closes.
                                finish();
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                // The error codes are handled the same way as in getData: TimeOut
                                // goes to login, and other codes show the server message.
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
                        ToastUtil.showShort(mContext, "数据连接失败，请稍后重试！");
                    }
                });

            }

            // Declining sends no request.
            @Override
            public void clickNo() {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the signing screen started with 1001 and returning 10101 closes this activity.
        // Other results leave the details as they were, without reloading them.
        if (requestCode == 1001 && resultCode == 10101) {
            finish();
        }
    }

    @Override
    protected void locSuccess(String s) {
        // Tags come from startLoc: "getData" from initData, "showqycz" from the save buttons. Any
        // other tag is ignored.
        if (s.equals("showqycz")) {
            showqycz();
        } else if (s.equals("getData")) {
            getData();
        }

    }

    /**
     * Location failure does nothing, so neither the detail load nor the save dialog happens when
     * location fails.
     */
    @Override
    protected void locFail(String s) {

    }
}
