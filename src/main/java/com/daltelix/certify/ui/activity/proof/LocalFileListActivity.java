/*
 * Shows the current user's evidence records of one kind, camera recordings (VType 0) or screen
 * recordings (VType 1), fetched from the server and listed in a RecyclerView. VType is read from
 * the launching intent in initView; it picks the toolbar title, filters the request and steers the
 * add button and item clicks. Each onResume calls startLoc, and the list is fetched only from the
 * locSuccess callback, so every return to this screen reloads it. The add button checks a stored
 * login flag, then opens the camera screen or, for screen recording, the screen-recording screen
 * after a notice. A tapped row's fields are bundled for LocalFileSaveActivity.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.LocalFileBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityFileListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogDownLoad;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.liulishuo.okdownload.DownloadTask;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocalFileListActivity extends BaseLocActivity {
    private ActivityFileListBinding binding;
    private RecyclerCommonAdapter<LocalFileBean> adapter;

    /**
     * Starts at -1 until initView replaces it from the intent; values other than 0 or 1 leave the
     * toolbar title unset and make the add button's switch do nothing.
     */
    protected int VType = -1;
    private DialogDownLoad dialogDownLoad;
    private DownloadTask task;
    private int minBps = 3200;  //视频码率下限
    private int maxBps = 6400;  //视频码率上限

    /**
     * Kept only in this instance's memory, so the notice dialog shows again after the activity is
     * recreated.
     */
    boolean isFirstScreen = true;


    /**
     * Notice text shown in the confirmation dialog before the first screen recording started from
     * this instance.
     */
    private String screenStr = "1.录屏取证是指将用户手机屏幕显示的内容全部录制保存。\n" +
            "2.使用录屏取证，如第一次使用本功能，可以会因手机设置等原因操作不成功，可以退出并重新登录本软件使用录屏取证功能。\n" +
            "3.为确保手机屏幕显示的网络信息真实，建议按提示完成手机网络环境等检测。\n" +
            "4.在屏幕情况下，请点击手机的“设置”，查看浏览操作手机的“网络和连接“情况；并进入”我的设备“或”关于本机“菜单，浏览手机SIM信息、IP地址信息、IMEI信息等。\n" +
            "5.完成上述操作后，请进入欲取证的网站或下载相关软件进行操作取证。\n";

    @Override
    protected View attachLayout() {
        binding = ActivityFileListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);

        // The launching intent must carry extras; a missing VType key falls back to 0, the camera
        // kind.
        VType = getIntent().getExtras().getInt("VType", 0);//是摄像/录屏取证
        if (VType == 0) {
            binding.toolbar.setContent("摄像存证取证记录");
        } else if (VType == 1) {
            binding.toolbar.setContent("录屏存证取证记录");
        }
    }


    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<LocalFileBean>(mContext, R.layout.item_file_local, new ArrayList<LocalFileBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, LocalFileBean item, int position) {
                // Only the first file names the row; records with a null or empty file list have
                // no text set for them.
                if (item.getFiles() != null && item.getFiles().size() > 0) {
                    holder.setText(R.id.tv_name, item.getFiles().get(0).getFileName());
                    holder.setText(R.id.tv_time, "录制时间:" + item.getOptTime());
                }
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting location on every resume is what triggers the reload, because getData runs from
        // locSuccess.
        startLoc(null);
    }

    protected void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The server filters records by this type, so only records of the kind this screen shows
        // come back.
        map.put("type", VType);
        RetrofitService.getRetrofit()
                .getLocalFileList(RetrofitService.createBodyByToken(map))
                .enqueue(new Callback<RespBeanT<List<LocalFileBean>>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<List<LocalFileBean>>> call, Response<RespBeanT<List<LocalFileBean>>> response) {
                        // A non-2xx response (where Retrofit leaves the body null) is reported like
                        // a network failure.
                        if (response.body() == null) {
                            ToastUtil.showShort(mContext, "网络异常，请稍后重试");
                            return;
                        }
                        if (response.body().getCode() == Constant.RespMsg.Success.code) {
                            // A null or empty list counts as no records and shows the empty-state
                            // view instead of the list.
                            if (response.body().getData() != null && response.body().getData().size() > 0) {
                                binding.llNoData.setVisibility(View.GONE);
                                adapter.setDatas(response.body().getData());
                            } else {
                                binding.llNoData.setVisibility(View.VISIBLE);
                                // Clearing the adapter's own list removes rows from an earlier
                                // load, so stale records do not stay visible.
                                adapter.getDatas().clear();
                            }
                            // Runs in both branches so the RecyclerView redraws after either
                            // replacing or clearing the data.
                            adapter.notifyDataSetChanged();

                        } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                            // The TimeOut code is handled as an expired session: the server's
                            // description is passed along to the login jump.
                            OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                        } else {
                            ToastUtil.showShort(mContext, response.body().getDes());
                        }

                    }

                    @Override
                    public void onFailure(Call<RespBeanT<List<LocalFileBean>>> call, Throwable t) {
                        ToastUtil.showShort(mContext, "网络异常，请稍后重试");
                    }
                });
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
        binding.ivAdd.setOnClickListener(view -> {
            // The flag defaults to false, so a user who has never set it is sent to the video
            // login flow instead of recording.
            if (SPUtils.get("userLoginVideo", false)) {
                switch (VType) {
                    case 0: //摄像
                        jumpToLocalVideoActivit();
                        break;
                    case 1://录屏
                        if (isFirstScreen) {
                            DialogUtils.showTwoButtonChoice(getSupportFragmentManager(), "提示"
                                    , screenStr
                                    , false, true
                                    , new DialogUtils.DialogInputClick() {
                                        @Override
                                        public void clickYes(@Nullable String content) {
                                            // A null content is read as the bottom box not being
                                            // ticked: a toast asks the user to read and tick it,
                                            // isFirstScreen stays true and the notice appears
                                            // again next time.
                                            if (content == null) {
                                                ToastUtil.showShort(mContext, "请认真阅读操作步骤和规则，并勾选底部按钮");
                                            } else {
                                                // The flag is cleared only after acceptance, so
                                                // later taps go straight to LocalScreenActivity.
                                                isFirstScreen = false;
                                                startActivity(LocalScreenActivity.class);
                                            }
                                        }

                                        @Override
                                        public void clickNo() {

                                        }
                                    });
                        } else {
                            startActivity(LocalScreenActivity.class);
                        }
                        break;
                }

            } else {
                OtherUtils.loginVideo(mContext, getSupportFragmentManager());
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                Bundle bundle = new Bundle();
                if (VType == 0) {
                    bundle.putString("title", "摄像存证-证据保存");
                } else if (VType == 1) {
                    bundle.putString("title", "录屏存证-证据保存");
                }
                // The cast requires the record's file list to be a Serializable list
                // implementation at runtime, otherwise it throws ClassCastException.
                bundle.putSerializable("files", (Serializable) adapter.getDatas().get(position).getFiles());
                bundle.putInt("type", VType);
                // The first file's name is used as the record name, or null when the record has no
                // files.
                bundle.putString("name", adapter.getDatas().get(position).getFiles() != null && adapter.getDatas().get(position).getFiles().size() > 0 ? adapter.getDatas().get(position).getFiles().get(0).getFileName() : null);
                bundle.putInt("localId", adapter.getDatas().get(position).getId());
                bundle.putString("time", adapter.getDatas().get(position).getOptTime());
                bundle.putString("czOrder", adapter.getDatas().get(position).getCxOrder());
                bundle.putString("imgPath", adapter.getDatas().get(position).getImgPath());
                bundle.putString("filePath", adapter.getDatas().get(position).getFilePath());
                bundle.putString("zipFileName", adapter.getDatas().get(position).getZipFileName());
                bundle.putString("zipFileHash", adapter.getDatas().get(position).getZipFileHash());
                startActivity(LocalFileSaveActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void jumpToLocalVideoActivit() {
        Bundle bundle = new Bundle();
        String videoName;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        // For example, userId 42 gives Constant.videoPath + "42_12_" + the twelve-digit time stamp
        // + ".flv"; SPUtils falls back to 0 when no userId is stored.
        videoName = Constant.videoPath + SPUtils.get("userId", 0) + "_" + 12 + "_" + time + ".flv";

        bundle.putString("path", videoName);
        // The watermark image is expected at a fixed name under Constant.path.
        bundle.putString("markPath", Constant.path + "waterMark.png");
        bundle.putInt("type", 6);//本地存证
        bundle.putString("title", "摄像存证");
        startActivity(VideoActivity.class, bundle);
    }

    /**
     * 定位成功
     *
     * @param errInfo 提示信息
     */
    @Override
    protected void locSuccess(String errInfo) {
        // A successful location fix is the only path in this class that loads the list; locFail
        // below does nothing, so the list is not refreshed on failure.
        getData();
    }

    /**
     * 定位失败
     *
     * @param errInfo 提示信息
     */
    @Override
    protected void locFail(String errInfo) {

    }
}
