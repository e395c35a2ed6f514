/*
 * Shows the evidence files recorded for one capture type and starts new captures of that type. The
 * type comes from the "VType" intent extra and is kept in VType, which picks the toolbar title,
 * the list request, the instruction text, the save-page title and the capture screen to open. Each
 * onResume calls startLoc("getData"), and when locSuccess reports that tag, getData fetches the
 * list and fills the adapter. Tapping a row passes that row's file and archive details to
 * FileSaveActivity. The add button runs a login-flag check, then a network-quality dialog, then an
 * instruction dialog (first time only), then showJump, which may ask for a quality and then opens
 * the capture activity.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.FileBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityFileListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.ui.view.DialogDownLoad;
import com.daltelix.certify.ui.view.DialogNetQuality;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;
import com.liulishuo.okdownload.DownloadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileListActivity extends BaseLocActivity {
    private ActivityFileListBinding binding;
    private RecyclerCommonAdapter<FileBean> adapter;
    /**
     * Capture type: 1 camera, 2 audio, 3 screen, 5 sealed. Any other value (including the default
     * 0) leaves the toolbar text unchanged, sends no title to the save page and makes showJump do
     * nothing.
     */
    protected int VType = 0;//取证的类型，1云摄像，2云录音，3录屏，5云密封

    /**
     * Cleared only after the instruction dialog is confirmed. It lives in this instance, so the
     * instructions appear again whenever the activity is recreated.
     */
    boolean isFirst = true;
    /**
     * Bitrate pair for video and screen capture, sent as "dMinBps"/"dMaxBps". The defaults match
     * the full-quality choice, and showJump overwrites both before each launch.
     */
    private int minBps = 3200;
    private int maxBps = 6400;
    private DownloadTask task;//下载任务
    private DialogDownLoad dialogDownLoad;
    /**
     * Instruction texts shown before the first camera (videoStr), audio (radioStr) or screen
     * (screenStr) capture. Sealed capture has no text.
     */
    String videoStr = "1.用户选择画面质量“原画”，是指保持手机摄像头原画质量录制视频，用户选择“1/2原画”，是指保持手机摄像头1/2的原画质量录制视频。\n" +
            " 2.在“录制视频”页面，点击“录像机图标”即可录制视频，此时“录像机图标”变为“白色方形图标”，点击“白色方形图标”结束录制。\n" +
            " 3.录制完成后，进入录制视频数据列表，选择有需要的文件进行存证。\n" +
            " 4.特别说明：录制视频数据不会因外力破坏、落水、机器故障、没电等偶然原因造成的软件操作中断而灭失（网络无信号情形除外），录制视频数据将实时保存于示例平台服务器。用户可以点击“选择视频录像文件进行存证”菜单，进入录制视频数据列表，选择有需要的文件进行存证。";
    String radioStr = "1.用户点击“加号”，进入录音存证页面；用户按照该页面的提示进行操作即可实现录音存证。\n" +
            " 2.录音完成后，进入录音文件数据列表，选择有需要的录音文件进行存证。\n" +
            " 3.特别说明：录音数据不会因外力破坏、落水、机器故障、没电等偶然原因造成的软件操作中断而灭失（网络无信号情形除外），录音文件数据将实时保存于示例平台服务器。用户可以点击“选择录音文件进行存证”菜单，进入录音文件数据列表，选择有需要的文件进行存证。\n" +
            " 4.录音过程中，如果要拨打电话，可以在不退出本软件情况下，直接拨号进行通话，拔号及通话过程的声音将被保存。\n";
    String screenStr = "1.录屏取证是指将用户手机屏幕显示的内容全部录制保存。\n" +
            "2.使用录屏取证，如第一次使用本功能，可以会因手机设置等原因操作不成功，可以退出并重新登录本软件使用录屏取证功能。\n" +
            "3.为确保手机屏幕显示的网络信息真实，建议按提示完成手机网络环境等检测。\n" +
            "4.在屏幕情况下，请点击手机的“设置”，查看浏览操作手机的“网络和连接“情况；并进入”我的设备“或”关于本机“菜单，浏览手机SIM信息、IP地址信息、IMEI信息等。\n" +
            "5.完成上述操作后，请进入欲取证的网站或下载相关软件进行操作取证。\n" +
            "6.特别说明：录屏取证数据不会因外力破坏、落水、机器故障、没电等偶然原因造成的软件操作中断而灭失（网络无信号情形除外），录屏取证数据将实时保存于示例平台服务器。\n";

    @Override
    protected View attachLayout() {
        binding = ActivityFileListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);
        binding.rvList.setAdapter(adapter);
        // Requires extras on the starting intent, because getExtras() is dereferenced directly.
        // The default of 0 applies only when the key itself is absent.
        VType = getIntent().getExtras().getInt("VType", 0);
        if (VType == 1) {
            binding.toolbar.setContent("云摄像取证记录");
        } else if (VType == 2) {
            binding.toolbar.setContent("云录音取证记录");
        } else if (VType == 3) {
            binding.toolbar.setContent("云录屏取证记录");
        } else if (VType == 5) {
            binding.toolbar.setContent("云密封取证记录");
        }
    }

    private void initAdapter() {
        // The adapter starts with an empty list, so getData can clear it when no data arrives even
        // before the first fetch.
        adapter = new RecyclerCommonAdapter<FileBean>(mContext,
                R.layout.item_file, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, FileBean item, final int position) {
                holder.setText(R.id.tv_name, item.getFileName());
                holder.setText(R.id.tv_time, "录制时间:" + item.getOptTime());
                // Shows the server's remaining-days value inside a reminder to save the file
                // before it is deleted.
                holder.setText(R.id.tv_due_time, "剩余" + item.getDay() + "过期删除，请及时存证");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched only after the location step reports success for this tag. Returning
        // to the screen (for example after saving or capturing) therefore refreshes it, provided
        // location succeeds.
        startLoc("getData");
    }

    protected void getData() {
        //获取上传记录

        Map<String, Object> map = new HashMap<>();
        map.put("vType", VType);
        // The only request parameter is vType, so the server filters records by capture type. The
        // map is wrapped by createBodyByToken before being sent.
        Call<RespBeanT<List<FileBean>>> call = RetrofitService.getRetrofit().getFileList(RetrofitService.createBodyByToken(map));
        call.enqueue(new Callback<RespBeanT<List<FileBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<FileBean>>> call, Response<RespBeanT<List<FileBean>>> response) {
                // A null body gives a generic error toast. With a body, the code is checked:
                // success fills or empties the list, TimeOut sends the user to login with the
                // server's description, and any other code shows that description as a toast.
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Null and empty data are handled the same way: the no-data placeholder is
                        // shown and the current rows are removed.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            binding.llNoData.setVisibility(View.GONE);
                            adapter.setDatas(response.body().getData());

                        } else {
                            binding.llNoData.setVisibility(View.VISIBLE);
                            adapter.getDatas().clear();
                        }
                        // Runs for both the filled and the emptied list so the RecyclerView always
                        // reflects the new contents.
                        adapter.notifyDataSetChanged();

                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        //未登录或已失效
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }

                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }

            }

            @Override
            public void onFailure(Call<RespBeanT<List<FileBean>>> call, Throwable t) {
                // 请求失败的回调
                ToastUtil.showShort(mContext, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void locSuccess(String api) {
        // Only the "getData" tag, the one onResume passes to startLoc, triggers a fetch. A
        // location failure does nothing, so the list is not refreshed.
        if (api.equals("getData")) {
            getData();
        }
    }

    @Override
    protected void locFail(String api) {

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
        binding.ivAdd.setOnClickListener(v -> {
            // The stored "userLoginVideo" flag defaults to false. Without it the user is sent to
            // the loginVideo flow instead of the quality check.
            if (SPUtils.get("userLoginVideo", false)) {
                DialogNetQuality dialog = new DialogNetQuality();
                dialog.setCancelable(false);
                dialog.show(getSupportFragmentManager(), null);
                dialog.setCallBackListener(new DialogNetQuality.CallBackListener() {
                    @Override
                    public void onSuccess(boolean isStart) {
                        // isStart false (and onFail) end the flow with no further action.
                        if (isStart) {
                            // The instruction dialog is skipped for sealed capture (5) and after
                            // it has been confirmed once. The switch has no default, so any other
                            // type would show an empty message.
                            if (isFirst && VType != 5) {
                                String content = "";
                                switch (VType) {
                                    case 1:
                                        content = videoStr;
                                        break;
                                    case 2:
                                        content = radioStr;
                                        break;
                                    case 3:
                                        content = screenStr;
                                        break;
                                }
                                DialogUtils.showTwoButtonChoice(getSupportFragmentManager(), "提示", content, false, true, new DialogUtils.DialogInputClick() {
                                    @Override
                                    public void clickYes(String textName) {
                                        // A null textName is treated as the confirmation not being
                                        // ticked. The toast asks the user to read and tick it, and
                                        // isFirst stays true so the dialog appears again on the
                                        // next tap.
                                        if (textName == null) {
                                            ToastUtil.showShort(mContext, "请认真阅读操作步骤和规则，并勾选底部按钮");
                                        } else {
                                            isFirst = false;
                                            showJump();
                                        }
                                    }

                                    @Override
                                    public void clickNo() {

                                    }
                                });
                            } else {
                                showJump();
                            }
                        }
                    }

                    @Override
                    public void onFail() {

                    }
                });
            } else {
                OtherUtils.loginVideo(mContext, getSupportFragmentManager());
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data list, which getData replaces or
                // clears on each successful fetch.
                jumpToSave(adapter.getDatas().get(position).getFileName(), adapter.getDatas().get(position).getZipName(), adapter.getDatas().get(position).getZipHash(),
                        adapter.getDatas().get(position).getZipStatus());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void jumpToSave(String fileName, String zipName, String zipHash, int zipStatus) {
        Bundle bundle = new Bundle();
        bundle.putString("fileName", fileName);
        // zipName and zipHash are added only when zipName is non-empty, i.e. the file was already
        // saved once. zipStatus and VType are always sent.
        if (!StringUtils.isNullOrEmpty(zipName)) {
            //存证过的文件信息
            bundle.putString("zipName", zipName);
            bundle.putString("zipHash", zipHash);
        }
        bundle.putInt("zipStatus", zipStatus);
        bundle.putInt("VType", VType);
        // Title choice mirrors the toolbar titles in initView. For an unknown VType no "title" key
        // is put.
        if (VType == 1) {
            bundle.putString("title", "云摄像取证-证据保存");
        } else if (VType == 2) {
            bundle.putString("title", "云录音取证-证据保存");
        } else if (VType == 3) {
            bundle.putString("title", "云录屏取证-证据保存");
        } else if (VType == 5) {
            bundle.putString("title", "云密封取证-证据保存");
        }
        startActivity(FileSaveActivity.class, bundle);
    }

    /**
     * 网络检测后，验证成功跳转
     */
    final void showJump() {
        // Camera (1) and screen (3) first ask for a quality. "原画" (yes) gives min 3200 / max 6400,
        // and "1/2原画" (no) halves both to 1600 / 3200. Audio (2) and sealed (5) open their
        // activity directly with no extras.
        switch (VType) {
            case 1:
                DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择画质", "原画", "1/2原画", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        // Written to the fields before building the bundle, so the fields always
                        // hold the last pair sent.
                        maxBps = 6400;
                        minBps = 3200;
                        Bundle bundle = new Bundle();
                        bundle.putInt("dMinBps", minBps);
                        bundle.putInt("dMaxBps", maxBps);
                        startActivity(PushVideoActivity.class, bundle);
                    }

                    @Override
                    public void clickNo() {
                        maxBps = 3200;
                        minBps = 1600;
                        Bundle bundle = new Bundle();
                        bundle.putInt("dMinBps", minBps);
                        bundle.putInt("dMaxBps", maxBps);
                        startActivity(PushVideoActivity.class, bundle);
                    }
                });
                break;
            case 2:
                // No bitrate extras are sent for audio capture.
                startActivity(PushAudioActivity.class);
                break;
            case 3:
                // Same quality choice and bitrate pairs as case 1, but the target is the
                // screen-capture activity.
                DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择画质", "原画", "1/2原画", false, true, new DialogUtils.DialogButtonClick() {
                    @Override
                    public void clickYes() {
                        maxBps = 6400;
                        minBps = 3200;
                        Bundle bundle = new Bundle();
                        bundle.putInt("dMinBps", minBps);
                        bundle.putInt("dMaxBps", maxBps);
                        startActivity(PushScreenActivity.class, bundle);
                    }

                    @Override
                    public void clickNo() {
                        maxBps = 3200;
                        minBps = 1600;
                        Bundle bundle = new Bundle();
                        bundle.putInt("dMinBps", minBps);
                        bundle.putInt("dMaxBps", maxBps);
                        startActivity(PushScreenActivity.class, bundle);
                    }
                });
                break;
            case 5:
                // Sealed capture gets neither a quality prompt nor bitrate extras.
                startActivity(PushNfcScreenActivity.class);
                break;
        }
    }
}
