/*
 * Lists the files named in the comma-separated "info" extra and lets the user open or download
 * each one. initView decodes each entry into a server path, fills dataPhoto and hands it to the
 * adapter, which shows each file name and marks PDF rows with an arrow icon. Tapping a PDF opens a
 * cached local copy in PdfActivity, or downloads it first and then opens it; tapping any other
 * file only downloads it. The submit button is shown only for payState 1 with state 4 or 5; it
 * opens SupplementActivity, and an OK result closes this screen with result code 10101.
 * initListener uses the adapter that initView builds, so it must run after initView.
 */
package com.daltelix.certify.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.PhotoBean;
import com.daltelix.certify.databinding.ActivitySupplementListBinding;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DownloadUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.FileUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;

public class SupplementListActivity extends BaseActivity {
    /**
     * The adapter receives this same list, and the click handler indexes it by row position, so
     * both must keep the same order.
     */
    private ArrayList<PhotoBean> dataPhoto = new ArrayList<PhotoBean>();
    private RecyclerCommonAdapter<PhotoBean> adapter;
    private ActivitySupplementListBinding binding;
    /**
     * Read from intent extras in initView; each is -1 when the extra is missing.
     */
    private int payState,state,certificateId;
    /**
     * Comma-separated encoded paths; this extra is required, because initView splits it with no
     * null check.
     */
    private String  info;
    @Override
    protected View attachLayout() {
        binding = ActivitySupplementListBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("查看资料");
        certificateId = getIntent().getIntExtra("certificateId",-1);
        state = getIntent().getIntExtra("state",-1);
        payState = getIntent().getIntExtra("payState",-1);
        info = getIntent().getStringExtra("info");

        // Submit is visible only when payState is 1 and state is 4 or 5. For example, payState 1
        // with state 3 hides it, and payState 0 hides it whatever the state.
        if (payState==1){
            if (state==4||state==5){
                binding.btnSubmit.setVisibility(View.VISIBLE);
            }else {
                binding.btnSubmit.setVisibility(View.GONE);
            }
        }else {
            binding.btnSubmit.setVisibility(View.GONE);
        }
        // The adapter must exist before setAdapter below and before initListener registers its
        // click handler.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // One row per comma-separated piece; for example, "a,b" gives two rows, in the same order.
        String[] encodedPaths = info.split(",");

        for(int i = 0;i<encodedPaths.length;i++){
            PhotoBean bean = new PhotoBean();
            // Each piece is turned into a server path by Base64DESUtils.deciphering; the hash is
            // left empty.
            bean.setFilePath(Base64DESUtils.deciphering(encodedPaths[i]));
            bean.setHash("");
            dataPhoto.add(bean);
        }
        adapter.setDatas(dataPhoto);
        adapter.notifyDataSetChanged();

    }
    private void initAdapter() {
        // Starts empty; initView supplies the real list through setDatas once decoding is done.
        adapter = new RecyclerCommonAdapter<PhotoBean>(mContext,R.layout.item_supplement,new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, PhotoBean itemData, int position) {
                // Shows the part after the last "/". For example, "x/y/r.pdf" shows "r.pdf"; with
                // no "/", lastIndexOf gives -1, so the substring starts at 0 and the whole path is
                // shown.
                holder.setText(R.id.tv_name, itemData.getFilePath().substring(itemData.getFilePath().lastIndexOf("/")+1,itemData.getFilePath().length()));
                if (dataPhoto.get(position).getFilePath().endsWith(".pdf")){
                    Drawable drawable = getResources().getDrawable(R.mipmap.arrow_next);
                    // The bounds are set explicitly because setCompoundDrawables draws with the
                    // drawable's own bounds.
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    TextView textView = holder.getView(R.id.tv_name);
                    textView.setCompoundDrawables(null,null,drawable,null);
                }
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
                // This test accepts any path ending in "pdf". The inner checks require ".pdf", so
                // a path such as "xpdf" takes this branch but gets the toast rather than
                // PdfActivity.
                if (dataPhoto.get(position).getFilePath().endsWith("pdf")){
                    // The server path is appended to the query as it is.
                    String url = "https://www.certify-service.example/zsx//download?filePath=" + dataPhoto.get(position).getFilePath();
                    String path = dataPhoto.get(position).getFilePath();
                    Bundle bundle = new Bundle();
                    // The local name is "/" plus the part after the last "/" of the server path. For
                    // example, "x/y/r.pdf" becomes Constant.path + "/r.pdf", the same name that is
                    // checked for existence below.
                    String localPath = Constant.path+"/"+path.substring(path.lastIndexOf("/")+1);
                    bundle.putString("path", localPath);
                    // A file already saved under Constant.path opens at once; otherwise it is
                    // downloaded into Constant.path first.
                    if (FileUtils.isExist(localPath)){
                        if (path.endsWith(".pdf")){
                            startActivity(PdfActivity.class,bundle);
                        }else{
                            ToastUtil.showShort(mContext,"请到手机/CunXin文件夹或其子文件夹下查看！");
                        }
                    }else {
                        // The listener repeats the open-or-toast step from its down() callback, so
                        // the file opens once the download finishes.
                        DownloadUtils.download(mContext,Constant.path, getSupportFragmentManager(), url, true,new DownloadUtils.DownLoadListener() {
                            @Override
                            public void down() {
                                if (path.endsWith(".pdf")){
                                    startActivity(PdfActivity.class,bundle);
                                }else{
                                    ToastUtil.showShort(mContext,"请到手机/CunXin文件夹或其子文件夹下查看！");
                                }
                            }
                        });
                    }

                }else{
                    String url ="https://www.certify-service.example/zsx//download?filePath=" +  dataPhoto.get(position).getFilePath();
                    // Non-PDF files are only downloaded; a null listener means nothing is opened
                    // afterwards.
                    DownloadUtils.download(mContext,Constant.path, getSupportFragmentManager(), url, true,null);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("certificateId",certificateId);
            // Request code 1001 is matched in onActivityResult.
            startActivityForResult(SupplementActivity.class,bundle,1001);
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from SupplementActivity is passed back to this screen's caller as result
        // code 10101, and this screen then closes.
        if (requestCode == 1001){
            if (resultCode == RESULT_OK){
                Intent intent = new Intent();
                setResult(10101,intent);
                finish();
            }
        }
    }
}
