/*
 * Shows the user's messages in a vertical list that is fetched from the server after a location
 * step. Each row gets an icon based on the message type. Messages with status 1 get a button that
 * opens SupplementActivity with request code 1001. When that screen returns result code 10101, the
 * list is reloaded through the same location-then-fetch path.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.MsgBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityMsgListBinding;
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

//消息列表
public class MsgListActivity extends BaseLocActivity {

    /**
     * The view binding is set in attachLayout, which must run before initView or initListener
     * touch any view.
     */
    private ActivityMsgListBinding binding;
    /**
     * The adapter starts with an empty list and is filled only by a successful getData.
     */
    private RecyclerCommonAdapter<MsgBean> adapter;

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityMsgListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("消息列表");
        // The adapter has to be built before setAdapter below, or the list would be bound to null.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loading starts with a location request, and locSuccess goes on to fetch the list.
        show("加载中...", false);
        startLoc(null);
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<MsgBean>(mContext, R.layout.item_msg, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, MsgBean item, int position) {
                holder.setText(R.id.tv_desc, item.getDescription());
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_time, item.getOptTime());

                // Types 1 to 4 each pick their own icon. Type 5 and any unknown type keep the
                // logo.
                int img = R.mipmap.logo;
                if (item.getType() == 1) {
                    img = R.mipmap.home_book;
                }
                if (item.getType() == 2) {
                    img = R.mipmap.home_entrust;
                }
                if (item.getType() == 3) {
                    img = R.mipmap.home_face;
                }
                if (item.getType() == 4) {
                    img = R.mipmap.home_sign;
                }
                if (item.getType() == 5) {
                    img = R.mipmap.logo;
                }
                Glide.with(getActivity()).load(img).placeholder(R.mipmap.bg_default_img).error(R.mipmap.bg_default_img).into((ImageView) holder.getView(R.id.iv_type));

                //需要补充信息的消息显示补充按钮
                if (item.getStatus() == 1) {
                    // Tapping the button passes the message's detailId to SupplementActivity as
                    // "certificateId".
                    holder.getView(R.id.btn_submit).setVisibility(View.VISIBLE);
                    holder.getView(R.id.btn_submit).setOnClickListener(view -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("certificateId", item.getDetailId());
                        startActivityForResult(SupplementActivity.class, bundle, 1001);
                    });
                } else {
                    holder.getView(R.id.btn_submit).setVisibility(View.GONE);
                    // Rows are recycled, so the listener is cleared as well as hidden; otherwise a
                    // reused row could keep an old message's click target.
                    holder.getView(R.id.btn_submit).setOnClickListener(null);
                }
            }
        };
    }

    /**
     * The request carries only the token body, and a success replaces the whole adapter list
     * rather than appending to it.
     */
    protected void getData() {
        RetrofitService.getRetrofit().getMsgList(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<List<MsgBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<MsgBean>>> call, Response<RespBeanT<List<MsgBean>>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        adapter.setDatas(response.body().getData());
                        adapter.notifyDataSetChanged();
                        //隐藏无数据
                        if (adapter.getDatas().size() > 0) {
                            // The empty-state view is hidden only when at least one message
                            // arrives; an empty response leaves it as it was.
                            binding.llNoData.setVisibility(View.GONE);
                        }
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A timeout code sends the user back to login with the server's message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<MsgBean>>> call, Throwable t) {
                dismiss();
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

    /**
     * Any successful location result triggers the fetch; the tag is ignored.
     */
    @Override
    protected void locSuccess(String type) {
        getData();
    }

    /**
     * A location failure closes the progress dialog without a message, and the list keeps its
     * current rows.
     */
    @Override
    protected void locFail(String type) {
        dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the supplement screen with result 10101 triggers a reload, which goes
        // through location again.
        if (requestCode == 1001 && resultCode == 10101) {
            show("加载中...", false);
            startLoc(null);
        }
    }
}
