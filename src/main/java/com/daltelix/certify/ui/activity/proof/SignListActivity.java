/*
 * Shows the signing contracts returned by the server and refreshes them every time the page
 * resumes and on pull-to-refresh. `onResume` starts `startLoc("")`, and both `locSuccess` and
 * `locFail` call `getData`, so the list loads whatever the result. Tapping a row opens its details
 * by contract number. The add button opens `SignActivity` only when a stored login flag is set.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.SignListBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivitySignListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignListActivity extends BaseLocActivity {
    private ActivitySignListBinding binding;
    private RecyclerCommonAdapter<SignListBean> adapter;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivitySignListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle bundle) {
        binding.toolbar.setContent("签约列表");
        initAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(manager);
        binding.rvList.setAdapter(adapter);
        // Only pull-to-refresh is used, because the whole list comes back in one request.
        binding.srlRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from `SignActivity` or the detail page, so
        // the list reloads each time this screen becomes visible.
        startLoc("");
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<SignListBean>(mContext, R.layout.item_sign_list, new ArrayList()) {
            @Override
            protected void convert(RecyclerViewHolder holder, SignListBean bean, int i) {//把数据对应绑定到视图上
                holder.setText(R.id.tv_num, "单号:" + bean.getContractNumber());
                holder.setText(R.id.tv_creator_name, "发起人:" + bean.getCreatorName());
                String state = "";
                // The state code sets both the label and its color: -2 expired and -1 failed in
                // red, 0 in progress in sky blue, 1 succeeded in green. Any other value shows an
                // empty label and leaves the text color as the reused view had it.
                if (bean.getState() == -2) {
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                    state = "过期";
                }

                if (bean.getState() == -1) {
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                    state = "失败";
                }

                if (bean.getState() == 0) {
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.text_blue_sky));
                    state = "进行中";
                }

                if (bean.getState() == 1) {
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                    state = "成功";
                }
                // The dates are prefixed with "" to turn them into text whatever their type.
                holder.setText(R.id.tv_end_time, "" + bean.getExpiredDate());
                holder.setText(R.id.tv_create_time, "" + bean.getCreateDate());
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_state, state);
            }
        };

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The contract number of the tapped position is the only value passed to
                // `SignDetailActivity`.
                bundle.putString("contractNumber", adapter.getDatas().get(position).getContractNumber());
                startActivity(SignDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            getData();
        });

        binding.ivAdd.setOnClickListener(v -> {
            // The stored "userLoginVideo" flag defaults to false, so until it is set the button
            // runs the video login flow instead of opening `SignActivity`.
            if (SPUtils.get("userLoginVideo", false)) {
                startActivity(new Intent(getActivity(), SignActivity.class));
            } else {
                OtherUtils.loginVideo(mContext, getSupportFragmentManager());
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
    protected void locFail(String action) {
        // A failed location attempt still loads the list, because the list request does not depend
        // on it.
        getData();
    }

    @Override
    protected void locSuccess(String action) {
        getData();
    }

    protected void getData() {
        // The token-signed body carries no parameters, so each call returns the full list and
        // replaces the adapter's data.
        RetrofitService.getRetrofit().getSignList(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<List<SignListBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<SignListBean>>> call, Response<RespBeanT<List<SignListBean>>> response) {
                // Both refresh indicators are stopped before the body is checked, so the spinner
                // ends whatever the response.
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        adapter.setDatas(response.body().getData());
                        adapter.notifyDataSetChanged();
                        // The empty placeholder is only hidden here. An empty result leaves its
                        // visibility as it was.
                        if (adapter.getDatas().size() > 0) {
                            binding.llNoData.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timed-out session goes to login with the server message. Other codes
                        // only show that message, and the current rows stay.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<SignListBean>>> call, Throwable t) {
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                // A network failure keeps the rows already shown and only shows a retry toast.
                ToastUtil.showShort(mContext, "数据连接失败，请稍后重试！");
            }
        });
    }


}
