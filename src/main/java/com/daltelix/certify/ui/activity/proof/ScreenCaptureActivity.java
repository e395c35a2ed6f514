/*
 * Builds a web-page screenshot request from a title, a description and a list of URLs, then sends
 * it once a location fix succeeds. Each added URL is kept both as plain text for the list rows and
 * as the `Base64DESUtils` encrypted form used in the request. The list `datas` is shared by the
 * add and delete handlers and the adapter, and each change is followed by `notifyDataSetChanged`.
 * Submit checks the inputs, calls `startLoc`, and `locSuccess` posts name, description and the
 * comma-joined encrypted URLs; success closes the screen.
 */
package com.daltelix.certify.ui.activity.proof;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.certify.R;
import com.daltelix.certify.bean.ScreenCaptureUrlBean;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityScreenCaptureBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.ui.activity.BaseLocActivity;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerCommonAdapter;
import com.solsalin.baselibs.adapter.recyclerview.RecyclerViewHolder;
import com.solsalin.baselibs.utils.StringUtils;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description 网页截屏
 */
public class ScreenCaptureActivity extends BaseLocActivity {
    private ActivityScreenCaptureBinding binding;
    private RecyclerCommonAdapter<ScreenCaptureUrlBean> adapter;
    /**
     * Created as an `ArrayList` in `initView`, which lets the cast when it is passed to `setDatas`
     * succeed.
     */
    private List<ScreenCaptureUrlBean> datas;

    @Override
    protected View attachLayout() {
        binding = ActivityScreenCaptureBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setContent("网页截屏申请");
        binding.letTitle.setText("存证标题");
        binding.letTitle.setHint("请输入存证标题");
        binding.letContent.setText("存证说明");
        binding.letContent.setHint("请输入存证说明");
        binding.letContent.setEditTextTop();
        binding.letUrl.setText("存证网址(最多可添加10条网址)");
        binding.letUrl.setHint("请输入存证网址");
        binding.letUrl.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.letUrl.setEditTextTop();
        // Must run before `setDatas` and `setAdapter`, because `adapter` is null until
        // `initAdapter` assigns it.
        initAdapter();
        datas = new ArrayList<>();
        adapter.setDatas((ArrayList<ScreenCaptureUrlBean>) datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
        binding.rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    private void initAdapter() {
        // Built with an empty list that `initView` replaces through `setDatas`.
        adapter = new RecyclerCommonAdapter<ScreenCaptureUrlBean>(mContext, R.layout.item_screen, new ArrayList<ScreenCaptureUrlBean>()) {
            @Override
            protected void convert(RecyclerViewHolder holder, ScreenCaptureUrlBean itemData, int position) {
                holder.setText(R.id.tv_url, itemData.getUrl());
                // Deletes by the bound item object; `List.remove(Object)` removes the first
                // element equal to it, then the whole list is redrawn.
                holder.getView(R.id.tv_del).setOnClickListener(v -> {
                    datas.remove(itemData);
                    adapter.notifyDataSetChanged();
                });
            }
        };
    }

    @Override
    protected void initListener() {
        binding.btnAdd.setOnClickListener(v -> {
            // Any trimmed text containing "http" anywhere passes, and an "https" address passes
            // through that same test.
            if (binding.letUrl.getContent().trim().contains("http") || binding.letUrl.getContent().trim().contains("https")) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("name", binding.letTitle.getContent().trim());
                map.put("description", binding.letContent.getContent().trim());
                String webUrl = binding.letUrl.getContent().trim();
                // Because "https" also contains "http", the "https" test comes first so a
                // full-width colon after "https" is rewritten too.
                if (webUrl.contains("https")) {
                    webUrl = webUrl.replace("https：//", "https://");
                } else if (webUrl.contains("http")) {
                    webUrl = webUrl.replace("http：//", "http://");
                }
                ScreenCaptureUrlBean screenCaptureUrlBean = new ScreenCaptureUrlBean();
                screenCaptureUrlBean.setUrl(webUrl);
                // The plain URL is shown in the row, and the encrypted form is what `getWebUrl`
                // joins for the request.
                screenCaptureUrlBean.setBase64(Base64DESUtils.encryption(webUrl));
                datas.add(screenCaptureUrlBean);
                adapter.notifyDataSetChanged();
                // Clearing the field lets the next URL be typed straight away.
                binding.letUrl.setContent("");
            } else {
                ToastUtil.showShort(mContext,"输入的网址必须包含http或者https");
            }
        });
        binding.btnSubmit.setOnClickListener(v -> {
            // Checks run in order, title, then description, then at least one URL, and only the
            // first failure is shown.
            if (StringUtils.isNullOrEmpty(binding.letTitle.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入存证标题");
            } else if (StringUtils.isNullOrEmpty(binding.letContent.getContent().trim())) {
                ToastUtil.showShort(mContext, "请输入存证说明");
            } else if (datas.size() == 0) {
                ToastUtil.showShort(mContext, "请输入存证网址,带http或者https");
            } else {
                // The tag is null because `locSuccess` ignores it; `locFail` is empty, so a failed
                // location sends nothing and shows no message.
                startLoc(null);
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
     * Joins the encrypted values with commas and no trailing comma, for example [A, B, C] gives
     * "A,B,C", one item gives "A", and an empty list gives "".
     */
    private String getWebUrl(List<ScreenCaptureUrlBean> datas) {
        String webUrl = "";
        for (int i = 0; i < datas.size(); i++) {
            if (i != datas.size() - 1) {
                webUrl += datas.get(i).getBase64() + ",";
            } else {
                webUrl += datas.get(i).getBase64();
            }
        }
        return webUrl;
    }

    @Override
    protected void locSuccess(String tag) {
        submit();
    }

    private void submit() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", binding.letTitle.getContent().trim());
        map.put("description", binding.letContent.getContent().trim());
        map.put("webUrl", getWebUrl(datas));

        Call<RespBeanT> call = RetrofitService.getRetrofitWeb().submitScreenCapture(RetrofitService.createBodyByToken(map));
        call.enqueue(new Callback<RespBeanT>() {
            @Override
            public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                // A null body shows a generic error, the success code closes the screen, a timeout
                // code routes to login, and any other code shows the server's message.
                if (response.body() == null) {
                    ToastUtil.showShort(mContext, "返回数据错误，请稍后再试");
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
                ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Left empty, so a failed location fix from Submit ends silently.
     */
    @Override
    protected void locFail(String tag) {

    }
}
