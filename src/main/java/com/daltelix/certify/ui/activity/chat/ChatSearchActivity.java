/*
 * Finds a user by the id typed into the search box and sends them a friend request. The confirm
 * button checks the trimmed input and runs the location step tagged "search". On a fix, search
 * posts that text and shows the result row with the returned name and id. The add button runs the
 * step tagged "submitAdd", which posts the id shown in that row and closes the screen on success.
 */
package com.daltelix.certify.ui.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.CharSearchBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityChatSearchBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatSearchActivity extends BaseLocActivity {

    private ActivityChatSearchBinding binding;

    @Override
    protected void initData() {
    }

    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ActivityChatSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * Nothing to prepare here; the result row is made visible only by a successful search.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        // The add button sends the id of the result shown, whatever the search box holds by then.
        binding.tvAdd.setOnClickListener(view -> {
            startLoc("submitAdd");
        });
        binding.tvOk.setOnClickListener(view -> {
            // Input of only whitespace also counts as empty, since the text is trimmed before the
            // check; search trims it again when it builds the request.
            if (StringUtils.isNullOrEmpty(binding.sv.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入用户存信号！");
                return;
            }
            startLoc("search");
        });
        binding.yIvLeft.setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * Sends the trimmed box text as a string under toUserId. A success code shows the result row
     * with the returned name and numeric user id. The timeout code leads to login and other codes
     * show the server's message, leaving any earlier result on screen.
     */
    private void search() {
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", binding.sv.getContent().trim());
        RetrofitService.getRetrofit().getContactSearch(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT<CharSearchBean>>() {
            @Override
            public void onResponse(Call<RespBeanT<CharSearchBean>> call, Response<RespBeanT<CharSearchBean>> response) {
                if (response.body() == null) {
                    dismiss();
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    return;
                }
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
                    binding.llResult.setVisibility(View.VISIBLE);
                    binding.tvName.setText(response.body().getData().getName());
                    binding.tvId.setText(Integer.toString(response.body().getData().getUserId()));
                } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                    OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                } else {
                    ToastUtil.showShort(mContext, response.body().getDes());
                }
            }

            @Override
            public void onFailure(Call<RespBeanT<CharSearchBean>> call, Throwable t) {
                dismiss();
                ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
            }
        });
    }

    private void submitAdd() {
        Map<String, Object> map = new HashMap<>();
        // The id shown in the result, not the search box text, which the user may have edited since.
        map.put("toUserId", binding.tvId.getText().toString());
        RetrofitService.getRetrofit().getContactAdd(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                if (response.body() == null) {
                    dismiss();
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后再试");
                    return;
                }
                // A success closes the search screen; the timeout code leads to login and other
                // codes show the server's message as a toast.
                if (response.body().getCode() == Constant.RespMsg.Success.code) {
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
        // Tags come only from the two literals set in initListener, and each maps to one request.
        if (from.equals("search")) {
            search();
        } else if (from.equals("submitAdd")) {
            submitAdd();
        }
    }

    /**
     * A failed fix adds nothing to the base dialog, so the search or request is not sent.
     */
    @Override
    protected void locFail(String from) {

    }
}
