/*
 * Shows the current user's certificate-issuing applications for one state filter and lets the user
 * open an application's details or supplement its materials. The list is fetched in onResume, on
 * pull-to-refresh, on load-more, and when a supplement screen returns RESULT_OK for request 1001.
 * Each fetch replaces the whole list rather than adding a page. Each row is rendered from its
 * payment state first and then from its application state. For a pending application, the module
 * codes saved in SPUtils and the real-name flag decide the wording. The state filter travels
 * through the fragment arguments so it survives recreation.
 */
package com.daltelix.certify.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.PutProofBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.FragmentPutProofManageBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.other.SupplementActivity;
import com.daltelix.certify.ui.activity.other.SupplementListActivity;
import com.daltelix.certify.ui.activity.proof.PutProofDetailActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseLazyFragment;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PutProofManageFragment extends BaseLazyFragment {
    private FragmentPutProofManageBinding binding;
    private RecyclerCommonAdapter<PutProofBean> adapter;
    /**
     * Sent unchanged as the "state" field of every list request; it is set by the constructor and
     * read back from the arguments.
     */
    private String state = "0";

    /**
     * 用户已授权的模块编号（本地保存，逗号分隔）
     */
    private String[] authorizationModule;

    /**
     * The system recreates the fragment through this constructor; the state filter comes back from
     * the arguments.
     */
    public PutProofManageFragment() {
    }

    /**
     * The filter goes into the arguments as well as the field because initView overwrites the
     * field from the arguments. A fragment built with the no-argument constructor must still be
     * given arguments, or requireArguments throws IllegalStateException.
     */
    public PutProofManageFragment(String state) {
        this.state = state;
        Bundle args = new Bundle();
        args.putString("state", state);
        setArguments(args);
    }

    @Override
    protected View attachLayout() {
        binding = FragmentPutProofManageBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Reading the filter back here restores it after the system recreates the fragment through
        // the empty constructor. If the bundle has no "state" key, the field becomes null.
        state = requireArguments().getString("state");
        initAdapter();
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(llm);
        binding.rvList.setAdapter(adapter);
        binding.srlRefresh.setEnableLoadMore(true);


        // The saved module list is a comma-separated string of integers. convert reads this field
        // when rows bind, so it has to be set before the first list arrives.
        authorizationModule = SPUtils.get("userAuthorizationModule", "").split(",");
    }

    private void initAdapter()
    {
        // The adapter starts with an empty list, and getData fills it.
        adapter = new RecyclerCommonAdapter<PutProofBean>(mContext, R.layout.item_put_proof, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PutProofBean bean, int position) {
                holder.setText(R.id.tv_number, "出证单号：" + bean.getOrderNumber());
                // btn_b is hidden on every bind and made visible only by the branches below. This
                // keeps a recycled row from showing a button left over from the item it showed
                // before.
                holder.getView(R.id.btn_b).setVisibility(View.GONE);

                // Payment state is checked first. Both -1 and 0 show a red payment label and hide
                // the payment time, and only 1 goes on to the application state.
                if (bean.getPaymentState() == -1) {
                    holder.setText(R.id.tv_state, "支付失败");
                    holder.getView(R.id.tv_invert_time).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                } else if (bean.getPaymentState() == 0) {
                    holder.setText(R.id.tv_state, "待支付");
                    holder.getView(R.id.tv_invert_time).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                } else if (bean.getPaymentState() == 1) {


                    /**
                     * 申请状态：
                     * -1不予出证 0待审批 1已受理 2待补充材料 3出证成功 4资料审核中 5再次补充材料
                     */
                    if (bean.getState() == -1) {
                        holder.setText(R.id.tv_state, "不予出证");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                    } else if (bean.getState() == 0) {
                        // A pending application shows the in-review label when module 0 is in the
                        // saved list. Failing that, it shows the same label when realNameStatus is
                        // 1, and otherwise it asks for real-name verification in red. For example,
                        // a saved list of "2,0" shows in review whatever realNameStatus is.
                        if (isContainModule(0, authorizationModule)) {
                            ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.blue));
                            holder.setText(R.id.tv_state, "审核中");
                        } else {
                            //判断是否实名
                            if (SPUtils.get("realNameStatus", 0)== 1) {
                                ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.blue));
                                holder.setText(R.id.tv_state, "审核中");
                            } else {
                                ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                                holder.setText(R.id.tv_state, "请实名");
                            }
                        }
                    } else if (bean.getState() == 1) {
                        holder.setText(R.id.tv_state, "已受理");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                    } else if (bean.getState() == 2) {//待补充资料（查看资料在下面）
                        holder.setText(R.id.tv_state, "待补充材料");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                        holder.getView(R.id.btn_b).setVisibility(View.VISIBLE);
                        // States 2 and 5 both open SupplementActivity with the row's id as
                        // certificateId under request 1001. A successful supplement therefore
                        // reloads the list through onActivityResult.
                        holder.getView(R.id.btn_b).setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("certificateId", bean.getId());
                            startActivityForResult(SupplementActivity.class, bundle, 1001);
                        });
                    } else if (bean.getState() == 3) {
                        holder.setText(R.id.tv_state, "出证成功");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                    } else if (bean.getState() == 4) {
                        holder.setText(R.id.tv_state, "资料审核中");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.green));
                    } else if (bean.getState() == 5) {//再次补充资料
                        holder.setText(R.id.tv_state, "再次补充材料");
                        ((TextView) holder.getView(R.id.tv_state)).setTextColor(getResources().getColor(R.color.red));
                        holder.getView(R.id.btn_b).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.btn_b)).setText("再次补充");
                        holder.getView(R.id.btn_b).setOnClickListener(view -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("certificateId", bean.getId());
                            startActivityForResult(SupplementActivity.class, bundle, 1001);
                        });
                    }

                    // This is reached for every paid row, whatever its application state.
                    holder.getView(R.id.tv_invert_time).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_invert_time, "支付时间：" + bean.getPaymentTime());
                }


                //查看补充资料
                if (!StringUtils.isNullOrEmpty(bean.getFilePath())) {
                    holder.getView(R.id.btn_b).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.btn_b)).setText("查看资料");
                    holder.getView(R.id.btn_b).setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("certificateId", bean.getId());
                        bundle.putInt("state", bean.getState());
                        bundle.putInt("payState", bean.getPaymentState());
                        bundle.putString("info", bean.getFilePath());
                        // The viewer gets both state codes and the raw file path, and it also uses
                        // request 1001.
                        startActivityForResult(SupplementListActivity.class, bundle, 1001);
                    });
                }

                holder.setText(R.id.tv_create_time, "申请时间：" + bean.getCreateDate());
            }
        };
    }


    /**
     * Returns true when any non-empty entry of moduleType2 parses to moduleType. Entries must be
     * decimal integers, because Integer.parseInt throws NumberFormatException on anything else.
     * For "1,,0" and 0, the empty middle entry is skipped and "0" matches.
     */
    private boolean isContainModule(int moduleType, String[] moduleType2) {
        boolean isContainModule = false;
        for (String item : moduleType2) {
            if (!StringUtils.isNullOrEmpty(item)) {
                int temp = Integer.parseInt(item);
                if (temp == moduleType) {
                    isContainModule = true;
                    break;
                }
            }
        }
        return isContainModule;
    }

    @Override
    protected void initData() {
    }

    /**
     * Posts the state filter in a body built by RetrofitService.createBodyByToken, with no page
     * number, so every call reloads the full list. Both indicators are finished before the
     * response is examined, so they stop on every outcome.
     */
    protected void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", state);
        RetrofitService.getRetrofit().getPutProofList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<PutProofBean>>>() {
            @Override
            public void onResponse(
                    Call<RespBeanT<List<PutProofBean>>> call,
                    Response<RespBeanT<List<PutProofBean>>> response) {
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                if (response.body() != null) {
                    // On success, the returned list replaces the adapter's list, and the no-data
                    // view is hidden only when rows came back. TimeOut hands off to the login flow
                    // with the server's message, and any other code shows that message as a toast.
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        adapter.setDatas(response.body().getData());
                        adapter.notifyDataSetChanged();
                        if (response.body().getData().size() > 0)
                            binding.llNoData.setVisibility(View.GONE);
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
            public void onFailure(
                    Call<RespBeanT<List<PutProofBean>>> call,
                    Throwable e) {
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                // A network failure shows the exception's text and leaves the current rows in
                // place.
                ToastUtil.showShort(mContext, e.toString());
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The detail screen is looked up by order number, read from the adapter's current
                // list at the clicked position.
                bundle.putString("orderNumber", adapter.getDatas().get(position).getOrderNumber());
                startActivity(PutProofDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Refresh and load-more run the same full reload, since the request carries no page
        // number.
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            getData();
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the fragment resumes, including on return from any screen started
        // here, so the list is fetched even when no result comes back.
        getData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK triggers a reload here. Other results still get the
        // reload from onResume.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            getData();
        }
    }

    @Override
    protected void lazyLoad() {

    }

}
