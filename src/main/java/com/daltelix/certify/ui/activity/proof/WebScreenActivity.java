/*
 * Shows the details of one web screen recording, passed in as the serializable "data" extra, and
 * submits it for certification with a title and description the user types. initView decodes the
 * file path and url through Base64DESUtils for display and turns the numeric type and region codes
 * into labels. The submit button checks four fields, posts name, tempId and description through
 * RetrofitService, and closes the screen on success. A TimeOut code sends the user to login
 * through OtherUtils, and any other code shows the server's message.
 */
package com.daltelix.certify.ui.activity.proof;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.daltelix.certify.bean.WebScreenFile;
import com.daltelix.certify.bean.base.RespBeanT;
import com.daltelix.certify.databinding.ActivityLocalWebScreenBinding;
import com.daltelix.certify.http.RetrofitService;
import com.daltelix.certify.utils.Base64DESUtils;
import com.daltelix.certify.utils.Constant;
import com.daltelix.certify.utils.OtherUtils;
import com.solsalin.baselibs.ui.BaseActivity;
import com.solsalin.baselibs.utils.ToastUtil;
import com.solsalin.baselibs.view.LinaToolBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 网页截屏保存 文件详情
 *
 */

public class WebScreenActivity extends BaseActivity {

    private ActivityLocalWebScreenBinding binding;
    private WebScreenFile webScreenFile;
    @Override
    protected View attachLayout() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        binding = ActivityLocalWebScreenBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be present, because every line below reads webScreenFile, and so does the
        // submit handler through getId().
        webScreenFile= (WebScreenFile) getIntent().getSerializableExtra("data");

        binding.toolbar.setContent("网页录屏存证");
        // deciphering runs twice, once for the null check and once for the value; a null result
        // shows the "unknown" placeholder.
        binding.tvName.setText( Base64DESUtils.deciphering(webScreenFile.getFilePath())==null?"未知":Base64DESUtils.deciphering(webScreenFile.getFilePath()));
        binding.tvHash.setText("HASH:"+webScreenFile.getHash());
        binding.tvUrl.setText("url:"+Base64DESUtils.deciphering(webScreenFile.getUrl()));
        binding.tvTime.setText("创建时间:"+webScreenFile.getOptTime());
        binding.tvDueTime.setText("剩余到期时间:"+webScreenFile.getDay());
        binding.tvBig.setText("文件大小:"+webScreenFile.getFileSize());
        binding.tvTimeLong.setText("录制时长:"+webScreenFile.getDuration());

        // Type 1 is first-screen recording and 2 is scrolling-page recording; any other value
        // leaves tvType with its layout text.
        if(webScreenFile.getType()==1){
            binding.tvType.setText("录制类型:首屏录制");
        }else if(webScreenFile.getType()==2){
            binding.tvType.setText("录制类型:页面翻滚屏幕");
        }

        // Region 1 is inside the country and 2 is abroad; other values leave tvRegion unchanged.
        if(webScreenFile.getRegion()==1){
            binding.tvRegion.setText("地域:境内");
        }else if(webScreenFile.getRegion()==2){
            binding.tvRegion.setText("地域:境外");
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        binding.toolbar.setIvLeftClickListener(new LinaToolBar.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        binding.btnSubmit.setOnClickListener(v -> {
            // The checks run in order and stop at the first empty field, so only one toast appears
            // per tap.
            if (TextUtils.isEmpty(binding.etTitle.getText().toString())) {
                ToastUtil.showShort(mContext, "存证标题不能为空！");
                return;
            }
            if (TextUtils.isEmpty(binding.etContetn.getText().toString())) {
                ToastUtil.showShort(mContext, "存证说明不能为空！");
                return;
            }
            if (TextUtils.isEmpty(binding.tvName.getText())) {
                ToastUtil.showShort(mContext, "文件名称不能为空！");
                return;
            }
            if (TextUtils.isEmpty(binding.tvHash.getText())) {
                ToastUtil.showShort(mContext, "文件HASH值不能为空！");
                return;
            }
            // The progress dialog is closed by dismiss() in both onResponse and onFailure, so
            // every finished request removes it.
            show("提交中...", false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("name", binding.etTitle.getText().toString());
            // tempId ties the certification to this temporary recording's id; the title and
            // description come from the two edit fields.
            map.put("tempId", webScreenFile.getId());
            map.put("description", binding.etContetn.getText().toString());

            // createBodyByToken builds the request body from the map. enqueue runs the call
            // asynchronously, and Retrofit on Android delivers the callbacks on the main thread,
            // so they can touch views directly.
            RetrofitService.getRetrofit().localWebScreen(RetrofitService.createBodyByToken(map)).enqueue(new Callback<RespBeanT>() {
                @Override
                public void onResponse(Call<RespBeanT> call, Response<RespBeanT> response) {
                    dismiss();
                    // An HTTP error without a body shows a message instead of reading the code.
                    if (response.body() == null) {
                        ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
                        return;
                    }
                    if (response.body().getCode() == Constant.RespMsg.Success.code) {
                        // Closing returns to the screen that opened this one. When that is
                        // WebScreenListActivity, its onResume reloads the list.
                        finish();
                    } else if (response.body().getCode() == Constant.RespMsg.TimeOut.code) {
                        // A TimeOut code hands the server's message to OtherUtils.jumpToLogin
                        // instead of showing a toast.
                        OtherUtils.jumpToLogin(mContext, response.body().getDes(), getSupportFragmentManager());
                    } else {
                        ToastUtil.showShort(mContext, response.body().getDes());
                    }
                }

                @Override
                public void onFailure(Call<RespBeanT> call, Throwable t) {
                    // Transport failures, such as no connection or timeouts, get the same generic
                    // network toast as an empty body.
                    dismiss();
                    ToastUtil.showShort(mContext, "网络连接失败，请稍后重试");
                }
            });
        });
    }
}
