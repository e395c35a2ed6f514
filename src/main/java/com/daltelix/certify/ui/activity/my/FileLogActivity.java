/*
 * Shows the download history kept in the local database as a vertical list, and each row has a
 * button that downloads that entry again. The binding is inflated first. initView then builds the
 * adapter around an empty list, and initData swaps in the stored records. initView therefore has
 * to run before initData, or the adapter is still null when setDatas is called.
 */
package com.daltelix.certify.ui.activity.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.databinding.ActivityFileLogBinding;
import com.daltelix.certify.db.DBHelper;
import com.daltelix.certify.db.FileLog;
import com.daltelix.certify.utils.DownloadUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;

public class FileLogActivity extends BaseActivity {

    private ActivityFileLogBinding binding;

    private RecyclerCommonAdapter<FileLog> adapter;

    @Override
    protected View attachLayout() {
        // The binding is created here and is read by every later step, so this must run before
        // initView, initData and initListener.
        binding = ActivityFileLogBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("下载记录");
        initAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(linearLayoutManager);
        binding.rvList.setAdapter(adapter);
    }

    private void initAdapter() {
        // The adapter starts with an empty list; rows appear only after initData hands it the
        // stored records.
        adapter = new RecyclerCommonAdapter<FileLog>(mContext, R.layout.item_file_log, new ArrayList<>()) {

            @Override
            protected void convert(RecyclerViewHolder holder, FileLog fileLog, int position) {
                holder.setText(R.id.tv_name, fileLog.getName());
                holder.setText(R.id.tv_time, "下载时间：" + fileLog.getTime());
                holder.setText(R.id.tv_path, "文件位置：" + fileLog.getPath());
                holder.getView(R.id.btn_download).setOnClickListener(view -> {
                    // Passes this row's saved path and original URL, so the file is fetched again
                    // to the same place; fileLog is the item of the row being bound.
                    DownloadUtils.download(mContext, fileLog.getPath(), getSupportFragmentManager(), fileLog.getUrl(), true, null);
                });
            }

        };
    }

    @Override
    protected void initData() {
        ArrayList<FileLog> fileLogs = DBHelper.getInstance(mContext).getFileLog();
        // The empty-state view is hidden only when at least one record exists; with none, it keeps
        // the visibility the layout gives it.
        if (fileLogs.size() > 0) {
            binding.llNoData.setVisibility(View.GONE);
        }
        adapter.setDatas(fileLogs);
        adapter.notifyDataSetChanged();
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

}
