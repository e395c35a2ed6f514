/*
 * Lists the user's temporary web screen recordings and is where a new one is requested or a
 * finished one is opened. getData runs on every onResume: it posts VType 1 and fills the adapter
 * built in initAdapter, whose rows show the decoded file name and url and colour status 0 red as
 * unfinished and 1 green as finished. The add icon first requires the stored userLoginVideo flag,
 * then shows the instruction dialog until the user confirms it once in this activity instance, and
 * then opens WebScreenPostActivity. Tapping a finished row hands its WebScreenFile to
 * WebScreenActivity.
 */
package com.daltelix.certify.ui.activity.proof;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.WebScreenFile;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityWebScreenFileBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.DialogUtils;
import com.daltelix.certify.utils.OtherUtils;
import com.daltelix.certify.utils.SPUtils;
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网页截屏保存 列表
 *
 */

public class WebScreenListActivity extends BaseActivity {
    private ActivityWebScreenFileBinding binding;

    /**
     * initAdapter must run before initListener, which registers the item click listener on this
     * adapter.
     */
    private RecyclerCommonAdapter<WebScreenFile> adapter;

    /**
     * A plain field, so a new instance of the activity starts at true and shows the instructions
     * again.
     */
    boolean isFirst=true;//第一次要阅读操作指南

    /**
     * Three-step instruction text shown in the confirmation dialog before the first new request.
     */
    private String tip="1.用户选择“选择网页截屏文件进行存证”菜单，按要求提交网页截屏请求。\n" +
            " 2.网页截屏提交后需要等待一定的时间，系统才能完成截屏操作。\n" +
            " 3.网页截屏完成后，用户可以点击“选择网页截屏文件进行存证”菜单，进入网页截屏数据列表，选择有需要的文件进行存证。";


    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        binding = ActivityWebScreenFileBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("网页录屏临时文件");
        initAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(mLayoutManager);
        binding.rvList.setAdapter(adapter);
    }

    private void initAdapter() {
        // Starts with an empty ArrayList; rows appear only after getData replaces or clears the
        // data.
        adapter = new RecyclerCommonAdapter<WebScreenFile>(mContext, R.layout.item_file_web_screen, new ArrayList<>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, WebScreenFile info, int position) {
                // Same fallback as the detail screen: a file path that deciphers to null shows the
                // "unknown" placeholder.
                holder.setText(R.id.tv_name, Base64DESUtils.deciphering(info.getFilePath())==null?"未知":Base64DESUtils.deciphering(info.getFilePath()));
                holder.setText(R.id.tv_time, "录制时间:" + info.getOptTime());
                holder.setText(R.id.tv_url, Base64DESUtils.deciphering(info.getUrl()));
                // getDay() is placed between fixed prefix and suffix text.
                holder.setText(R.id.tv_due_time, "剩余" + info.getDay() + "过期删除，请及时存证");

                // Status 0 shows red "unfinished" and status 1 green "finished"; any other value
                // leaves tv_status as the holder had it.
                if(info.getStatus()==0){
                    //截屏未完成
                    holder.setText(R.id.tv_status,"未完成");
                    ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.red));
                }else {
                    if(info.getStatus()==1){
                        //截屏完成
                        holder.setText(R.id.tv_status,"已完成");
                        ((TextView) holder.getView(R.id.tv_status)).setTextColor(getResources().getColor(R.color.green));
                    }
                }


            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from WebScreenPostActivity
        // or WebScreenActivity.
        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * 获取网页截屏临时文件
     */
    protected void getData() {
        show("加载中...", false);

        HashMap<String, Object> map = new HashMap<>();
        // VType 1 selects which kind of temporary file the server lists.
        map.put("VType", 1);

        RetrofitService.getRetrofit().getWebScreenFileList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<WebScreenFile>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<WebScreenFile>>> call, Response<RespBeanT<List<WebScreenFile>>> response) {
                dismiss();
                // An HTTP error without a body shows the network toast, not the code.
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "网络异常，请稍后重试");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    // A non-empty list hides llNoData and replaces the rows. A null or empty list
                    // clears the existing rows.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        binding.llNoData.setVisibility(View.GONE);
                        adapter.setDatas(response.body().getData());
                    } else {
                        adapter.getDatas().clear();
                    }
                    // A single notify after either branch redraws the whole list.
                    adapter.notifyDataSetChanged();

                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    // A TimeOut code hands the server's message to OtherUtils.jumpToLogin, which
                    // leads to the login flow.
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<WebScreenFile>>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络异常，请稍后重试");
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

        binding.ivAdd.setOnClickListener(v -> {
            // The flag defaults to false, so a user with no stored value goes to
            // OtherUtils.loginVideo instead of the request screen.
            if(SPUtils.get("userLoginVideo",false)){
                if (isFirst) {
                    DialogUtils.showTwoButtonChoice(getSupportFragmentManager(), "提示", tip, false, true, new DialogUtils.DialogInputClick() {
                        @Override
                        public void clickYes(String content) {
                            // A null content is treated as the bottom checkbox not being ticked;
                            // the dialog answer is rejected and isFirst stays true.
                            if (content == null) {
                                ToastUtil.showShort(mContext, "请认真阅读操作步骤和规则，并勾选底部按钮");
                            } else {
                                // isFirst is cleared only after a confirmed dialog, so cancelling
                                // shows the instructions again on the next tap.
                                isFirst = false;
                                //已勾选同意进入下一页面
                                startActivity(WebScreenPostActivity.class);
                            }
                        }

                        @Override
                        public void clickNo() {

                        }
                    });
                } else {
                    startActivity(WebScreenPostActivity.class);
                }
            }else {
                OtherUtils.loginVideo(mContext,getSupportFragmentManager());
            }

        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data. Status 0 shows a wait toast, 1
                // opens the details with the item as the serializable "data" extra, and any other
                // status does nothing.
                if(adapter.getDatas().get(position).getStatus()==0){
                    //截屏未完成
                    ToastUtil.showShort(mContext, "截屏暂未完成，请待完成后再进行其他操作");
                }else if(adapter.getDatas().get(position).getStatus()==1){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data",adapter.getDatas().get(position));
                    startActivity(WebScreenActivity.class,bundle);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    private void jumpToSave(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", url);
        bundle.putInt("VType", 1);
        startActivity(FileSaveActivity.class, bundle);
    }
}
