/*
 * Shows a vertical list of notary offices that is loaded from the server after a location fix.
 * Each row shows a name, an address, a description and a door image. Tapping a row returns that
 * office's id and name to the calling screen with result code 10101 and closes the list. initView
 * builds the adapter before initListener attaches the click handler to it.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.NotarialBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityNotarialListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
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

/**
 * 选择公证处页面
 */
public class NotarialListActivity extends BaseLocActivity {
    private ActivityNotarialListBinding binding;
    /**
     * Starts with an empty list, which is replaced wholesale after a successful load.
     */
    private RecyclerCommonAdapter<NotarialBean> adapter;

    @Override
    protected View attachLayout() {
        binding = ActivityNotarialListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("公证处");
        // The adapter must exist before setAdapter here and before initListener registers its
        // click listener.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loading waits for the location lookup; locSuccess calls getData whatever flag comes
        // back.
        startLoc("getData");
    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<NotarialBean>(mContext, R.layout.item_notarial, new ArrayList<NotarialBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, NotarialBean notarialBean, int position) {
                holder.setText(R.id.tv_name, notarialBean.getName());
                holder.setText(R.id.tv_address, notarialBean.getAddress());
                holder.setText(R.id.tv_content, notarialBean.getDescription());
                // A null door image is passed as an empty string, and both the placeholder and the
                // error image use bg_default_img.
                Glide.with(NotarialListActivity.this.getActivity())
                        .load(notarialBean.getDoorheadImg() == null ? "" : notarialBean.getDoorheadImg())
                        .placeholder(R.mipmap.bg_default_img)
                        .error(R.mipmap.bg_default_img)
                        .into((ImageView) holder.getView(R.id.iv_img));
            }
        };
    }

    /**
     * 获取公证处列表
     */
    protected void getData() {
        show("加载中...", false);
        RetrofitService.getRetrofit().getNotarialList(RetrofitService.createBodyByToken()).enqueue(new Callback<RespBeanT<List<NotarialBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<NotarialBean>>> call, Response<RespBeanT<List<NotarialBean>>> response) {
                dismiss();
                if (response.body() != null) {
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // The whole data set is swapped and the list is redrawn in one refresh.
                        adapter.setDatas(response.body().getData());
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // An expired session sends the user to the login flow with the server's
                        // message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                } else {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<NotarialBean>>> call, Throwable t) {
                dismiss();
                // On network failure the raw throwable text is shown, and the list keeps its
                // previous contents.
                ToastUtil.showShort(mContext, t.toString());
            }
        });
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes the adapter's current data list, so it matches the row that was
                // tapped.
                intent.putExtra("id", adapter.getDatas().get(position).getId());
                intent.putExtra("name", adapter.getDatas().get(position).getName());
                // The caller must check for result code 10101 to read the id and name extras.
                setResult(10101, intent);
                finish();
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
    protected void locSuccess(String flag) {
        getData();
    }

    /**
     * When location fails, getData is never called and the list stays empty.
     */
    @Override
    protected void locFail(String flag) {

    }
}
