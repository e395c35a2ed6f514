/*
 * Lists pending friend requests and lets the user accept or reject each one. Every network call
 * waits for the location step from BaseLocActivity, and the tag given to startLoc says what to do
 * once a fix arrives. "getData" loads the list, and "submitAdd:<id>:<status>" sends a decision.
 * locSuccess parses that tag back into toUserId and status before calling submitAdd, and a
 * successful decision closes the screen.
 */
package com.daltelix.certify.ui.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.daltelix.certify.R;
import com.daltelix.certify.bean.CharContactBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityChatContactBinding;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatContactApplyActivity extends BaseLocActivity {

    private ActivityChatContactBinding binding;
    private RecyclerCommonAdapter<CharContactBean> adapterApply;
    /**
     * Sent as the type of the list request; initView replaces it with the launching intent's
     * "type" extra, or 0 when the extra is absent.
     */
    private int type = 0;
    /**
     * Request target for submitAdd, set from the tag just before that call.
     */
    private int toUserId;
    /**
     * 1 means accept and -1 means reject, as read from the item button's location tag and sent with
     * submitAdd.
     */
    private int status;


    @Override
    protected void initData() {
        // The list loads once, when the screen is set up, and only after a successful fix.
        startLoc("getData");
    }

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityChatContactBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("好友申请列表");
        binding.toolbar.setIvRightVisible(View.VISIBLE);
        binding.toolbar.setIvRightSrc(R.mipmap.icon_search);

        type = getIntent().getIntExtra("type", 0);
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapterApply);
    }

    private void initAdapter() {
        adapterApply = new RecyclerCommonAdapter<CharContactBean>(mContext, R.layout.item_chat_apply, new ArrayList()) {
            @Override
            protected void convert(RecyclerViewHolder holder, CharContactBean contactBean, int position) {
                holder.setText(R.id.tv_name, contactBean.getGoodUserName());
                holder.setText(R.id.tv_id, Integer.toString(contactBean.getGoodUserId()));
                // The buttons carry the target id and status in the tag, because locSuccess takes
                // only the tag; each pending fix keeps its own decision.
                holder.getView(R.id.btn_ok).setOnClickListener(view -> {
                    // Example: accepting the row for user 42 starts a fix tagged "submitAdd:42:1",
                    // and rejecting it uses "submitAdd:42:-1".
                    startLoc("submitAdd:" + contactBean.getGoodUserId() + ":1");
                });
                holder.getView(R.id.btn_no).setOnClickListener(view -> {
                    startLoc("submitAdd:" + contactBean.getGoodUserId() + ":-1");
                });
                // The avatar path is the stored value passed through Base64DESUtils.deciphering,
                // with a loading placeholder and a fallback image when loading fails.
                Glide.with(mContext).load("https://app.example/zsx//view?filePath=" + Base64DESUtils.deciphering(contactBean.getGoodUserAvatar()))
                        .placeholder(R.mipmap.loading_icon)
                        .error(R.mipmap.bg_default_img)
                        .apply(GlideUtils.allHead(ChatContactApplyActivity.this.getActivity()))
                        .into((ImageView) holder.getView(R.id.iv_img));
            }
        };
    }


    /**
     * Posts the type in a token-wrapped body. A response without a body shows the connection
     * failure toast, and a success code replaces the rows. The timeout code sends the user to
     * login with the server's message, and other codes show that message.
     */
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        RetrofitService.getRetrofit().getContactList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<CharContactBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<CharContactBean>>> call, Response<RespBeanT<List<CharContactBean>>> response) {
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    adapterApply.setDatas(response.body().getData());
                    adapterApply.notifyDataSetChanged();
                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<List<CharContactBean>>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void initListener() {
        // The search icon opens ChatSearchActivity and finishes this list, so going back from the
        // search does not return here.
        binding.toolbar.setIvRightClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                startActivity(ChatSearchActivity.class);
                finish();
            }
        });
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Sends the toUserId and status fields set by locSuccess, so it runs only after that parsing.
     * On success the screen finishes; the timeout code leads to login and other codes show the
     * server's message.
     */
    private void submitAdd() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", toUserId);
        map.put("status", status);
        show("加载中...", false);
        RetrofitService.getRetrofit().getContactAddCheck(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                dismiss();
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                } else if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    finish();
                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    @Override
    protected void locSuccess(String from) {
        // Every startLoc call in this class passes a non-null tag, which this equals check depends
        // on.
        if (from.equals("getData")) {
            getData();
        } else if (from.startsWith("submitAdd:")) {
            // Example: "submitAdd:42:-1" splits on ":" into submitAdd, 42 and -1, which gives
            // toUserId 42 and status -1.
            String[] parts = from.split(":");
            toUserId = Integer.parseInt(parts[1]);
            status = Integer.parseInt(parts[2]);
            submitAdd();
        }
    }

    /**
     * A failed fix does nothing beyond the base class's dialog, so the pending load or decision is
     * dropped.
     */
    @Override
    protected void locFail(String from) {

    }
}
