/*
 * Shows the user's recharge records page by page, with pull-to-refresh and load-more. A refresh
 * resets page to 1 and replaces the rows. A load-more increments page and appends the returned
 * rows to the same list. The list in the field data is handed to the adapter on the first
 * successful load, so later appends only need notifyDataSetChanged. initData starts the first
 * request, and both listeners go through it.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.RechargeBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentRechargeConsumptionListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseLazyFragment;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RechargeListFragment extends BaseLazyFragment {
    private FragmentRechargeConsumptionListBinding binding;
    private RecyclerCommonAdapter<RechargeBean> adapter;
    /**
     * Page number sent with each request. It starts at 1 and is changed only by the listeners and
     * by a failed load-more.
     */
    private int page = 1;
    /**
     * True for the first load and for any refresh, and false while a load-more is in flight. It
     * decides whether a response replaces data or extends it.
     */
    private boolean isRefeash = true;
    /**
     * Backing list shared with the adapter after the first successful load. Appends go here, not
     * to the adapter's initial empty list.
     */
    private List<RechargeBean> data;

    @Override
    protected View attachLayout() {
        binding = FragmentRechargeConsumptionListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        data = new ArrayList<>();
        initAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(llm);
        binding.rvList.setAdapter(adapter);
        binding.srlRefresh.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<RechargeBean>(mContext, R.layout.item_recharge, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, RechargeBean bean, int position) {
                // Builds the source label from two codes, and an unknown code gives an empty part.
                // For type 3 and paytype 2, the text becomes "APP端 微信充值".
                String type = "";
                if (bean.getType() == 1)type = "WEB端 ";
                else if (bean.getType() == 2)type = "PC端 ";
                else if (bean.getType() == 3)type = "APP端 ";else if (bean.getType() == 4)type = "线下 ";
                String payType = "";
                if (bean.getPaytype() == 1)payType = "支付宝";
                else if (bean.getPaytype() == 2)payType = "微信";
                else if (bean.getPaytype() == 3)payType = "线下打款";
                holder.setText(R.id.tv_from, type + payType + "充值");
                // Only paystatus 0 counts as a failure. Every other value is shown as success in
                // green.
                if (bean.getPaystatus() == 0) {
                    holder.setText(R.id.tv_state, "失败");
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                } else {
                    holder.setText(R.id.tv_state, "成功");
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                }
                holder.setText(R.id.tv_time, "" + bean.getRequesttime());
                holder.setText(R.id.tv_money, bean.getOrderprice() + "元");
                holder.setText(R.id.tv_num, bean.getOrderno());
                // A balance of -1 hides the remaining-balance views. Any other balance shows them
                // again, so a recycled row shows its own balance.
                if (bean.getBalance() == -1) {
                    holder.getView(R.id.tv_last).setVisibility(View.GONE);
                    holder.getView(R.id.ll_last).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_last).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_last).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_money_last, Integer.toString(bean.getBalance()));
                }
            }
        };
    }


    protected void getData() {
        HashMap<String, Object> map = new HashMap<>();
        // The page number is sent as a decimal string.
        map.put("page", Integer.toString(page));
        RetrofitService.getRetrofit().getRechargeList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<RechargeBean>>>() {
            @Override
            public void onResponse(
                    Call<RespBeanT<List<RechargeBean>>> call,
                    Response<RespBeanT<List<RechargeBean>>> response) {

                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The indicators stop on success, plain errors and an empty body. After a
                        // TimeOut code they keep spinning.
                        binding.srlRefresh.finishRefresh();
                        binding.srlRefresh.finishLoadMore();
                        // A refresh clears data and points the adapter at it. A load-more only
                        // appends and relies on the adapter already holding data from an earlier
                        // refresh.
                        if (isRefeash) {
                            data.clear();
                            data.addAll(response.body().getData());
                            adapter.setDatas(data);
                        } else
                            data.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                        // The no-data view is hidden once the adapter holds any row.
                        if (adapter.getDatas().size()>0)binding.llNoData.setVisibility(View.GONE);
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        binding.srlRefresh.finishRefresh();
                        binding.srlRefresh.finishLoadMore();
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    binding.srlRefresh.finishRefresh();
                    binding.srlRefresh.finishLoadMore();
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(
                    Call<RespBeanT<List<RechargeBean>>> call,
                    Throwable e) {
                // A failed refresh leaves page at 1.
                if (!isRefeash) page--;
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                ToastUtil.showShort(mContext, "数据连接异常，请稍后重试！");
            }
        });
    }

    @Override
    protected void initListener() {
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            isRefeash = true;
            page = 1;
            initData();
        });
        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefeash = false;
            // page goes up before the request and is put back on a network failure, so the
            // next load-more asks for the same page again.
            page++;
            initData();
        });
    }

    @Override
    protected void lazyLoad() {
    }
}
