/*
 * Shows the user's contact list and opens a chat with the contact tapped. Each time the screen
 * resumes it runs the location step from BaseLocActivity and, on a fix, loads the list with type 1
 * into the adapter. A failed fix shows only the base dialog, since locFail does nothing here. The
 * toolbar's right icon opens the friend request screen and the left one closes this one.
 */
package com.daltelix.certify.ui.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.solsalin.baselibs.adapter.recyclerview.MultiItemTypeAdapter;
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

public class ChatContactActivity extends BaseLocActivity {

    private ActivityChatContactBinding binding;
    private RecyclerCommonAdapter<CharContactBean> adapter;
    /**
     * Sent as the type field of the contact list request; fixed at 1 in this screen.
     */
    private int type = 1;


    /**
     * Left empty because loading is driven from onResume, which also runs when the screen is first
     * shown.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityChatContactBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("联系人");
        binding.toolbar.setIvRightVisible(View.VISIBLE);
        binding.toolbar.setIvRightSrc(R.mipmap.icon_add_image);

        // The adapter is created here so the list can use it at once and initListener can attach
        // its item click handler to it.
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
    }


    private void initAdapter() {
        // Starts empty; rows appear only after getData replaces the data set. Each row shows the
        // name with the numeric id in brackets, so a name with id 42 gives name(42). The avatar
        // path is the stored value passed through Base64DESUtils.deciphering, with a loading
        // placeholder and a fallback image on error.
        adapter = new RecyclerCommonAdapter<CharContactBean>(mContext, R.layout.item_chat_contact, new ArrayList()) {
            @Override
            protected void convert(RecyclerViewHolder holder, CharContactBean contactBean, int position) {
                holder.setText(R.id.tv_name, contactBean.getGoodUserName() + "(" + contactBean.getGoodUserId() + ")");
                Glide.with(mContext).load("https://app.example/zsx//view?filePath=" + Base64DESUtils.deciphering(contactBean.getGoodUserAvatar()))
                        .placeholder(R.mipmap.loading_icon)
                        .error(R.mipmap.bg_default_img)
                        .apply(GlideUtils.allHead(ChatContactActivity.this.getActivity()))
                        .into((ImageView) holder.getView(R.id.iv_img));
            }
        };
    }

    /**
     * Shows the loading dialog, posts the type in a token-wrapped body and dismisses the dialog on
     * every outcome. A success code swaps in the returned list, and the timeout code sends the
     * user to login with the server's message. Any other code shows that message as a toast.
     */
    protected void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        show("加载中...", false);
        RetrofitService.getRetrofit().getContactList(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<List<CharContactBean>>>() {
            @Override
            public void onResponse(Call<RespBeanT<List<CharContactBean>>> call, Response<RespBeanT<List<CharContactBean>>> response) {
                dismiss();
                // A response with no body, such as an HTTP error status, shows the failure message.
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    adapter.setDatas(response.body().getData());
                    adapter.notifyDataSetChanged();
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
        binding.toolbar.setIvRightClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                startActivity(ChatContactApplyActivity.class);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Reads the tapped row's id and name from the adapter's current data; ChatActivity
                // receives them as toUserId and name.
                bundle.putInt("toUserId", adapter.getDatas().get(position).getGoodUserId());
                bundle.putString("name", adapter.getDatas().get(position).getGoodUserName());
                startActivity(ChatActivity.class, bundle);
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
    protected void onResume() {
        super.onResume();
        // A null tag is enough because locSuccess here ignores it; the list reloads on every
        // return to this screen, such as after leaving the request screen.
        startLoc(null);
    }

    @Override
    protected void locSuccess(String from) {
        getData();
    }

    @Override
    protected void locFail(String from) {

    }
}
