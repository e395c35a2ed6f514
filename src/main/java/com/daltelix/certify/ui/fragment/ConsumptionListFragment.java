/*
 * Shows the user's consumption records as a paged list with pull-to-refresh and load-more. Both
 * gestures set isRefeash and page and then call initData, which fetches that page through getData.
 * A successful reply either replaces the shared data list or appends to it, and then the adapter
 * is notified. A network failure during load-more rolls page back so the same page is asked for
 * again.
 */
package com.daltelix.certify.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.ConsumptionBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentRechargeConsumptionListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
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

public class ConsumptionListFragment extends BaseLazyFragment {

    private FragmentRechargeConsumptionListBinding binding;
    private RecyclerCommonAdapter<ConsumptionBean> adapter;
    private List<ConsumptionBean> data;
    /**
     * True means the next successful reply replaces the list; false means it appends.
     */
    private boolean isRefeash = true;
    /**
     * Pages are 1-based, with 10 records each.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected View attachLayout() {
        binding = FragmentRechargeConsumptionListBinding.inflate((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // data is created here, but the adapter starts with its own empty list and is given data
        // only when the first refresh reply arrives.
        data = new ArrayList<>();
        initAdapter();
        LinearLayoutManager llManaget = new LinearLayoutManager(mContext);
        llManaget.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(llManaget);
        binding.rvList.setAdapter(adapter);
        binding.srlRefresh.setEnableLoadMore(true);
    }

    @Override
    protected void initData() {
        // The refresh and load-more listeners call this too, so every call fetches the current
        // page.
        getData();
    }

    private void initAdapter(){
        adapter = new RecyclerCommonAdapter<ConsumptionBean>(mContext, R.layout.item_consumption, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ConsumptionBean object, int position) {
                //类型：2.购买空间，3.购买服务有效期，4.新用户开户，5.超期出证，6.委托取证，7.人脸识别，其余为出证
                String name = "出证";
                switch (object.getType()){
                    case 2:
                        name = "购买空间";
                        break;
                    case 3:
                        name = "购买服务有效期";
                        break;
                    case 4:
                        name = "新用户开户";
                        break;
                    case 5:
                        name = "超期出证";
                        break;
                    case 6:
                        name = "委托取证";
                        break;
                    case 7:
                        name = "人脸识别";
                        break;
                }
                holder.setText(R.id.tv_name, name);
                // Status 0 shows the success text in green, and any other value shows the failure
                // text in red. Both branches set the color, so a recycled holder never keeps the
                // previous row's color.
                if(object.getStatus()==0) {
                    holder.setText(R.id.tv_state, "成功");
                    ((TextView)holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                }else {
                    holder.setText(R.id.tv_state, "失败");
                    ((TextView)holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                }

                holder.setText(R.id.tv_time, object.getOptTime());
                // A balance of -1 marks a record with no balance, so both balance views are
                // hidden. Any other balance shows them again on a recycled holder.
                if(object.getBalance()==-1){
                    holder.getView(R.id.tv_last).setVisibility(View.GONE);
                    holder.getView(R.id.ll_last).setVisibility(View.GONE);
                }else {
                    holder.getView(R.id.tv_last).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_last).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_money_last, Integer.toString(object.getBalance()));
                }

                // Money and balance are shown as plain integer text.
                holder.setText(R.id.tv_money, Integer.toString(object.getMoney()));
            }
        };
    }

    protected void getData(){
        HashMap<String, Object> map = new HashMap<>();
        // userId falls back to 0 when none is stored. All values are sent as strings.
        map.put("userId", Integer.toString(SPUtils.get("userId", 0)));
        map.put("token", SPUtils.get("token", ""));
        map.put("page", Integer.toString(page));
        map.put("pageSize", Integer.toString(pageSize));

        RetrofitService.getRetrofit().getConsumptionList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<ConsumptionBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<ConsumptionBean>>> call, Response<RespBeanT<List<ConsumptionBean>>> response) {
                if(response.body()!=null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Both indicators are finished because the reply may belong to either
                        // gesture.
                        binding.srlRefresh.finishRefresh();
                        binding.srlRefresh.finishLoadMore();

                        // On refresh, data is cleared, refilled and handed to the adapter. On
                        // load-more, nothing is handed to the adapter again; only data grows
                        // before notifyDataSetChanged. For example, 10 rows plus a second page of
                        // 10 gives 20.
                        if(isRefeash) {
                            data.clear();
                            data.addAll(response.body().getData());
                            adapter.setDatas(data);
                        }else {
                            data.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view is only ever hidden here; nothing in this class makes it
                        // visible again.
                        if(adapter.getDatas().size()>0)
                            binding.llNoData.setVisibility(View.GONE);
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // The TimeOut code passes the server's description to the login jump.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getFragmentManager());
                    } else {
                        binding.srlRefresh.finishRefresh();
                        binding.srlRefresh.finishLoadMore();
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                }else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<ConsumptionBean>>> call, Throwable t) {
                // Example: a failed load of page 3 sets page back to 2, so the next load-more asks
                // for 3 again. A refresh is already on page 1 and is left alone.
                if(!isRefeash) page--;
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                ToastUtil.showShort(mContext, "数据连接异常，请稍后重试！");
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initListener() {
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            isRefeash = true;
            // A refresh resets to the first page. A load-more bumps the page before fetching, and
            // a network failure rolls it back.
            page = 1;
            initData();
        });
        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefeash = false;
            // page is raised before the fetch, so getData sends the next page number.
            page++;
            initData();
        });
    }
}
