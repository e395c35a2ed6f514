/*
 * Lists the user's face verification records in a vertical RecyclerView with pull-to-refresh.
 * Every load goes through the base class location lookup: initData calls startLoc, and locSuccess
 * calls getData, so the list is fetched only after a successful lookup. The refresh and load-more
 * listeners set isRefeash and pageNo before reloading, and the response callback reads isRefeash
 * to decide whether to replace the list or append to it.
 */
package com.daltelix.certify.ui.activity.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.OutVertifyFaceListBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityOutVertifyFaceListBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.glide.GlideUtils;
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
 * 人脸识别记录
 */
public class OutVerifyFaceListActivity extends BaseLocActivity {

    /**
     * Null until attachLayout inflates the layout; all views are read through it.
     */
    private ActivityOutVertifyFaceListBinding binding;

    /**
     * Created with its own empty list; the first successful refresh gives it the data list through
     * setDatas.
     */
    private RecyclerCommonAdapter<OutVertifyFaceListBean> adapter;
    /**
     * Accumulates the records shown. A refresh clears it and refills it, and a non-refresh load
     * appends to it.
     */
    private ArrayList<OutVertifyFaceListBean> data;

    /**
     * Reset to 1 on refresh and increased by one on each load-more.
     */
    private int pageNo = 1;
    /**
     * true replaces the list with the next response, false appends the response to it; the flag
     * starts true so the first load replaces.
     */
    private boolean isRefeash = true;

    @Override
    protected View attachLayout() {
        binding = ActivityOutVertifyFaceListBinding.inflate((LayoutInflater) mContext
                .getSystemService(LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        binding.toolbar.setContent("人脸识别记录");

        data = new ArrayList<>();
        initAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);
        binding.rvList.setAdapter(adapter);
        // Load-more is switched off, so gestures only reach the refresh path.
        binding.srlRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // Every load, the first one included, starts with a location lookup; the fetch itself runs
        // in locSuccess.
        startLoc(null);
    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        // The flags must be set before initData, because the response callback reads them
        // asynchronously.
        binding.srlRefresh.setOnRefreshListener(refreshLayout -> {
            isRefeash = true;
            pageNo = 1;
            initData();
        });

        binding.srlRefresh.setOnLoadMoreListener(refreshLayout -> {
            isRefeash = false;
            pageNo++;
            initData();
        });
    }

    @Override
    protected void locSuccess(String loc) {
        getData();
    }

    @Override
    protected void locFail(String loc) {

    }

    private void initAdapter(){
        // Binds each record to item_verrify_face: photo, name, similarity, ID and time.
        adapter = new RecyclerCommonAdapter<OutVertifyFaceListBean>(mContext, R.layout.item_verrify_face,new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, OutVertifyFaceListBean bean, int position) {
                // The stored file path is deciphered with Base64DESUtils and appended as the
                // filePath query value to a fixed base address.
                String imgUrl = "https://www.certify.example/zsx//view?filePath=" + Base64DESUtils.deciphering(bean.getFilePath());

                //显示人脸照片
                Glide.with(OutVerifyFaceListActivity.this.getActivity())
                        .load(imgUrl)
                        .apply(GlideUtils.all(OutVerifyFaceListActivity.this.getActivity()))
                        .placeholder(R.mipmap.bg_default_img)
                        .error(R.mipmap.bg_default_img)
                        .into((ImageView) holder.getView(R.id.iv_img));

                holder.setText(R.id.tv_name,bean.getName());
                holder.setText(R.id.tv_score,"相似度：" + bean.getSimilarity());
                // The ID comes from the server enciphered and is deciphered only for display.
                holder.setText(R.id.tv_id,"身份证号：" + Base64DESUtils.deciphering(bean.getIdentity()));
                holder.setText(R.id.tv_time,"时间：" + bean.getOptTime());
            }
        };
    }

    protected void getData(){
        RetrofitService.getRetrofit()
                        .getVerifyFaceList(RetrofitService.createBodyByToken())
                        .enqueue(new Callback<RespBeanT<List<OutVertifyFaceListBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<OutVertifyFaceListBean>>> call, Response<RespBeanT<List<OutVertifyFaceListBean>>> response) {
                // Both indicators are finished on every outcome, so the spinner stops whichever
                // gesture started the load.
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                if(response.body() != null){
                    if(response.body().getCode() == Constant.RespMsg.Success.code){
                        // On a refresh, the list is cleared and refilled, then handed to the
                        // adapter. Otherwise the new records are appended to the same list.
                        if(isRefeash){
                            data.clear();
                            data.addAll(response.body().getData());
                            adapter.setDatas(data);
                        }else{
                            data.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                        // The empty-state view is hidden only when the adapter holds at least one
                        // record.
                        if(adapter.getDatas().size() > 0) binding.llNoData.setVisibility(View.GONE);
                    }else if(response.body().getCode() == Constant.RespMsg.TimeOut.code){
                        // The TimeOut code sends the user to login with the server's message.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    }else{
                        ToastUtil.showShort(mContext,response.body().getDes());
                    }
                }else{
                    ToastUtil.showShort(mContext,"返回数据错误，请稍后再试");
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<OutVertifyFaceListBean>>> call, Throwable t) {
                // Stops both indicators before showing the network error.
                binding.srlRefresh.finishRefresh();
                binding.srlRefresh.finishLoadMore();
                ToastUtil.showShort(mContext,"网络连接失败，请稍后再试！");
            }
        });
    }
}
