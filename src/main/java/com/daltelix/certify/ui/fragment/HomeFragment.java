/*
 * Builds the app's home screen: two icon grids (17 feature tiles and 6 help tiles) made from fixed
 * arrays, a banner, a message counter and a service button, with header details read from SPUtils.
 * On each resume it requests home data, which updates the banner, the message count and the
 * "userOpen" flag, then checks for an app update. A feature tap passes through a chain of gates
 * (disabled modules, the "userLoginVideo" flag, authorization or real-name status, "userOpen",
 * then space and expiry in checkSpaceTime) before typeDeal opens the matching screen. Actions
 * routed through startLoc resume in locSuccess by tag. Scanned QR results arrive in
 * onActivityResult and are kept in fields for a later submitDown.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.DyingBean;
import com.daltelix.certify.bean.HomeBean;
import com.daltelix.certify.bean.HomeGridBean;
import com.daltelix.certify.bean.NowDateBean;
import com.daltelix.certify.bean.NumBean;
import com.daltelix.certify.bean.UserBean;
import com.daltelix.certify.bean.VerificationBean;
import com.daltelix.certify.bean.VersionBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentHomeBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.chat.ChatContactActivity;
import com.daltelix.certify.ui.activity.my.PayActivity;
import com.daltelix.certify.ui.activity.my.RealNameActivity;
import com.daltelix.certify.ui.activity.my.RenewActivity;
import com.daltelix.certify.ui.activity.my.WebViewActivity;
import com.daltelix.certify.ui.activity.other.MsgListActivity;
import com.daltelix.certify.ui.activity.other.OutVerifyFaceActivity;
import com.daltelix.certify.ui.activity.other.PdfActivity;
import com.daltelix.certify.ui.activity.other.ScanCaptureActivity;
import com.daltelix.certify.ui.activity.proof.AliVideoPlayActivity;
import com.daltelix.certify.ui.activity.proof.AuthorActivity;
import com.daltelix.certify.ui.activity.proof.CheckChipActivity;
import com.daltelix.certify.ui.activity.proof.DyingWordsActivity;
import com.daltelix.certify.ui.activity.proof.ElecBookActivity;
import com.daltelix.certify.ui.activity.proof.EmpowerStartActivity;
import com.daltelix.certify.ui.activity.proof.FileListActivity;
import com.daltelix.certify.ui.activity.proof.LocalFileListActivity;
import com.daltelix.certify.ui.activity.proof.LocalNfcScreenActivity;
import com.daltelix.certify.ui.activity.proof.MyDyingWordsActivity;
import com.daltelix.certify.ui.activity.proof.PhotoActivityTwo;
import com.daltelix.certify.ui.activity.proof.ScanCheckActivity;
import com.daltelix.certify.ui.activity.proof.SignListActivity;
import com.daltelix.certify.ui.activity.proof.TrusteeActivity;
import com.daltelix.certify.ui.activity.proof.WebScreenSelectActivity;
import com.daltelix.certify.utils.ApkUtils;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.DownloadUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.daltelix.certify.utils.glide.GlideUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.TimeUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 首页 */
public class HomeFragment extends BaseLocFragment {
    /**
     * Both adapters are created by initAdapter with empty lists. initView then fills them from
     * funData and helpData, and initListener attaches their click handlers, so the adapters must
     * exist before either of those steps runs.
     */
    private RecyclerCommonAdapter<HomeGridBean> funAdapter;
    private RecyclerCommonAdapter<HomeGridBean> helpAdapter;

    /**
     * View binding created in attachLayout. Every later UI update, including those inside network
     * callbacks, goes through it.
     */
    private FragmentHomeBinding binding;
    /**
     * Filled once in initView by splitting a comma-separated SPUtils value. Changes to the stored
     * value are not seen until initView runs again. isContainModule reads this array before any
     * feature is allowed to open.
     */
    private String[] disableMo;        // 被禁用的
    private String[] authorizationModule;// 被授权的
    /**
     * Built by getData from the parallel arrays below. The click handlers read an item's id by
     * adapter position rather than using the position itself.
     */
    private List<HomeGridBean> funData;
    private List<HomeGridBean> helpData;
    /**
     * funImage and funText are parallel arrays. The entry at index i becomes the tile with id i +
     * 1, which both the click switch and typeDeal rely on. For example, index 0 (cloud video) gets
     * id 1 and ends in FileListActivity with VType 1. Inserting or reordering entries shifts every
     * later id, and getData indexes funImage by funText's length, so funImage must hold at least
     * as many entries.
     */
    private int[] funImage = {
            R.mipmap.home_video_cloud, R.mipmap.home_srceen_cloud, R.mipmap.home_web_cloud,
            R.mipmap.home_audio_cloud, R.mipmap.home_video, R.mipmap.home_screen, R.mipmap.home_photo,
            R.mipmap.home_author, R.mipmap.home_entrust, R.mipmap.home_book, R.mipmap.home_chat,
            R.mipmap.home_sign, R.mipmap.home_empower, R.mipmap.home_dying, R.mipmap.home_my_dying,
            R.mipmap.home_push_shop, R.mipmap.home_local_shop};
    private String[] funText = {"云摄像取证", "云录屏取证", "云网页取证", "云录音取证", "摄像存证", "录屏存证", "拍照取证"
            , "著作权登记", "委托取证", "电子文书", "聊天存证", "在线签约", "授权委托"
            , "录像遗嘱", "自书遗嘱", "云密封存证", "密封存证"};

    /**
     * Parallel help arrays. The six entries become ids 1 to 6, matching the cases of the help-grid
     * click switch, from face recognition (1) to chip check (6).
     */
    private int[] helpImage = {
            R.mipmap.home_face, R.mipmap.home_charge,
            R.mipmap.home_expense, R.mipmap.home_help,
            R.mipmap.home_ver, R.mipmap.home_chip};
    private String[] helpText = {"人脸识别", "充值", "服务续费", "使用帮助", "获取PC版登录码", "芯片检测"};

    /**
     * scanFilepath, token and scanType are written by the request-1001 branch of onActivityResult.
     * They are read later inside asynchronous callbacks and by the request-1002 branch, so they
     * always hold the values from the most recent scan.
     */
    private String scanFilepath = "";       // 通过扫描监测的文档
    private String token = "";              // 扫码得到的token
    private int scanType = 0;               // 扫码类型
    /**
     * Set by typeDeal just before startLoc("getDyingWillId"). getDyingWillId sends it and uses it
     * to pick the target screen. With the initial -1, neither will screen is started.
     */
    private int dyingWillIdType = -1;                       // 遗嘱类型 0:录像遗嘱 1:自书遗嘱
    @Override
    protected View attachLayout() {
        // Inflates with the system LayoutInflater service from mContext and keeps the binding for
        // all later view access.
        binding = FragmentHomeBinding.inflate((LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Both module lists come from comma-separated stored strings. For example, "6,13" becomes
        // {"6","13"}, so cloud video (module 6) and screen recording (module 13) show the
        // no-permission dialog. An empty stored string gives a one-element array holding "", which
        // isContainModule skips.
        disableMo = SPUtils.get("userDisableModule", "").split(",");
        authorizationModule = SPUtils.get("userAuthorizationModule", "").split(",");
        binding.banner.startAutoPlay();

        // The header image is loaded only when a stored userImage exists. The stored value is
        // deciphered with Base64DESUtils before it is appended to the view URL. Glide shows the
        // default head image both while loading and on error.
        if (!TextUtils.isEmpty(SPUtils.get("userImage", ""))) {
            String url = "https://files.example/zsx//view?filePath=" + Base64DESUtils.deciphering(SPUtils.get("userImage", ""));
            Glide.with(getActivity()).load(url).apply(GlideUtils.allHead(getActivity()))
                    .placeholder(R.mipmap.bg_default_head).error(R.mipmap.bg_default_head).into(binding.ivHead);
        }
        // initAdapter must run before the adapters are attached below, because setAdapter would
        // otherwise receive null.
        initAdapter();
        // Four columns: the 17 feature tiles fill four full rows plus one tile. The help grid
        // below uses three columns, so its six tiles form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        binding.rvFunction.setLayoutManager(gridLayoutManager);
        binding.rvFunction.setAdapter(funAdapter);
        binding.rvFunction.setNestedScrollingEnabled(false);// 禁止滑动 优化

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 4);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 3);
        binding.rvHelp.setLayoutManager(gridLayoutManager2);
        binding.rvHelp.setAdapter(helpAdapter);
        binding.rvHelp.setNestedScrollingEnabled(false);// 禁止滑动 优化
        // getData runs after initAdapter, so setDatas swaps the adapters' initial empty lists for
        // the built lists. notifyDataSetChanged makes the grids draw them.
        getData();
        funAdapter.setDatas(funData);
        funAdapter.notifyDataSetChanged();
        helpAdapter.setDatas(helpData);
        helpAdapter.notifyDataSetChanged();
        // Shows the stored numeric userId, or 0 when none is saved.
        binding.tvNum.setText("存信号:" + Integer.toString(SPUtils.get("userId", 0)));
        // Stored userType 1 shows the personal userName. Any other value, including the default 0,
        // shows companyName. typeDeal case 15 uses the same userType 1 test to allow a
        // self-written will.
        if (SPUtils.get("userType", 0) != 1) {
            binding.tvName.setText(SPUtils.get("companyName", ""));
        } else {
            binding.tvName.setText(SPUtils.get("userName", ""));
        }
        // 是否可以加载更多
        binding.srlRefresh.setEnableLoadMore(true);
        binding.srlRefresh.setEnableLoadMore(false);


        // Uploads every file found in the log folder under Constant.path, one multipart request
        // per file.
        Vector<String> files = FileUtils.getFileNames(Constant.path + "log");
        for (int i = 0; i < files.size(); i++) {
            // A new map is built in each iteration, so each callback captures its own file and
            // deletes only the file it uploaded.
            Map<String, File> mapFile = new HashMap<>();
            File file = new File(Constant.path + "log/" + files.get(i));
            mapFile.put("file", file);
            RetrofitService.getRetrofit().log(
                            RetrofitService.createMultipartBodyByToken(mapFile))
                    .enqueue(new Callback<RespBeanT>() {
                        @Override
                        public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                            // A null body is ignored, and a network failure does nothing, so the
                            // file stays on disk and is sent again the next time initView runs.
                            if (response.body() == null) {
                                return;
                            }
                            // Only a success code deletes the uploaded file. A timeout code sends
                            // the user to login; any other code shows the server's description and
                            // keeps the file.
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                FileUtils.deleteFile(mapFile.get("file"));
                            } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                            } else {
                                ToastUtil.showShort(mContext, response.body().getDes());
                            }
                        }

                        @Override
                        public void onFailure(Call<RespBeanT> call, Throwable t) {

                        }
                    });
        }


    }

    @Override
    public void onResume() {
        // Home data is requested on every resume through startLoc with the "getHomeData" tag,
        // which locSuccess routes to getHomeData.
        super.onResume();
        // 获取位置
        startLoc("getHomeData");
    }

    /** 检测更新 */
    private void checkUpdate() {
        // Asks the server for the latest version. It is called from getHomeData only after a
        // successful home response, so every resume or refresh checks again.
        RetrofitService.getRetrofit().update().enqueue(new Callback<RespBeanT<VersionBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VersionBean>> call, Response<RespBeanT<VersionBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // An update is offered only when the server version is strictly greater
                        // than the installed version code. For example, server 12 against
                        // installed 11 shows a dialog, while 12 against 12 does nothing.
                        if (response.body().getData().getVersion() > ApkUtils.getVersionCode(mContext)) {
                            // 0：可选升级   1：强制升级
                            if (response.body().getData().getStatus() == 0) {
                                // Optional update: a two-button dialog. Only clickYes starts the
                                // download, passing the server's link and hash to
                                // ApkUtils.startApk.
                                DialogUtils.showTwoButton(getFragmentManager(), "更新提醒", "发现新版本,建议立即更新使用！", "确定", "取消",
                                        false, false, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                ApkUtils.startApk(getFragmentManager(), mContext, response.body().getData().getLink(),
                                                        response.body().getData().getHash());
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            } else if (response.body().getData().getStatus() == 1) {
                                // Forced update: a dialog with a single confirm button that starts
                                // the same download. Status values other than 0 or 1 show no
                                // dialog.
                                DialogUtils.showOneButton(getFragmentManager(), "更新提醒", "发现新版本,建议立即更新使用！", "确定",
                                        false, false, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                ApkUtils.startApk(getFragmentManager(), mContext, response.body().getData().getLink(),
                                                        response.body().getData().getHash());
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            }
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // 登录过期，跳转登录
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    }
                } else {
                    // A null body shows a generic data-error toast. Non-success codes other than
                    // timeout are silently ignored here.
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VersionBean>> call, Throwable t) {
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    /** 获取静态数据 */
    private void getData() {
        // Rebuilds both lists from the fixed arrays, assigning ids from 1 in array order. The
        // click switches and typeDeal depend on these ids.
        funData = new ArrayList<>();
        // The loop length comes from funText, and funImage is read at the same index, so the
        // arrays must stay aligned.
        for (int i = 0; i < funText.length; ++i) {
            HomeGridBean homeGridBean = new HomeGridBean();
            homeGridBean.setId(i + 1);
            homeGridBean.setImg(funImage[i]);
            homeGridBean.setText(funText[i]);
            funData.add(homeGridBean);
        }

        helpData = new ArrayList<>();
        for (int i = 0; i < helpText.length; ++i) {
            HomeGridBean homeGridBean = new HomeGridBean();
            homeGridBean.setId(i + 1);
            homeGridBean.setImg(helpImage[i]);
            homeGridBean.setText(helpText[i]);
            helpData.add(homeGridBean);
        }
    }

    /** adapter初始化 */
    private void initAdapter() {
        // Both adapters bind a tile the same way: the image resource id and the label from
        // HomeGridBean. They differ only in item layout.
        funAdapter = new RecyclerCommonAdapter<HomeGridBean>(mContext, R.layout.item_home_fun, new ArrayList<HomeGridBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder,
                                   HomeGridBean data, final int position) {
                ImageView img = holder.getView(R.id.iv_img);
                img.setImageResource(data.getImg());
                holder.setText(R.id.tv_text, data.getText());
            }
        };
        helpAdapter = new RecyclerCommonAdapter<HomeGridBean>(mContext, R.layout.item_home_help, new ArrayList<HomeGridBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder,
                                   HomeGridBean data, final int position) {
                ImageView img = holder.getView(R.id.iv_img);
                img.setImageResource(data.getImg());
                holder.setText(R.id.tv_text, data.getText());
            }
        };
    }

    /** 获取首页数据 */
    private void getHomeData() {
        // Fetches banner images, messages and the service status. The same request serves
        // pull-to-refresh and each resume.
        RetrofitService.getRetrofit().getHomeBanner(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<HomeBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<HomeBean>> call, Response<RespBeanT<HomeBean>> response) {
                // The refresh spinner is stopped first, both on any response and in onFailure, so
                // the pull-to-refresh indicator does not hang.
                binding.srlRefresh.finishRefresh();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // 开启自动播放
                        binding.banner.setAutoPlayAble(true);

                        // The banner is made visible and filled only when the image list is
                        // non-empty. An empty list leaves the banner's current visibility and data
                        // unchanged.
                        if (response.body().getData().getImgList().size() > 0) {
                            binding.banner.setVisibility(View.VISIBLE);
                            binding.banner.setBannerData(response.body().getData().getImgList());
                            // 加载图片
                            binding.banner.loadImage((banner, model, view, position) -> {

                                // The loader looks up the URL from the response by banner
                                // position, so it depends on the response captured when this
                                // lambda was set.
                                String url = response.body().getData().getImgList().get(position).getXBannerUrl();
                                Glide.with(HomeFragment.this.getActivity()).load(url).apply(GlideUtils.all(HomeFragment.this.getActivity()))
                                        .placeholder(R.mipmap.bg_default_img)
                                        .error(R.mipmap.bg_default_img)
                                        .into((ImageView) view);
                            });
                        }

                        // 消息
                        List<String> msg = new ArrayList<>();
                        // Each title keeps only the text after its last "】". For example,
                        // "【Notice】Update ready" becomes "Update ready", and a title without "】"
                        // is kept whole because lastIndexOf returns -1 and the substring starts at
                        // 0. The list is used only for its size.
                        for (HomeBean.MessageListBean messageListBean : response.body().getData().getMessageList()) {
                            msg.add(messageListBean.getTitle().substring(
                                    messageListBean.getTitle().lastIndexOf("】") + 1, messageListBean.getTitle().length()));
                        }
                        // The badge shows the number of messages in the response. With none, the
                        // badge is hidden and the plain message icon is set.
                        if (msg.size() > 0) {
                            binding.tvMsgNum.setVisibility(View.VISIBLE);
                            binding.tvMsgNum.setText(Integer.toString(msg.size()));
                        } else {
                            binding.tvMsgNum.setVisibility(View.GONE);
                            binding.ivMsg.setImageResource(R.mipmap.icon_msg);
                        }
                        // 开启服务按钮
                        if (response.body().getData().getSpaceStatus() == 0) {
                            SPUtils.put("userOpen", true);
                            // The icon choice matches openService. Stored realNameStatus 0 shows
                            // the real-name icon; any other value, including the default -1, shows
                            // the help icon.
                            if (SPUtils.get("realNameStatus", -1) == 0) {
                                // 未实名
                                binding.ivOpenServe.setImageResource(R.mipmap.icon_home_realname);
                            } else {
                                // 已实名
                                binding.ivOpenServe.setImageResource(R.mipmap.icon_home_help);
                            }
                        } else if (response.body().getData().getSpaceStatus() == 1) {
                            SPUtils.put("userOpen", false);
                        }
                        // 检测更新
                        checkUpdate();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // 登录过期，跳转登录
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<HomeBean>> call, Throwable t) {
                binding.srlRefresh.finishRefresh();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }


    @Override
    protected void initListener() {
        // Registers click handlers on both adapters. initAdapter must already have run, or
        // setOnItemClickListener is called on null.
        funAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Each feature id runs the same kind of gate chain before checkSpaceTime: first
                // the disabled-module check, then for most ids the "userLoginVideo" flag, for some
                // ids authorization or real name, and finally "userOpen". For example, if
                // disableMo holds "6", tapping tile id 1 stops at showPower.
                switch (funData.get(position).getId()) {
                    case 1:// 云摄像取证
                        // Module numbers differ from tile ids. Ids 1, 2, 4, 5, 6, 7, 8, 9, 10, 11,
                        // 12, 13, 14, 15, 16 and 17 check modules 6, 10, 5, 12, 13, 8, 3, 7, 1,
                        // 11, 4, 15, 17, 18, 19 and 20. Id 3 has no module check.
                        if (isContainModule(6, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            // 查看开通情况
                            if (SPUtils.get("userOpen", false)) {
                                // Reached only when no module block applies and the service is
                                // open. The id passed here is the one typeDeal later switches on.
                                checkSpaceTime(funData.get(position).getId());
                            } else {
                                showOpen("请先开通服务！");
                            }
                        }
                        break;
                    case 2:// 云录屏取证
                        if (isContainModule(10, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            // 查看开通情况
                            if (SPUtils.get("userOpen", false)) {
                                checkSpaceTime(funData.get(position).getId());
                            } else {
                                showOpen("请先开通服务！");
                            }
                        }
                        break;
                    case 3:// 云网页取证
                        // 查看开通情况
                        if (SPUtils.get("userOpen", false)) {
                            checkSpaceTime(funData.get(position).getId());
                        } else {
                            showOpen("请先开通服务！");
                        }
                        break;
                    case 4:// 云录音取证
                        if (isContainModule(5, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            // 查看开通情况
                            if (SPUtils.get("userOpen", false)) {
                                checkSpaceTime(funData.get(position).getId());
                            } else {
                                showOpen("请先开通服务！");
                            }
                        }
                        break;
                    case 5:// 摄像存证
                        if (isContainModule(12, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            // Ids 5 to 11, 13 to 17 require the stored "userLoginVideo" flag.
                            // Without it, OtherUtils.loginVideo runs instead and the feature is
                            // not opened.
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 6:// 录屏存证
                        if (isContainModule(13, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 7:// 拍照取证
                        if (isContainModule(8, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 8:// 著作权登记
                        if (isContainModule(3, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 9:// 委托取证
                        if (isContainModule(7, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 10:// 电子文书
                        if (isContainModule(1, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 11:// 聊天存证
                        if (isContainModule(11, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 已授权或已实名
                                if (isContainModule(11, authorizationModule)
                                        || SPUtils.get("realNameStatus", -1) == 1) {
                                    // 查看开通情况
                                    if (SPUtils.get("userOpen", false)) {
                                        checkSpaceTime(funData.get(position).getId());
                                    } else {
                                        showOpen("请先开通服务！");
                                    }
                                } else {
                                    DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                            "该功能需要实名认证通过后才能使用，您未完成全部实名认证。进行实名认证？", "是", "否",
                                            false, true, new DialogUtils.DialogButtonClick() {
                                                @Override
                                                public void clickYes() {
                                                    Intent intent = new Intent(getActivity(), RealNameActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void clickNo() {

                                                }
                                            });
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 12:// 在线签约
                        if (isContainModule(4, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            // 已授权或已实名
                            if (isContainModule(4, authorizationModule)
                                    || SPUtils.get("realNameStatus", -1) == 1) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                        "该功能需要实名认证通过后才能使用，您未完成全部实名认证。进行实名认证？", "是", "否",
                                        false, true, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                Intent intent = new Intent(getActivity(), RealNameActivity.class);
                                                startActivity(intent);
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            }
                        }
                        break;
                    case 13:// 授权委托
                        if (isContainModule(15, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 已授权或已实名
                                if (isContainModule(15, authorizationModule)
                                        || SPUtils.get("realNameStatus", -1) == 1) {
                                    // 查看开通情况
                                    if (SPUtils.get("userOpen", false)) {
                                        checkSpaceTime(funData.get(position).getId());
                                    } else {
                                        showOpen("请先开通服务！");
                                    }
                                } else {
                                    DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                            "该功能需要实名认证通过后才能使用，您未完成全部实名认证。进行实名认证？", "是", "否",
                                            false, true, new DialogUtils.DialogButtonClick() {
                                                @Override
                                                public void clickYes() {
                                                    Intent intent = new Intent(getActivity(), RealNameActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void clickNo() {

                                                }
                                            });
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 14:// 录像遗嘱
                        if (isContainModule(17, disableMo)) {
                            // Ids 14 and 15 report a disabled module with a short toast instead of
                            // the showPower dialog that the other ids use.
                            ToastUtil.showShort(mContext, "您暂未开通此模块权限，请联系管理员进行添加");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 已授权或已实名
                                if (isContainModule(17, authorizationModule)
                                        || SPUtils.get("realNameStatus", -1) == 1) {
                                    // 查看开通情况
                                    if (SPUtils.get("userOpen", false)) {
                                        checkSpaceTime(funData.get(position).getId());
                                    } else {
                                        showOpen("请先开通服务！");
                                    }
                                } else {
                                    DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                            "该功能需要实名认证通过后才能使用，您未完成全部实名认证。进行实名认证？", "是", "否",
                                            false, true, new DialogUtils.DialogButtonClick() {
                                                @Override
                                                public void clickYes() {
                                                    Intent intent = new Intent(getActivity(), RealNameActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void clickNo() {

                                                }
                                            });
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 15:// 自书遗嘱
                        if (isContainModule(18, disableMo)) {
                            ToastUtil.showShort(mContext, "您暂未开通此模块权限，请联系管理员进行添加");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 已授权或已实名
                                if (isContainModule(18, authorizationModule)
                                        || SPUtils.get("realNameStatus", -1) == 1) {
                                    // 查看开通情况
                                    if (SPUtils.get("userOpen", false)) {
                                        checkSpaceTime(funData.get(position).getId());
                                    } else {
                                        showOpen("请先开通服务！");
                                    }
                                } else {
                                    DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                            "该功能需要实名认证通过后才能使用，您未完成全部实名认证。进行实名认证？", "是", "否",
                                            false, true, new DialogUtils.DialogButtonClick() {
                                                @Override
                                                public void clickYes() {
                                                    Intent intent = new Intent(getActivity(), RealNameActivity.class);
                                                    startActivity(intent);
                                                }

                                                @Override
                                                public void clickNo() {

                                                }
                                            });
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 16:// 云密封存证
                        if (isContainModule(19, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    case 17:// 密封存证
                        if (isContainModule(20, disableMo)) {
                            showPower("您暂未开通此模块权限，请联系管理员进行添加！");
                        } else {
                            if (SPUtils.get("userLoginVideo", false)) {
                                // 查看开通情况
                                if (SPUtils.get("userOpen", false)) {
                                    checkSpaceTime(funData.get(position).getId());
                                } else {
                                    showOpen("请先开通服务！");
                                }
                            } else {
                                // 认证登录视频
                                OtherUtils.loginVideo(mContext, getFragmentManager());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        helpAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The id read at the clicked position equals position + 1, because getData numbers
                // entries from 1. The first help tile (face recognition) therefore runs case 1 and
                // the sixth runs case 6.
                switch (funData.get(position).getId()) {
                    case 1:// 人脸识别
                        // Face recognition first asks for remaining counts. A positive
                        // external-face count opens OutVerifyFaceActivity with payType 1; zero or
                        // less goes to dealWithNoNum to pay.
                        RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NumBean>>() {
                            @Override
                            public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                                if (response.body() != null) {
                                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                        if (response.body().getData().getHbInfo().getExternalFaceRequestNum() > 0) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("payType", 1);
                                            startActivity(OutVerifyFaceActivity.class, bundle);
                                        } else {
                                            dealWithNoNum();
                                        }
                                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                                    } else {
                                        ToastUtil.showShort(mContext, response.body().getDes());
                                    }
                                } else {
                                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                                }
                            }

                            @Override
                            public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {

                            }
                        });
                        break;
                    case 2:// 充值
                        // Recharge opens PayActivity with ptype 3, the same value the recharge
                        // buttons in the balance dialogs use.
                        Bundle bundle = new Bundle();
                        bundle.putInt("ptype", 3);
                        startActivity(PayActivity.class, bundle);
                        break;
                    case 3:// 服务续费
                        startActivity(RenewActivity.class);
                        break;
                    case 4:// 使用帮助
                        // Help opens WebViewActivity on Constant.URL_HELP with
                        // FLAG_ACTIVITY_NEW_TASK set. The open-service icon uses the same intent
                        // for users whose realNameStatus is not 0.
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("url", Constant.URL_HELP);
                        intent.putExtra("title", "使用帮助");
                        startActivity(intent);
                        break;
                    case 5:// 获取PC版登录码
                        // The PC login code has no module check. It requires the login video and
                        // an open service, then resumes through the "getLoginCode" tag in
                        // locSuccess.
                        if (SPUtils.get("userLoginVideo", false)) {
                            if (SPUtils.get("userOpen", false)) {
                                startLoc("getLoginCode");
                            } else {
                                showOpen("请先开通服务！");
                            }
                        } else {
                            // 认证登录视频
                            OtherUtils.loginVideo(mContext, getFragmentManager());
                        }
                        break;
                    case 6:// 芯片检测
                        // Chip check opens directly, without any gate.
                        startActivity(CheckChipActivity.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.ivMsg.setOnClickListener(v -> startActivity(MsgListActivity.class));
        // Scanning requires the login-video flag. The "scan" tag makes locSuccess start
        // ScanCaptureActivity for request code 1001, whose result is handled in onActivityResult.
        binding.ivScan.setOnClickListener(v -> {
            if (SPUtils.get("userLoginVideo", false)) {
                startLoc("scan");
            } else {
                // 认证登录视频
                OtherUtils.loginVideo(mContext, getFragmentManager());
            }
        });
        // With the service open, the icon leads to real-name verification when realNameStatus is
        // 0, or to the help page otherwise. With the service not open, checkOpen runs the paid
        // opening flow.
        binding.ivOpenServe.setOnClickListener(v -> {
            if (SPUtils.get("userOpen", false)) {
                if (SPUtils.get("realNameStatus", -1) == 0) {
                    // 未实名
                    startActivity(RealNameActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", Constant.URL_HELP);
                    intent.putExtra("title", "使用帮助");
                    startActivity(intent);
                }
            } else {
                checkOpen();
            }
        });
        // Pull-to-refresh calls getHomeData directly instead of going through startLoc, and
        // restarts banner autoplay.
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            getHomeData();
            binding.banner.startAutoPlay();
        });
    }

    /** 获取PC版登录码 */
    private void getLoginCode() {
        // Requests a one-time code and shows it in a one-button dialog. The leading spaces only
        // position the code inside the dialog text.
        RetrofitService.getRetrofit().getLoginCode(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<VerificationBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<VerificationBean>> call, Response<RespBeanT<VerificationBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        DialogUtils.showOneButton(getFragmentManager(), "登录码",
                                "                        " + response.body().getData().getVerificationCode(), "确定",
                                false, false, new DialogUtils.DialogButtonClick() {
                                    @Override
                                    public void clickYes() {

                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<VerificationBean>> call, Throwable t) {

            }
        });
    }

    /** 获取委托取证剩余次数 */
    private void getWeiTuoNum() {
        // Requests remaining counts for entrusted evidence. A positive count opens TrusteeActivity
        // at once; zero or less hands off to goTrustee("weituo") for the balance check and charge
        // confirmation.
        RetrofitService.getRetrofit().getNum(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NumBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<NumBean>> call, Response<RespBeanT<NumBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        if (response.body().getData().getHbInfo().getWtqzRequestNum() > 0) {
                            startActivity(TrusteeActivity.class);
                        } else {
                            goTrustee("weituo");
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<NumBean>> call, Throwable t) {

            }
        });
    }

    /** 获取遗嘱id */
    private void getDyingWillId() {
        // Sends dyingWillIdType as "type". The returned willId is passed to DyingWordsActivity for
        // type 0 or to MyDyingWordsActivity for type 1, so the field must be set before this runs.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", dyingWillIdType);
        RetrofitService.getRetrofit().getDyingWillId(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<DyingBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<DyingBean>> call, Response<RespBeanT<DyingBean>> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("willId", response.body().getData().getWillId());
                        if (dyingWillIdType == 0) {
                            startActivity(DyingWordsActivity.class, bundle);
                        } else if (dyingWillIdType == 1) {
                            startActivity(MyDyingWordsActivity.class, bundle);
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<DyingBean>> call, Throwable t) {

            }
        });
    }

    /** 未开通服务提示 */
    private void showOpen(String msg) {
        // The message argument is not used; the dialog text is fixed. Only the second button
        // ("open now"), wired to clickNo, continues into checkOpen.
        DialogUtils.showTwoButton(getFragmentManager(), "提醒",
                "您还不是存信网会员，请先开通服务。开通存信会员服务需要消耗12000存信币（¥120元）", "稍后再说", "立即开通",
                false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickNo() {
                        checkOpen();
                    }
                });
    }

    /** 无模块权限提示 */
    private void showPower(String msg) {
        // A one-button notice whose buttons do nothing. Its message is whatever the caller passes.
        DialogUtils.showOneButton(getFragmentManager(), "提醒", msg, "确定",
                false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {

                    }

                    @Override
                    public void clickNo() {

                    }
                });
    }

    /** 获取用户信息，委托取证时检查余额 */
    private void goTrustee(String from) {
        // Refreshes the stored user bean from the server before acting. With from equal to
        // "weituo" it also checks the balance for entrusted evidence. Any other value, such as ""
        // from openService, only saves the user data.
        RetrofitService.getRetrofit().getUserInfo(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<UserBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<UserBean>> call, Response<RespBeanT<UserBean>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        SPUtils.saveUserBean(response.body().getData());
                        if (from.equals("weituo")) {
                            // The balance must reach 100000. For example, getBits 99999 shows the
                            // recharge dialog (PayActivity, ptype 3), while 100000 shows a confirm
                            // dialog whose yes button opens TrusteeActivity.
                            if (response.body().getData().getHbInfo().getBits() < 100000) {
                                DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                        "您的账户余额：" + response.body().getData().getHbInfo().getBits()
                                                + "存信币,本服务需消耗100000存信币,余额不足,为正常使用本服务请及时充值！",
                                        "立即充值", "取消", false, true, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("ptype", 3);
                                                startActivity(PayActivity.class, bundle);
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            } else {
                                DialogUtils.showTwoButton(getFragmentManager(), "提示",
                                        "委托取证需消耗100000存信币,是否继续使用！",
                                        "继续使用", "取消", false, true, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                startActivity(TrusteeActivity.class);
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            }
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<UserBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "数据连接失败，请稍后重试！");
            }
        });
    }

    /** 人脸识别次数不足 */
    private void dealWithNoNum() {
        // Uses the locally stored "userCurrency", not a fresh server value. Below 1000 it offers
        // recharge (ptype 3) or a direct purchase (ptype 1). At 1000 or more, confirming opens
        // OutVerifyFaceActivity with payType 2.
        if (SPUtils.get("userCurrency", 0) < 1000) {
            DialogUtils.showTwoButton(getFragmentManager(), "提示",
                    "您的余额不足，人脸识别服务单次收费1000存信币（10元），请选择支付方式！", "充值", "直接购买",
                    true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ptype", 3);
                            startActivity(PayActivity.class, bundle);
                        }

                        @Override
                        public void clickNo() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ptype", 1);
                            startActivity(PayActivity.class, bundle);
                        }
                    });
        } else {
            DialogUtils.showTwoButton(getFragmentManager(), "提示",
                    "此项目为收费项目，需要支付1000存信币购买1次认证服务！", "确定", "取消",
                    false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("payType", 2);
                            startActivity(OutVerifyFaceActivity.class, bundle);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
        }
    }

    /** 开通服务 */
    private void checkOpen() {
        // Three outcomes. An already-open service only shows a toast. A stored balance below 12000
        // leads to PayActivity (ptype 2 on clickYes, ptype 3 on clickNo). Otherwise confirming
        // goes through startLoc("open") to openService.
        if (SPUtils.get("userOpen", false)) {
            ToastUtil.showShort(mContext, "您已开通服务！");
        } else if (SPUtils.get("userCurrency", 0) < 12000) {
            DialogUtils.showOneButton(getFragmentManager(), "提示",
                    "对不起!您的余额不足，开通服务需要花费120元！", "立即开通",
                    true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ptype", 2);
                            startActivity(PayActivity.class, bundle);
                        }

                        @Override
                        public void clickNo() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ptype", 3);
                            startActivity(PayActivity.class, bundle);
                        }
                    });
        } else {
            DialogUtils.showOneButton(getFragmentManager(), "提示",
                    "开通服务需要消耗12000存信币！", "立即开通",
                    false, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            startLoc("open");
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored for every request code.
        if (data != null) {
            // Request 1001 with result 10101 is the scanner's return. The result text is treated
            // as a JSON token payload when it contains "{", and as a file URL otherwise.
            if (requestCode == 1001 && resultCode == 10101) {
                if (data.getStringExtra("result").contains("{")) {
                    // The token inside the JSON result is itself deciphered with Base64DESUtils
                    // into a second JSON object. That object supplies filePath, type, dateTime,
                    // userId and the per-type fields used below. The raw token is kept for
                    // ScanCheckActivity and submitDown.
                    token = JSONObject.parseObject(data.getStringExtra("result")).getString("token");
                    JSONObject resultJson = JSONObject.parseObject(Base64DESUtils.deciphering(token));
                    scanFilepath = resultJson.getString("filePath");
                    scanType = resultJson.getInteger("type");
                    String dateTime = resultJson.getString("dateTime");
                    String userId = resultJson.getString("userId");
                    // Types 1 and 2 check only the five-minute window against the server date.
                    // Types 3, 4, 5 and 7 also require the scanned userId to equal the stored one.
                    // Type 6 opens ScanCheckActivity with no check.
                    switch (scanType) {
                        case 1:
                            // Only this case shows a progress dialog before the date request. The
                            // other cases call dismiss without a matching show.
                            show("登录中...", false);
                            RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                @Override
                                public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                    dismiss();
                                    if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                                        // 二维码5分钟内有效
                                        if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                            showExpired();
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", scanType);
                                            bundle.putString("token", token);
                                            startActivity(ScanCheckActivity.class, bundle);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                    dismiss();
                                    ToastUtil.showShort(mContext, t.toString());
                                }
                            });
                            break;
                        case 2:
                            RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                @Override
                                public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                    dismiss();
                                    if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                                        if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                            showExpired();
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("type", scanType);
                                            // Type 2 also forwards the scanned file path that was
                                            // stored in scanFilepath.
                                            bundle.putString("scanFilepath", scanFilepath);
                                            bundle.putString("token", token);
                                            startActivity(ScanCheckActivity.class, bundle);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                    dismiss();
                                    ToastUtil.showShort(mContext, t.toString());
                                }
                            });
                            break;
                        case 3:
                            // userId from the payload must be numeric, or Integer.parseInt throws.
                            // A mismatch with the stored userId, where the default is 0, shows the
                            // same-account toast.
                            if (SPUtils.get("userId", 0) == Integer.parseInt(userId)) {
                                // Type 3 reads userType before the date request, while type 5
                                // reads it inside the callback. Either way the value is forwarded
                                // to ScanCheckActivity.
                                int userType = resultJson.getInteger("userType");
                                RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                    @Override
                                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                        dismiss();
                                        if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                                            if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                                showExpired();
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", scanType);
                                                bundle.putInt("userType", userType);
                                                bundle.putString("token", token);
                                                startActivity(ScanCheckActivity.class, bundle);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                        dismiss();
                                        ToastUtil.showShort(mContext, t.toString());
                                    }
                                });
                            } else {
                                ToastUtil.showShort(mContext, "请登录同一个账号进行操作");
                            }
                            break;
                        case 4:
                            dismiss();
                            if (SPUtils.get("userId", 0) == Integer.parseInt(userId)) {
                                RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                    @Override
                                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                        if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                                            if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                                showExpired();
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", scanType);
                                                // Type 4 forwards the sender's file, image and video
                                                // paths exactly as they appear in the payload.
                                                bundle.putString("senderFilePath", resultJson.getString("senderFilePath"));
                                                bundle.putString("senderImgPath", resultJson.getString("senderImgPath"));
                                                bundle.putString("senderVideoPath", resultJson.getString("senderVideoPath"));
                                                bundle.putString("token", token);
                                                startActivity(ScanCheckActivity.class, bundle);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                        dismiss();
                                        ToastUtil.showShort(mContext, t.toString());
                                    }
                                });
                            } else {
                                ToastUtil.showShort(mContext, "请登录同一个账号进行操作");
                            }
                            break;
                        case 5:
                            if (SPUtils.get("userId", 0) == Integer.parseInt(userId)) {
                                RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                    @Override
                                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                        dismiss();
                                        if (response.body() != null && response.body().getCode() == Constant.RespMsg.Success.code) {
                                            if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                                showExpired();
                                            } else {
                                                int userType = resultJson.getInteger("userType");
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("type", scanType);
                                                bundle.putInt("userType", userType);
                                                bundle.putString("token", token);
                                                startActivity(ScanCheckActivity.class, bundle);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                        dismiss();
                                        ToastUtil.showShort(mContext, t.toString());
                                    }
                                });
                            } else {
                                ToastUtil.showShort(mContext, "请登录同一个账号进行操作");
                            }
                            break;
                        // Type 6 forwards the payload URL without a user or expiry check, so no
                        // server date is requested.
                        case 6: {
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", scanType);
                            bundle.putString("url", resultJson.getString("url"));
                            bundle.putString("token", token);
                            startActivity(ScanCheckActivity.class, bundle);
                            break;
                        }
                        case 7:
                            dismiss();
                            if (SPUtils.get("userId", 0) == Integer.parseInt(userId)) {
                                RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                                    @Override
                                    public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                                        if (response.body() != null) {
                                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                                if (TimeUtils.timeDiffer(dateTime.substring(0, 10), response.body().getData().getNowDate()) > 5) {
                                                    showExpired();
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    // Type 7 builds the preview URL from the raw payload
                                                    // filePath, without deciphering it, and passes the
                                                    // evidence details (file paths, number, matter, name
                                                    // as proofTitle, purpose) on to ScanCheckActivity.
                                                    bundle.putString("url", "https://files.example/zsx//view?filePath=" + resultJson.getString("filePath"));
                                                    bundle.putString("token", token);
                                                    bundle.putString("filePathUp", resultJson.getString("filePath"));
                                                    bundle.putString("imgFilePath", resultJson.getString("imgFilePath"));
                                                    bundle.putString("videoFilePath", resultJson.getString("videoFilePath"));
                                                    bundle.putInt("number", resultJson.getInteger("number"));
                                                    bundle.putString("matter", resultJson.getString("matter"));
                                                    bundle.putString("proofTitle", resultJson.getString("name"));
                                                    bundle.putString("purpose", resultJson.getString("purpose"));
                                                    bundle.putInt("type", scanType);
                                                    startActivity(ScanCheckActivity.class, bundle);
                                                }
                                            }
                                        } else {
                                            ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<RespBeanT<NowDateBean>> call, Throwable t) {
                                        dismiss();
                                        ToastUtil.showShort(mContext, t.toString());
                                    }
                                });
                            } else {
                                ToastUtil.showShort(mContext, "请登录同一个账号进行操作");
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    String result = data.getStringExtra("result");
                    // The media type is chosen by substring tests in order: video (mp4, flv), then
                    // image (png, jpg in either case), then pdf. A text matching several tests
                    // takes the first branch that matches.
                    if (result.contains("mp4") || result.contains("flv")) {
                        // 视频
                        String[] parts = result.split("filePath=");
                        Bundle bundle = new Bundle();
                        bundle.putString("name", parts[parts.length - 1]);
                        startActivity(AliVideoPlayActivity.class, bundle);
                    } else if (result.contains("png") || result.contains("jpg")
                            || result.contains("PNG") || result.contains("JPG")) {
                        // 图片
                        DialogUtils.showImageView(mContext, result, true, getFragmentManager());
                    } else if (result.contains("pdf")) {
                        // 文档
                        DownloadUtils.download(mContext, Constant.path, getFragmentManager(), result, true,
                                new DownloadUtils.DownLoadListener() {
                                    @Override
                                    public void down() {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("path", result);
                                        startActivity(PdfActivity.class, bundle);
                                    }
                                });
                    } else {
                        ToastUtil.showShort(mContext, "二维码数据格式不正确！");
                    }
                }
            } else if (requestCode == 1002 && resultCode == 10101) {
                if (scanType == 3) {
                    submitDown(token, data.getStringExtra("faceValue"));
                } else {
                    submitDown(token, "");
                }
            }
        }
    }

    /** 二维码过期提示 */
    private void showExpired() {
        // Both buttons only call dismiss, so the expired notice ends the scan flow with no retry.
        DialogUtils.showOneButton(getFragmentManager(), "提醒", "超过5分钟，已过期请刷新二维码！", "确定",
                false, false, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        dismiss();
                    }

                    @Override
                    public void clickNo() {
                        dismiss();
                    }
                });
    }

    /** 提交扫码结果 */
    private void submitDown(String token, String faceValue) {
        // Posts the saved token and face value with createRequestBody, unlike the other requests
        // here, which use the token-based body helpers. The server's description is shown on
        // success and on ordinary failure codes.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("faceValue", faceValue);
        RetrofitService.getRetrofit().submitDown(RetrofitService.createRequestBody(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                ToastUtil.showShort(mContext, t.toString());
                dismiss();
            }
        });
    }

    /** 模块编号是否在列表中 */
    private boolean isContainModule(int module, String[] modules) {
        // Returns true on the first entry equal to the module number. Empty entries are skipped,
        // but a non-numeric entry makes Integer.parseInt throw. For example, {"", "4"} with module
        // 4 returns true, while an empty array returns false.
        for (String s : modules) {
            if (!StringUtils.isNullOrEmpty(s) && Integer.parseInt(s) == module) {
                return true;
            }
        }
        return false;
    }

    /** 检查会员空间与到期时间 */
    private void checkSpaceTime(int type) {
        // A stored "userLeftSpace" containing "-" is treated as no space left, and the user is
        // sent to RenewActivity without any network call.
        if (SPUtils.get("userLeftSpace", "").contains("-")) {
            DialogUtils.showOneButton(getFragmentManager(), "提示",
                    "您购买的会员存储空间不足，请先购买空间再使用！", "确定",
                    true, true, new DialogUtils.DialogButtonClick() {
                        @Override
                        public void clickYes() {
                            startActivity(RenewActivity.class);
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
        } else {
            // Expiry is checked against the date returned by getNowDate rather than the device
            // clock.
            RetrofitService.getRetrofit().getNowDate(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<NowDateBean>>() {
                @Override
                public void onResponse(Call<RespBeanT<NowDateBean>> call, Response<RespBeanT<NowDateBean>> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            // When compareDate on the stored "userDueTime" and the server date
                            // returns true, the expired dialog opens RenewActivity. Only when it
                            // returns false does typeDeal open the feature.
                            if (OtherUtils.compareDate(SPUtils.get("userDueTime", ""),
                                    response.body().getData().getNowDate(), "yyyy-MM-dd HH:mm:ss")) {
                                DialogUtils.showOneButton(getFragmentManager(), "提示",
                                        "您购买的会员已到期，请先续费再使用！", "确定",
                                        true, true, new DialogUtils.DialogButtonClick() {
                                            @Override
                                            public void clickYes() {
                                                startActivity(RenewActivity.class);
                                            }

                                            @Override
                                            public void clickNo() {

                                            }
                                        });
                            } else {
                                typeDeal(type);
                            }
                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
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
    }

    /** 按功能跳转 */
    private void typeDeal(int type) {
        // Maps tile ids to screens. FileListActivity receives VType 1, 3, 2 and 5 for ids 1, 2, 4
        // and 16, and LocalFileListActivity receives VType 0 and 1 for ids 5 and 6. Ids 9, 14 and
        // 15 need another request or step before a screen opens.
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                bundle.putInt("VType", 1);
                startActivity(FileListActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("VType", 3);
                startActivity(FileListActivity.class, bundle);
                break;
            case 3:
                startActivity(WebScreenSelectActivity.class);
                break;
            case 4:
                bundle.putInt("VType", 2);
                startActivity(FileListActivity.class, bundle);
                break;
            case 5:
                bundle.putInt("VType", 0);
                startActivity(LocalFileListActivity.class, bundle);
                break;
            case 6:
                bundle.putInt("VType", 1);
                startActivity(LocalFileListActivity.class, bundle);
                break;
            case 7:
                startActivity(PhotoActivityTwo.class);
                break;
            case 8:
                startActivity(AuthorActivity.class);
                break;
            case 9:
                // Entrusted evidence is not opened directly; its remaining-count check decides
                // between opening at once and a charge confirmation.
                getWeiTuoNum();
                break;
            case 10:
                startActivity(ElecBookActivity.class);
                break;
            case 11:
                startActivity(ChatContactActivity.class);
                break;
            case 12:
                startActivity(SignListActivity.class);
                break;
            case 13:
                startActivity(EmpowerStartActivity.class);
                break;
            case 14:
                // The type is stored in the field before startLoc because getDyingWillId runs
                // later through locSuccess and reads it there.
                dyingWillIdType = 0;
                startLoc("getDyingWillId");
                break;
            case 15:
                // Only stored userType 1 may make a self-written will. Other types, including the
                // default -1, get a toast saying the account type cannot make a will.
                if (SPUtils.get("userType", -1) == 1) {
                    dyingWillIdType = 1;
                    startLoc("getDyingWillId");
                } else {
                    ToastUtil.showShort(mContext, "法人账户不能立遗嘱，请注册自然人账户后使用！");
                }
                break;
            case 16:
                bundle.putInt("VType", 5);
                startActivity(FileListActivity.class, bundle);
                break;
            case 17:
                startActivity(LocalNfcScreenActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void locSuccess(String type) {
        // Each tag here matches a string this fragment passes to startLoc: "open", "scan",
        // "getHomeData", "getLoginCode" and "getDyingWillId". An unknown tag does nothing.
        if (type.equals("open")) {
            openService();
        } else if (type.equals("scan")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "扫一扫");
            startActivityForResult(ScanCaptureActivity.class, bundle, 1001);
        } else if (type.equals("getHomeData")) {
            getHomeData();
        } else if (type.equals("getLoginCode")) {
            getLoginCode();
        } else if (type.equals("getDyingWillId")) {
            getDyingWillId();
        }
    }

    /** 开通服务请求 */
    private void openService() {
        // Opens the service on the server. On success it updates the service icon the same way
        // getHomeData does, stores "userOpen" as true, and refreshes the saved user data through
        // goTrustee("").
        show("正在开通服务...", false);
        RetrofitService.getRetrofit().openService(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        if (SPUtils.get("realNameStatus", -1) == 0) {
                            // 未实名
                            binding.ivOpenServe.setImageResource(R.mipmap.icon_home_realname);
                        } else {
                            // 已实名
                            binding.ivOpenServe.setImageResource(R.mipmap.icon_home_help);
                        }
                        SPUtils.put("userOpen", true);
                        goTrustee("");
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                        // A timeout or any other failure code clears "userOpen", so the feature
                        // gates block again until a later home fetch reports spaceStatus 0.
                        SPUtils.put("userOpen", false);
                    } else {
                        SPUtils.put("userOpen", false);
                    }
                    // Reached for every non-null body, so the server's description is shown after
                    // success as well as after failure codes.
                    ToastUtil.showShort(mContext, response.body().getDes());
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void locFail(String type) {

    }
}
