/*
 * Shows a read-only list of web-screenshot files passed in through the intent. Each row takes the
 * file name and time from the `data` list and the address at the same index in the comma-split
 * `webUrl` extra. Row clicks do nothing, and the toolbar back button closes the screen.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.ScreenCaptureBean;
import com.daltelix.certify.databinding.ActivityScreenCaptureDownloadBinding;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;

/**
 * @Description 网页截屏文件预览
 */
public class ScreenCaptureDownloadActivity extends BaseActivity {
    private ActivityScreenCaptureDownloadBinding binding;
    private RecyclerCommonAdapter<ScreenCaptureBean.FilelistBean> adapter;
    private ArrayList<ScreenCaptureBean.FilelistBean> data;
    private String webUrl;
    /**
     * Indexed by adapter position, so entry i belongs to file i; it stays null when the `webUrl`
     * extra is null or empty.
     */
    private String[] webS;

    @Override
    protected View attachLayout() {
        binding = ActivityScreenCaptureDownloadBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("网页截屏文件预览");
        data = getIntent().getParcelableArrayListExtra("data");
        webUrl = getIntent().getStringExtra("webUrl");
        if (!StringUtils.isNullOrEmpty(webUrl)) {
            // For example "[a.com],[b.com]" splits into "[a.com]" and "[b.com]", and the brackets
            // are removed later when each row is bound.
            webS = webUrl.split(",");
        }

        // `initAdapter` has to run before `setDatas`, because `adapter` is null until it is
        // assigned.
        initAdapter();
        adapter.setDatas(data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    private void initAdapter() {
        adapter = new RecyclerCommonAdapter<ScreenCaptureBean.FilelistBean>(mContext, R.layout.item_screen_down, new ArrayList<ScreenCaptureBean.FilelistBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ScreenCaptureBean.FilelistBean itemData, int position) {
                holder.setText(R.id.tv_name, "文件名：" + itemData.getFileName());
                // Takes the address at the row's own position and removes every square bracket in
                // it, so "[a.com]" is shown as "a.com".
                holder.setText(R.id.tv_url, "网址：" + webS[position].replace("[", "").replace("]", ""));
                holder.setText(R.id.tv_time, "时间：" + itemData.getOptTime());
            }
        };
    }

    @Override
    protected void initListener() {
        // The click handler is empty, and the long-click handler returns false, so long clicks are
        // reported as not handled.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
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
    protected void initData() {

    }
}
