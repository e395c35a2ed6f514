/*
 * Shows the signed-in user's login history, fetched from the server. A location request starts
 * once the list is set up. Only its success triggers the network call, and its failure closes the
 * screen, so the log is never requested without a location result. The response fills the adapter,
 * numeric login types become labels, and an expired-session code hands over to the login flow.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.LogListBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLoglistBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogListActivity extends BaseLocActivity {

    private ActivityLoglistBinding binding;

    private RecyclerCommonAdapter<LogListBean> adapter;

    @Override
    protected View attachLayout() {
        binding = ActivityLoglistBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("登录日志");
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);
        binding.rvList.setAdapter(adapter);
        // The outcome arrives in locSuccess or locFail, which either load the list or close the
        // screen.
        startLoc(null);
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<LogListBean>(mContext, R.layout.item_log, new ArrayList<>()) {

            @Override
            protected void convert(RecyclerViewHolder holder, LogListBean bean, int position) {
                // Type codes 1 to 5 each map to a label. Any other code leaves the label empty
                // rather than failing: type 3 shows the iOS label, while type 7 shows a blank
                // name.
                String type = "";
                switch (bean.getType()) {
                    case 1:
                        type = "android登录";
                        break;
                    case 2:
                        type = "PC端登录";
                        break;
                    case 3:
                        type = "iOS登录";
                        break;
                    case 4:
                        type = "WEB端登录";
                        break;
                    case 5:
                        type = "版权交易";
                        break;
                }
                holder.setText(R.id.tv_name,type );
                // A missing phone model shows an "unknown" placeholder instead of the text null.
                holder.setText(R.id.tv_phone,"手机型号:" + (null == bean.getPhone() ? "未知" : bean.getPhone()));
                holder.setText(R.id.tv_time, bean.getLoginTime());
            }

        };
    }

    protected void getData() {
        // The non-cancelable loading dialog opened here is closed first in both callbacks, so
        // every outcome removes it, including a null body.
        show("加载中...", false);
        RetrofitService.getRetrofit()
                .getLogList(RetrofitService.createBodyByToken())
                .enqueue(new Callback<RespBeanT<List<LogListBean>>>() {
                    @Override
                    public void onResponse(Call<RespBeanT<List<LogListBean>>> call, Response<RespBeanT<List<LogListBean>>> response) {
                        dismiss();
                        if (response.body() != null) {
                            // The body's code picks the branch. Success fills the list, TimeOut
                            // sends the user to login with the server's message, and any other
                            // code only shows that message as a toast.
                            if (response.body().getCode() == Constant.RespMsg.Success.code) {
                                adapter.setDatas(response.body().getData());
                                adapter.notifyDataSetChanged();
                                // The empty-state view is hidden only when the server returned at
                                // least one row.
                                if (adapter.getDatas().size() > 0) {
                                    binding.llNoData.setVisibility(View.GONE);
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
                    public void onFailure(Call<RespBeanT<List<LogListBean>>> call, Throwable t) {
                        dismiss();
                        // Transport errors such as no connection land here rather than in
                        // onResponse, and the list is left as it was.
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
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
    }

    @Override
    protected void locSuccess(String address) {
        // The address itself is not used; a successful location only unlocks the request.
        getData();
    }

    @Override
    protected void locFail(String address) {
        // Without a location, the screen closes instead of showing an empty list.
        finish();
    }

    @Override
    protected void initData() {

    }
}
