/*
 * Shows the user's web screen-capture records in a vertical list, and lets a finished record be
 * previewed or submitted as evidence. Both server calls start through startLoc with a tag.
 * locSuccess routes that tag back to getData or submit, so a request goes out only once the base
 * class reports success for that tag. Tapping a row opens a two-button dialog. Preview passes the
 * row's URL and file list to the download screen. Submission stores the row's id in webqzId, and
 * submit then reads that id and closes this screen when the server accepts it.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.ScreenCaptureBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScreenCaptureListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @描述:网页截屏列表
 */
public class ScreenCaptureListActivity extends BaseLocActivity {
    /**
     * Filled in attachLayout and read by initView, both network callbacks and the listeners, so
     * every view access depends on the layout being inflated first.
     */
    private ActivityScreenCaptureListBinding binding;
    /**
     * Must exist before initListener runs, because that method registers the row click listener on
     * it; each successful load replaces its whole list.
     */
    private RecyclerCommonAdapter<ScreenCaptureBean> adapter;
    /**
     * Carries the confirmed row's id across the asynchronous startLoc step to submit, which reads
     * only this field; it stays 0 until a row is confirmed.
     */
    private int webqzId = 0;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityScreenCaptureListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("网页截屏列表");
        initAdapter();
        LinearLayoutManager RecyclerManager = new LinearLayoutManager(mContext);
        RecyclerManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(RecyclerManager);
        binding.rvList.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // locSuccess matches the exact string "getData" to start the list request, so a different
        // tag here would load nothing.
        startLoc("getData");
    }

    private void initAdapter() {
        // Starts with an empty list so the RecyclerView can be given an adapter before any data
        // arrives.
        adapter = new RecyclerCommonAdapter<ScreenCaptureBean>(mContext, R.layout.item_sreen_capture, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ScreenCaptureBean bean, int position) {
                holder.setText(R.id.tv_title, bean.getName());
                holder.setText(R.id.tv_due_time, "时间:" + bean.getOptTime());
                // Status 0 is shown as unfinished in red and 1 as finished in green; the same
                // value 1 is what the row dialog later requires for both preview and submission.
                if (bean.getStatus() == 0) {
                    holder.setText(R.id.tv_state, "未完成");
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                } else if (bean.getStatus() == 1) {
                    holder.setText(R.id.tv_state, "已完成");
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                }


            }
        };
    }

    protected void getData() {
        // Both callbacks call dismiss first, so this loading dialog closes on every outcome,
        // including a missing body.
        show("加载中...", false);
        RetrofitService.getRetrofitWeb().getScreenCaptureList(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<List<ScreenCaptureBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<ScreenCaptureBean>>> call, Response<RespBeanT<List<ScreenCaptureBean>>> response) {
                dismiss();
                // A missing body is reported like a connection failure. The server code then splits the result
                // three ways: success fills the list, TimeOut sends the user to login, and
                // anything else shows the server's message.
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    // The server list replaces the old one wholesale, so notifyDataSetChanged
                    // redraws every row rather than tracking single changes.
                    adapter.setDatas(response.body().getData());
                    adapter.notifyDataSetChanged();
                    // The no-data placeholder is hidden only when at least one record came back;
                    // for example, an empty list leaves it as it was.
                    if (adapter.getDatas().size() > 0) {
                        binding.llNoData.setVisibility(View.GONE);
                    }
                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<ScreenCaptureBean>>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The dialog's yes button means preview and its no button means submit now; both
                // look up the row by the position captured at tap time.
                DialogUtils.showTwoButtonList(getSupportFragmentManager(), "请选择相应操作", "文件预览",
                        "立刻存证", false, true, new DialogUtils.DialogButtonClick() {
                            @Override
                            public void clickYes() { //文件预览
                                if(adapter.getDatas().get(position).getStatus()==1){  //已完成的数据才能下载
                                    Bundle mBundle = new Bundle();
                                    mBundle.putString("webUrl", adapter.getDatas().get(position).getWeburl());
                                    // The cast to an ArrayList of Parcelable lets the list go into
                                    // the Bundle, so getFileList must return an ArrayList whose
                                    // items are Parcelable, or this line fails at runtime.
                                    mBundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) adapter.getDatas().get(position).getFileList());
                                    startActivity(ScreenCaptureDownloadActivity.class, mBundle);
                                }else
                                    ToastUtil.showShort(mContext,"截屏完成后才能下载！");
                            }

                            @Override
                            public void clickNo() { //立刻存证
                                if(adapter.getDatas().get(position).getStatus()==1){  //已完成的数据才能存证
                                    // Submission also needs the stored "userLoginVideo" flag to be
                                    // true; if it is false, loginVideo is shown instead of the
                                    // confirmation dialog.
                                    if (SPUtils.get("userLoginVideo", false)) {
                                        DialogUtils.showTwoButton(getSupportFragmentManager(), "提醒", "您是否确认要对该网页截屏内容进行存证？", "确定", "取消", false, false,
                                                new DialogUtils.DialogButtonClick() {
                                                    @Override
                                                    public void clickYes() {
                                                        // The id is saved before startLoc because submit
                                                        // runs later from locSuccess. For example,
                                                        // confirming a finished row with id 57 sets webqzId
                                                        // to 57, and the request then sends {webqzId: 57}.
                                                        webqzId = adapter.getDatas().get(position).getWebqzId();
                                                        startLoc("submit");
                                                    }
                                                    @Override
                                                    public void clickNo() {

                                                    }
                                         });
                                    } else { //没认证
                                        OtherUtils.loginVideo(mContext, getSupportFragmentManager());
                                    }
                                }else
                                    ToastUtil.showShort(mContext,"截屏完成后才能存证！");
                            }
                        });
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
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
    protected void locSuccess(String tag) {
        // Tags are compared by string equality against the values passed to startLoc; any other
        // tag falls through and does nothing.
        if (tag.equals("getData")) {
            getData();
        } else if (tag.equals("submit")) {
            submit();
        }
    }

    //点击存证提交数据
    private void submit() {
        HashMap<String, Object> params = new HashMap<>();
        // The request body holds only the row id; no other row data is sent.
        params.put("webqzId", webqzId);
        show("提交中...", false);
        RetrofitService.getRetrofitWeb().saveWeb(RetrofitService.createBodyByToken(params)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "数据连接失败，请稍后重试！");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    // On success the screen closes at once instead of reloading the list.
                    finish();
                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    // A TimeOut code sends the user to login, carrying the server's message, the
                    // same way the list load does.
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "数据连接失败，请稍后重试！");
            }
        });
    }

    @Override
    protected void locFail(String tag) {

    }
}
